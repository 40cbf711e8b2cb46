package us.renbenix.svideo.utils;

import android.util.Log;

/**
 * The video library's log, written to Android's log under the tag "SVideo" while enabled.
 */
public class Logger {
    private static final String TAG = "SVideo";
    private static volatile boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * msg is a format when args are given.
     */
    public static void debug(String tag, String msg, Object... args) {
        if (enabled) {
            Log.d(tag, args.length > 0 ? String.format(msg, args) : msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable error) {
        Log.e(TAG, msg, error);
    }
}
