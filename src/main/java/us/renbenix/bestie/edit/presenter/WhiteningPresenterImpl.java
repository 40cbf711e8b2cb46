/*
 * Presenter for the whitening edit screen. Unlike the face presenters, it builds its effect once
 * in the constructor from mEditCoreApi alone. When preparation completes it applies the default
 * level on a ThreadManager worker. Slider changes call the same synchronized applyEffect(float),
 * so the worker and later callers take turns when they store a level and start rendering from
 * mOriginBitmap. Results replace mEffectBitmap, and only the preview is updated.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.effect.WhiteningEffect;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IWhiteningView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;

public class WhiteningPresenterImpl extends NormalEffectPresenterImpl implements IWhiteningPresenter {
    /**
     * Level applied by initEffect once preparation completes.
     */
    public static final float DEFAULT_WHITENING_LEVEL = 0.3f;
    /**
     * Volatile because it is written on the ThreadManager worker and read elsewhere, for example
     * by hasEditRecord; 0 means no edit.
     */
    volatile float mWhiteningLevel;
    IWhiteningView mWhiteningView;
    WhiteningEffect mWhiteningEffect;

    public WhiteningPresenterImpl(Context context) {
        super(context);
        // Created here rather than after face detection, so getNormalEffect returns it from the
        // start.
        mWhiteningEffect = new WhiteningEffect(mEditCoreApi);
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_whitening;
    }

    @Override
    IBaseEffectView getRenderView() {
        return mWhiteningView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mWhiteningView;
    }

    @Override
    public boolean hasEditRecord() {
        return mWhiteningLevel != 0;
    }

    @Override
    String getStatsReservedId() {
        return "white";
    }

    @Override
    public void prepareComplete() {
        super.prepareComplete();
        // Runs after the superclass has finished its own preparation, so the default level is
        // applied only after that.
        initEffect();
    }

    @Override
    public void initEffect() {
        // Applying the default level is handed to ThreadManager, so applyEffect runs away from the
        // thread that called prepareComplete.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                applyEffect(DEFAULT_WHITENING_LEVEL);
            }
        });
    }

    /**
     * Synchronized so that the level check, the store and the render request are not interleaved
     * by two threads; two equal requests lead to one render.
     */
    @Override
    public synchronized void applyEffect(float value) {
        if (!isResume()) {
            return;
        }
        // An exact float match or a missing origin bitmap skips the work. There is no zero-level
        // branch here, so 0 is rendered like any other level.
        if (mOriginBitmap != null && mWhiteningLevel != value) {
            mWhiteningLevel = value;
            mWhiteningEffect.applyWhiteningLevel(value);
            mWhiteningEffect.makeSmallImage(mOriginBitmap, new EditEffect.IMakeCallBack<Bitmap>() {
                @Override
                public void onComplete(Bitmap data) {
                    BitmapUtil.recyle(mEffectBitmap, data);
                    // The old result goes to BitmapUtil.recyle with the new one and is then
                    // replaced; this happens whether or not the view is still valid.
                    mEffectBitmap = data;
                    if (isValidView()) {
                        updateSaveView();
                        mWhiteningView.updatePreviewBitmap(data);
                    }
                }

                @Override
                public void onFail(String msg) {
                    AppLog.log(TAG, msg);
                    // The failure toast appears only while the presenter is resumed.
                    if (isResume()) {
                        mWhiteningView.showEditFailToast();
                    }
                }

                @Override
                public void onError(String msg) {
                    // An error is only logged; unlike onFail, no toast is shown.
                    AppLog.log(TAG, msg);
                }
            });
        }
    }

    @Override
    public NormalEffect getNormalEffect() {
        return mWhiteningEffect;
    }

    @Override
    public void attachView(IView iView) {
        mWhiteningView = (IWhiteningView) iView;
        super.attachView(iView);
    }

    @Override
    public void detachView() {
        super.detachView();
        mWhiteningView = null;
    }
}
