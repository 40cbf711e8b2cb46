/*
 * Runs the spark-eye edit screen the same way as the other face presenters. Face detection
 * completes first and creates a SparkEyeEffect, which every effect getter then returns.
 * applyEffect(float) ignores unchanged levels, calls applyOriginEffect for 0, and otherwise
 * renders asynchronously from a copy of mOriginBitmap. Success and failure callbacks update
 * mEffectBitmap and the attached ISparkEyeView, and they touch the view only after isValidView
 * passes.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.effect.SparkEyeEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.ISparkEyeView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.FaceInfoRate;

public class SparkEyePresenterImpl extends FaceBeautyPresenterImpl implements ISparkEyePresenter {
    /**
     * First level applied through applyInitEffect; because mCurrentValue starts at 0, 0.6 always
     * counts as a change.
     */
    public static final float DEFAULT_SPARK_EYE_LEVEL = 0.6f;
    /**
     * Current spark-eye level; hasEditRecord reports an edit for any value other than 0.
     */
    float mCurrentValue;
    ISparkEyeView mSparkEyeView;
    /**
     * Null until detectComplete runs, because building it needs the detected face info.
     */
    SparkEyeEffect mSparkEyeEffect;

    public SparkEyePresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mSparkEyeEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mSparkEyeEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mSparkEyeEffect;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mSparkEyeView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mSparkEyeView;
    }

    @Override
    public boolean hasEditRecord() {
        return mCurrentValue != 0;
    }

    @Override
    String getStatsReservedId() {
        // Identifier handed to the base presenter's statistics for this screen.
        return "Rosy";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_spark_eye;
    }

    @Override
    public void applyEffect(float value) {
        if (!isValidView()) {
            return;
        }
        // Both a loaded origin bitmap and a real level change are needed; repeating the current
        // level, for example 0.6 after 0.6, triggers no work.
        if (mOriginBitmap != null && mCurrentValue != value) {
            mCurrentValue = value;
            mSparkEyeEffect.applyEffectLevel(value);
            // At 0 the effect is not rendered; applyOriginEffect is used instead.
            if (mCurrentValue == 0) {
                applyOriginEffect();
            } else {
                applyEffect();
            }
        }
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mSparkEyeView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_SPARK_EYE_LEVEL);
    }

    @Override
    void applyEffect() {
        mSparkEyeView.showLoading();
        // Rendering works on a duplicate, so later levels always start again from the unedited
        // mOriginBitmap.
        Bitmap bitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        mSparkEyeEffect.makeSmallImage(bitmap, new EditEffect.IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap data) {
                // The old effect bitmap goes to BitmapUtil.recyle along with the new one before
                // the field moves on. The field is updated whether or not the view is still valid.
                BitmapUtil.recyle(mEffectBitmap, data);
                mEffectBitmap = data;
                if (isValidView()) {
                    updateSaveView();
                    mSparkEyeView.updatePreviewBitmap(data);
                    mSparkEyeView.updateAdjustBitmap(data);
                    mSparkEyeView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                // Failures are logged as errors through AppLog; the user sees the loading state
                // end and a failure toast.
                AppLog.e(TAG, msg);
                if (isValidView()) {
                    mSparkEyeView.hideLoading();
                    mSparkEyeView.showEditFailToast();
                }
            }

            @Override
            public void onError(String msg) {
                // Logged, then handled like a failure.
                AppLog.e(TAG, msg);
                if (isValidView()) {
                    mSparkEyeView.hideLoading();
                    mSparkEyeView.showEditFailToast();
                }
            }
        });
    }

    @Override
    protected void detectComplete(FaceInfoRate info) {
        // Created before super.detectComplete, so the superclass sees this effect through the
        // getters.
        mSparkEyeEffect = new SparkEyeEffect(mEditCoreApi, info);
        super.detectComplete(info);
    }

    @Override
    public void attachView(IView iView) {
        // Stored before super.attachView, so the getters can return it while the superclass
        // attaches.
        mSparkEyeView = (ISparkEyeView) iView;
        super.attachView(iView);
    }

    @Override
    public void detachView() {
        // The superclass detaches first, while the view is still returned by the getters; then the
        // reference is dropped.
        super.detachView();
        mSparkEyeView = null;
    }
}
