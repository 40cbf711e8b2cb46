/*
 * Drives the filter screen in the edit flow. Once face detection has finished, detectComplete
 * builds the single FilterEffect, and applyInitEffect picks position 0. Picking a position updates
 * the view's bars and alpha, then renders a copy of the original bitmap asynchronously into
 * mEffectBitmap. Moving the slider only changes mCurrentValue and the preview alpha. save checks
 * the lock, writes the strength into the effect and hands over to the base class. mCurrentPosition
 * and mCurrentValue hold all the selection state that the other methods read.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.ExitMode;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.effect.FaceDetectorEffect;
import us.renbenix.bestie.edit.model.effect.FilterEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IFaceDetectorView;
import us.renbenix.bestie.edit.view.IFilterView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * Presenter of the filter tool. A picked filter is rendered in full on the preview; its strength
 * only changes the preview's alpha over the original until the save, which makes the picture at
 * that strength. The origin filter and a strength of 0 are no edit. A locked filter is saved only
 * once unlocked.
 */
public class FilterPresenterImpl extends FaceDetectorPresenterImpl implements IFilterPresenter {
    /**
     * Set in attachView and cleared after super.detachView. The getters below return it under
     * three view types.
     */
    IFilterView mFilterView;
    FilterEffect mFilterEffect;
    FilterProvider mFilterProvider = new FilterProvider();
    /**
     * Stays -1 until the first valid pick. While it is -1, getCurrentFilter returns null and
     * applyEffect(float) does nothing.
     */
    int mCurrentPosition = -1;
    /**
     * Strength from 0 to 1; each new pick resets it to 1.
     */
    float mCurrentValue = 1f;
    /**
     * Read once; cancelGuide clears it and stores false, so the guide is shown at most once.
     */
    boolean mIsGuide;

    public FilterPresenterImpl(Context context) {
        super(context);
        mIsGuide = EditPreference.needFilterGuide(context);
    }

    /**
     * These hooks return the one filter effect or the one filter view, so the base class works on
     * the same objects as this class.
     */
    @Override
    FaceDetectorEffect getFaceDetectorEffect() {
        return mFilterEffect;
    }

    @Override
    NormalEffect getNormalEffect() {
        return mFilterEffect;
    }

    @Override
    IBaseRenderView getRenderView() {
        return mFilterView;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mFilterView;
    }

    @Override
    IFaceDetectorView getFaceDetectorView() {
        return mFilterView;
    }

    @Override
    String getStatsReservedId() {
        return "filter";
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_filter;
    }

    @Override
    public boolean hasEditRecord() {
        Filter filter = getCurrentFilter();
        // An origin filter at any strength, or any filter at 0, gives false. A non-origin filter
        // at 0.4 gives true.
        return filter != null && !FilterProvider.ORIGIN_KEY.equals(filter.getKey()) && mCurrentValue != 0;
    }

    @Override
    public List<Filter> getSupportFilters() {
        return mFilterProvider.getSupportFilters(mContext);
    }

    @Override
    protected void detectComplete(FaceInfoRate faceInfoRate) {
        // The effect needs the face, so it is made before the first filter is applied.
        mFilterEffect = new FilterEffect(mEditCoreApi, faceInfoRate);
        super.detectComplete(faceInfoRate);
    }

    @Override
    void applyInitEffect() {
        // Position 0 is picked without a strength bar; applyEffect(int) hides the bar for that
        // position.
        applyEffect(0);
    }

    /**
     * Picks the filter at the position at full strength; the same position again does nothing.
     */
    @Override
    public void applyEffect(int position) {
        // Returns without a view, before detectComplete has built the effect, for the position
        // already picked, or for an index outside the list.
        if (!isValidView() || mFilterEffect == null || position == mCurrentPosition
                || position < 0 || position >= getSupportFilters().size()) {
            return;
        }
        // The guide animation starts only for a non-zero position, and only if it is not already
        // on screen.
        if (mIsGuide && position != 0) {
            if (!mFilterView.isShowGuide()) {
                mFilterView.showGuideAnim();
            }
        }
        mCurrentPosition = position;
        mCurrentValue = 1f;
        Filter filter = getCurrentFilter();
        mFilterEffect.applyFilterKey(filter.getKey());
        mFilterView.setCurrentFilter(position);
        mFilterView.setGestureProgress(mCurrentValue);
        mFilterView.updateEffectValue(mCurrentValue);
        mFilterView.updatePreviewAlpha(mCurrentValue);
        // Position 0 sets the bar to 0 and hides it; any other position shows the bar at full
        // strength.
        mFilterView.setFilterProgress(position == 0 ? 0 : mCurrentValue);
        if (position == 0) {
            mFilterView.hideFilterProgress();
        } else {
            mFilterView.showFilterProgress();
        }
        // The view state is set before rendering starts, so the new pick shows while the loading
        // indicator runs.
        applyEffect();
    }

