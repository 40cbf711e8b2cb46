/*
 * Cycles and reads the camera self-timer length, which is stored through CameraPreference.
 * recordTimer moves the stored value 0 → 3 → 5 → 0 and saves it. getTimerSecond reads it back, and
 * isTimer reports whether a delay between 3 and 5 seconds is set.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;

import us.renbenix.bestie.appbase.CameraPreference;

public class TimerCameraHandle {
    public static final int TIMER_0S = 0;
    public static final int TIMER_3S = 3;
    public static final int TIMER_5S = 5;

    private final int minSecond = TIMER_3S;
    private final int maxsecond = TIMER_5S;
    private Context mContext;

    public TimerCameraHandle(Context context) {
        // Keeps the application context rather than the one passed in, so this handle does not
        // hold the caller's context.
        mContext = context.getApplicationContext();
    }

    public int recordTimer() {
        int second = TIMER_0S;
        switch (getTimerSecond()) {
            case TIMER_0S:
                second = TIMER_3S;
                break;
            case TIMER_3S:
                second = TIMER_5S;
                break;
            case TIMER_5S:
                second = TIMER_0S;
                break;
            // Any other stored value leaves second at TIMER_0S, so for example a stored 10 is
            // replaced by 0.
            default:
                break;
        }
        CameraPreference.setTimerSecond(mContext, second);
        return second;
    }

    public int getTimerSecond() {
        return CameraPreference.getTimerSecond(mContext);
    }

    public boolean isTimer() {
        int second = getTimerSecond();
        // Inclusive range check. A stored 4 would also count, although recordTimer never writes 4.
        return second >= minSecond && second <= maxsecond;
    }
}
