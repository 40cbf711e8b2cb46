/*
 * Thin static wrappers that read strings, colors and the screen width in pixels from a context's
 * resources.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;

/**
 * Reads resources and screen metrics through a context.
 */
public class ResUtils {

    public static String getStringRes(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Same lookup as getStringRes; both return the context's string for the id.
     */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
