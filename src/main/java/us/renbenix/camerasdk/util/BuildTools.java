/*
 * Answers whether the device runs Android 5.0 (API 21) or later.
 */
package us.renbenix.camerasdk.util;

import android.os.Build;

/**
 * Android version checks.
 */
public final class BuildTools {
    private BuildTools() {
    }

    public static boolean afterLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
