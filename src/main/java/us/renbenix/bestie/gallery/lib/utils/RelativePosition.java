/*
 * Keeps an absolute point and a reference point; getX/getY return the difference, e.g. absolute
 * (50, 30) with reference (10, 10) gives (40, 20).
 */
package us.renbenix.bestie.gallery.lib.utils;

public class RelativePosition {
    private float mAbsoluteX;  // (mReferenceX, mReferenceY) maps to (0, 0)
    private float mAbsoluteY;
    private float mReferenceX;
    private float mReferenceY;
    public void setAbsolutePosition(int x, int y) {
        mAbsoluteX = x;
        mAbsoluteY = y;
    }

    public void setReferencePosition(int x, int y) {
        mReferenceX = x;
        mReferenceY = y;
    }

    public float getX() {
        return mAbsoluteX - mReferenceX;
    }

    public float getY() {
        return mAbsoluteY - mReferenceY;
    }
}
