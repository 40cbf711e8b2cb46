package us.renbenix.bestie.gallery.lib.animations;

import android.os.SystemClock;

/**
 * The clock the album's animations run on.
 */
public class AnimationTime {

    public static long get() {
        return SystemClock.uptimeMillis();
    }
}
