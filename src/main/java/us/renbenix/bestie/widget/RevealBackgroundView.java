/*
 * Grows a filled circle from a given point until it covers the view, then fills the whole view.
 * startFromLocation sets the centre, moves to FILL_STARTED, and animates the radius from 0 to the
 * view's diagonal over 400 ms, redrawing on every frame. The end of the animation moves to
 * FINISHED. onDraw draws nothing before a start, the circle while it grows, and the whole canvas
 * after that. Each state change reaches the listener at once.
 */
package us.renbenix.bestie.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background that fills the view with a circle growing from a point, telling its listener
 * when the fill starts and when it has covered the view.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private static final int FILL_DURATION = 400;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState = STATE_NOT_STARTED;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private OnStateChangeListener mOnStateChangeListener;

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(0xFFFFFFFF);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    /**
     * Starts the fill from a point of this view.
     */
    public void startFromLocation(float x, float y) {
        mCenterX = x;
        mCenterY = y;
        // The state changes before the animator starts, so the listener hears the start before any
        // frame is drawn.
        changeState(STATE_FILL_STARTED);
        // No point inside the view is farther than the diagonal from its farthest corner, so this
        // radius covers everything; 1080 by 1920 gives about 2202.9. The size is read at the
        // moment of the call, so the view should already be laid out.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        animator.setDuration(FILL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    private void changeState(int state) {
        mState = state;
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onStateChange(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_FINISHED) {
            // Fills the whole canvas, whatever the last radius was.
            canvas.drawPaint(mFillPaint);
        } else if (mState == STATE_FILL_STARTED) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mFillPaint);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
