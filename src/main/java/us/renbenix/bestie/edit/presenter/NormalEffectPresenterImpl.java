/*
 * Saves a rendered effect as a new edit step. save() checks that the presenter is resumed, that
 * hasEditRecord reports something to keep, and that there is free space. It then has the
 * subclass's NormalEffect render the current step's file to a new step path. The callback from
 * getMakeCallBack records that path as a FileRecord in mEditRecord and leaves the screen with
 * SAVE_HAS_STEP or SAVE_NO_STEP.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.text.TextUtils;

import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.ExitMode;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.common.log.AppLog;

public abstract class NormalEffectPresenterImpl extends BaseEffectPresenterImpl {

    public NormalEffectPresenterImpl(Context context) {
        super(context);
    }

    abstract NormalEffect getNormalEffect();

    /**
     * Each callback acts only while resumed; a result arriving after pause records no step and
     * leaves the loading state untouched. onFail also shows a failure toast, while onError only
     * hides loading.
     */
    IMakeCallBack<String> getMakeCallBack(final String outputPath) {
        return new IMakeCallBack<String>() {
            @Override
            public void onComplete(String result) {
                if (isResume()) {
                    FileRecord record = new FileRecord();
                    record.setPath(outputPath);
                    mEditRecord.insertRecord(record);
                    getEffectView().hideLoading();
                    gotoEffect(hasEditRecord() ? ExitMode.SAVE_HAS_STEP : ExitMode.SAVE_NO_STEP);
                }
            }

            @Override
            public void onFail(String error) {
                AppLog.log(BasePreparePresenter.TAG, error);
                if (isResume()) {
                    getEffectView().hideLoading();
                    getEffectView().showEditFailToast();
                }
            }

            @Override
            public void onError(String error) {
                AppLog.log(BasePreparePresenter.TAG, error);
                if (isResume()) {
                    getEffectView().hideLoading();
                }
            }
        };
    }

    @Override
    public void save() {
        // A paused presenter ignores save entirely, not even leaving the screen.
        if (!isResume()) {
            return;
        }
        boolean hasRecorded = hasEditRecord();
        if (!hasRecorded) {
            gotoEffect(ExitMode.SAVE_NO_STEP);
            return;
        }
        if (mEditRecord == null) {
            return;
        }
        // A missing current record or an empty path ends save silently, before any loading is
        // shown.
        FileRecord origin = mEditRecord.getCurrentRecord();
        if (origin != null) {
            String source = origin.getPath();
            if (!TextUtils.isEmpty(source)) {
                if (!PhotoStorage.hasAvailableForSavePic(source)) {
                    getEffectView().showSpaceLackToast();
                    return;
                }
                String suffix = EditRecordInstance.getInstance().getEditSuffix();
                // The destination is a new step path carrying the editing suffix; the render reads
                // the current step and writes there.
                String dest = mEditRecord.getStepRecordPath(suffix);

                getEffectView().showLoading();
                getNormalEffect().makeBigImage(source, dest, getMakeCallBack(dest));
                // Runs right after the render starts, before its callback fires.
                super.save();
            }
        }
    }


}
