/*
 * Skin softening whose strength comes from a level and is applied to the face effect in
 * initFaceBeautyParams.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public class SkinEffect extends FaceBeautyEffect {
    public static final float DEFAULT_STRONG_OFFSET = 1000.0f;

    private int mSkinStrength = 0;

    public SkinEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    protected void initFaceBeautyParams(int faceWidth, int faceHeight) {
       mFaceEffect.setSkinSoftenStrength(mSkinStrength);
    }

    /**
     * Level is scaled by 1000 and rounded: 0.5 gives 500, and 0.0004 gives 0.
     */
    public void applyEffectLevel(float level) {
         mSkinStrength = Math.round(DEFAULT_STRONG_OFFSET * level);
    }
}
