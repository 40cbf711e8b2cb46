/*
 * Overlay for face detection on the edited picture. It places a picture area, animates help and
 * failure messages in and out, runs a scanning view, and shows a face-position view built from a
 * person bitmap and face rate. Each message's show/hide pair keeps a flag that reports whether it
 * is up; with animation, the flag clears only when the exit animation ends. The scanning view is
 * created once and added to the container for each search; on its stop callback this layout
 * removes it and passes the stop to its own listener. The position view is rebuilt on every show
 * from the bitmap and rate set earlier, so set those first.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.facedetector.FaceInfoRate;

public class DetectLayout extends EditGestureView implements SearchFaceView.OnStopListener {

    public static final String TAG = "DetectLayout";

    TextView mEditDetectFail;
    RelativeLayout mEditDetectPicture;
    FrameLayout mEditDetectContainer;
    TextView mEditDetectHelp;
    CheckBox mEditDetectEntry;
    SearchFaceView mSearchFaceView;
    FacePositionView mAdjustView;
    /**
     * True from the show call until the hide clears it; see hideDetectHelp.
     */
    boolean mIsShowHelpToast;
    boolean mIsShowFailToast;
    /**
     * These two are read only when a position view is built, so set them before showing it.
     */
    Bitmap mPersonBitmap;
    FaceInfoRate mFaceInfoRate;
    SearchFaceView.OnStopListener mOnStopListener;

    public DetectLayout(Context context) {
        this(context, null);
    }

    public DetectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_edit_detect, this);

        initFindViewById();
    }

    private void initFindViewById() {
        mEditDetectFail = FindViewById.findViewById(this, R.id.edit_detect_fail);
        mEditDetectPicture = FindViewById.findViewById(this, R.id.edit_detect_picture);
        mEditDetectContainer = FindViewById.findViewById(this, R.id.edit_detect_containor);
        mEditDetectHelp = FindViewById.findViewById(this, R.id.edit_detect_help);
        mEditDetectEntry = FindViewById.findViewById(this, R.id.edit_detect_entry);
    }

    /**
     * Sizes and places the picture area from the rect, using its left and top as margins. Casts
     * truncate: RectF(20.5, 100, 700.9, 900) gives width 680, height 800, margins 20 and 100. A
     * null rect changes nothing.
     */
    public void setDetectPictureLayout(RectF rect) {
        if (rect != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEditDetectPicture.getLayoutParams();
            // Creates params when the view has none yet; they are then overwritten below.
            if (null == layoutParams) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = (int) rect.width();
            layoutParams.height = (int) rect.height();
            layoutParams.setMargins((int) rect.left, (int) rect.top, 0, 0);
            mEditDetectPicture.setLayoutParams(layoutParams);
        }
    }

    public void showDetectHelp() {
        mIsShowHelpToast = true;
        final Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.ab_slide_top_in);

        mEditDetectHelp.startAnimation(animation);
        mEditDetectHelp.setVisibility(VISIBLE);
    }

    /**
     * In both branches the view turns INVISIBLE at once. With animation, the flag stays true until
     * the exit animation ends, so isShowHelpToast still reports true meanwhile. Without it, the
     * flag clears and any running animation stops at once.
     */
    public void hideDetectHelp(boolean hasAnim) {

        if (hasAnim) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.ab_slide_top_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsShowHelpToast = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mEditDetectHelp.startAnimation(animation);
        } else {
            mIsShowHelpToast = false;
            mEditDetectHelp.clearAnimation();
        }
        mEditDetectHelp.setVisibility(INVISIBLE);
    }

    public void showDetectFailToast() {
        mIsShowFailToast = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_detect_fail_in);
        mEditDetectFail.startAnimation(animation);
        mEditDetectFail.setVisibility(VISIBLE);
    }

    /**
     * Same flag and visibility rules as hideDetectHelp, applied to the failure message.
     */
    public void hideDetectFailToast(boolean hasAnim) {
        if (hasAnim) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_detect_fail_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsShowFailToast = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mEditDetectFail.startAnimation(animation);
        } else {
            mIsShowFailToast = false;
            mEditDetectFail.clearAnimation();
        }
        mEditDetectFail.setVisibility(INVISIBLE);
    }

    public boolean isShowHelpToast() {
        return mIsShowHelpToast;
    }

    public boolean isShowFailToast() {
        return mIsShowFailToast;
    }

    /**
     * Created only once and invisible. Each call adds it to the container and starts the animation
     * with the container's current height (bottom minus top).
     */
    public void showSearchLineView() {
        if (mSearchFaceView == null) {
            mSearchFaceView = new SearchFaceView(getContext());
            mSearchFaceView.setConstrain(8.780822f);
            mSearchFaceView.setBackgroundResource(R.drawable.edit_search_line);
            mSearchFaceView.setVisibility(INVISIBLE);
            mSearchFaceView.setOnStopListener(this);
        }
        mEditDetectContainer.addView(mSearchFaceView);
        mSearchFaceView.startSearchAnim(mEditDetectContainer.getBottom() - mEditDetectContainer.getTop());
    }


    /**
     * Does nothing if no search has been shown yet; hideSearchLineViewNow below follows the same
     * rule.
     */
    public void hideSearchLineView() {
        if (mSearchFaceView != null) {
            mSearchFaceView.stopSearchAnim();
        }
    }

    /**
     * Shows the position view briefly, fades it out, then removes it.
     */
    public void startFacePositionAnim() {
        // 禁用检测开关按钮的点击事件
        mEditDetectEntry.setEnabled(false);

        // 显示人脸位置
        showAdjustViewDirect();

        // 创建人脸位置的动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        // The view is removed and the toggle re-enabled only at the end, so the toggle can't be
        // flipped while this temporary view is up.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 隐藏人脸位置
                hideAdjustViewDirect();

                // 启用检测开关按钮的点击事件
                mEditDetectEntry.setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The fade takes 500 ms and starts 500 ms in. The view stays fully visible for half a
        // second and is removed about one second after the call.
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(500);

        // 开启位置动画
        mAdjustView.startAnimation(alphaAnimation);
    }

    public void hideSearchLineViewNow() {
        if (mSearchFaceView != null) {
            mSearchFaceView.stopSearchAnimNow();
        }
    }

    /**
     * Keeps the toggle in step with the view. setChecked calls any listener set via
     * setOnCheckedChangeListener only when the state actually changes.
     */
    public void showAdjustView() {
        if (!mEditDetectEntry.isChecked()) {
            mEditDetectEntry.setChecked(true);
        }

        showAdjustViewDirect();
    }

    /**
     * Builds a new view on each call from the current container, bitmap and rate.
     */
    public void showAdjustViewDirect() {
        mAdjustView = new FacePositionView(getContext());
        mAdjustView.initLocation(mEditDetectContainer, mPersonBitmap, mFaceInfoRate);
        mEditDetectContainer.addView(mAdjustView);
    }

    public void hideAdjustView() {
        if (mEditDetectEntry.isChecked()) {
            mEditDetectEntry.setChecked(false);
        }

        hideAdjustViewDirect();
    }

    /**
     * Nulling the field makes getFaceInfoRate return null, and setPersonBitmap stops forwarding to
     * a removed view.
     */
    public void hideAdjustViewDirect() {
        if (mAdjustView != null) {
            mEditDetectContainer.removeView(mAdjustView);
            mAdjustView = null;
        }
    }

    public void setFaceInfoRate(FaceInfoRate faceInfoRate) {
        mFaceInfoRate = faceInfoRate;
    }

    /**
     * Also pushes the bitmap to a position view already on screen.
     */
    public void setPersonBitmap(Bitmap personBitmap) {
        mPersonBitmap = personBitmap;
        if (mAdjustView != null) {
            mAdjustView.setBitmap(mPersonBitmap);
        }
    }

    /**
     * Reads the live position view rather than mFaceInfoRate, so it gives that view's current
     * rate, or null when none is shown.
     */
    public FaceInfoRate getFaceInfoRate(){

        return mAdjustView != null ? mAdjustView.getFaceInfoRate() : null;
    }

    public void setCheckedAdjust(boolean check) {
        mEditDetectEntry.setChecked(check);
    }

    public void setVisibilityAdjust(int visibilityAdjust) {
        mEditDetectEntry.setVisibility(visibilityAdjust);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        mEditDetectEntry.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setOnStopListener(SearchFaceView.OnStopListener onStopListener) {
        mOnStopListener = onStopListener;
    }

    /**
     * Removes the scanning view first so the next showSearchLineView can add it again, then tells
     * the outer listener.
     */
    @Override
    public void onStopSearch() {

        // 从父组件中清除搜索视图
        if (null != mSearchFaceView) {
            mEditDetectContainer.removeView(mSearchFaceView);
        }

        if (mOnStopListener != null) {
            mOnStopListener.onStopSearch();
        }
    }
}
