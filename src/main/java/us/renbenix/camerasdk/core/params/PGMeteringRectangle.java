/*
 * Holds a metering region as origin, size and weight. The Rect constructor and getRect convert
 * between this form and Android's edge-based Rect, which PGConvert uses to pass regions to and
 * from camera2.
 */
package us.renbenix.camerasdk.core.params;

import android.graphics.Rect;

/**
 * A focus or metering region in sensor active-array pixels, with its weight.
 */
public final class PGMeteringRectangle {
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final int mWeight;

    public PGMeteringRectangle(int x, int y, int width, int height, int meteringWeight) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mWeight = meteringWeight;
    }

    public PGMeteringRectangle(Rect rect, int meteringWeight) {
        this(rect.left, rect.top, rect.width(), rect.height(), meteringWeight);
    }

    public Rect getRect() {
        // Right and bottom are origin plus size, so x 10, y 20, width 100, height 50 gives
        // Rect(10, 20, 110, 70).
        return new Rect(mX, mY, mX + mWidth, mY + mHeight);
    }

    public int getMeteringWeight() {
        return mWeight;
    }
}
