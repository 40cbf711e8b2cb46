package us.renbenix.edit.sdk.core.utils;

/**
 * Works out the face-lift command's parameters from the eyes and the mouth: the two jaw points
 * at mouth height, one eye distance either side of the mouth across the face, the radius of the
 * pull (the eye distance) and its strength (the level over 100).
 */
public class PGThinFaceAnalyzer {

    public static class PointType {
        public double x;
        public double y;
    }

    private final PointType mLeftEye;
    private final PointType mRightEye;
    private final PointType mMouth;
    private float mLevel;

    public PGThinFaceAnalyzer(PointType leftEye, PointType rightEye, PointType mouth) {
        mLeftEye = leftEye;
        mRightEye = rightEye;
        mMouth = mouth;
    }

    public void setThinFaceLevel(float level) {
        mLevel = level;
    }

    /**
     * E.g. "leftPoint=80.0,200.0;rightPoint=220.0,200.0;radius=70.0;strength=0.3".
     */
    public String execCalc() {
        double dx = mRightEye.x - mLeftEye.x;
        double dy = mRightEye.y - mLeftEye.y;
        double eyeDistance = Math.hypot(dx, dy);
        double leftX = mMouth.x - dx;
        double leftY = mMouth.y - dy;
        double rightX = mMouth.x + dx;
        double rightY = mMouth.y + dy;
        return "leftPoint=" + leftX + "," + leftY + ";rightPoint=" + rightX + "," + rightY
                + ";radius=" + eyeDistance + ";strength=" + (mLevel / 100f);
    }
}
