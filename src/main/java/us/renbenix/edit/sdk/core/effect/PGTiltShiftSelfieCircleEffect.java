package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * Selfie tilt-shift: everything is blurred (up to the maximum blur) except two ellipses, one on the
 * face and one on the body below it, each with a sharp core, a gradient band and its own x/y
 * scale. Subclasses place the ellipses from the faces found.
 */
public abstract class PGTiltShiftSelfieCircleEffect extends PGAbsEffect {
    private static final String GPU_CMD = "TiltShift_Selfie_Circle";

    private final float[] mTopCircle = new float[6];
    private final float[] mBottomCircle = new float[6];
    private float mMaxBlur = 2.0f;
    private boolean mEnableTest;
    private int mOpacity = 100;

    public PGTiltShiftSelfieCircleEffect() {
        mEffectKey = "C360_TiltShift_Selfie";
    }

    /**
     * Places the two ellipses from the faces, as fractions of the frame.
     */
    public abstract void setParams(FaceInfoRate[] faces, int orientation, boolean flag);

    public void setTopCircleCenterX(float x) {
        mTopCircle[0] = x;
    }

    public void setTopCircleCenterY(float y) {
        mTopCircle[1] = y;
    }

    public void setTopCircleNoBlurRange(float range) {
        mTopCircle[2] = range;
    }

    public void setTopCircleGradientBlurRange(float range) {
        mTopCircle[3] = range;
    }

    public void setTopCircleScaleX(float scale) {
        mTopCircle[4] = scale;
    }

    public void setTopCircleScaleY(float scale) {
        mTopCircle[5] = scale;
    }

    public void setBottomCircleCenterX(float x) {
        mBottomCircle[0] = x;
    }

    public void setBottomCircleCenterY(float y) {
        mBottomCircle[1] = y;
    }

    public void setBottomCircleNoBlurRange(float range) {
        mBottomCircle[2] = range;
    }

    public void setBottomCircleGradientBlurRange(float range) {
        mBottomCircle[3] = range;
    }

    public void setBottomCircleScaleX(float scale) {
        mBottomCircle[4] = scale;
    }

    public void setBottomCircleScaleY(float scale) {
        mBottomCircle[5] = scale;
    }

    public void setMaxBlur(float maxBlur) {
        mMaxBlur = maxBlur;
    }

    /**
     * On, the engine draws the ellipses' outlines instead of blurring.
     */
    public void setEnableTest(boolean enableTest) {
        mEnableTest = enableTest;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    @Override
    public PGEft buildRenderEft() {
        return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft eft = new PGEft();
        eft.eft_key = mEffectKey;
        eft.gpu_cmd = GPU_CMD + "|EffectOpacity=" + mOpacity + ";";
        eft.preview_cmd = eft.gpu_cmd;
        putCircles(eft, mTopCircle, mBottomCircle, mMaxBlur, mEnableTest);
        return eft;
    }

    /**
     * Each ellipse as "centerX,centerY,noBlurRange,gradientBlurRange,scaleX,scaleY".
     */
    static void putCircles(PGEft eft, float[] top, float[] bottom, float maxBlur, boolean test) {
        PGVignetteEffect.put(eft, "topCircle", join(top));
        PGVignetteEffect.put(eft, "bottomCircle", join(bottom));
        PGVignetteEffect.put(eft, "maxBlur", maxBlur);
        PGVignetteEffect.put(eft, "enableTest", test ? 1 : 0);
    }

    static String join(float[] values) {
        StringBuilder sb = new StringBuilder();
        for (float value : values) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String json) {
    }
}
