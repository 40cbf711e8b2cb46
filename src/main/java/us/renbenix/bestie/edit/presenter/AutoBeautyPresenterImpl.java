/*
 * Drives the auto-beauty screen. Once face detection completes, it builds an AutoBeautyEffect from
 * the result. Each change of level or face-shape flag updates the effect and reruns applyEffect,
 * which renders a small image asynchronously and refreshes the view if it is still valid. Saving
 * logs the face-shape state before the base save; cancelling destroys the effect first.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.edit.model.effect.AutoBeautyEffect;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.view.IAutoBeautyView;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * @Description 美肤逻辑处理
 */
public class AutoBeautyPresenterImpl extends FaceDetectorPresenterImpl implements IAutoBeautyPresenter {

    /**
     * The level applied by applyInitEffect when the screen first renders.
     */
    public static final int DEFAULT_BEAUTY_LEVEL = 3;

    AutoBeautyEffect mAutoBeautyEffect;
    IAutoBeautyView mSkinView;

    /**
     * Starts at 0, so it differs from DEFAULT_BEAUTY_LEVEL and the initial applyEffect(3) is not
     * skipped.
     */
    int mCurrentIndex = 0; //美肤强度
    boolean mFaceShape;

    public AutoBeautyPresenterImpl(Context context) {
        super(context);
        mFaceShape = EditPreference.isFaceShapeEnable(mContext);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mAutoBeautyEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mAutoBeautyEffect;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mSkinView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mSkinView;
    }

    @Override
    public boolean hasEditRecord() {
        // -1 marks no step; any level, including 0, counts as an edit.
        return mCurrentIndex != -1;
    }

    @Override
    String getStatsReservedId() {
        return "Beautify";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_auto_beauty;
    }

    @Override
    public void toggleFaceShape(boolean enable) {
        // The preference is written even when applyEffect returns early because the screen is not
        // resumed or the flag is unchanged.
        EditPreference.setFaceShapeEnable(mContext, enable);
        applyEffect(enable);
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mSkinView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_BEAUTY_LEVEL);
    }

    @Override
    void applyEffect() {
        mSkinView.showLoading();

        mAutoBeautyEffect.makeSmallImage(mOriginBitmap, new IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap bitmap) {
                BitmapUtil.recyle(mEffectBitmap, bitmap);
                mEffectBitmap = bitmap;

                // Rendering finishes asynchronously. If the view became invalid meanwhile, the new
                // bitmap is kept but nothing is shown.
                if (isValidView()) {
                    updateSaveView();
                    mSkinView.updatePreviewBitmap(mEffectBitmap);

                    mSkinView.updateAdjustBitmap(mEffectBitmap);

                    mSkinView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                AppLog.log(BasePreparePresenter.TAG, msg);
                if (isValidView()) {
                    mSkinView.hideLoading();
                    mSkinView.showEditFailToast();
                }
            }

            @Override
            public void onError(String msg) {
                // Logs, hides loading and shows the failure while the view is still valid.
                AppLog.log(BasePreparePresenter.TAG, msg);
                if (isValidView()) {
                    mSkinView.hideLoading();
                    mSkinView.showEditFailToast();
                }
            }
        });
    }

    @Override
    public void applyEffect(int index) {
        // Ignored while not resumed or when the level is unchanged, so a repeated tap on the same
        // level does not rerender.
        if (!isResume()) {
            return;
        }

        if (index == mCurrentIndex) {
            return;
        }

        // Example: going from level 3 to 5 stores 5, pushes the current face-shape flag and level
        // 5 into the effect, then rerenders; a second call with 5 returns early.
        mCurrentIndex = index;
        mAutoBeautyEffect.toggleFaceShape(mFaceShape);
        mAutoBeautyEffect.applyEffectLevel(mCurrentIndex);
        applyEffect();
    }

    @Override
    public void applyEffect(boolean enable) {
        if (!isResume()) {
            return;
        }

        if (mFaceShape == enable) {
            return;
        }

        mFaceShape = enable;
        mAutoBeautyEffect.toggleFaceShape(mFaceShape);
        mAutoBeautyEffect.applyEffectLevel(mCurrentIndex);
        applyEffect();
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        // The effect exists only from here on, so resume and cancel check it for null. It is
        // created before delegating, so the overridden getters already return it.
        mAutoBeautyEffect = new AutoBeautyEffect(mEditCoreApi, faceInfoRate);
        super.detectComplete(faceInfoRate);
    }

    @Override
    public void resume() {
        super.resume();

        if (mAutoBeautyEffect != null) {
            mAutoBeautyEffect.initInputPicture();
        }
    }

    @Override
    public void attachView(IView view) {
        // The view must be an IAutoBeautyView or the cast throws. It is set before
        // super.attachView, so the getters return it during the base attach.
        mSkinView = (IAutoBeautyView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mSkinView = null;
    }

    @Override
    public void save() {
        if (!isResume()) {
            return;
        }

        // With no step, the screen exits with SAVE_NO_STEP and logs no statistics. Otherwise it
        // logs the face-shape event, and the base save records the "Beautify" statistic.
        if (!hasEditRecord()) {
            gotoEffect(RequestFragmentEvent.ExitMode.SAVE_NO_STEP);
        } else {
            if (mFaceShape) {
                SelfieStatis.event(mContext, "Selfie_9_7", "enable");
            } else {
                SelfieStatis.event(mContext, "Selfie_9_7", "disable");
            }
            super.save();
        }
    }

    @Override
    public void cancel() {
        if (mAutoBeautyEffect != null) {
            // Guarded because detection may not have completed, which leaves the effect null.
            mAutoBeautyEffect.destroyEffect();
        }
        super.cancel();
    }
}
