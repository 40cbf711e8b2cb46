/*
 * Keeps a single pupil parameter object that the apply methods edit and that initFaceBeautyParams
 * hands to the face effect.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.face.PGFaceEffect;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.resource.bean.Lenses;

public class LensesEffect extends FaceBeautyEffect {
    PGFaceEffect.PupilParams mPupilParams;

    public LensesEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
        initLensesEffect();
    }

    private void initLensesEffect() {
        mPupilParams = new PGFaceEffect.PupilParams();
    }

    @Override
    void initFaceBeautyParams(int faceWidth, int faceHeight) {
        mFaceEffect.setPupilParams(mPupilParams);
    }

    /**
     * Strength is level times 100, truncated, so 0.5 gives 50; applyLensesType resets it to 100,
     * so call this after choosing a lens.
     */
    public void applyLensesLevel(float level) {
        mPupilParams.strength = (int) (level * 100);
    }

    /**
     * Copies every lens setting from the bean; a null lens throws.
     */
    public void applyLensesType(Lenses lense) {
        mPupilParams.strength = 100;
        mPupilParams.materialImagePath = lense.getMaterialImagePath();
        mPupilParams.outRadius = lense.getOutRadius();
        mPupilParams.innerRadius = lense.getInnerRadius();
        mPupilParams.initialOpacity = lense.getInitialOpcity();
        mPupilParams.blendType = lense.getBlendType();
        mPupilParams.rotateChange = lense.isRotateChange();
    }
}
