/*
 * Holds a size as two ints with value equality, so sizes can be compared and used as hash keys;
 * toString prints it as, for example, 1920x1080.
 */
package us.renbenix.camerasdk.core.util;

/**
 * An immutable width and height in pixels.
 */
public final class PGSize {
    private final int mWidth;
    private final int mHeight;

    public PGSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PGSize && ((PGSize) obj).mWidth == mWidth && ((PGSize) obj).mHeight == mHeight;
    }

    @Override
    public int hashCode() {
        // The width is rotated by 16 bits before the XOR, so swapped sizes such as 4x3 and 3x4
        // still hash apart.
        return mHeight ^ ((mWidth << 16) | (mWidth >>> 16));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
