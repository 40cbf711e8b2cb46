/*
 * Face thinning with separate upper and lower strengths, both derived from one level and pushed to
 * the face effect in initFaceBeautyParams.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public class ThinFaceEffect extends FaceBeautyEffect {
    public static final float DEFAULT_UP_STRONG_OFFSET = 30.0f;
    public static final float DEFAULT_DOWN_STRONG_OFFSET = 60.0f;

    private int mThinFaceUpStrength = 0;
    private int mThinFaceDownStrength = 0;

    public ThinFaceEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    protected void initFaceBeautyParams(int faceWidth, int faceHeight) {
        mFaceEffect.setThinFaceUpStrength(mThinFaceUpStrength);
        mFaceEffect.setThinFaceDownStrength(mThinFaceDownStrength);
    }

    /**
     * The lower face gets twice the upper scale: level 0.25 gives 7.5, rounded to 8, for the upper
     * face and 15 for the lower.
     */
    public void applyEffectLevel(float level) {
        mThinFaceUpStrength = Math.round(DEFAULT_UP_STRONG_OFFSET * level);
        mThinFaceDownStrength = Math.round(DEFAULT_DOWN_STRONG_OFFSET * level);
    }
}
