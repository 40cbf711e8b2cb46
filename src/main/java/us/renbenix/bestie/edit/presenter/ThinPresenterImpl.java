/*
 * Presenter for the face-thinning edit screen, built on FaceBeautyPresenterImpl. When face
 * detection finishes, a ThinFaceEffect is built from the face info, and the effect getters return
 * it. A slider value enters through applyEffect(float), which runs only while the presenter is
 * resumed. A new level either calls applyOriginEffect (level 0) or starts an asynchronous render.
 * The callback stores the result in mEffectBitmap and updates the attached IThinView.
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
import us.renbenix.bestie.edit.model.effect.ThinFaceEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.IThinView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.facedetector.FaceInfoRate;

public class ThinPresenterImpl extends FaceBeautyPresenterImpl implements IThinPresenter {
    /**
     * Level passed to applyEffect by applyInitEffect; since mCurrentValue starts at 0, it is
     * always treated as new.
     */
    public static final float DEFAULT_THIN_LEVEL = 0.3f;
    IThinView mThinView;
    /**
     * Assigned in detectComplete; null before face detection completes.
     */
    ThinFaceEffect mThinFaceEffect;
    /**
     * Last applied thinning level; 0 means no edit, which is what hasEditRecord checks.
     */
    float mCurrentValue;

    public ThinPresenterImpl(Context context) {
        super(context);
    }

    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mThinFaceEffect;
    }

    @Override
    FaceBeautyEffect getFaceBeautyEffect() {
        return mThinFaceEffect;
    }

    @Override
    protected IFaceDetectorView getFaceDetectorView() {
        return mThinView;
    }

    @Override
    void applyInitEffect() {
        applyEffect(DEFAULT_THIN_LEVEL);
    }

    @Override
    void applyEffect() {
        mThinView.showLoading();
        // A copy with the origin's config and mutability goes to the effect, so mOriginBitmap
        // remains the base for later levels.
        Bitmap bitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        mThinFaceEffect.makeSmallImage(bitmap, new EditEffect.IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap data) {
                // Passes the old result and the new one to BitmapUtil.recyle, then stores the new
                // one even when the view is no longer valid.
                BitmapUtil.recyle(mEffectBitmap, data);
                mEffectBitmap = data;
                if (isValidView()) {
                    updateSaveView();
                    mThinView.updatePreviewBitmap(data);
                    mThinView.updateAdjustBitmap(data);
                    mThinView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                L.d(TAG, msg);
                if (isValidView()) {
                    mThinView.hideLoading();
                    mThinView.showEditFailToast();
                }
            }

            @Override
            public void onError(String msg) {
                // Logged, then handled like a failure.
                L.d(TAG, msg);
                if (isValidView()) {
                    mThinView.hideLoading();
                    mThinView.showEditFailToast();
                }
            }
        });

    }

    @Override
    protected void detectComplete(FaceInfoRate info) {
        // Set before super.detectComplete, so the effect getters return it for the superclass's
        // remaining handling.
        mThinFaceEffect = new ThinFaceEffect(mEditCoreApi,info);
        super.detectComplete(info);
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_thin;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mThinFaceEffect;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mThinView;
    }

    @Override
    public boolean hasEditRecord() {
        return mCurrentValue != 0;
    }

    @Override
    String getStatsReservedId() {
        return "thin_face";
    }

    /**
     * Declared with the IBaseRenderView return type; it returns the same IThinView as the other
     * view getters.
     */
    @Override
    IBaseRenderView getRenderView() {
        return mThinView;
    }

    @Override
    public void applyEffect(float value) {
        // This entry point checks isResume, while the render callbacks check isValidView before
        // touching the view.
        if (!isResume()) {
            return;
        }
        // An exact float match with the current level, or a missing origin bitmap, means nothing
        // is done; 0.3 followed by 0.3 renders once.
        if (mOriginBitmap != null && value != mCurrentValue) {
            mCurrentValue = value;
            mThinFaceEffect.applyEffectLevel(value);
            // A zero level calls applyOriginEffect instead of rendering.
            if (mCurrentValue == 0) {
                applyOriginEffect();
            } else {
                applyEffect();
            }
        }
    }

    @Override
    public void attachView(IView iView) {
        // Stored before super.attachView, so the view getters work during the superclass attach.
        mThinView = (IThinView) iView;
        super.attachView(iView);
    }

    @Override
    public void detachView() {
        // Cleared after super.detachView, so the superclass can still reach the view while it
        // detaches.
        super.detachView();
        mThinView = null;
    }

}
