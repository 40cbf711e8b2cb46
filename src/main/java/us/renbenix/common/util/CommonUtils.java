package us.renbenix.common.util;

/**
 * Final, so it cannot be subclassed. It holds app-wide flags.
 */
public final class CommonUtils {

    /** The camera screen keeps its shutter button hidden while this is set. */
    public static boolean isKeepHidden = false;
}
