package us.renbenix.camerasdk.core.impl.adapter;

import android.os.Build;

/**
 * Device models that need special handling, told apart by Build.MODEL.
 */
final class Device {
    static final boolean IS_SAMSUNG_S5 = Build.MODEL != null && Build.MODEL.startsWith("SM-G900");
    static final boolean IS_SAMSUNG_NOTE3 = Build.MODEL != null && Build.MODEL.startsWith("SM-N900");

    private Device() {
    }
}
