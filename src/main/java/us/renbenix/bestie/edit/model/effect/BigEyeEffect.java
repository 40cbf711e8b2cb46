/*
 * Stores a big-eye strength of 0.8 times the given percent (0.5 gives 0.4) and writes it to the
 * base class's mFaceEffect when initFaceBeautyParams runs. It stays 0 until applyEffectLevel is
 * called, and the width and height are unused.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public class BigEyeEffect extends FaceBeautyEffect {

    public BigEyeEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    private float mBigEyeStrength = 0;

    @Override
    protected void initFaceBeautyParams(int width, int height) {
        mFaceEffect.setBigEyeStrength(mBigEyeStrength);
    }

    public void applyEffectLevel(float percent) {
        mBigEyeStrength = DEFAULT_STRONG_OFFSET * percent;
    }

    public static final float DEFAULT_STRONG_OFFSET = 0.8f;
}
