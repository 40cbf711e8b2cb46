/*
 * Abstract presenter that adds face-beauty handling to the face-detector presenter; each subclass
 * supplies its FaceBeautyEffect. A new face rate is stored, shared through DetectorInstance,
 * marked on the effects so they rebuild their input and face fit, and shown on the view. It is
 * re-rendered only if there is an edit to re-apply. Resume also forces an input rebuild, cancel
 * destroys the effect before the base cancel, and applyOriginEffect shows the unedited bitmap.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;

import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class FaceBeautyPresenterImpl extends FaceDetectorPresenterImpl {

    public FaceBeautyPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void applyEffect(FaceInfoRate faceInfoRate) {
        // A null rate, a paused presenter or a rate equal to the current one is ignored.
        if (isResume() && faceInfoRate != null && !mFaceInfoRate.equals(faceInfoRate)) {
            mFaceInfoRate = faceInfoRate;
            DetectorInstance.getInstance().setFaceInfoRate(faceInfoRate);
            getFaceBeautyEffect().setNeedInitInput(true);
            getFaceDetectorEffect().setNeedAdapterFace(true);
            getFaceDetectorEffect().setFaceInfoRate(faceInfoRate);
            getFaceDetectorView().updateFaceInfoRate(faceInfoRate);
            if (hasEditRecord()) {
                applyEffect();
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        FaceBeautyEffect beautyEffect = getFaceBeautyEffect();
        if (beautyEffect != null) {
            beautyEffect.setNeedInitInput(true);
        }
    }

    @Override
    public void cancel() {
        FaceBeautyEffect beautyEffect = getFaceBeautyEffect();
        if (beautyEffect != null) {
            // The effect is destroyed before the base cancel runs; a null effect, present before a
            // subclass has created one, is skipped.
            beautyEffect.destroyEffect();
        }
        super.cancel();
    }

    abstract FaceBeautyEffect getFaceBeautyEffect();

    protected void applyOriginEffect() {
        // Runs only while resumed; the save state is refreshed and the origin bitmap is shown in
        // both the preview and the adjust view.
        if (isResume()) {
            updateSaveView();
            getFaceDetectorView().updatePreviewBitmap(mOriginBitmap);
            getFaceDetectorView().updateAdjustBitmap(mOriginBitmap);
            getFaceDetectorView().hideLoading();
        }
    }
}
