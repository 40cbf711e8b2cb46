package us.renbenix.edit.sdk.core.effect.face;

/**
 * A face effect that clears the spot at its acne point.
 */
public class PGFaceCleanAcneEffect extends PGFaceEffect {

    /**
     * A spot in image pixels and the radius around it to clear.
     */
    public static class PGFaceAcnePoint {
        private int mX;
        private int mY;
        private int mRadius;

        public void setPosition(int x, int y) {
            mX = x;
            mY = y;
        }

        public void setRadius(int radius) {
            mRadius = radius;
        }

        public int getX() {
            return mX;
        }

        public int getY() {
            return mY;
        }

        public int getRadius() {
            return mRadius;
        }
    }
}