    /**
     * The strength of the picked filter, from 0 to 1, shown as the preview's alpha.
     */
    @Override
    public void applyEffect(float value) {
        if (!isValidView() || mCurrentPosition < 0) {
            return;
        }
        mCurrentValue = value;
        mFilterView.updateEffectValue(value);
        mFilterView.updatePreviewAlpha(value);
        mFilterView.setFilterProgress(value);
        updateSaveView();
    }

    @Override
    void applyEffect() {
        if (!isValidView() || mOriginBitmap == null) {
            return;
        }
        mFilterView.showLoading();
        // The effect gets a copy, not mOriginBitmap itself, which later picks start from again.
        Bitmap bitmap = mOriginBitmap.copy(mOriginBitmap.getConfig(), mOriginBitmap.isMutable());
        mFilterEffect.makeSmallImage(bitmap, new IMakeCallBack<Bitmap>() {
            @Override
            public void onComplete(Bitmap data) {
                // mEffectBitmap is replaced even after the view has gone; only the view calls
                // below are skipped.
                BitmapUtil.recyle(mEffectBitmap, data);
                mEffectBitmap = data;
                // The callback can arrive after detachView, so every view call is guarded.
                if (isValidView()) {
                    updateSaveView();
                    mFilterView.updatePreviewBitmap(data);
                    mFilterView.updateAdjustBitmap(data);
                    mFilterView.hideLoading();
                }
            }

            @Override
            public void onFail(String msg) {
                AppLog.log(BasePreparePresenter.TAG, msg);
                if (isValidView()) {
                    mFilterView.hideLoading();
                    mFilterView.showEditFailToast();
                }
            }

            @Override
            public void onError(String msg) {
                // Unlike onFail, an error only hides the loading indicator and shows no toast.
                AppLog.log(BasePreparePresenter.TAG, msg);
                if (isValidView()) {
                    mFilterView.hideLoading();
                }
            }
        });
    }

    /**
     * A locked filter asks to be unlocked instead of being saved.
     */
    @Override
    public void save() {
        Filter filter = getCurrentFilter();
        // hasEditRecord runs first, so the origin filter or a strength of 0 saves even when
        // locked. It also ensures filter is not null before its key is read.
        if (hasEditRecord() && FilterProvider.isLocked(mContext, filter.getKey())) {
            mFilterView.showUnlockDialog(filter.getKey());
            return;
        }
        if (mFilterEffect != null) {
            // Writes the slider strength into the effect for the saved picture, since the preview
            // only showed it as alpha.
            mFilterEffect.applyFilterLevel(mCurrentValue);
        }
        super.save();
    }

    /**
     * Pays for the picked filter with diamonds.
     */
    @Override
    public void unlockFilter() {
        Filter filter = getCurrentFilter();
        // Diamonds are checked before they are spent; without enough of them, nothing changes.
        if (filter != null && DiamondModel.canUnlock(mContext)) {
            DiamondModel.unlockConsumeDiamond(mContext);
            FilterProvider.unLock(mContext, filter.getKey());
            if (isValidView()) {
                // Refreshes the item at the picked position so that its lock badge reflects the
                // unlock.
                mFilterView.updateFilterLockState(mCurrentPosition, true);
            }
        }
    }

    @Override
    public void cancelGuide() {
        // The flag is cleared both in memory and in preferences, so later screens also skip the
        // guide.
        mIsGuide = false;
        EditPreference.setFilterGuide(mContext, false);
        if (isValidView()) {
            mFilterView.hideGuideAnim();
        }
    }

    @Override
    public void gotoEffect(ExitMode mode) {
        if (isValidView()) {
            // An open guide is closed when the screen is left.
            if (mFilterView.isShowGuide()) {
                cancelGuide();
            }
            // The saved picture holds the strength already, so the preview goes back to opaque.
            mFilterView.updatePreviewAlpha(1f);
        }
        super.gotoEffect(mode);
    }

    @Override
    public void attachView(IView view) {
        // Assigned before super.attachView, so the getters already return the view if the base
        // class calls them.
        mFilterView = (IFilterView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // super runs first, while the getters still return the view.
        super.detachView();
        mFilterView = null;
    }

    private Filter getCurrentFilter() {
        // Looks the filter up through the provider on each call; position -1 gives null.
        return mCurrentPosition < 0 ? null : mFilterProvider.getFilter(mContext, mCurrentPosition);
    }
}
