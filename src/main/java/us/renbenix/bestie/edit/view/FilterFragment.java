/*
 * Filter editing screen built on the face-detector fragment. onCreateViewImpl creates a
 * FilterPresenterImpl, attaches this fragment as its view and routes the gesture view's seek
 * events here. Picking a bottom-bar item stores the position and applies that filter; dragging
 * then applies a strength, sending one statistics event per position. The presenter calls back
 * through the IFilterView methods to update the bar label, preview alpha, progress bar, guide
 * overlay, lock state and unlock dialog. The three presenter getters return the same object, which
 * stays null until onCreateViewImpl assigns it after the superclass call.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import us.renbenix.bestie.appbase.ResUtils;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.FilterPresenterImpl;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.IFilterPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.FilterBottomBar;
import us.renbenix.bestie.edit.view.widget.GestureView.OnSeekBarListener;
import us.renbenix.bestie.edit.view.widget.GuideView;
import us.renbenix.bestie.edit.view.widget.GuideView.OnCancelListener;
import us.renbenix.bestie.utils.FindViewById;

/**
 * Description
 * 滤镜
 */
public class FilterFragment extends FaceDetectorFragment implements IFilterView,
        FilterBottomBar.OnRecyclerBottomBarActionListener,
        OnSeekBarListener, OnCancelListener {
    /**
     * Created in onCreateViewImpl after the superclass call; it serves as face-detector, render
     * and base-effect presenter.
     */
    IFilterPresenter mFilterPresenter;
    /**
     * Stub for the guide overlay, inflated only by showGuideAnim.
     */
    ViewStub mEditGuide;
    /**
     * Non-null only between showGuideAnim and hideGuideAnim; isShowGuide reports exactly that.
     */
    GuideView mGuideView;
    /**
     * Shown by showFilterProgress, which onCheckedChanged calls when the switch turns off and the
     * selected position is not 0; it is always hidden in onDestroyViewImpl.
     */
    ProgressBar mEditProgress;
    /**
     * Built lazily in getBaseBottomBar, so every presenter callback that touches it checks for
     * null first.
     */
    FilterBottomBar mRecyclerBottomBar;

    /**
     * Last position passed to selectItem; it starts at 0, and onCheckedChanged skips showing
     * progress for 0.
     */
    int mSelectPosition;
    /**
     * Used as a set of positions already reported: key and value are both the position, and only
     * the key is ever checked.
     */
    SparseIntArray mFilterSelectArray = new SparseIntArray();
    /**
     * 10/9, about 1.11, handed to the gesture view; the guide overlay uses its own 5/6 instead.
     */
    public static final float SEEK_FACTOR = 10f / 9f;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass runs first; the lines below use its mEditGesture, so that field must be
        // set when the call returns.
        View contentView = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mFilterPresenter = new FilterPresenterImpl(getActivity());
        mFilterPresenter.attachView(this);
        mEditGesture.setOnSeekBarListener(this);
        mEditGesture.setSeekFactor(SEEK_FACTOR);
        // Starts with no touch view; onCheckedChanged clears it again whenever the switch goes
        // off.
        mEditGesture.setTouchView(null);
        return contentView;
    }


    @Override
    protected void initFindViewById(View contentView) {
        super.initFindViewById(contentView);
        mEditGuide = FindViewById.findViewById(contentView, R.id.edit_guide);
        mEditProgress = FindViewById.findViewById(contentView, R.id.edit_progress);
    }

    @Override
    IFaceDetectorPresenter getFaceDetectorPresenter() {
        return mFilterPresenter;
    }


    @Override
    int getContentView() {
        return R.layout.fragment_filter;
    }


    @Override
    public void updateEffectValue(float value) {
        if (mRecyclerBottomBar != null) {
            // Scales the value by 100 and truncates it for the label: 0.756 becomes "75", and 1.0
            // becomes "100".
            mRecyclerBottomBar.updateFilterValue(((int) (value * 100)) + "");
        }
    }

    @Override
    public void updatePreviewAlpha(float alpha) {
        mPreviewView.setPreviewAlpha(alpha);
    }

    @Override
    public void setGestureProgress(float progress) {
        mEditGesture.setProgress(progress);
    }

    @Override
    public void showFilterProgress() {
        mEditProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilterProgress() {
        mEditProgress.setVisibility(View.GONE);
    }

    @Override
    public void setFilterProgress(float progress) {
        // Converts a fraction into bar units: with a max of 100, 0.42 gives 42.
        mEditProgress.setProgress((int) (mEditProgress.getMax() * progress));
    }

    @Override
    public void showGuideAnim() {
        // Marks the gesture as cancel-able while the guide is up; hideGuideAnim sets this back to
        // false.
        mEditGesture.setCancel(true);
        // ViewStub.inflate replaces the stub in its parent, so this can run once per view;
        // hideGuideAnim only hides the inflated view.
        mGuideView = (GuideView) mEditGuide.inflate();
        mGuideView.setOnSeekBarListener(this);
        mGuideView.setOnCancelListener(this);
        // Guide drags use a factor of 5/6, smaller than the 10/9 used for normal drags.
        mGuideView.setSeekFactor(5f / 6);
        mGuideView.startGuideAnim();
    }

    @Override
    public boolean isShowGuide() {
        return mGuideView != null;
    }

    @Override
    public void hideGuideAnim() {
        mEditGesture.setCancel(false);
        // The null check makes a second call, or a call with no guide shown, do nothing beyond
        // resetting the cancel flag.
        if (mGuideView != null) {
            // Detaching the listeners stops the hidden guide from calling onSeekChanged or
            // onCancel.
            mGuideView.setOnSeekBarListener(null);
            mGuideView.setOnCancelListener(null);
            mGuideView.stopGuideAnim();
            mGuideView.setVisibility(View.GONE);
            mGuideView = null;
        }
    }

    @Override
    public void showUnlockDialog(String uri) {
        UnlockFilterDialogControl dialog = new UnlockFilterDialogControl(getActivity());
        dialog.setUnlockStatisticsAdapter(new UnlockFilterDialogControl.StatisticsAdapter(getActivity()));
        dialog.setOnUnlockFilterListener(new UnlockFilterDialogControl.UnlockFilterAdapter() {
            @Override
            public void onUnlockClick() {
                // Shows the success message and then lets the presenter unlock the filter; a
                // network block only shows the error.
                showSnackbar(ResUtils.getString(getActivity(), R.string.unlock_filter_success));
                mFilterPresenter.unlockFilter();
            }

            @Override
            public void onNetworkBlock() {
                showSnackbar(ResUtils.getString(getActivity(), R.string.setting_net_error));
            }
        });
        dialog.showDialog(uri);
    }


    @Override
    public void updateFilterLockState(int position, boolean isFree) {
        if (mRecyclerBottomBar != null) {
            mRecyclerBottomBar.updateFilterLockState(position, isFree);
        }
    }

    final void showSnackbar(String msg) {
        // Anchors the snackbar to the save view while it is visible, and to the gesture view
        // otherwise.
        Snackbar snackbar = mEditSave.getVisibility() == View.VISIBLE ?
                Snackbar.make(mEditSave, msg, Snackbar.LENGTH_LONG) :
                Snackbar.make(mEditGesture, msg, Snackbar.LENGTH_LONG);
        // Applies an alpha of 0.8 to the snackbar and then shows it.
        SnackbarUtil.alphaSnackBar(snackbar, 0.8f).show();
    }

    @Override
    public void setCurrentFilter(int index) {
        if (mRecyclerBottomBar != null) {
            mRecyclerBottomBar.setCurrentFilter(index);
        }
    }

    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mFilterPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mFilterPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        // First call creates the bar and fills it from mFilterPresenter, so the presenter must
        // already exist by then; later calls reuse the same bar.
        if (mRecyclerBottomBar == null) {
            mRecyclerBottomBar = new FilterBottomBar(getActivity());
            mRecyclerBottomBar.setOnRecyclerBottomBarActionListener(this);
            mRecyclerBottomBar.setRecyclerData(mFilterPresenter.getSupportFilters());
        }
        return mRecyclerBottomBar;
    }

    @Override
    public void onDestroyViewImpl() {
        // Hides the progress bar before the superclass tears the view down.
        mEditProgress.setVisibility(View.GONE);
        super.onDestroyViewImpl();
    }

    /**
     * select position change
     *
     * @param position select item position
     */
    @Override
    public void selectItem(int position) {
        // The position is stored before the effect is applied, so a later drag is counted against
        // the new filter.
        mSelectPosition = position;
        mFilterPresenter.applyEffect(position);
    }

    /**
     * seek bar changed listener
     *
     * @param progress effect value
     */
    @Override
    public void onSeekChanged(boolean fromUser, float progress) {
        // indexOfKey below 0 means this position has not been reported yet; for example, selecting
        // 3 and dragging twice sends one event.
        if (mFilterSelectArray.indexOfKey(mSelectPosition) < 0) {
            SelfieStatis.event(getActivity(), "Selfie_9_6");
            mFilterSelectArray.put(mSelectPosition, mSelectPosition);
        }
        mFilterPresenter.applyEffect(progress);
    }

    @Override
    public void onCancel() {
        // Cancelling the guide resets the filter strength to 1 and then tells the presenter the
        // guide was cancelled.
        mFilterPresenter.applyEffect(1f);
        mFilterPresenter.cancelGuide();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // fixme: 可以考虑把逻辑放置到基类
        super.onCheckedChanged(compoundButton, isChecked);
        // Off: show progress unless position 0 is selected, and clear the touch view. On: hide the
        // progress.
        if (!isChecked) {
            if (mSelectPosition != 0) {
                showFilterProgress();
            }
            mEditGesture.setTouchView(null);
        } else {
            hideFilterProgress();
        }

    }

}
