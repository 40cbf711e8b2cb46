package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import us.renbenix.bestie.widget.FixRateContainer;

/**
 * The animations the camera screen shares between its fragments: the bottom bars swapping when the
 * camera and the preview replace each other, the shutter point that grows over the preview after a
 * shot, and the countdown of a timed shot.
 */
public class CameraViewController {

    /** Told when the shutter point has grown over the preview. */
    public interface ICameraAnimFinish {
        void onTakePicAnimFinish();
    }

    /** Told when a countdown has run out. */
    public interface ITimerAnimFinish {
        void onTimerFinish();
    }

    private static final long BAR_ANIM_TIME = 300;
    private static final long POINT_ANIM_TIME = 300;
    private static final long TIP_TIME = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mBottomLayout;
    private FixRateContainer mBackgroundView;
    private View mCameraBar;
    private View mPreviewBar;
    private ICameraAnimFinish mCameraAnimFinish;
    private ImageView mTakePoint;
    private TextView mTimerText;
    private int mTimerLeft;

    private final Runnable mTimerTick = new Runnable() {
        @Override
        public void run() {
            mTimerLeft--;
            if (mTimerLeft > 0) {
                mTimerText.setText(String.valueOf(mTimerLeft));
                mHandler.postDelayed(this, 1000);
            } else {
                hideTimerTextView();
                if (mCameraAnimFinish instanceof ITimerAnimFinish) {
                    ((ITimerAnimFinish) mCameraAnimFinish).onTimerFinish();
                }
            }
        }
    };

    private final Runnable mHideTimerText = new Runnable() {
        @Override
        public void run() {
            hideTimerTextView();
        }
    };

    public CameraViewController(Context context) {
        mContext = context;
    }

    public void setBottomLayout(ViewGroup bottomLayout) {
        mBottomLayout = bottomLayout;
    }

    public void setBackgroundView(FixRateContainer backgroundView) {
        mBackgroundView = backgroundView;
    }

    /**
     * Keeps a picture of the outgoing bar in the shared bottom layout, so it can slide out while
     * the next screen's bar slides in.
     */
    public void addViewToBottom(View bar) {
        mBottomLayout.removeAllViews();
        if (bar == null || bar.getWidth() <= 0 || bar.getHeight() <= 0) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(picture));
        ImageView image = new ImageView(mContext);
        image.setImageBitmap(picture);
        mBottomLayout.addView(image, new ViewGroup.LayoutParams(bar.getWidth(), bar.getHeight()));
    }

    public void setCameraBar(View cameraBar) {
        mCameraBar = cameraBar;
    }

    public void setPreviewBar(View previewBar) {
        mPreviewBar = previewBar;
    }

    public void startCameraAnim() {
        swapBars(mCameraBar);
    }

    public void startPreviewAnim() {
        swapBars(mPreviewBar);
    }

    private void swapBars(View incoming) {
        for (int i = 0; i < mBottomLayout.getChildCount(); i++) {
            final View outgoing = mBottomLayout.getChildAt(i);
            outgoing.animate().alpha(0).setDuration(BAR_ANIM_TIME).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mBottomLayout.removeView(outgoing);
                }
            });
        }
        if (incoming != null) {
            incoming.setAlpha(0);
            incoming.animate().alpha(1).setDuration(BAR_ANIM_TIME).setListener(null);
        }
    }

    public void setCameraAnimFinish(ICameraAnimFinish cameraAnimFinish) {
        mCameraAnimFinish = cameraAnimFinish;
    }

    public void setTakePoint(ImageView takePoint) {
        mTakePoint = takePoint;
    }

    public void setTimerText(TextView timerText) {
        mTimerText = timerText;
    }

    /**
     * The point appears where the shot was taken and grows until it covers the width x height
     * area; then the shot's animation counts as finished.
     */
    public void startPointAnim(float x, float y, int width, int height) {
        if (mTakePoint == null) {
            return;
        }
        float size = Math.max(1, mTakePoint.getWidth());
        float scale = 2 * (float) Math.hypot(width, height) / size;
        mTakePoint.setX(x - size / 2);
        mTakePoint.setY(y - size / 2);
        mTakePoint.setScaleX(0);
        mTakePoint.setScaleY(0);
        mTakePoint.setVisibility(View.VISIBLE);
        mTakePoint.animate().scaleX(scale).scaleY(scale).setDuration(POINT_ANIM_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean mCanceled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCanceled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!mCanceled && mCameraAnimFinish != null) {
                            mCameraAnimFinish.onTakePicAnimFinish();
                        }
                    }
                });
    }

    public void stopPointAnim() {
        if (mTakePoint != null) {
            mTakePoint.animate().cancel();
            mTakePoint.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the seconds down in the timer text, one a second.
     */
    public void startTimerAnim(int seconds) {
        stopTimerAnim(false);
        mTimerLeft = seconds;
        mTimerText.setText(String.valueOf(seconds));
        mTimerText.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mTimerTick, 1000);
    }

    /**
     * @param cancel true when the user cancelled the countdown
     */
    public void stopTimerAnim(boolean cancel) {
        mHandler.removeCallbacks(mTimerTick);
        hideTimerTextView();
    }

    public void hideTimerTextView() {
        mHandler.removeCallbacks(mHideTimerText);
        if (mTimerText != null) {
            mTimerText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the chosen timer, in seconds, for a moment; nothing when the timer is off.
     */
    public void processTimerTip(int delayState) {
        if (delayState <= 0) {
            hideTimerTextView();
            return;
        }
        mTimerText.setText(delayState + "s");
        mTimerText.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mHideTimerText);
        mHandler.postDelayed(mHideTimerText, TIP_TIME);
    }

    public void resumeDefault() {
        stopPointAnim();
        stopTimerAnim(false);
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        stopPointAnim();
    }
}
