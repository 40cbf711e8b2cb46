/*
 * Runs a spot-cleaning edit: each tap on the preview marks a point on a FaceCleanEffect and
 * renders a full-size image in the background, and each result file becomes the newest entry of a
 * private undo history. That history is seeded from the shared edit record's current file, and
 * each render starts from the history's current file, so marks from earlier taps stack up.
 * previous() and next() move through the history and reload a scaled preview. save() copies the
 * current history file into a new step of the shared mEditRecord and then leaves through
 * gotoEffect. The effect object only exists once face detection completes, and until then the undo
 * and redo buttons stay disabled.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import java.io.IOException;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceCleanEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IFaceCleanView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.facedetector.FaceInfoRate;

public class FaceCleanPresenterImpl extends FaceBeautyPresenterImpl implements IFaceCleanPresenter {
    /**
     * Cast from the attached view, so attaching a view that is not an IFaceCleanView throws
     * ClassCastException; it is null after detachView().
     */
    IFaceCleanView mFaceCleanView;
    /**
     * Undo history of cleaned files, kept apart from the shared mEditRecord; it stays null when
     * the shared record had no current path at construction.
     */
    FileRecordManager<FileRecord> mFaceCleanEditRecord;
    /**
     * Created only in detectComplete, so it is null until detection finishes; the three effect
     * getters below all return this same object.
     */
    FaceCleanEffect mFaceCleanEffect;

    public FaceCleanPresenterImpl(Context context) {
        super(context);
        // Seeds the clean history with the shared record's current file, so the first tap edits
        // the image as it stands.
        initFaceCleanRecord();
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mFaceCleanEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mFaceCleanEffect;
    }
    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mFaceCleanView;
    }
    @Override
    public void createMenu() {
        super.createMenu();
        // Refreshes undo and redo for the new menu; both stay off while mFaceCleanEffect is null.
        updatePreviousNextView();
    }

    @Override
    void applyInitEffect() {

    }
    @Override
    void applyEffect() {
        // The source is the current history file, which after an earlier tap is that tap's result.
        final String originPath = mFaceCleanEditRecord.getCurrentRecord().getPath();
        if(!PhotoStorage.hasAvailableForSavePic(originPath)){
            getEffectView().showSpaceLackToast();
            return;
        }
        String suffix = EditRecordInstance.getInstance().getEditSuffix();
        // The output path comes from the clean history, using the shared edit suffix.
        final String stepRecordPath = mFaceCleanEditRecord.getStepRecordPath(suffix);
        mFaceCleanView.showLoading();
        // Apply stays disabled until onComplete, onFail or onError turns it back on.
        mFaceCleanView.enableApply(false);
        EditEffect.IMakeCallBack<String> callback = new EditEffect.IMakeCallBack<String>() {
            @Override
            public void onComplete(String imageRst) {
                if (isValidView()) {
                    // The new file becomes the current record, so the next tap starts from it;
                    // when the view is gone the result is not recorded at all.
                    mFaceCleanEditRecord.insertRecord(imageRst);
                    // The preview is decoded from the saved full-size file, scaled to the maximum
                    // preview length.
                    Bitmap afterBitmap = BitmapUtils.scalePicture(imageRst,
                            EditUtil.getMaxPreviewPictureLength(mContext), true);
                    BitmapUtil.recyle(mEffectBitmap, afterBitmap);
                    mEffectBitmap = afterBitmap;
                    mFaceCleanView.enableApply(true);
                    mFaceCleanView.updatePreviewBitmap(afterBitmap);
                    updateSaveView();
                    updatePreviousNextView();
                    mFaceCleanView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                AppLog.e(BasePreparePresenter.TAG, msg);
                // Both failure paths restore the apply button and hide loading, while the history
                // and preview stay unchanged.
                if (isValidView()) {
                    mFaceCleanView.enableApply(true);
                    mFaceCleanView.hideLoading();
                    mFaceCleanView.showEditFailToast();
                }
            }

            // Logged, then handled like a failure.
            @Override
            public void onError(String msg) {
                AppLog.e(BasePreparePresenter.TAG, msg);
                if (isValidView()) {
                    mFaceCleanView.enableApply(true);
                    mFaceCleanView.hideLoading();
                    mFaceCleanView.showEditFailToast();
                }
            }
        };
        // All follow-up work, including turning apply back on, happens in the callbacks above.
        mFaceCleanEffect.makeBigImage(originPath, stepRecordPath, callback);
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        // Built before super runs, so the effect getters return this instance while the superclass
        // handles detection; faceInfoRate is null here after a failed detection, because
        // completeDetect passes null.
        mFaceCleanEffect = new FaceCleanEffect(mEditCoreApi, faceInfoRate);
        super.detectComplete(faceInfoRate);

    }

    @Override
    public void applyEffect(FaceInfoRate selectRate) {
        if(!isResume()){
            return;
        }
        // Unlike the base version, a changed face only updates the effect and the view and does
        // not re-render, so it first shows on the next tap; null or an equal rate is ignored.
        if(selectRate != null && !selectRate.equals(mFaceInfoRate)) {
            mFaceInfoRate = selectRate;
            DetectorInstance.getInstance().setFaceInfoRate(selectRate);
            getFaceDetectorEffect().setNeedAdapterFace(true);
            getFaceDetectorEffect().setFaceInfoRate(selectRate);
            getFaceDetectorView().updateFaceInfoRate(selectRate);
        }
    }
    @Override
    IBaseRenderView getRenderView() {
        return mFaceCleanView;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mFaceCleanEffect;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mFaceCleanView;
    }

    @Override
    public boolean hasEditRecord() {
        // False when the history was never created, which happens if the shared record had no
        // current path.
        return mFaceCleanEditRecord != null && mFaceCleanEditRecord.hasPreviousRecord();
    }

    @Override
    String getStatsReservedId() {
        // Reserved id sent with the Selfie_9_1 event in save().
        return "acne";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_clean;
    }

    @Override
    public void resume() {
        super.resume();
        // Re-syncs undo and redo with the history after resume.
        updatePreviousNextView();
    }
    @Override
    public void applyEffect(float screenX, float screenY) {
        if(!isResume()){
            return;
        }
        // The point goes to the effect in screen coordinates, and the render then starts from the
        // current history file.
        final PointF pointF = new PointF(screenX, screenY);
        mFaceCleanEffect.applyEffectPointF(pointF);
        applyEffect();
    }

    @Override
    public void save() {
        // With no clean steps there is nothing to save, so it exits without touching the shared
        // record.
        if(!hasEditRecord()){
            gotoEffect(RequestFragmentEvent.ExitMode.SAVE_NO_STEP);
            return;
        }
        // This is the current history file, which after previous() may be an earlier step rather
        // than the newest one.
        final String path = mFaceCleanEditRecord.getCurrentRecord().getPath();
        if(!PhotoStorage.hasAvailableForSavePic(path)){
            getEffectView().showSpaceLackToast();
            return;
        }
        String fileSuffix = EditRecordInstance.getInstance().getEditSuffix();
        // The destination is a new step of the shared mEditRecord, not of the clean history.
        final String stepRecordPath = mEditRecord.getStepRecordPath(fileSuffix);
        getEffectView().showLoading();
        // The copy runs on a worker thread, and each view change is posted back through
        // mMainHandler.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.copySingleFile(path, stepRecordPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidView()) {
                                mFaceCleanView.hideLoading();
                                mFaceCleanView.showEditFailToast();
                            }
                        }
                    });
                    // Returning here keeps the success post from running after a failed copy.
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileRecord record = new FileRecord();
                        record.setPath(stepRecordPath);
                        // Added to the shared record on the main thread, only after the copy has
                        // finished.
                        mEditRecord.insertRecord(record);
                        getEffectView().hideLoading();
                        RequestFragmentEvent.ExitMode mode = hasEditRecord() ? RequestFragmentEvent.ExitMode.SAVE_HAS_STEP : RequestFragmentEvent.ExitMode.SAVE_NO_STEP;
                        gotoEffect(mode);
                    }
                });
            }
        });
        // Sent as soon as the copy is queued, before it has succeeded or failed.
        statistics("Selfie_9_1", getStatsReservedId());

    }

    @Override
    public void previous() {
        if(mFaceCleanEditRecord != null && mFaceCleanEditRecord.hasPreviousRecord()){
            FileRecord recordPath = mFaceCleanEditRecord.moveToPreviousRecord();
            // An empty path still moves the position but keeps the old preview.
            if(!TextUtils.isEmpty(recordPath.getPath())){
                Bitmap bitmap = BitmapUtils.scalePicture(recordPath.getPath(),
                        EditUtil.getMaxPreviewPictureLength(mContext), true);
                mFaceCleanView.updatePreviewBitmap(bitmap);
                BitmapUtil.recyle(mEffectBitmap,bitmap);
                mEffectBitmap = bitmap;
            }
        }
        // Runs even when no move happened, so the buttons match the history.
        updatePreviousNextView();
    }

    @Override
    public void next() {
        if(mFaceCleanEditRecord != null && mFaceCleanEditRecord.hasNextRecord()){
            FileRecord recordPath = mFaceCleanEditRecord.moveToNextRecord();
            if(!TextUtils.isEmpty(recordPath.getPath())){
                Bitmap bitmap = BitmapUtils.scalePicture(recordPath.getPath(),
                        EditUtil.getMaxPreviewPictureLength(mContext), true);
                mFaceCleanView.updatePreviewBitmap(bitmap);
                BitmapUtil.recyle(mEffectBitmap,bitmap);
                mEffectBitmap = bitmap;
            }
        }
        updatePreviousNextView();
    }

    @Override
    public void attachView(IView view) {
        // Assigned before super so the view getters already return it during super.attachView.
        mFaceCleanView = (IFaceCleanView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared only after super, so super.detachView can still reach it through the getters.
        mFaceCleanView = null;
    }

    final void updatePreviousNextView(){
        if(!isValidView()){
            return;
        }
        boolean previousEnable = false;
        boolean nextEnable = false;
        // Both buttons stay off until detection has created the effect and the history exists.
        if(mFaceCleanEffect != null && mFaceCleanEditRecord != null) {
            previousEnable = mFaceCleanEditRecord.hasPreviousRecord();
            nextEnable = mFaceCleanEditRecord.hasNextRecord();
        }
        mFaceCleanView.enablePrevious(previousEnable);
        mFaceCleanView.enableNext(nextEnable);
    }

    private void initFaceCleanRecord(){
        final FileRecord currentRecord = mEditRecord.getCurrentRecord();
        if(currentRecord != null && !TextUtils.isEmpty(currentRecord.getPath())){
            // Created only when the shared record has a non-empty current path; otherwise the
            // field stays null.
            mFaceCleanEditRecord = new FileRecordManager<>(EditUtil.getCleanEditFolder(mContext));
            mFaceCleanEditRecord.insertRecord(currentRecord.getPath());
        }
    }
}
