package us.renbenix.camerasdk.core.util;

/**
 * An immutable width and height as floats, such as a sensor's physical size in millimetres.
 */
public final class PGSizeF {
    private final float mWidth;
    private final float mHeight;

    public PGSizeF(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
