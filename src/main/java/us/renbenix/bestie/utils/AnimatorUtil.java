/*
 * Keeps one shared fast-out-slow-in interpolator for animations to reuse.
 */
package us.renbenix.bestie.utils;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

public class AnimatorUtil {

    public static final Interpolator DEFAULT_INTERPOLATOR = new FastOutSlowInInterpolator();
}
