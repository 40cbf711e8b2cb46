/*
 * Eye sparkle strength, stored from a level and pushed to the face effect in initFaceBeautyParams.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public class SparkEyeEffect extends FaceBeautyEffect {
    public static final float DEFAULT_STRONG_OFFSET = 60;

    private int mSparkEyeStrength = 0;

    public SparkEyeEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    protected void initFaceBeautyParams(int faceWidth, int faceHeight) {
        mFaceEffect.setSparkingEyeStrength(mSparkEyeStrength);
    }

    /**
     * Level times 60, rounded: 0.5 gives 30, and 0.01 gives 1 because 0.6 rounds up.
     */
    public void applyEffectLevel(float level) {
        mSparkEyeStrength = Math.round(DEFAULT_STRONG_OFFSET * level);
    }
}
