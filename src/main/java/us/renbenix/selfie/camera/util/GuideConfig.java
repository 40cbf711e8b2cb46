/*
 * Stores one-time guide and hint flags in the private preferences file "guide". Each boolean reads
 * true until its set*Disable method writes false. Writes use apply, and there is one integer
 * counter. isVerticalGuideCondition reads its launch and photo counts from BestieAppPreference
 * instead of this file.
 */
package us.renbenix.selfie.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

import us.renbenix.bestie.appbase.BestieAppPreference;

public class GuideConfig {
    private static final String PREF_FILE_NAME = "guide";
    private static final String KEY_SHAKE = "key_shake";
    private static final String KEY_GUIDE = "key_guide";
    private static final String KEY_CAMERA = "key_camera";
    private static final String KEY_CAMERA_HORIZONTAL = "key_camera_horizontal";
    private static final String KEY_CAMERA_VERTICAL = "key_camera_vertical";
    private static final String KEY_CAMERA_TAKEPIC = "key_camera_takepic";



    /**
     * No method here writes KEY_CAMERA, so this returns whatever is stored under it, or true.
     */
    public static  boolean isCamera(Context context) {
        return getSharedPre(context).getBoolean(KEY_CAMERA, true);
    }

    public static  boolean isCameraHorizontalGuide(Context context) {
        return getSharedPre(context).getBoolean(KEY_CAMERA_HORIZONTAL, true);
    }

    public static  boolean isCameraVerticalGuide(Context context) {
        return getSharedPre(context).getBoolean(KEY_CAMERA_VERTICAL, true);
    }

    /**
     * True only when both counts exceed 1, for example on the second cold start after a second
     * photo. If either count is 1 or less, it is false.
     */
    public static boolean isVerticalGuideCondition(Context context) {
        return BestieAppPreference.getColdStartCount(context) > 1 && BestieAppPreference.getTakePicCount(context) > 1;
    }

    public static  boolean isCameraTakePicGuide(Context context) {
        return getSharedPre(context).getBoolean(KEY_CAMERA_TAKEPIC, true);
    }

    /**
     * apply writes to disk asynchronously, but SharedPreferences updates its in-memory values at
     * once, so a read right after returns false.
     */
    public static  void setCameraShakeDisable(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_SHAKE, false);
        editor.apply();
    }

    public static  void setCameraHorizontalDisable(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_CAMERA_HORIZONTAL, false);
        editor.apply();
    }

    public static  void setCameraVerticalDisable(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_CAMERA_VERTICAL, false);
        editor.apply();
    }

    public static  void setCameraTakePicDisable(Context context) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_CAMERA_TAKEPIC, false);
        editor.apply();
    }

    public static  boolean isCameraShake(Context context) {
        return getSharedPre(context).getBoolean(KEY_SHAKE, true);
    }

    /**
     * KEY_GUIDE holds this integer count, which defaults to 0 when it has never been written.
     */
    public static  void setCameraNoTakeNum(Context context, int num) {
        SharedPreferences.Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_GUIDE, num);
        editor.apply();
    }

    public static  int getCameraNoTakeNum(Context context) {
        return getSharedPre(context).getInt(KEY_GUIDE, 0);
    }

    /**
     * Every method opens the file by name here. Android caches the SharedPreferences object per
     * name within a process, so repeated calls share one instance.
     */
    private static SharedPreferences getSharedPre(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
    }
}
