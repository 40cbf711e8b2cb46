/*
 * Static wrappers over the Android Log class that put a bracketed level name before each message
 * and drop every call while logging is turned off.
 */
package us.renbenix.edit.sdk.core.utils;

import android.util.Log;

public class SdkLog {

    /**
     * Shared by every caller and starts true, so messages are written until enableLog(false) is
     * called.
     */
    private static boolean sEnableLog = true;

    public static void enableLog(boolean enable) {
        sEnableLog = enable;
    }

    /**
     * Footprint messages go out at verbose priority.
     */
    public static void f(String subTag, String msg) {
        if (sEnableLog) {
            Log.v(subTag, format(LOG_TAG.FOOTPRINT.name(), msg));
        }
    }

    public static void d(String subTag, String msg) {
        if (sEnableLog) {
            Log.d(subTag, format(LOG_TAG.DEBUG.name(), msg));
        }
    }

    public static void i(String subTag, String msg) {
        if (sEnableLog) {
            Log.i(subTag, format(LOG_TAG.INFO.name(), msg));
        }
    }

    public static void w(String subTag, String msg) {
        if (sEnableLog) {
            Log.w(subTag, format(LOG_TAG.WARNING.name(), msg));
        }
    }

    public static void e(String subTag, String msg) {
        if (sEnableLog) {
            Log.e(subTag, format(LOG_TAG.ERROR.name(), msg));
        }
    }

    /**
     * For example, d("Tag", "hi") writes "[DEBUG]hi" under the tag "Tag".
     */
    private static String format(String type, String msg) {
        return "[" + type + "]" + msg;
    }

}
