package us.renbenix.common.config;

import android.os.Build;

/**
 * Build-time switches of the app.
 */
public final class AppConfig {

    /** Faces are tracked with the multi-face tracker. */
    public static final boolean ENABLE_ULS_TRACKER = true;

    /** A long press on the shutter records a video. */
    public static final boolean SUPPORT_RECORD = true;

    /** FLAG_ACTIVITY_CLEAR_TASK exists from Honeycomb on. */
    public static final boolean supportClearTask = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
}
