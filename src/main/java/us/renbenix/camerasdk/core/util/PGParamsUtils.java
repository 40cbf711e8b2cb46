package us.renbenix.camerasdk.core.util;

/**
 * Number conversions for camera parameters.
 */
public final class PGParamsUtils {
    private static final int RATIONAL_DENOMINATOR = 1000000;

    private PGParamsUtils() {
    }

    /**
     * The fraction nearest to value with denominator 1000000, reduced: 0.5 gives 1/2.
     */
    public static PGRational createRational(float value) {
        int numerator = Math.round(value * RATIONAL_DENOMINATOR);
        int gcd = gcd(Math.abs(numerator), RATIONAL_DENOMINATOR);
        return new PGRational(numerator / gcd, RATIONAL_DENOMINATOR / gcd);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? (a == 0 ? 1 : a) : gcd(b, a % b);
    }
}
