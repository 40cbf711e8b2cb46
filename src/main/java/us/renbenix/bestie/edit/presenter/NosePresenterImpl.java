/*
 * Presents the nose effect, driven by a single level held in mCurrentLevel. Any nonzero level
 * counts as an edit to save. Setting a level passes it to NoseEffect and renders a preview from a
 * copy of the original bitmap; a level of 0 calls applyOriginEffect instead. The NoseEffect is
 * created in detectComplete, and that one object serves as face-beauty, detector and normal
 * effect. The view is held between attachView and detachView and also serves as render and effect
 * view.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.effect.NoseEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.INoseView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * 鼻子
 */
public class NosePresenterImpl extends FaceBeautyPresenterImpl implements INosePresenter {

    /**
     * Level applied by applyInitEffect when the screen starts.
     */
    public static final float DEFAULT_NOSE_LEVEL = 0.5f;

    INoseView mNoseView;
    NoseEffect mNoseEffect;
    /**
     * Last applied level; it starts at 0, so hasEditRecord is false until a nonzero level is
     * applied.
     */
    float mCurrentLevel;

    public NosePresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mNoseEffect;
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
         return mNoseEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mNoseEffect;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mNoseView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mNoseView;
    }

    @Override
    public boolean hasEditRecord() {
        return mCurrentLevel != 0;
    }

    @Override
    String getStatsReservedId() {
        return "nose";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_nose;
    }

    @Override
    public void applyEffect(float level) {
        // Repeating the current level does nothing, so unchanged slider values do not re-render.
        // For example, the initial 0.5 renders once, and a later 0 switches to the origin effect.
        if (!isValidView() || mOriginBitmap == null || mCurrentLevel == level) {
            return ;
        }
        mCurrentLevel = level;
        mNoseEffect.applyEffectLevel(level);
        if (mCurrentLevel == 0) {
            applyOriginEffect();
            return;
        }
        applyEffect();
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mNoseView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_NOSE_LEVEL);
    }

    /**
     * Renders from a copy so mOriginBitmap stays untouched. Loading is shown first and hidden in
     * every callback while the view is still valid.
     */
    @Override
    void applyEffect() {
        mNoseView.showLoading();

        Bitmap origin = mOriginBitmap;
        Bitmap copy = origin.copy(origin.getConfig(), origin.isMutable());

        mNoseEffect.makeSmallImage(copy, new IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap result) {
                // The new result replaces the previous effect bitmap, which goes through the
                // recycle helper, even if the view has gone.
                BitmapUtil.recyle(mEffectBitmap, result);
                mEffectBitmap = result;

                if (isValidView()) {
                    mNoseView.hideLoading();
                    updateSaveView();
                    // The same bitmap feeds both the preview and the face-adjust view.
                    mNoseView.updatePreviewBitmap(result);
                    mNoseView.updateAdjustBitmap(result);
                }
            }

            @Override
            public void onFail(String error) {
                AppLog.e(BasePreparePresenter.TAG, error);
                if (isValidView()) {
                    mNoseView.hideLoading();
                    mNoseView.showEditFailToast();
                }
            }

            @Override
            public void onError(String error) {
                // Logged, then handled like a failure.
                AppLog.e(BasePreparePresenter.TAG, error);
                if (isValidView()) {
                    mNoseView.hideLoading();
                    mNoseView.showEditFailToast();
                }
            }
        });
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfo) {
        // Created before delegating, so the effect accessors already return it when the superclass
        // goes on.
        mNoseEffect = new NoseEffect(mEditCoreApi, faceInfo);
        super.detectComplete(faceInfo);
    }


    /**
     * The view field is set before super.attachView marks the view valid; the cast requires an
     * INoseView.
     */
    @Override
    public void attachView(IView view) {
        mNoseView = (INoseView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mNoseView = null;
    }
}
