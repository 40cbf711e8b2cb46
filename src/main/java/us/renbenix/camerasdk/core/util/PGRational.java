package us.renbenix.camerasdk.core.util;

/**
 * An immutable fraction, such as an exposure compensation step of 1/6 EV.
 */
public final class PGRational {
    private final int mNumerator;
    private final int mDenominator;

    public PGRational(int numerator, int denominator) {
        mNumerator = numerator;
        mDenominator = denominator;
    }

    public int getNumerator() {
        return mNumerator;
    }

    public int getDenominator() {
        return mDenominator;
    }

    public float floatValue() {
        return (float) mNumerator / mDenominator;
    }
}
