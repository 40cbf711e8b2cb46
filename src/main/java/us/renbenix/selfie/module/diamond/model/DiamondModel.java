/*
 * Keeps a diamond count and the times of the last start-up, photo and share rewards in
 * SharedPreferences, in a file named after a per-device user id. Reward methods stamp the current
 * time and add a fixed number of diamonds, while add, sub and unlock change the count directly.
 * Every read and write first calls getUser, so the id is created and stored on first use and
 * reused after that.
 */
package us.renbenix.selfie.module.diamond.model;

import android.content.Context;
import android.content.SharedPreferences;

import us.renbenix.bestie.utils.DeviceUtils;

public class DiamondModel {

    private static final String PREF_FILE_NAME = "diamond_preferences";
    private static final String DIAMOND_START_UP = "diamond_start_up";
    private static final String DIAMOND_TAKE_PHOTO = "diamond_take_photo";
    private static final String DIAMOND_SHARE = "diamond_share";
    private static final String USER_FILE = "user_file";
    private static final String DIAMOND_NUM = "diamond_num";
    private static final String WHICH_TO_LOAD = "which_to_load";


    private static final int START_UP_DIAMOND_NUM = 1;
    /**
     * Start-up and photo rewards share the value 1, so setDiamondNum cannot tell them apart and
     * both add 1.
     */
    private static final int TAKE_PHOTO_DIAMOND_NUM = 1;
    private static final int SHARE_DIAMOND_NUM = 30;
    private static final int UNLOCK_DIAMOND_NUM = 30;

    /**
     * 24 h in ms: 24*60*60*1000 = 86,400,000, which fits in int before it widens to long.
     */
    public static final long START_UP_MILLIS = 24 * 60 * 60 * 1000;
    public static final long TAKE_PHOTO_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * 12 h in ms, 43,200,000.
     */
    public static final long TIME_MILLES = 12 * 60 * 60 * 1000;

    /**
     * The editor here holds only the share time. setDiamondNum opens and applies its own editor
     * for the count, so applying this one afterwards leaves the new count in place.
     */
    public static void shareDiamond(Context context){
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_SHARE,System.currentTimeMillis());
        setDiamondNum(context,SHARE_DIAMOND_NUM);
        editor.apply();
    }

    /**
     * Same pattern as shareDiamond: it records the start-up time and adds 1.
     */
    public static void startUpDiamond(Context context){
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_START_UP,System.currentTimeMillis());
        setDiamondNum(context,START_UP_DIAMOND_NUM);
        editor.apply();
    }

    /**
     * Same pattern again: it records the photo time and adds 1 through the start-up branch of
     * setDiamondNum.
     */
    public static void takePhotoDiamond(Context context){
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putLong(DIAMOND_TAKE_PHOTO,System.currentTimeMillis());
        setDiamondNum(context,TAKE_PHOTO_DIAMOND_NUM);
        editor.apply();
    }

    /**
     * diamondNum picks the reward rather than giving the amount: 30 adds 30 and 1 adds 1, so a
     * count of 5 becomes 35 or 6. Any other value writes the count back unchanged.
     */
    public static void setDiamondNum(Context context,int diamondNum) {
        int num = getDiamondNum(context);
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        if (diamondNum == SHARE_DIAMOND_NUM) {
            num += SHARE_DIAMOND_NUM;
        } else if (diamondNum == START_UP_DIAMOND_NUM) {
            num += START_UP_DIAMOND_NUM;
        } else if (diamondNum == START_UP_DIAMOND_NUM) {
            num += TAKE_PHOTO_DIAMOND_NUM;
        }
        editor.putInt(DIAMOND_NUM, num);
        editor.apply();
    }

    /**
     * Returns the last share time in epoch ms, or 0 if no share was recorded; the start-up and
     * photo getters below work the same way.
     */
    public static long getDiamondShare(Context context) {
        SharedPreferences preferences = getSharedPre(context);
        return preferences.getLong(DIAMOND_SHARE,0);
    }

    public static long getDiamondStart(Context context){
        SharedPreferences preferences = getSharedPre(context);
        return preferences.getLong(DIAMOND_START_UP,0);
    }

    public static long getTakePhoto(Context context){
        SharedPreferences preferences = getSharedPre(context);
        return preferences.getLong(DIAMOND_TAKE_PHOTO,0);
    }

    public static void shareGainDiamond(Context context){
        addDiamondNum(context, SHARE_DIAMOND_NUM);
    }

    /**
     * Removes 30 without checking the balance, so a count of 10 becomes -20.
     */
    public static void unlockConsumeDiamond(Context context){
        subDiamondNum(context,UNLOCK_DIAMOND_NUM);
    }

    public static int getDiamondNum(Context context){
        SharedPreferences pref = getSharedPre(context);
        return pref.getInt(DIAMOND_NUM,0);
    }

    /**
     * Reads the count, then writes it back. A negative argument lowers it, and int addition wraps
     * past Integer.MAX_VALUE.
     */
    public static void addDiamondNum(Context context,int diamondNum){
        int diamond = getDiamondNum(context);
        SharedPreferences.Editor editor =  getSharedPre(context).edit();
        editor.putInt(DIAMOND_NUM,diamond + diamondNum);
        editor.apply();
    }

    public static void subDiamondNum(Context context,int diamondNum){
        int diamond = getDiamondNum(context);
        SharedPreferences.Editor editor =  getSharedPre(context).edit();
        editor.putInt(DIAMOND_NUM,diamond - diamondNum);
        editor.apply();
    }

    /**
     * Each user id gets its own preferences file, so counts and times are kept per id.
     */
    private static SharedPreferences getSharedPre(Context context){
        String file = getUser(context);
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The id lives in the fixed diamond_preferences file, separate from the per-user file it
     * names. The first call stores the device IMEI, or "unknow" plus the current ms when that is
     * null. Later calls return the stored value without asking the device again.
     */
    public static String getUser(Context context){
        SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        if (!pref.contains(USER_FILE)) {
            String deviceId = DeviceUtils.getDeviceIMEI(context);
            if (deviceId == null) {
                deviceId = "unknow" + System.currentTimeMillis();
            }
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(USER_FILE,deviceId);
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so the value just put is returned here
        // even before it reaches disk.
        return pref.getString(USER_FILE,"");
    }
}
