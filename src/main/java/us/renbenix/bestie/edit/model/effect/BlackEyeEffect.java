/*
 * Stores an eye-bag strength of percent times 100, rounded to an int (0.456 gives 46), and writes
 * it to the base class's mFaceEffect when initFaceBeautyParams runs. It stays 0 until
 * applyEffectLevel is called.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public class BlackEyeEffect extends FaceBeautyEffect {

    public BlackEyeEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    private int mEyeBagStrength = 0;

    @Override
    protected void initFaceBeautyParams(int width, int height) {
        mFaceEffect.setEyeBagStrength(mEyeBagStrength);
    }

    public void applyEffectLevel(float percent) {
        mEyeBagStrength = Math.round(DEFAULT_STRONG_OFFSET * percent);
    }

    public static final float DEFAULT_STRONG_OFFSET = 100f;
}
