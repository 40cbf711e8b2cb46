/*
 * Plays a looping demonstration of a swipe with the guide circle child and, at each step, feeds
 * synthetic touch events at the circle's position into handleSeekEvent. startGuideAnim runs enter,
 * slide left, pulse, slide right, pulse and out. Each step's end callback starts the next, and the
 * out step posts a restart after 1000 ms. mState packs the current step in its low four bits and
 * the previous step in the next four, and the chain uses this to choose between sliding right and
 * finishing. stopGuideAnim resets the state to NONE so the listeners send nothing and chain
 * nothing further; left or right swipes and single taps only notify the cancel listener.
 */
package us.renbenix.bestie.edit.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.Util;

public class GuideView extends GestureView implements GestureView.OnGestureListener {

    public interface IAnimationEndCallback { void onAnimationEnd(); }

    /**
     * Turns one step's animator into a synthetic touch gesture: ACTION_DOWN when it starts,
     * ACTION_MOVE on each frame and ACTION_UP when it ends, all at the circle's current position.
     * On end it then calls the step callback to chain the next step. Frames are reported only
     * where it is also added as an update listener, which only the slide step does, so other steps
     * send just a down and an up. Every callback does nothing once the current state is NONE.
     */
    static class MotionEventAnimListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        /**
         * Set at start and reused as the down time of the move and up events, so all three read as
         * one gesture.
         */
        private long mDownTime;
        final GuideView guideView;
        private float mOffsetRate;
        private IAnimationEndCallback mAnimationEndCallback;

