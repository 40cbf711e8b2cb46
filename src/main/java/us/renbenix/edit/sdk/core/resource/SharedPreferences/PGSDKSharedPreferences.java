/*
 * Keeps two boolean flags in the app-private "pg_sdk" preferences file: an HSL check marker, which
 * is false until checkHSL sets it, and an HSL support flag, which is true until setSupportHSL
 * stores another value.
 */
package us.renbenix.edit.sdk.core.resource.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PGSDKSharedPreferences {
    public static final String SHARED_NAME = "pg_sdk";

    public static boolean isCheckedHSL(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
       return sp.getBoolean("isChecked", false);
    }

    public static void checkHSL(Context context) {
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // ignored here.
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putBoolean("isChecked", true).commit();
    }

    public static boolean isSupportHSL(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean("isSupport", true);
    }

    public static void setSupportHSL(Context context, boolean support) {
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putBoolean("isSupport", support).commit();
    }
}
