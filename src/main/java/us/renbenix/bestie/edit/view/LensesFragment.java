/*
 * Lens editing screen built on the face-detector fragment, shaped like the filter screen.
 * onCreateViewImpl creates a LensesPresenterImpl, attaches this fragment as its view, routes
 * gesture seeks here and starts the gesture at 0.5. Picking an item applies a lens type; dragging
 * applies a level, sending one statistics event per position. The presenter calls back to set the
 * string label, preview alpha, progress bar and guide overlay. The three presenter getters return
 * one object, which is null until onCreateViewImpl assigns it after the superclass call.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.IBaseEffectPresenter;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.presenter.ILensesPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.presenter.LensesPresenterImpl;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.GestureView.OnSeekBarListener;
import us.renbenix.bestie.edit.view.widget.GuideView;
import us.renbenix.bestie.edit.view.widget.GuideView.OnCancelListener;
import us.renbenix.bestie.edit.view.widget.LensesBottomBar;
import us.renbenix.bestie.edit.view.widget.LensesBottomBar.OnLensesBottomBarActionListener;
import us.renbenix.bestie.utils.FindViewById;

/**
 * Description
 * 人脸编辑
 */

public class LensesFragment extends FaceDetectorFragment implements ILensesView,
        OnSeekBarListener, OnCancelListener, OnLensesBottomBarActionListener {
    public static final String TAG = "LensesFragment";
    /**
     * 10/9 seek factor for normal drags; the guide overlay uses 5/6.
     */
    public static final float SEEK_FACTOR = 10f / 9f;
    /**
     * Created in onCreateViewImpl; it serves as face-detector, render and base-effect presenter.
     */
    ILensesPresenter mLensesPresenter;
    /**
     * Non-null only while the guide is shown, which is what isShowGuide reports.
     */
    GuideView mGuideView;
    /**
     * Stub inflated by showGuideAnim; ViewStub.inflate works only once per view.
     */
    ViewStub mEditGuide;
    ProgressBar mEditProgress;
    /**
     * Built lazily by getBaseBottomBar; presenter callbacks check it for null.
     */
    LensesBottomBar mLensesBottomBar;
    /**
     * Last selected lens position, 0 by default; onCheckedChanged shows no progress for 0.
     */
    int mSelectPosition;
    /**
     * Positions already reported to statistics, with the position as both key and value.
     */
    SparseIntArray mFilterSelectArray = new SparseIntArray();

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateViewImpl(inflater, container, savedInstanceState);
        mLensesPresenter = new LensesPresenterImpl(getActivity());
        mLensesPresenter.attachView(this);
        mEditGesture.setOnSeekBarListener(this);
        mEditGesture.setSeekFactor(SEEK_FACTOR);
        // Starts the gesture at the midpoint, the same 0.5 level that onCancel restores.
        mEditGesture.setProgress(0.5f);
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
        return mLensesPresenter;
    }


    @Override
    int getContentView() {
        return R.layout.fragment_lenses;
    }


    @Override
    protected IRenderPresenter getRenderPresenter() {
        return mLensesPresenter;
    }

    @Override
    IBaseEffectPresenter getBaseEffectPresenter() {
        return mLensesPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        if (mLensesBottomBar == null) {
            mLensesBottomBar = new LensesBottomBar(getActivity());
            mLensesBottomBar.setOnLensesBottomBarActionListener(this);
            // Fills the bar from the presenter's supported lenses, so mLensesPresenter must be set
            // before the first call.
            mLensesBottomBar.setRecyclerData(mLensesPresenter.getSupportLenses());
        }
        return mLensesBottomBar;
    }





    @Override
    public void onDestroyViewImpl() {
        // Hides the progress bar before the superclass teardown.
        mEditProgress.setVisibility(View.GONE);
        super.onDestroyViewImpl();
    }

    @Override
    public void updateEffectValue(String title) {
        if (mLensesBottomBar != null) {
            // Unlike the filter screen, the label text comes from the presenter as a string with
            // no scaling.
            mLensesBottomBar.updateLensesValue(title);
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
    public void showLensesProgress() {
        mEditProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLensesProgress() {
        mEditProgress.setVisibility(View.GONE);
    }

    @Override
    public void setLensesProgress(float progress) {
        // Fraction to bar units: with a max of 100, 0.3 gives 30.
        mEditProgress.setProgress((int) (mEditProgress.getMax() * progress));
    }

    @Override
    public void showGuideAnim() {
        // Marks the gesture as cancel-able while the guide is up; hideGuideAnim clears it.
        mEditGesture.setCancel(true);
        mGuideView = (GuideView) mEditGuide.inflate();
        mGuideView.setOnSeekBarListener(this);
        mGuideView.setOnCancelListener(this);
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
        // The null check lets this run safely when no guide is shown; detaching the listeners
        // stops stray seek and cancel calls.
        if (mGuideView != null) {
            mGuideView.setOnSeekBarListener(null);
            mGuideView.setOnCancelListener(null);
            mGuideView.stopGuideAnim();
            mGuideView.setVisibility(View.GONE);
            mGuideView = null;
        }
    }

    /**
     * select position change
     *
     * @param position select item position
     */
    @Override
    public void selectItem(int position) {
        // Stored before applying, so the next drag's event is keyed by the new lens.
        mSelectPosition = position;
        mLensesPresenter.applyLensesType(position);
    }

    /**
     * seek bar changed listener
     *
     * @param progress effect value
     */
    @Override
    public void onSeekChanged(boolean fromUser, float progress) {
        // Reports once per position: selecting 2 and dragging three times sends a single event.
        if (mFilterSelectArray.indexOfKey(mSelectPosition) < 0) {
            SelfieStatis.event(getActivity(), "Selfie_9_12");
            mFilterSelectArray.put(mSelectPosition, mSelectPosition);
        }
        mLensesPresenter.applyLensesLevel(progress);
    }

    @Override
    public void onCancel() {
        // Cancelling the guide puts the level back to 0.5, the starting value, before the guide is
        // cancelled.
        mLensesPresenter.applyLensesLevel(0.5f);
        mLensesPresenter.cancelGuide();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // fixme: 可以考虑把逻辑放置到基类
        super.onCheckedChanged(compoundButton, isChecked);
        // Off: show progress unless position 0 is selected, and clear the touch view. On: hide the
        // progress.
        if (!isChecked) {
            if (mSelectPosition != 0) {
                showLensesProgress();
            }
            mEditGesture.setTouchView(null);
        } else {
            hideLensesProgress();
        }

    }

}