        MotionEventAnimListener(GuideView guideView, IAnimationEndCallback callback) {
            this.guideView = guideView;
            // Event x is the circle's x times 10/9, e.g. a circle at x = 90 gives 100; y is passed
            // unscaled.
            mOffsetRate = 10.0f / 9.0f;
            mAnimationEndCallback = callback;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (guideView.getCurrentState() != STATE_NONE) {
                mDownTime = System.currentTimeMillis();
                MotionEvent event = MotionEvent.obtain(mDownTime, mDownTime,
                        MotionEvent.ACTION_DOWN, guideView.mGuideCircle.getX() * mOffsetRate, guideView.mGuideCircle.getY(), 0);
                guideView.handleSeekEvent(event);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (guideView.getCurrentState() != STATE_NONE) {
                long time = System.currentTimeMillis();
                MotionEvent event = MotionEvent.obtain(mDownTime, time,
                        MotionEvent.ACTION_UP, guideView.mGuideCircle.getX() * mOffsetRate, guideView.mGuideCircle.getY(), 0);
                guideView.handleSeekEvent(event);
                if (mAnimationEndCallback != null) {
                    mAnimationEndCallback.onAnimationEnd();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (guideView.getCurrentState() != STATE_NONE) {
                long currentTime = System.currentTimeMillis();
                MotionEvent event = MotionEvent.obtain(mDownTime, currentTime,
                        MotionEvent.ACTION_MOVE, guideView.mGuideCircle.getX() * mOffsetRate, guideView.mGuideCircle.getY(), 0);
                guideView.handleSeekEvent(event);
            }
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public enum Orientation { LEFT, RIGHT }

    public static final int OFFSET_DP = 20;

    /**
     * Step codes fit in four bits; STATE_CURRENT and STATE_PREVIOUS mask the current and previous
     * step within mState.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ENTER = 1;
    public static final int STATE_LEFT = 2;
    public static final int STATE_RIGHT = 3;
    public static final int STATE_LR = 4;
    public static final int STATE_OUT = 5;
    public static final int STATE_CURRENT = 0x0f;
    public static final int STATE_PREVIOUS = 0xf0;

    /**
     * Step durations in milliseconds; the enter and pulse steps split theirs into two halves of
     * 300 ms.
     */
    public static final long TIME_LEFT_RIGHT = 1600;
    public static final long TIME_LR = 600;
    public static final long TIME_ENTER = 600;
    public static final long TIME_OUT = 600;

    /**
     * Grows by four bits per step because makeState shifts the whole old value; older steps above
     * bit 7 are ignored by both getters.
     */
    int mState = STATE_NONE;
    OnCancelListener mOnCancelListener;
    View mGuideCircle;
    /** The running step's animator, which stopGuideAnim cancels. */
    Animator mGuideAnimator;

    IAnimationEndCallback mEnterAnimCallback = new IAnimationEndCallback() {
        @Override
        public void onAnimationEnd() {
            startLeftRightAnim(Orientation.LEFT, mLeftRightAnimCallback);   //向左划
        }
    };

    IAnimationEndCallback mLeftRightAnimCallback = new IAnimationEndCallback() {
        @Override
        public void onAnimationEnd() {
            startLRAnim(mLrAnimCallback);   //左右划
        }
    };

    IAnimationEndCallback mLrAnimCallback = new IAnimationEndCallback() {
        @Override
        public void onAnimationEnd() {
            // The current step is LR here, so the previous one is the slide that just ran: after
            // the first pulse it is LEFT and the chain slides right, after the second it is RIGHT
            // and the chain goes out.
            if (getPreviousState() == STATE_RIGHT) { //若上一个位置为右，结束
                startOutAnim(mOutAnimCallback); //结束
            } else { //否则，继续
                startLeftRightAnim(Orientation.RIGHT, mLeftRightAnimCallback); //右划
            }
        }
    };

    IAnimationEndCallback mOutAnimCallback = new IAnimationEndCallback() {
        @Override
        public void onAnimationEnd() {
            // Only the current step becomes NONE, with OUT kept as previous, so startGuideAnim's
            // idle check passes when the restart runs.
            mState = makeState(mState, STATE_NONE);
            postDelayed(mRestartRunnable, 1000);
        }
    };

    final Runnable mRestartRunnable = new Runnable() {
        @Override
        public void run() {
            startGuideAnim();
        }
    };

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnGestureListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mCancel and mGestureDetector belong to GestureView; every touch is consumed even when
        // not passed on, so views beneath never receive it.
        if (!mCancel) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must be set before startGuideAnim, since every step animates and reads this child.
        mGuideCircle = findViewById(R.id.edit_guide_circle);
    }

    public void startGuideAnim() {
        // Starts only from an idle state, so a call while a sequence runs does not start a second
        // chain.
        if (getCurrentState() == STATE_NONE) {
            startEnterAnim(mEnterAnimCallback);
        }
    }

    public void stopGuideAnim() {
        mGuideCircle.clearAnimation();
        mState = STATE_NONE;
        // Cancelled after the state is NONE, so the cancelled step sends no touch and chains no
        // next step; a pending restart is dropped too.
        removeCallbacks(mRestartRunnable);
        if (mGuideAnimator != null) {
            mGuideAnimator.cancel();
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    final int getCurrentState() {
        return mState & STATE_CURRENT;
    }

    final int getPreviousState() {
        // e.g. mState 0x124 gives previous 2 (LEFT) and current 4 (LR).
        return (mState & STATE_PREVIOUS) >> 4;
    }

    static int makeState(int prevState, int currentState) {
        // e.g. makeState(0x12, STATE_LR) is 0x124: LEFT moves into the previous nibble and ENTER
        // moves above it.
        return (prevState << 4) | currentState;
    }

    /**
     * Has no state check because startGuideAnim makes it. The circle fades 0 to 0.5 over 300 ms,
     * then fades to 1 while shrinking from 1.5 to 1; the listener sits on that second fade, so the
     * down falls at 300 ms and the up and chaining at 600 ms.
     */
    private void startEnterAnim(IAnimationEndCallback callback) {
        mState = makeState(mState, STATE_ENTER);
        ObjectAnimator alphaAnim1 = createObjectAnimator(mGuideCircle, "alpha", 0, 0.5f, TIME_ENTER / 2);
        ObjectAnimator alphaAnim2 = createObjectAnimator(mGuideCircle, "alpha", 0.5f, 1f, TIME_ENTER / 2);
        alphaAnim2.addListener(new MotionEventAnimListener(this, callback));
        ObjectAnimator scaleAnimX = createObjectAnimator(mGuideCircle, "scaleX", 1.5f, 1.0f, TIME_ENTER / 2);
        ObjectAnimator scaleAnimY = createObjectAnimator(mGuideCircle, "scaleY", 1.5f, 1.0f, TIME_ENTER / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaAnim1).before(alphaAnim2);
        animatorSet.play(scaleAnimX).with(alphaAnim2);
        animatorSet.play(scaleAnimY).with(scaleAnimX);
        mGuideAnimator = animatorSet;
        animatorSet.start();
    }

    final void startLeftRightAnim(Orientation orientation, IAnimationEndCallback callback) {
        if (getCurrentState() != STATE_NONE) {
            // Starts from the circle's current x, so each slide continues from where the previous
            // step left it.
            float fromX = mGuideCircle.getX();
            float toX;
            if (orientation == Orientation.LEFT) {
                mState = makeState(mState, STATE_LEFT);
                toX = Util.dpToPixel(OFFSET_DP);
            } else {
                mState = makeState(mState, STATE_RIGHT);
                // e.g. a width of 1080 with OFFSET_DP converting to 60 px ends the slide at 960.
                toX = getWidth() - 2 * Util.dpToPixel(OFFSET_DP);
            }
            ObjectAnimator objectAnimator = createObjectAnimator(mGuideCircle, "x", fromX, toX, TIME_LEFT_RIGHT); //滑动效果
            MotionEventAnimListener motionEventAnimListener = new MotionEventAnimListener(this, callback);
            // The only step registered for frame updates, and so the only one that sends
            // ACTION_MOVE.
            objectAnimator.addUpdateListener(motionEventAnimListener);
            objectAnimator.addListener(motionEventAnimListener);
            mGuideAnimator = objectAnimator;
            objectAnimator.start();
        }
    }

    final void startLRAnim(IAnimationEndCallback callback) {
        if (getCurrentState() != STATE_NONE) {
            mState = makeState(mState, STATE_LR);
            // Pulse: 300 ms of fading to 0.5 while growing to 1.5, then 300 ms back to full alpha
            // and scale 1.
            ObjectAnimator alphaAnim3 = createObjectAnimator(mGuideCircle, "alpha", 1, 0.5f, TIME_LR / 2);
            ObjectAnimator alphaAnim4 = createObjectAnimator(mGuideCircle, "alpha", 0.5f, 1f, TIME_LR / 2);
            ObjectAnimator scaleAnimX1 = createObjectAnimator(mGuideCircle, "scaleX", 1, 1.5f, TIME_LR / 2);
            ObjectAnimator scaleAnimX2 = createObjectAnimator(mGuideCircle, "scaleY", 1, 1.5f, TIME_LR / 2);
            ObjectAnimator scaleAnimY1 = createObjectAnimator(mGuideCircle, "scaleX", 1.5f, 1, TIME_LR / 2);
            ObjectAnimator scaleAnimY2 = createObjectAnimator(mGuideCircle, "scaleY", 1.5f, 1, TIME_LR / 2);

            // Without a callback no listener is attached, so this step sends no touches and chains
            // nothing.
            if (callback != null) {
                // Attached to the second half, so the down comes at 300 ms and the up at 600 ms.
                scaleAnimY1.addListener(new MotionEventAnimListener(this, callback));
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alphaAnim3).before(alphaAnim4);
            animatorSet.play(scaleAnimX1).with(alphaAnim3);
            animatorSet.play(scaleAnimX2).with(scaleAnimX1);
            animatorSet.play(scaleAnimY1).with(alphaAnim4);
            animatorSet.play(scaleAnimY2).with(scaleAnimY1);
            mGuideAnimator = animatorSet;
            animatorSet.start();
        }
    }

    final void startOutAnim(IAnimationEndCallback callback) {
        if (getCurrentState() != STATE_NONE) {
            mState = makeState(mState, STATE_OUT);
            // Fades out while growing to 1.5 over 600 ms, with the down at its start and the up at
            // its end.
            ObjectAnimator alphaAnim = createObjectAnimator(mGuideCircle, "alpha", 1, 0.0f, TIME_OUT);
            alphaAnim.addListener(new MotionEventAnimListener(this, callback));
            ObjectAnimator scaleAnimX = createObjectAnimator(mGuideCircle, "scaleX", 1.0f, 1.5f, TIME_OUT);
            ObjectAnimator scaleAnimY = createObjectAnimator(mGuideCircle, "scaleY", 1.0f, 1.5f, TIME_OUT);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim, scaleAnimX, scaleAnimY);
            mGuideAnimator = animatorSet;
            animatorSet.start();
        }
    }

    private ObjectAnimator createObjectAnimator(View view, String propertyName, float value0,
                                                float value1, long duration) {
        ObjectAnimator objectAnimator;
        objectAnimator = ObjectAnimator.ofFloat(view, propertyName, value0, value1);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    @Override
    public void slideUp() { }

    @Override
    public void slideDown() { }

    /**
     * Only horizontal swipes and single taps reach the cancel listener; the other gestures are
     * ignored.
     */
    @Override
    public void slideLeft() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    @Override
    public void slideRight() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    @Override
    public void longClick(boolean isDown) { }

    @Override
    public void singleClick() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    @Override
    public void doubleClick() { }
}
