/*
 * Records once, when the class loads, whether the device runs API 18 or later.
 */
package us.renbenix.common.utils;

import android.os.Build;

public final class CompatUtil {

    public static final boolean IS_JELLY_BEAN_MR2_OR_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
}
