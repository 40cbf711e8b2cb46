/*
 * Base presenter for face-based effects that first needs a face rate, either reused from the
 * process-wide DetectorInstance or found by running DetectorProvider on the origin bitmap.
 * prepareComplete() picks between these two paths. With a cached rate it finishes at once.
 * Otherwise the provider callbacks only store the result and stop the animation, and a later
 * completeDetect() applies it, records success or failure and calls detectComplete(), which leads
 * to initEffect(). mExitEnable keeps cancel and back inert until initEffect() has run,
 * cancelDetect() makes the next completeDetect() skip its result, and subclasses supply the
 * effect, the view and both rendering steps.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.DetectorProvider;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class FaceDetectorPresenterImpl extends NormalEffectPresenterImpl
        implements IFaceDetectorPresenter {
    DetectorProvider mDetectorProvider;
    /**
     * Starts at NONE and becomes DETECTING, DETECT_SUCCESS or DETECT_FAIL in prepareComplete() or
     * completeDetect().
     */
    IFaceDetectorPresenter.FaceDetectState mFaceDetectState = IFaceDetectorPresenter.FaceDetectState.STATE_NONE;
    /**
     * Holds the result waiting for completeDetect(); null means failure or no result yet, and it
     * is cleared after being applied.
     */
    FaceInfoRate mDetectFaceInfoRate;
    /**
     * The rate in use, read from DetectorInstance at construction; a non-null value makes
     * prepareComplete() skip detection.
     */
    FaceInfoRate mFaceInfoRate;
    /**
     * Stays false until initEffect(), so cancel() and handleBackPressed() do nothing before then.
     */
    boolean mExitEnable = false;
    /**
     * One-shot flag: the next completeDetect() that finds a valid view clears it and ignores the
     * stored result.
     */
    boolean mCancelDetect = false;

    DetectorProvider.IDetectorCallback mFaceDetectorCallback = new DetectorProvider.IDetectorCallback() {
        @Override
        public void startDetector() {
            if (isResume()) {
                getFaceDetectorView().startFaceDetectorAnim();
            }
        }

        @Override
        public void detectorSuccess(FaceInfoRate faceInfoRate) {
            // After destroy the result is dropped; otherwise it is kept even when the view is
            // gone.
            if (isDestroy()) {
                return;
            }
            // the result is applied later in completeDetect()
            mDetectFaceInfoRate = faceInfoRate;
            if (isValidView()) {
                getFaceDetectorView().stopFaceDetectorAnim();
            }
        }

        @Override
        public void detectorFail() {
            if (isDestroy()) {
                return;
            }
            // Null tells completeDetect() that detection failed.
            mDetectFaceInfoRate = null;
            if (isValidView()) {
                getFaceDetectorView().stopFaceDetectorAnim();

            }
        }
    };


    public FaceDetectorPresenterImpl(Context context) {
        super(context);
        // A rate cached by an earlier presenter lets prepareComplete() skip detection.
        mFaceInfoRate = DetectorInstance.getInstance().getFaceInfoRate();
    }

    @Override
    public void initEffect() {
        applyInitEffect();
        // Set only after applyInitEffect() returns.
        mExitEnable = true;
    }

    abstract void applyInitEffect();
    abstract void applyEffect();

    @Override
    public void applyEffect(FaceInfoRate selectRate) {
        if(!isResume()){
            return;
        }
        // A new rate is stored in the singleton and pushed to the effect and the view, and it is
        // re-rendered only when there are edit steps.
        if(selectRate != null && !selectRate.equals(mFaceInfoRate)) {
            mFaceInfoRate = selectRate;
            DetectorInstance.getInstance().setFaceInfoRate(selectRate);
            getFaceDetectorEffect().setNeedAdapterFace(true);
            getFaceDetectorEffect().setFaceInfoRate(selectRate);
            getFaceDetectorView().updateFaceInfoRate(selectRate);
            if(hasEditRecord()){
                applyEffect();
            }
        }
    }

    /**
     * faceInfoRate may be null after a failed detection; overrides that call super reach
     * initEffect().
     */
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        initEffect();
    }

    abstract FaceDetectorEffect getFaceDetectorEffect();

    abstract IFaceDetectorView getFaceDetectorView();

    @Override
    public void destroy() {
        super.destroy();
        if (mDetectorProvider != null) {
            // The callback is also detached from the provider, on top of the isDestroy() checks
            // inside it.
            mDetectorProvider.setDetectorCallback(null);
        }
    }

    @Override
    public void prepareComplete() {
        super.prepareComplete();
        if (isValidView()) {
            getFaceDetectorView().updateAdjustBitmap(mOriginBitmap);
            if (mFaceInfoRate == null) {
                // Detection path: the result arrives through mFaceDetectorCallback and is applied
                // in completeDetect().
                mFaceDetectState = IFaceDetectorPresenter.FaceDetectState.STATE_DETECTING;
                mDetectorProvider = new DetectorProvider();
                mDetectorProvider.setDetectorCallback(mFaceDetectorCallback);
                mDetectorProvider.startDetector(mContext, mOriginBitmap);
                getFaceDetectorView().showFaceDetectorBar();
            } else {
                // Cached path: the state comes from the stored rate without detecting again.
                mFaceDetectState = mFaceInfoRate.isCheckSuccess() ? IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_SUCCESS : IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_FAIL;
                detectComplete(mFaceInfoRate);
                getFaceDetectorView().updateFaceInfoRate(mFaceInfoRate);
                getFaceDetectorView().showNormalBar();
                // The help, and the fail toast for a failed cached rate, are shown only while the
                // DetectorInstance flag is set, and the flag is cleared right after.
                if (DetectorInstance.getInstance().getDetectFirst()) {
                    getFaceDetectorView().showDetectHelp();
                    if (!mFaceInfoRate.isCheckSuccess()) {
                        getFaceDetectorView().showDetectFailToast();
                    }
                    DetectorInstance.getInstance().setDetectFirst(false);
                }
            }
        }
    }


    @Override
    public void gotoEffect(RequestFragmentEvent.ExitMode mode) {
        IFaceDetectorView view = getFaceDetectorView();
        if (view != null) {
            view.hideBackView();
        }
        super.gotoEffect(mode);
    }
    @Override
    public void enterFaceAdjust() {
    }
    @Override
    public void exitFaceAdjust() {

    }
    @Override
    public FaceDetectState getFaceDetectState() {
        return mFaceDetectState;
    }

    private void updateFaceInfoRate(FaceInfoRate faceInfoRate) {
        mFaceInfoRate = faceInfoRate;
        DetectorInstance.getInstance().setFaceInfoRate(mFaceInfoRate);
    }

    @Override
    public void completeDetect() {
      // When the view is gone it returns with the state untouched, leaving mCancelDetect and any
      // stored result as they are.
      if(!isValidView())return ;
        if (mCancelDetect) {
            // Cancelled: the stored result is neither applied nor, unlike the branches below,
            // cleared.
            mCancelDetect = false;
        } else {
            if (mDetectFaceInfoRate != null) {
                SelfieStatis.event(mContext, "Selfie_9_2", "succeed");
                mFaceDetectState = IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_SUCCESS;
                // Also stored in the singleton, so presenters built later start from this rate.
                updateFaceInfoRate(mDetectFaceInfoRate);
                detectComplete(mDetectFaceInfoRate);
                getFaceDetectorView().updateFaceInfoRate(mDetectFaceInfoRate);
                getFaceDetectorView().hideFaceDetectorBar();
                getFaceDetectorView().showNormalBar();
                getFaceDetectorView().startFacePositionAnim();
            } else {
                SelfieStatis.event(mContext, "Selfie_9_2", "failed");
                mFaceDetectState = IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_FAIL;
                // Failure still initialises the effect, with a null rate, and opens the manual
                // adjust layout.
                detectComplete(null);
                getFaceDetectorView().hideFaceDetectorBar();
                getFaceDetectorView().showAdjustLayout();
            }
            mDetectFaceInfoRate = null;
        }
    }


    @Override
    public void cancel(){
        if(mExitEnable) {
            super.cancel();
        }
    }

    @Override
    public void handleBackPressed() {
        if(mExitEnable){
            super.handleBackPressed();
        }
    }

    @Override
    public void cancelDetect() {
        // Takes effect on the next completeDetect().
        mCancelDetect = true;
    }
}
