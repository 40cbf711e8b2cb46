/*
 * Shows a coloured-lens effect on a face photo. The user picks a lens by list position and drags a
 * level. The level chosen for each lens is kept in a record keyed by the lens key. Each lens
 * change renders the current edit step's file through the lens effect into a work file, and shows
 * it as the preview with the level as its alpha. The LensesEffect is created in detectComplete,
 * and that one object serves the base classes as face-beauty, detector and normal effect. A
 * first-use guide state, read from preferences, ends when the user switches lens, saves or leaves,
 * and saving pushes the chosen level into the effect before the inherited save runs.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.ExitMode;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.edit.model.LensesProvider;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.LensesEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.KVRecord;
import us.renbenix.bestie.edit.model.record.KVRecordManager;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.ILensesView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.resource.bean.Lenses;

public class LensesPresenterImpl extends FaceBeautyPresenterImpl implements ILensesPresenter{
    ILensesView mLensesView;
    LensesEffect mLensesEffect;
    //记录正在展示的第几个
    int mSelectedPosition = 0;
    //引导状态，0是引导状态，1是普通状态
    int mState = STATE_NORMAL;
    public static final int STATE_GUIDE = 0;
    public static final int STATE_NORMAL = 1;

    /**
     * Whether the guide is still pending, as read from preferences; mState says whether it is
     * active right now, and cancelGuide clears both.
     */
    boolean mIsGuide;

    LensesProvider mLensesProvider;
    /**
     * Last level per lens key, so returning to a lens restores its level; new entries start at
     * 0.5, and the current entry is what save() reads.
     */
    KVRecordManager<KVRecord<String, Float>, String> mLensesRecord;

    public LensesPresenterImpl(Context context) {
        super(context);

        mIsGuide = EditPreference.needLensesGuide(mContext);
        mLensesProvider = new LensesProvider();
        mLensesRecord = new KVRecordManager<>();
        // Seeds the record with the origin lens at level 0.5.
        Lenses lenses = mLensesProvider.getOriginLenses(context);
        mLensesRecord.insertRecord(new KVRecord<String, Float>(lenses.getKey(), 0.5F));
    }

    /**
     * All three effect accessors return the same LensesEffect, which is null until detectComplete
     * has run.
     */
    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mLensesEffect;
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mLensesEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mLensesEffect;
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mLensesView;
    }

    @Override
    void applyInitEffect() {
        applyLensesType(0);
    }

    @Override
    void applyEffect() {
        if (!isValidView() || mOriginBitmap == null) {
            return;
        }
        // The record manager's current entry must follow the selected lens, because save() reads
        // getCurrentRecord(): a new record is inserted after moving to the end, and an existing
        // one is made current.
        int type = mSelectedPosition;
        Lenses lenses = mLensesProvider.getLenses(mContext, type);
        KVRecord<String, Float> record = mLensesRecord.getRecord(lenses.getKey());
        if (record == null) {
            record = new KVRecord<String, Float>(lenses.getKey(), 0.5F);
            mLensesRecord.moveToLast();
            mLensesRecord.insertRecord(record);
        } else {
            mLensesRecord.moveToRecord(lenses.getKey());
        }
        float value = record.getValue();

        // Shown as a whole percentage; 0.5 gives "50", and 0.257 gives "25" because the cast
        // truncates.
        String displayLevel = formatText(value, 100);
        mLensesView.updateEffectValue(displayLevel);
        mLensesView.setGestureProgress(value);
        // Position 0 hides the lens slider and zeroes it; any other lens shows its stored level.
        if (type == 0) {
            mLensesView.setLensesProgress(0.0f);
            mLensesView.hideLensesProgress();
        } else {
            mLensesView.setLensesProgress(value);
            mLensesView.showLensesProgress();
        }

        // The effect is switched to the lens before rendering, and the level travels on as the
        // alpha applied once the render completes.
        mLensesEffect.applyLensesType(lenses);
        makeSmallImage(type, value);
    }

    /**
     * Renders the current edit step's file through the lens effect into a fresh path under the
     * lenses work folder. It returns silently when the view is detached or there is no edit
     * record, and shows a space toast instead when storage lacks room. The callbacks check
     * isValidView again because the view may be detached while the render runs.
     */
    private void makeSmallImage(int type, final float alpha) {
        if (!isValidView() || mEditRecord == null) {
            return;
        }
        String origin = mEditRecord.getCurrentRecord().getPath();
        if (!PhotoStorage.hasAvailableForSavePic(origin)) {
            getEffectView().showSpaceLackToast();
            return;
        }
        String output = getLensesRecordPath();
        getEffectView().showLoading();
        mLensesEffect.makeBigImage(origin, output, new IMakeCallBack<String>() {
            @Override
            public void onComplete(String result) {
                if (isValidView()) {
                    updatePreview(result, alpha);
                    mLensesView.hideLoading();
                }
            }

            @Override
            public void onFail(String error) {
                AppLog.e(BasePreparePresenter.TAG, error);
                if (isValidView()) {
                    mLensesView.hideLoading();
                }
            }

            @Override
            public void onError(String error) {
                AppLog.e(BasePreparePresenter.TAG, error);
                if (isValidView()) {
                    mLensesView.hideLoading();
                }
            }
        });
    }

    /**
     * Loads the rendered file scaled to the maximum preview length and replaces mEffectBitmap,
     * passing both bitmaps to the recycle helper. It then sets the preview alpha to the lens level
     * before swapping in the bitmap.
     */
    final void updatePreview(String path, float alpha) {
        Bitmap effect = BitmapUtils.scalePicture(path, EditUtil.getMaxPreviewPictureLength(mContext), true);
        BitmapUtil.recyle(mEffectBitmap, effect);
        mEffectBitmap = effect;
        updateSaveView();
        mLensesView.updatePreviewAlpha(alpha);
        mLensesView.updatePreviewBitmap(effect);
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfo) {
        // Created before delegating, so the effect accessors already return it when the superclass
        // goes on.
        mLensesEffect = new LensesEffect(mEditCoreApi, faceInfo);
        super.detectComplete(faceInfo);
    }

    @Override
    IBaseEffectView getEffectView() {
        return mLensesView;
    }

    /**
     * Position 0 never counts as an edit. Any other lens counts once its Lenses value, which
     * applyLensesLevel sets, is nonzero; for example, a level of 0.3 counts and 0.0 does not.
     */
    @Override
    public boolean hasEditRecord() {
        if (mSelectedPosition == 0) {
            return false;
        }

        Lenses lenses = mLensesProvider.getLenses(mContext, mSelectedPosition);
        return lenses != null && lenses.getValue() != 0.0F;
    }

    @Override
    String getStatsReservedId() {
        return "Pupil";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_lenses;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    IBaseRenderView getRenderView() {
        return mLensesView;
    }

    @Override
    public List<Lenses> getSupportLenses() {
        return mLensesProvider.getSupportLenses(mContext);
    }

    /**
     * Selecting the current position again does nothing. checkGuide runs before mSelectedPosition
     * changes because it compares against the previous position.
     */
    @Override
    public void applyLensesType(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        checkGuide(position);
        mSelectedPosition = position;
        applyEffect();
    }

    /**
     * Ignored on position 0. It writes the level both to the Lenses object, which hasEditRecord,
     * save and the adjust bitmap read, and to the per-key record, which is restored when the lens
     * is picked again. It does not re-render; only the preview alpha, text and slider change.
     */
    @Override
    public void applyLensesLevel(float level) {
        if (mSelectedPosition != 0) {
            Lenses lenses = mLensesProvider.getLenses(mContext, mSelectedPosition);
            KVRecord<String, Float> record = mLensesRecord.getRecord(lenses.getKey());
            if (record == null) {
                record = new KVRecord<String, Float>(lenses.getKey(), 0.5F);
                mLensesRecord.moveToLast();
                mLensesRecord.insertRecord(record);
            }
            lenses.setValue(level);
            record.setValue(level);

            if (!isValidView()) {
                return;
            }
            String displayLevel = formatText(level, 100);
            if (mLensesView == null) {
                AppLog.e(" lensesview is null ");
                return;
            }
            mLensesView.updatePreviewAlpha(level);
            mLensesView.updateEffectValue(displayLevel);
            mLensesView.setLensesProgress(mSelectedPosition == 0 ? 0 : level);
        }
    }


    /**
     * Persists the guide as done, so later presenters start with mIsGuide false.
     */
    @Override
    public void cancelGuide() {
        mState = STATE_NORMAL;
        mIsGuide = false;
        EditPreference.setLensesGuide(mContext, false);
        if (isValidView()) {
            mLensesView.hideGuideAnim();
        }
    }


    @Override
    public void gotoEffect(ExitMode exitMode) {
        if (mState == STATE_GUIDE) {
            cancelGuide();
        }

        // Before leaving, the preview shows the effect bitmap when a step was saved and the
        // original otherwise, at full alpha.
        if (isValidView()) {
            Bitmap b = exitMode == ExitMode.SAVE_HAS_STEP ? mEffectBitmap : mOriginBitmap;
            mLensesView.updatePreviewBitmap(b);
            mLensesView.updatePreviewAlpha(1.0f);
        }
        super.gotoEffect(exitMode);
    }

    /**
     * Like the inherited callback, but it first reloads the preview from the saved output at alpha
     * 1.0, then records the step and leaves. It acts only while resumed.
     */
    @Override
    IMakeCallBack<String> getMakeCallBack(final String outputPath) {
        return new IMakeCallBack<String>() {
            @Override
            public void onComplete(String result) {
                if (isResume()) {
                    updatePreview(outputPath, 1.0f);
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
        // Nothing to save exits without a step. Otherwise the lens name is reported to stats, the
        // level is applied to the effect, and the inherited save does the rest.
        boolean hasRecorded = hasEditRecord();
        if (!hasRecorded) {
            gotoEffect(ExitMode.SAVE_NO_STEP);
        } else {
            Lenses lenses = mLensesProvider.getLenses(mContext, mSelectedPosition);
            SelfieStatis.event(mContext, "Selfie_9_11", lenses.getName());

            KVRecord<String, Float> lensesRecord = mLensesRecord.getCurrentRecord();
            // In the guide state the record is reset to 0.5 before saving, and the lens value is set
            // to match. The level applied below comes from lenses.getValue().
            if (mState == STATE_GUIDE) {
                restoreLensesValue(lensesRecord);
                lenses.setValue(lensesRecord.getValue());
            }

            float level = lenses.getValue();
            mLensesEffect.applyLensesLevel(level);

            super.save();
        }
    }

    /**
     * Ends the guide and resets the current lens record to 0.5. While resumed, the preview alpha
     * and the "50" text are refreshed to match.
     */
    private void restoreLensesValue(KVRecord<String, Float> lensesRecord) {
        cancelGuide();
        lensesRecord.setValue(0.5F);
        if (isResume()) {
            float level = lensesRecord.getValue();
            String displayLevel = formatText(level, 100);
            mLensesView.updatePreviewAlpha(level);
            mLensesView.updateEffectValue(displayLevel);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        mLensesView = null;
    }

    /**
     * The view field is set before super.attachView marks the view valid; the cast requires an
     * ILensesView.
     */
    @Override
    public void attachView(IView view) {
        mLensesView = (ILensesView) view;
        super.attachView(view);
    }

    /**
     * Leaving a lens while the guide is active ends the guide and sets 0.5 on the lens still
     * selected, because mSelectedPosition is updated afterwards. For example, with the guide
     * pending, picking 3 enters STATE_GUIDE and shows the animation. Picking 5 then cancels the
     * guide, sets lens 3 to 0.5, and stays normal because mIsGuide is now false.
     */
    private void checkGuide(int position) {
        if (mState == STATE_GUIDE && position != mSelectedPosition) {
            cancelGuide();
            applyLensesLevel(0.5F);
        }

        mState = (position != 0 && mIsGuide) ? STATE_GUIDE : STATE_NORMAL;
        if (mState == STATE_GUIDE && !mLensesView.isShowGuide()) {
            mLensesView.showGuideAnim();
        }
    }

    @Override
    public void enterFaceAdjust() {
        updateAdjustBitmap();
    }

    /**
     * Does nothing without an effect bitmap. For a non-origin lens it copies the original into a
     * mutable bitmap and concatenates the effect at the lens value. Position 0 passes the effect
     * bitmap itself.
     */
    private void updateAdjustBitmap() {
        if (!isValidView()) {
            return;
        }
        if (mEffectBitmap != null) {
            Bitmap b = mEffectBitmap;
            int type = mSelectedPosition;
            Lenses lenses = mLensesProvider.getLenses(mContext, type);
            if (lenses != null && mSelectedPosition != 0) {
                b = mOriginBitmap.copy(mOriginBitmap.getConfig(), true);
                BitmapUtil.concatBitmap(b, mEffectBitmap, lenses.getValue());
            }
            mLensesView.updateAdjustBitmap(b);
        }
    }

    /**
     * Builds the path from the lenses work folder, a separator, a fresh UUID and the edit suffix,
     * after the folder check.
     */
    private String getLensesRecordPath() {
        String suffix = EditRecordInstance.getInstance().getEditSuffix();
        String workParent = EditUtil.getLensesEditFolder(this.mContext);
        FileUtils.checkFolder(workParent);
        String path = workParent + File.separator + EditUtil.getUUID() + suffix;
        return path;
    }

    private String formatText(float level, int maxLevel){
        return String.valueOf((int)(level * maxLevel));
    }
}
