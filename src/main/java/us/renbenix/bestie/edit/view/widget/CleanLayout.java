/*
 * Handles single taps on an attached preview in two ways. It reports the tap position as fractions
 * to a listener, and it adds a ring that grows from half to full size while fading out over 500
 * ms, after which the ring is removed. After a double tap, SitcomHelper ignores single taps for
 * the next 500 ms. setPreviewLayout must be called before the layout is detached, because
 * detaching dereferences the preview to clear its tap listener.
 */
package us.renbenix.bestie.edit.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.view.widget.photoView.PhotoViewAttacher;

public class CleanLayout extends RelativeLayout implements PhotoViewAttacher.OnPhotoTapListener {
    public static final String TAG = "CleanLayout";
    public static final int DURATION_CIRCLE = 500;

    PreviewLayout mEditCleanPreview;
    OnCircleTouchListener mOnCircleTouchListener;
    SitcomHelper mSitcomHelper = new SitcomHelper();

    public CleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending handler messages are dropped and this layout is unregistered from the preview
        // before the reference is cleared.
        mSitcomHelper.release();
        mEditCleanPreview.setOnPhotoTapListener(null);
        mEditCleanPreview = null;
        super.onDetachedFromWindow();
    }

    public void setPreviewLayout(PreviewLayout previewLayout) {
        mEditCleanPreview = previewLayout;
        mEditCleanPreview.setOnPhotoTapListener(this);
    }

    public void setOnCircleTouchListener(OnCircleTouchListener onCircleTouchListener) {
        mOnCircleTouchListener = onCircleTouchListener;
    }

    private void showTouchCircleView(float x, float y) {
        // A new CircleView is created for each tap and placed by margins so its centre sits on the
        // tap point. For example, a 60 px ring at (200, 300) gets margins of 170 and 270.
        CircleView circleView = new CircleView(getContext());
        circleView.setDefaultCircleColor(getContext().getResources().getColor(R.color.edit_circle_color));
        circleView.setCircleWidth(getContext().getResources().getDimensionPixelSize(R.dimen.edit_circle_width));
        int circleViewWidthHeight = getContext().getResources().getDimensionPixelSize(R.dimen.edit_circle_size);
        LayoutParams layoutParams = new LayoutParams(circleViewWidthHeight, circleViewWidthHeight);
        layoutParams.leftMargin = (int)x - layoutParams.width / 2;
        layoutParams.topMargin = (int) y - layoutParams.height / 2;
        addView(circleView, layoutParams);

        startScaleAlphaAnimation(circleView);
    }

    private void startScaleAlphaAnimation(final View view) {
        // The view is final so that the end-of-animation action removes this same ring.
        ScaleAlphaAnimatorListener animatorListener = new ScaleAlphaAnimatorListener(new Runnable() {
            @Override
            public void run() {
                removeView(view);
            }
        });
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(DURATION_CIRCLE);//设置动画时间
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    @Override
    public void onPhotoTap(View view, float x, float y, float xPercentage, float yPercentage) {
        // The listener gets the percentages and is called before the ring, which uses the raw x
        // and y, is added.
        if (!mSitcomHelper.isSitcomTap()) {
            if (mOnCircleTouchListener != null) {
                mOnCircleTouchListener.OnTouch(xPercentage, yPercentage);
            }
            showTouchCircleView(x, y);
        }
    }

    @Override
    public void onPhotoDoubleTap(View view, float x, float y) {
        // A double tap only opens the suppression window and draws nothing.
        mSitcomHelper.onSitcomTap();
    }

    public interface OnCircleTouchListener {
        void OnTouch(float xPercentage, float yPercentage);
    }

    /**
     * Runs the given action when the animation ends. This is how each ring is taken out of the
     * layout.
     */
    class ScaleAlphaAnimatorListener extends AnimatorListenerAdapter {
        private Runnable mRunnable;

        public ScaleAlphaAnimatorListener(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }

    /**
     * Suppresses single taps for a short time after a double tap.
     */
    public class SitcomHelper {
        private Handler mHandler;
        boolean mSitcomTap;

        public SitcomHelper() {
            // Created with the no-argument Handler constructor, so it binds to the looper of the
            // thread that constructs CleanLayout.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Any message clears the flag, and only what 1 is ever sent.
                    mSitcomTap = false;
                }
            };
        }

        public void onSitcomTap() {
            mSitcomTap = true;
            // Removing the pending clear first restarts the window, so a second double tap extends
            // suppression to 500 ms after that tap.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, DURATION_CIRCLE);
        }

        public boolean isSitcomTap() {
            return mSitcomTap;
        }

        public void release() {
            // This drops a pending clear, and the flag keeps whatever value it currently has.
            mHandler.removeMessages(1);
        }
    }
}
