package us.renbenix.camerasdk.core.util;

/**
 * An immutable range between a lower and an upper bound, both included.
 */
public final class PGRange<T extends Comparable<? super T>> {
    private final T mLower;
    private final T mUpper;

    public PGRange(T lower, T upper) {
        mLower = lower;
        mUpper = upper;
    }

    public static <T extends Comparable<? super T>> PGRange<T> create(T lower, T upper) {
        return new PGRange<>(lower, upper);
    }

    public T getLower() {
        return mLower;
    }

    public T getUpper() {
        return mUpper;
    }
}
