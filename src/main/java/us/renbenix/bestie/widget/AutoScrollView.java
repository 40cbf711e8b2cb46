/*
 * Cycles through its children one at a time, showing a single child and periodically animating it
 * out while the next one slides in from the right or fades in, depending on the scroll attribute.
 * A Handler message drives each step. reStartAnim resets to the first child and posts the first
 * message, the handler runs startAnimNow, and that step's animation-end listener advances
 * mCurrentPosition and posts the next message. clearAnim drops both the pending message and the
 * running AnimatorSet, so calling it halts the cycle. Detaching calls it, and attaching again
 * restarts from the first child.
 */
package us.renbenix.bestie.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

public class AutoScrollView extends RelativeLayout {

    public static final int ANIM_TIME = 500;
    public static final int ANIM_STOP_TIME = 1000;
    public static final int ANIM_END_OFF_TIME = 500;
    public static final int MSG_DELAY_ANIM = 0;
    /**
     * Chooses the transition: true slides horizontally and false cross-fades. It is read from the
     * scroll attribute and defaults to true.
     */
    boolean mScroll = true;
    /**
     * Index of the child currently shown; only reStartAnim and the animation-end listener write
     * it.
     */
    int mCurrentPosition = 0;
    /**
     * Set on detach so that a later attach restarts the cycle; a first attach leaves it false and
     * starts nothing.
     */
    boolean mStoppedOnDetach = false;
    AnimatorSet mAnimatorSet;
    OnAutoChangeListener mOnAutoChangeListener;


    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoScrollView, defStyle, 0);
        mScroll = array.getBoolean(R.styleable.AutoScrollView_scroll, true);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Starts the cycle once the inflated children exist; a view built in code gets no
        // onFinishInflate call and needs reStartAnim called directly.
        reStartAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStoppedOnDetach) {
            mStoppedOnDetach = false;
            reStartAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending and running steps before leaving the window so that no animation or
        // message outlives the attachment.
        clearAnim();
        mStoppedOnDetach = true;
        super.onDetachedFromWindow();
    }

    /**
     * Resetting X and alpha on every child undoes offsets left by an interrupted slide or fade, so
     * only child 0 is visible and at rest when the first step fires a second later.
     */
    public synchronized void reStartAnim(){
        clearAnim();
        mCurrentPosition = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if(i != mCurrentPosition && view != null){
                view.setX(0);
                view.setAlpha(1.0f);
                view.setVisibility(View.INVISIBLE);
            }

            if(i == mCurrentPosition && view != null){
                view.setX(0);
                view.setAlpha(1.0f);
                view.setVisibility(View.VISIBLE);
            }
        }

        mHander.sendEmptyMessageDelayed(MSG_DELAY_ANIM, 1000);
    }

    public synchronized void startAnimNow(){
        final int count = getChildCount();
        // Returning here posts no further message, so the cycle stays stopped until reStartAnim is
        // called again.
        if (count == 0) {
            return;
        }
        final int position = mCurrentPosition;
        // Wraps to the first child. For example, with 3 children, position 2 goes to 0. With no
        // children there is nothing to step, so the step returns early.
        final int nextPosition = (mCurrentPosition + 1) % count;
        final View currentView = getChildAt(position);
        // With a single child, current and next are the same view, animated out and in at once.
        final View nextView = getChildAt(nextPosition);

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter(){
            // Runs only when the set finishes, because clearAnim strips listeners before
            // cancelling. It commits the new position, leaves only the next view visible and
            // schedules the following step: with 3 children, landing on index 2 waits 1000 + 500 =
            // 1500 ms, any other index waits 1000 ms.
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentPosition = nextPosition;
                currentView.setVisibility(INVISIBLE);
                nextView.setVisibility(VISIBLE);

                // pause longer once the last page is shown
                int delayTime = ANIM_STOP_TIME;
                if(mCurrentPosition == count - 1){
                    delayTime += ANIM_END_OFF_TIME;
                }
                mHander.sendEmptyMessageDelayed(MSG_DELAY_ANIM,delayTime);

                if(mOnAutoChangeListener != null){
                    // Reports the new index together with the current child count.
                    mOnAutoChangeListener.onChanged(mCurrentPosition, getChildCount());
                }
            }
        };
        if(mScroll){
            startScrollAnim(currentView, nextView, listener);
        }else{
            startAlphaAnim(currentView, nextView, listener);
        }

    }

    /**
     * Created by the field initializer on the thread that builds the view, so its messages run
     * startAnimNow on that thread.
     */
    Handler mHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startAnimNow();
        }
    };

    /**
     * Places next one full width to the right and moves both views left by that width together:
     * for a view 300 px wide, current goes from 0 to -300 while next goes from 300 to 0, over 500
     * ms on an accelerating curve.
     */
    private void startScrollAnim(View currentView, View nextView, Animator.AnimatorListener listener){
        // Cancels any earlier set first so that two transitions never drive the same views.
        clearAnim();
        currentView.setX(0);
        nextView.setX(getWidth());
        currentView.setVisibility(VISIBLE);
        nextView.setVisibility(VISIBLE);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(currentView, "x", 0, -getWidth());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(nextView, "x", getWidth(), 0);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(anim1).with(anim2);
        mAnimatorSet.addListener(listener);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.setDuration(ANIM_TIME);
        mAnimatorSet.start();
    }

    /**
     * Fades current from opaque to transparent while next rises from half to full opacity, both
     * over 500 ms on an accelerating curve.
     */
    private void startAlphaAnim(View currentView, View nextView, Animator.AnimatorListener listener){
        clearAnim();
        currentView.setAlpha(1.0f);
        nextView.setAlpha(0.5f);
        currentView.setVisibility(VISIBLE);
        nextView.setVisibility(VISIBLE);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(currentView, "alpha", 1.0f, 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(nextView, "alpha", 0.5f, 1.0f);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(anim1).with(anim2);
        mAnimatorSet.addListener(listener);
        mAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mAnimatorSet.setDuration(ANIM_TIME);
        mAnimatorSet.start();
    }

    public void clearAnim(){
        if(mHander != null){
            mHander.removeMessages(MSG_DELAY_ANIM);
        }

        if(mAnimatorSet != null){
            // Listeners are removed before cancel because cancelling ends the set, and the end
            // callback would otherwise advance the position and post another step.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    public void setOnAutoChangeListener(OnAutoChangeListener onAutoChangeListener){
        mOnAutoChangeListener = onAutoChangeListener;
    }

    public interface OnAutoChangeListener {
        public void onChanged(int position, int total);
    }
}
