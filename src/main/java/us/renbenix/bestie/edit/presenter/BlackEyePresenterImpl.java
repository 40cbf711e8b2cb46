/*
 * Presenter for the black-eye adjustment, built on the face-beauty and face-detector presenter
 * chain. A single BlackEyeEffect answers every effect hook the base classes call, and a single
 * IBlackEyeView answers every view hook. The effect is created only in detectComplete, so those
 * hooks return null until face detection has finished. A level change is stored and pushed to the
 * effect. A level of zero shows the origin bitmap; any other level renders a copy of it
 * asynchronously and swaps the result into mEffectBitmap.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.L;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.BlackEyeEffect;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBlackEyeView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.facedetector.FaceInfoRate;

public class BlackEyePresenterImpl extends FaceBeautyPresenterImpl implements IBlackEyePresenter {

    public static final float DEFAULT_BLACK_EYE_LEVEL = 0.7f;

    BlackEyeEffect mBlackEyeEffect;
    IBlackEyeView mBlackEyeView;

    /**
     * Starts at 0, so hasEditRecord is false until a non-zero level is applied. It is also the
     * last level used, so applyEffect(float) can skip a repeated level.
     */
    float mCurrentValue;

    public BlackEyePresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mBlackEyeEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mBlackEyeEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mBlackEyeEffect;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mBlackEyeView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mBlackEyeView;
    }

    @Override
    public boolean hasEditRecord() {
        return mCurrentValue != 0;
    }

    @Override
    String getStatsReservedId() {
        return "black_eye";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_black_eye;
    }

    @Override
    public void applyEffect(float level) {
        // Does nothing if there is no usable view or no origin bitmap; mCurrentValue is left
        // untouched in that case.
        if (!isValidView()) {
            return;
        }

        if (mOriginBitmap == null) {
            return;
        }

        // Exact float comparison skips rendering the same level twice. For example,
        // applyInitEffect passes 0.7 while the stored value is 0, so the effect renders. Moving
        // back to 0 shows the origin bitmap without rendering.
        if (mCurrentValue != level) {
            mCurrentValue = level;
            mBlackEyeEffect.applyEffectLevel(level);

            if (mCurrentValue == 0f) {
                applyOriginEffect();
            } else {
                applyEffect();
            }
        }
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mBlackEyeView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_BLACK_EYE_LEVEL);
    }

    @Override
    void applyEffect() {
        mBlackEyeView.showLoading();
        // The copy, not mOriginBitmap itself, is handed to the effect, so the origin is still
        // there for later levels and for level 0.
        Bitmap tempOriginBitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        mBlackEyeEffect.makeSmallImage(tempOriginBitmap, new EditEffect.IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap output) {
                // The previous effect bitmap and the new output go to BitmapUtil.recyle before the
                // field is replaced.
                BitmapUtil.recyle(mEffectBitmap, output);
                mEffectBitmap = output;
                // The view may have been detached while the effect was running, so view updates
                // only happen if it is still valid.
                if (isValidView()) {
                    updateSaveView();
                    mBlackEyeView.updatePreviewBitmap(output);
                    mBlackEyeView.updateAdjustBitmap(output);
                    mBlackEyeView.hideLoading();
                }
            }

            @Override
            public void onFail(String errorCode) {
                // A failure also shows a toast. An error, handled below, only hides the loading
                // indicator.
                L.d(TAG, errorCode);
                if (isValidView()) {
                    mBlackEyeView.hideLoading();
                    mBlackEyeView.showEditFailToast();
                }
            }

            @Override
            public void onError(String errorMsg) {
                L.d(TAG, errorMsg);
                if (isValidView()) {
                    mBlackEyeView.hideLoading();
                }
            }
        });
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        // The effect is built from the detected face data before super.detectComplete runs, so the
        // base class finds it through the getters.
        mBlackEyeEffect = new BlackEyeEffect(mEditCoreApi, faceInfoRate);
        super.detectComplete(faceInfoRate);
    }

    @Override
    public void attachView(IView view) {
        // Set before super.attachView so that view getters called during base attachment return
        // it. A view of any other type fails the cast.
        mBlackEyeView = (IBlackEyeView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // The base class detaches first, while the view getters still return the view.
        super.detachView();
        mBlackEyeView = null;
    }
}
