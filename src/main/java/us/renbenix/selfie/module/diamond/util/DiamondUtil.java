/*
 * Formats a millisecond duration as a zero-padded hours:minutes:seconds string.
 */
package us.renbenix.selfie.module.diamond.util;

public class DiamondUtil {
    /**
     * Takes whole hours first, then the remaining minutes, then the remaining seconds, and drops
     * leftover milliseconds. For example, 3,725,500 ms gives hour 1, min 2 and sec 5, and returns
     * "01:02:05". Hours have no cap, so 100 hours yields "100:00:00".
     */
    public static String msecToHour(long mSec){
        int hour = (int) (mSec / (60 * 60 * 1000));
        int min = (int) ((mSec - hour * 60 * 60 * 1000) / (60 * 1000));
        int sec = (int) ((mSec - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000);

        if(sec >= 60){
            sec %= 60;
            min += sec/60;
        }
        if(min >= 60){
            min %= 60;
            hour += min/60;
        }

        String strHour = null;
        String strMin = null;
        String strSec = null;

        // Each field below 10 gets one leading zero, so single digits still print as two.
        if(hour < 10){
            strHour = "0"+String.valueOf(hour);
        } else{
            strHour = String.valueOf(hour);
        }

        if(min < 10){
            strMin = "0"+String.valueOf(min);
        } else{
            strMin = String.valueOf(min);
        }

        if(sec < 10){
            strSec = "0"+String.valueOf(sec);
        } else{
            strSec = String.valueOf(sec);
        }
        return strHour + ":" + strMin + ":" + strSec;
    }
}
