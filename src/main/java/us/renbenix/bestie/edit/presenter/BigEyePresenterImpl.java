/*
 * Plugs a BigEyeEffect and a big-eye view into FaceBeautyPresenterImpl's hooks. Once face
 * detection completes, the effect is built from the face info and returned as the detector, beauty
 * and normal effect. The single view serves as the render, effect and detector view. Slider values
 * go through applyEffect(float), which ignores repeats, sets the effect level, and then either
 * restores the original at zero or renders asynchronously into mEffectBitmap.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.L;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.BigEyeEffect;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBigEyeView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.facedetector.FaceInfoRate;

public class BigEyePresenterImpl extends FaceBeautyPresenterImpl implements IBigEyePresenter {

    BigEyeEffect mBigEyeEffect;
    IBigEyeView mBigEyeView;
    /**
     * This is the level applyInitEffect starts from.
     */
    public static final float DEFAULT_BIG_EYE_LEVEL = 0.5f;
    float mCurrentValue;

    public BigEyePresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mBigEyeEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mBigEyeEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mBigEyeEffect;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mBigEyeView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mBigEyeView;
    }

    @Override
    public boolean hasEditRecord() {
        // Reports an edit whenever the level is non-zero, even if rendering that level failed.
        return mCurrentValue != 0f;
    }

    @Override
    String getStatsReservedId() {
        return "big_eye";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_eye;
    }

    @Override
    public void applyEffect(float value) {
        // mCurrentValue starts at 0, so a first call with 0 does nothing, and a repeated value
        // never re-renders.
        if(isValidView() && mCurrentValue != value) {
            mCurrentValue = value;
            mBigEyeEffect.applyEffectLevel(mCurrentValue);
            if(mCurrentValue == 0) {
                applyOriginEffect();
            } else {
                applyEffect();
            }
        }
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mBigEyeView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_BIG_EYE_LEVEL);
    }

    @Override
    void applyEffect() {
        if(isValidView() && mOriginBitmap != null) {
            mBigEyeView.showLoading();
            // The effect is run on a copy, so mOriginBitmap stays untouched for the next level
            // change.
            Bitmap copyBitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
            mBigEyeEffect.makeSmallImage(copyBitmap, new IMakeCallBack<Bitmap>() {
                @Override
                public void onComplete(Bitmap result) {
                    // The previous effect bitmap goes through BitmapUtil.recyle before the new
                    // result replaces it and is pushed to both preview and adjust views.
                    BitmapUtil.recyle(mEffectBitmap, result);
                    mEffectBitmap = result;
                    if(isValidView()) {
                        updateSaveView();
                        mBigEyeView.updatePreviewBitmap(result);
                        mBigEyeView.updateAdjustBitmap(result);
                        mBigEyeView.hideLoading();
                    }
                }

                @Override
                public void onFail(String result) {
                    L.d(TAG, result);
                    if(isValidView()) {
                        mBigEyeView.hideLoading();
                        mBigEyeView.showEditFailToast();
                    }
                }

                @Override
                public void onError(String result) {
                    L.d(TAG, result);
                    if(isValidView()) {
                        mBigEyeView.hideLoading();
                        mBigEyeView.showEditFailToast();
                    }
                }
            });
        }
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        // The effect must exist before super.detectComplete runs, because the getters above return
        // this field.
        mBigEyeEffect = new BigEyeEffect(mEditCoreApi, faceInfoRate);
        super.detectComplete(faceInfoRate);
    }

    @Override
    public void attachView(IView view) {
        // The view is stored before super.attachView, matching the getters the base class may call
        // during attach.
        mBigEyeView = (IBigEyeView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mBigEyeView = null;
    }

}
