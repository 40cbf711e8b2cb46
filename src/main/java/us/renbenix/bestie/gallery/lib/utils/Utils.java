package us.renbenix.bestie.gallery.lib.utils;

/**
 * Small checks and conversions of the album code.
 */
public class Utils {

    public static void assertTrue(boolean cond) {
        if (!cond) {
            throw new AssertionError();
        }
    }

    /** Album names are kept out of logs: each character shows as '*'. */
    public static String maskDebugInfo(Object info) {
        return info == null ? null : info.toString().replaceAll(".", "*");
    }

    public static float[] intColorToFloatARGBArray(int color) {
        return PGAlbumUtils.intColorToFloatARGBArray(color);
    }
}
