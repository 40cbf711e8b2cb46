/*
 * Stores two click flags as booleans in a private SharedPreferences file, with one getter and one
 * setter per flag, all going through getSharedPre so every read and write uses the same file.
 */
package us.renbenix.selfie.module.home.model;

import android.content.Context;
import android.content.SharedPreferences;

public class HomePreference {
    private static final String PREF_FILE_NAME = "home_preferences";

    private static final String KEY_BEAUTIFY_CLICKED = "beautify_clicked";
    private static final String KEY_FUNCTION2_CLICKED = "function2_clicked";

    /**
     * Returns false until a setter has stored a value, because false is the default passed to
     * getBoolean.
     */
    public static boolean isBeautifyClicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_BEAUTIFY_CLICKED, false);
    }

    public static void setBeautifyClicked(Context context, boolean clicked) {
        SharedPreferences sharedPreferences = getSharedPre(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_BEAUTIFY_CLICKED, clicked);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getter sees the new value without waiting.
        editor.apply();
    }

    public static boolean isFunction2Clicked(Context context) {
        return getSharedPre(context).getBoolean(KEY_FUNCTION2_CLICKED, false);
    }

    public static void setFunction2Clicked(Context context, boolean clicked) {
        SharedPreferences sharedPreferences = getSharedPre(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FUNCTION2_CLICKED, clicked);
        editor.apply();
    }

    private static SharedPreferences getSharedPre(Context context)
    {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
