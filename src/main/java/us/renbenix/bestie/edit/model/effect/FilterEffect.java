/*
 * Holds one edit-core filter whose key, opacity and face region are set here. applyFilterKey must
 * be called first, because both prepare methods use the effect it creates.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGFilterEffect;
import us.renbenix.edit.sdk.core.effect.PGNormalEffect;
import us.renbenix.edit.sdk.core.utils.Exif;
import us.renbenix.facedetector.FaceInfoRate;

public class FilterEffect extends BSSFaceDetectorEffect {
    private PGFilterEffect mFilterEffect;
    public static final int DEFAULT_FILTER_OPACITY = 100;
    public static final int DEFAULT_FILTER_PRIORITY = 18;

    public FilterEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    /**
     * Clears the edit core's effects and adds a fresh effect at priority 18. The key
     * "C360_Selfie_0" gets a plain PGNormalEffect with no key; any other key, null included, gets
     * a PGFilterEffect.
     */
    public void applyFilterKey(String filterKey) {
        mEditCoreApi.clearEffect();

        if(isFilterKey(filterKey)) {
            mFilterEffect = new PGFilterEffect();
            mFilterEffect.setEffectKey(filterKey);
        } else {
            mFilterEffect = new PGNormalEffect();
        }

        mFilterEffect.setPriority(DEFAULT_FILTER_PRIORITY);
        mEditCoreApi.addEffect(mFilterEffect);
    }

    @Override
    void prepareSmallImage(Bitmap inputImg) throws Exception {
        super.prepareSmallImage(inputImg);
        // Circle mode follows the face check, but the face bounds are passed either way; previews
        // use rotation 0.
        if(mFaceInfoRate.isCheckSuccess()) {
            mFilterEffect.setEnableCircle(true);
        } else {
            mFilterEffect.setEnableCircle(false);
        }
        mFilterEffect.setParams(mFaceInfoRate.faceLeft, mFaceInfoRate.faceTop, mFaceInfoRate.faceRight, mFaceInfoRate.faceBottom, 0, false);
    }

    @Override
    void prepareBigImage(String inputImgPath, String outputImgPath) throws Exception{
        super.prepareBigImage(inputImgPath, outputImgPath);
        // Unlike the preview, the full image passes its EXIF orientation.
        int cameraFixedDegree = Exif.getPhotoOrientation(inputImgPath);
        if(mFaceInfoRate.isCheckSuccess()) {
            mFilterEffect.setEnableCircle(true);
        } else {
            mFilterEffect.setEnableCircle(false);
        }
        mFilterEffect.setParams(mFaceInfoRate.faceLeft, mFaceInfoRate.faceTop, mFaceInfoRate.faceRight, mFaceInfoRate.faceBottom, cameraFixedDegree, false);
    }

    /**
     * Opacity is level times 100, truncated: 0.75 gives 75 and 0.999 gives 99. The call does
     * nothing before a key is applied or for the plain effect.
     */
    public void applyFilterLevel(float level) {
        if(mFilterEffect != null && !(mFilterEffect instanceof PGNormalEffect)) {
            int faceOpacity = (int) (level * DEFAULT_FILTER_OPACITY);
            mFilterEffect.setOpacity(faceOpacity);
        }
    }

    private boolean isFilterKey(String filterKey) {
        if("C360_Selfie_0".equals(filterKey)) {
            return false;
        }
        return true;
    }
}
