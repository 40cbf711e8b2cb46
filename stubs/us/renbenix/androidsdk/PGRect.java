/*
 * Stand-in for the native engine's rect type: corners as fractions of the image, from (x_1, y_1)
 * to (x_2, y_2).
 */
package us.renbenix.androidsdk;

import java.io.Serializable;

public class PGRect implements Serializable {
    private final float mX1;
    private final float mY1;
    private final float mX2;
    private final float mY2;

    public PGRect(float x1, float y1, float x2, float y2) {
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
    }

    public float getX_1() {
        return mX1;
    }

    public float getY_1() {
        return mY1;
    }

    public float getX_2() {
        return mX2;
    }

    public float getY_2() {
        return mY2;
    }
}
