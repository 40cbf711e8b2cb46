/*
 * Base for edit steps that detect a face before applying an effect. It plays the scan animation on
 * a DetectLayout and tracks which bottom bar is shown: the detect bar, the adjust-position bar or
 * the subclass's normal bar. mCurrentBottom holds the bar on screen, and mPreviousBottom holds the
 * one removed last. Checking the DetectLayout's adjust toggle enters face-position adjustment, and
 * unchecking it returns to the normal bar. Help and failure tips are shown and hidden after delays
 * through a FaceDetectorHandler, and a back press first cancels a running scan or closes
 * adjustment.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.IFaceDetectorPresenter;
import us.renbenix.bestie.edit.view.widget.AdjustLocationBottomBar;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.DetectBottomBar;
import us.renbenix.bestie.edit.view.widget.DetectLayout;
import us.renbenix.bestie.edit.view.widget.SearchFaceView;
import us.renbenix.facedetector.FaceInfoRate;

/**
 * Description:人脸识别类的基类
 */
public abstract class FaceDetectorFragment extends BaseEffectFragment implements
        IFaceDetectorView, CompoundButton.OnCheckedChangeListener,
        DetectBottomBar.OnDetectBottomBarActionListener,
        SearchFaceView.OnStopListener {

    /**
     * These message codes are read by FaceDetectorHandler; each show message leads to the matching
     * hide message.
     */
    public static final int MSG_SHOW_DETECT_HELP = 0;
    public static final int MSG_HIDE_DETECT_HELP = 1;
    public static final int MSG_SHOW_DETECT_FAIL = 2;
    public static final int MSG_HIDE_DETECT_FAIL = 3;

    /**
     * Times in milliseconds. A help tip appears 500 ms after the request and hides 2000 ms later,
     * about 2500 ms in all; a fail tip stays up for 3000 ms.
     */
    public static final long DETECT_DELAY_TIME = 500;
    public static final long DETECT_HELP_TIME = 2000;
    public static final long DETECT_FAIL_TOAST_TIME = 3000;
    boolean mInitEffect = true;
    DetectLayout mDetectLayout;

    /**
     * mCurrentBottom is null between a hide and the next show. hideCurrentBar moves the removed
     * bar into mPreviousBottom, which cancelFaceScan checks.
     */
    View mCurrentBottom;
    View mPreviousBottom;

    /**
     * Built with this fragment so that delayed messages can reach mDetectLayout.
     */
    Handler mMainHandler = new FaceDetectorHandler(this);

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);
        initDetectLayout();
        return view;
    }

    private void initDetectLayout() {
        RectF rectF = getDisplayImageRectF();
        // The layout's gesture view has to be a DetectLayout; any other type makes this cast throw
        // ClassCastException.
        mDetectLayout = (DetectLayout) mEditGesture;
        mDetectLayout.setDetectPictureLayout(rectF);
        mDetectLayout.setOnCheckedChangeListener(this);
        mDetectLayout.setOnStopListener(this);
    }

    abstract IFaceDetectorPresenter getFaceDetectorPresenter();

    @Override
    public void startFaceDetectorAnim() {
        // Clearing the touch view keeps gestures away from the preview while the scan runs;
        // onStopSearch restores it.
        mEditGesture.setTouchView(null);
        mDetectLayout.showSearchLineView();
    }

    @Override
    public void stopFaceDetectorAnim() {
        mDetectLayout.hideSearchLineView();
    }

    @Override
    public void startFacePositionAnim() {
        mDetectLayout.startFacePositionAnim();
    }

    @Override
    public void updateFaceInfoRate(FaceInfoRate faceInfoRate) {
        mDetectLayout.setFaceInfoRate(faceInfoRate);
    }

    @Override
    public void showDetectHelp() {
        // Only schedules the show; FaceDetectorHandler then schedules the matching hide.
        mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_DETECT_HELP, DETECT_DELAY_TIME);
    }

    @Override
    public void showDetectFailToast() {
        mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_DETECT_FAIL, DETECT_DELAY_TIME);
    }

    @Override
    public void updateAdjustBitmap(Bitmap bitmap) {
        mDetectLayout.setPersonBitmap(bitmap);
    }

    /**
     * Hides the adjust toggle and slides in a new DetectBottomBar whose actions come back to this
     * fragment, for example through cancelDetect.
     */
    @Override
    public void showFaceDetectorBar() {
        mDetectLayout.setVisibilityAdjust(View.INVISIBLE);
        mCurrentBottom = new DetectBottomBar(getActivity());
        ((DetectBottomBar) mCurrentBottom).setOnDetectBottomBarActionListener(this);
        mEditBottomBar.addView(mCurrentBottom);
        Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ab_slide_bottom_in);
        mCurrentBottom.startAnimation(slideInAnimation);
    }

    @Override
    public void hideFaceDetectorBar() {
        if (mCurrentBottom != null && mCurrentBottom instanceof DetectBottomBar) {
            ((DetectBottomBar) mCurrentBottom).setOnDetectBottomBarActionListener(null);
            hideCurrentBar();
        }
    }

    @Override
    public void showAdjustPositionBar() {
        mDetectLayout.setVisibilityAdjust(View.INVISIBLE);
        mCurrentBottom = new AdjustLocationBottomBar(getActivity());
        // The detail text depends on the state: STATE_DETECT_SUCCESS gets the success text, and
        // any other state gets the fail text.
        int detail = getFaceDetectorPresenter().getFaceDetectState() == IFaceDetectorPresenter.FaceDetectState.STATE_DETECT_SUCCESS ?
                R.string.edit_face_location_success_detail
                : R.string.edit_face_location_fail_detail;
        ((AdjustLocationBottomBar) mCurrentBottom).setDetail(detail);
        mEditBottomBar.addView(mCurrentBottom);
        Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ab_slide_bottom_in);
        mCurrentBottom.startAnimation(slideInAnimation);
    }

    @Override
    public void hideAdjustPositionBar() {
        if (mCurrentBottom != null && mCurrentBottom instanceof AdjustLocationBottomBar) {
            hideCurrentBar();
        }
    }

    @Override
    public void showNormalBar() {
        mDetectLayout.setVisibilityAdjust(View.VISIBLE);
        // Unlike the detect and adjust bars, this bar comes from the subclass and can be reused.
        mCurrentBottom = getBaseBottomBar();
        try {
            mEditBottomBar.addView(mCurrentBottom);
            Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ab_slide_bottom_in);
            mCurrentBottom.startAnimation(slideInAnimation);
        } catch (IllegalStateException e) {
            mEditBottomBar.removeView(mCurrentBottom);
            mEditBottomBar.addView(mCurrentBottom);
        }
    }

    @Override
    public void hideNormalBar() {
        if (mCurrentBottom != null && mCurrentBottom instanceof BaseBottomBar) {
            hideCurrentBar();
        }
    }

    @Override
    public void hideAdjustLayout() {
        mDetectLayout.setCheckedAdjust(false);
    }

    @Override
    public void showAdjustLayout() {
        mDetectLayout.setCheckedAdjust(true);
    }

    /**
     * Removes the bar at once and then starts the slide-out on the detached view. Callers that
     * swap bars call this before showing the next one, so mPreviousBottom records the bar being
     * replaced.
     */
    protected void hideCurrentBar() {
        if (mCurrentBottom != null) {
            mEditBottomBar.removeView(mCurrentBottom);
            mPreviousBottom = mCurrentBottom;
            mCurrentBottom = null;
            Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ab_slide_bottom_out);
            mPreviousBottom.startAnimation(slideOutAnimation);
        }
    }

    @Override
    public void onSaveClick(View view) {
        // While the adjust-position bar is showing, save stores the face position instead of
        // running the normal save.
        if (mCurrentBottom instanceof AdjustLocationBottomBar) {
            saveFaceLocation();
        } else {
            super.onSaveClick(view);
        }
    }

    @Override
    public void cancelDetect() {
        handleBackPressed();
    }

    public void saveFaceLocation() {
        // Applies the effect with the position edited in the layout, then unchecks the adjust
        // toggle.
        getFaceDetectorPresenter().applyEffect(mDetectLayout.getFaceInfoRate());
        hideAdjustLayout();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked: close any fail tip, enter adjust mode in the presenter, swap to the
        // adjust-position bar and clear the touch view so the preview ignores gestures.
        if (isChecked) {
            if (mDetectLayout.isShowFailToast()) {
                mMainHandler.removeMessages(MSG_HIDE_DETECT_FAIL);
                mDetectLayout.hideDetectFailToast(true);
            }
            getFaceDetectorPresenter().enterFaceAdjust();
            mDetectLayout.showAdjustView();
            mToolbar.setTitle(R.string.edit_face_location_title);
            // Hiding comes first, so the bar being replaced becomes mPreviousBottom before the
            // adjust bar becomes current.
            hideCurrentBar();
            showAdjustPositionBar();
            mPreviewView.restoreState();
            mEditGesture.setTouchView(null);
        } else {
            getFaceDetectorPresenter().exitFaceAdjust();
            int title = getRenderPresenter().getTitleName();
            mDetectLayout.hideAdjustView();
            mToolbar.setTitle(title);
            hideAdjustPositionBar();
            showNormalBar();
            mEditGesture.setTouchView(mPreviewView);
        }
    }

    @Override
    public void onStopSearch() {
        // Runs when the search animation stops; touch returns to the preview before the presenter
        // finishes detection.
        mEditGesture.setTouchView(mPreviewView);
        getFaceDetectorPresenter().completeDetect();
    }

    @Override
    public boolean handleBackPressed() {
        // A detached fragment goes straight to the default back handling.
        if (isDetached()) {
            return super.handleBackPressed();
        }
        if(cancelFaceScan()){
            return true;
        }
        return super.handleBackPressed();
    }


    /**
     * 按下返回键时,停止正在进行的人脸检测,并退出人脸位置调整
     *
     * @return 是否已处理返回键
     */
    protected boolean cancelFaceScan() {
        // The state is read only for a non-null presenter; any scan in progress is cancelled and
        // its search lines are hidden at once. Cancelling alone does not consume the back press.
        IFaceDetectorPresenter presenter = getFaceDetectorPresenter();
        if (presenter != null
                && presenter.getFaceDetectState() == IFaceDetectorPresenter.FaceDetectState.STATE_DETECTING) {
            SelfieStatis.event(getActivity(), "Selfie_9_2", "suspend");
            getFaceDetectorPresenter().cancelDetect();
            mDetectLayout.hideSearchLineViewNow();
        }

        // On the adjust bar, if the bar before it was the normal bar, unchecking the adjust toggle
        // consumes the back press. Otherwise the adjust view is hidden directly, and false lets
        // the caller continue.
        if (mCurrentBottom != null && mCurrentBottom instanceof AdjustLocationBottomBar) {
            if (mPreviousBottom != null && mPreviousBottom instanceof BaseBottomBar) {
                hideAdjustLayout();
                return true;
            } else {
                if (mDetectLayout != null) {
                    mDetectLayout.hideAdjustViewDirect();
                }
            }
        }
        return false;
    }

    /**
     * Hides the adjust toggle and closes any open fail or help tip. The pending hide message is
     * removed first so that it does not fire after the tip is closed.
     */
    @Override
    public void hideBackView() {
        mDetectLayout.setVisibilityAdjust(View.INVISIBLE);
        if (mDetectLayout.isShowFailToast()) {
            mMainHandler.removeMessages(MSG_HIDE_DETECT_FAIL);
            mDetectLayout.hideDetectFailToast(false);
        }
        if (mDetectLayout.isShowHelpToast()) {
            mMainHandler.removeMessages(MSG_HIDE_DETECT_HELP);
            mDetectLayout.hideDetectHelp(false);
        }
    }
}
