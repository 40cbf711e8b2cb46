/*
 * Drives the skin-smoothing edit screen. After face detection it builds a SkinEffect and serves
 * that one object through all three effect getters, and serves the attached ISkinView through all
 * view getters. A level change goes through applyEffect(float). It stores the level, passes it to
 * the effect, and then either calls applyOriginEffect (level 0) or renders a new preview from a
 * copy of mOriginBitmap. The rendering callback keeps mEffectBitmap current and updates the view
 * only while it is still valid.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.L;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.FaceBeautyEffect;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.effect.SkinEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.ISkinView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.facedetector.FaceInfoRate;

public class SkinPresenterImpl extends FaceBeautyPresenterImpl implements ISkinPresenter {
    /**
     * Level used by applyInitEffect; because mCurrentValue starts at 0, this first level passes
     * the change check in applyEffect(float).
     */
    public static final float DEFAULT_SKIN_LEVEL = 0.3f;
    /**
     * Last level passed to the effect; 0, the field default, means no skin edit, as hasEditRecord
     * reports.
     */
    float mCurrentValue;
    /**
     * Built in detectComplete, so it stays null until face detection has finished.
     */
    SkinEffect mSkinEffect;
    ISkinView mSkinView;

    public SkinPresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mSkinEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mSkinEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mSkinEffect;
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
        return mCurrentValue != 0;
    }

    @Override
    String getStatsReservedId() {
        return "skin";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_skin;
    }

    @Override
    public void applyEffect(float value) {
        if (!isValidView()) {
            return;
        }
        // The float comparison is exact, so choosing the level already applied (0.3 twice, say)
        // does nothing; no level is taken while mOriginBitmap is still null.
        if (mOriginBitmap != null && value != mCurrentValue) {
            mCurrentValue = value;
            mSkinEffect.applyEffectLevel(value);
            // Level 0 skips rendering and falls back to applyOriginEffect; any other level renders
            // a new preview.
            if (mCurrentValue == 0) {
                applyOriginEffect();
            } else {
                applyEffect();
            }
        }
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mSkinView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_SKIN_LEVEL);
    }

    @Override
    void applyEffect() {
        mSkinView.showLoading();
        // The effect gets a copy with the same config and mutability, leaving mOriginBitmap as the
        // source for the next level.
        Bitmap bitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        mSkinEffect.makeSmallImage(bitmap, new EditEffect.IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap data) {
                // The previous result is passed to BitmapUtil.recyle with the new one, then
                // replaced; this runs even if the view is gone, so mEffectBitmap always holds the
                // latest result.
                BitmapUtil.recyle(mEffectBitmap, data);
                mEffectBitmap = data;
                if (isValidView()) {
                    updateSaveView();
                    mSkinView.updatePreviewBitmap(data);
                    mSkinView.updateAdjustBitmap(data);
                    mSkinView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                L.d(TAG, msg);
                if (isValidView()) {
                    mSkinView.hideLoading();
                    mSkinView.showEditFailToast();
                }
            }

            // Logged, then handled like a failure.
            @Override
            public void onError(String msg) {
                L.d(TAG, msg);
                if (isValidView()) {
                    mSkinView.hideLoading();
                    mSkinView.showEditFailToast();
                }
            }
        });
    }

    @Override
    protected void detectComplete(FaceInfoRate info) {
        // Assigned before super.detectComplete, so the getters already return the new effect for
        // the rest of the superclass's handling.
        mSkinEffect = new SkinEffect(mEditCoreApi, info);
        super.detectComplete(info);
    }

    @Override
    public void attachView(IView iView) {
        // Set before super.attachView, so the overridden view getters return this view while the
        // superclass attaches.
        mSkinView = (ISkinView) iView;
        super.attachView(iView);
    }

    @Override
    public void detachView() {
        // Cleared only after super.detachView, so the view stays reachable through the getters
        // during the superclass teardown.
        super.detachView();
        mSkinView = null;
    }

}
