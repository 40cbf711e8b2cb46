/*
 * Stand-in for the native engine's face make-up types: only the landmark point the code passes.
 */
package us.renbenix.androidsdk;

public class PGFaceMakeUp {

    public static class PGMakeUpPoint {
        public int x;
        public int y;

        public PGMakeUpPoint() {
        }

        public PGMakeUpPoint(int x, int y) {
            setXY(x, y);
        }

        public void setXY(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * "x,y", the form the engine reads point lists in.
         */
        @Override
        public String toString() {
            return x + "," + y;
        }
    }
}
