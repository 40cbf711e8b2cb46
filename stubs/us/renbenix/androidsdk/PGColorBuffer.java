/*
 * Stand-in for the native engine's pixel buffer type: the rendered image as ARGB ints.
 */
package us.renbenix.androidsdk;

public class PGColorBuffer {
    private final int[] mColorBuffer;
    private final int mImageWidth;
    private final int mImageHeight;

    public PGColorBuffer(int[] colorBuffer, int imageWidth, int imageHeight) {
        mColorBuffer = colorBuffer;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    public int[] getColorBuffer() {
        return mColorBuffer;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }
}
