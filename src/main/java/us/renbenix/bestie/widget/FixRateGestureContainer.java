/*
 * A RelativeLayout whose size comes from a measure helper and whose touches become gesture
 * callbacks. dispatchTouchEvent first lets an optional dispatch processer claim a whole gesture at
 * ACTION_DOWN, and a claimed gesture is swallowed until it ends. Other events go to the children,
 * and those the children leave reach onTouchEvent. There a GestureDetector reports taps, double
 * taps, long presses, flings and one vertical scroll per gesture to the slide callback; the lift
 * is then reported and the per-gesture flags are cleared. setFull, resetFull and setRatio change
 * what the helper measures and request a new layout.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The picture area of the camera and preview screens: measured at a fixed rate (with the
 * tolerance for a picture ratio close to it), and turning the touches that its children leave
 * into taps, long presses, flings and scrolls for an {@link ISlideCallback}.
 */
public class FixRateGestureContainer extends RelativeLayout {

    /**
     * Set up once in init from the screen; onMeasure asks it for the size and isAtMost reads its
     * mode.
     */
    private final ToleranceMeasureHelper mMeasureHelper = new ToleranceMeasureHelper();
    /**
     * Passed to the helper on every measure; setFull and resetFull switch it.
     */
    private boolean mFull = false;
    private GestureDetector mGestureDetector;
    private ISlideCallback mSlideCallback;
    private IDispatchTouchProcesser mDispatchProcesser;
    /**
     * Per-gesture flags, cleared in onTouchEvent at up or cancel.
     */
    private boolean mLongPressed;
    private boolean mScrolled;
    /**
     * The current gesture was taken by the dispatch processer; its events go no further.
     */
    private boolean mDispatchConsumed;

    public FixRateGestureContainer(Context context) {
        super(context);
        init();
    }

    public FixRateGestureContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixRateGestureContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mMeasureHelper.computeMeasureMode(getContext(), ToleranceMeasureHelper.MODE_SWITCH_RATIO_625);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mSlideCallback != null) {
                    mSlideCallback.onSingleTapUp(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap is reported only when the slide callback also implements
                // IDoubleTapListener.
                if (mSlideCallback instanceof IDoubleTapListener) {
                    ((IDoubleTapListener) mSlideCallback).onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Remembered so that the lift is reported as onLongPressAfterUp as well.
                mLongPressed = true;
                if (mSlideCallback != null) {
                    mSlideCallback.onLongPress();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Measured from the gesture's first event, not from the last step: a total move of
                // dx 10 and dy -40 counts as a scroll up.
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // One scroll callback a gesture, for a vertical move only.
                if (!mScrolled && Math.abs(dy) > Math.abs(dx) && mSlideCallback != null) {
                    mScrolled = true;
                    if (dy > 0) {
                        mSlideCallback.onScrollDown();
                    } else {
                        mSlideCallback.onScrollUp();
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mSlideCallback == null) {
                    return true;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Horizontal wins only when it is strictly larger: dx -50 with dy 20 is a fling
                // left, while dx 30 with dy 30 falls to the vertical branch and is a fling down.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        mSlideCallback.onFlingRight();
                    } else {
                        mSlideCallback.onFlingLeft();
                    }
                } else if (dy > 0) {
                    mSlideCallback.onFlingDown();
                } else {
                    mSlideCallback.onFlingUp();
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, and both sizes are forced EXACTLY, so children are laid out
        // in the helper's box whatever the parent offers.
        FixRateMeasureHelper.Size size = mMeasureHelper.getMeasureSize(widthMeasureSpec, mFull);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mDispatchProcesser != null) {
            // The processer is asked once per gesture, at down, and its answer holds until up or
            // cancel; onGlobalTouchUp runs on every up, whether or not the gesture was claimed.
            if (action == MotionEvent.ACTION_DOWN) {
                mDispatchConsumed = mDispatchProcesser.onDispatchTouch();
            } else if (action == MotionEvent.ACTION_UP) {
                mDispatchProcesser.onGlobalTouchUp();
            }
        }
        // Claimed events reach neither the children nor the gesture detector; the flag is cleared
        // at the end, so the next down asks again.
        if (mDispatchConsumed) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mDispatchConsumed = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so at a lift after a long press any detector
        // callback comes before onLongPressAfterUp and onTouchUp.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Cancel is handled like up, so the flags never carry over into the next gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mSlideCallback != null) {
                if (mLongPressed) {
                    mSlideCallback.onLongPressAfterUp();
                }
                mSlideCallback.onTouchUp();
            }
            mLongPressed = false;
            mScrolled = false;
        }
        // Returning true keeps the rest of the gesture coming here even when no child took the
        // down.
        return true;
    }

    public void setSlideCallback(ISlideCallback slideCallback) {
        mSlideCallback = slideCallback;
    }

    public void setDispatchProcesser(IDispatchTouchProcesser dispatchProcesser) {
        mDispatchProcesser = dispatchProcesser;
    }

    /**
     * Takes the full width, whatever the screen.
     */
    public void setFull() {
        mFull = true;
        requestLayout();
    }

    public void resetFull() {
        mFull = false;
        requestLayout();
    }

    /**
     * @return true when the area is shrunk to the screen height rather than the full width
     */
    public boolean isAtMost() {
        return mMeasureHelper.mMeasureMode == FixRateMeasureHelper.MODE_AT_MOST;
    }

    /**
     * The width to height of the shown picture; one close to the fixed rate replaces it.
     */
    public void setRatio(float ratio) {
        mMeasureHelper.setPictureRatio(ratio);
        requestLayout();
    }

    /**
     * Afterwards touches only pass to the children; the per-gesture flags are left as they are.
     */
    public void reset() {
        mSlideCallback = null;
        mDispatchProcesser = null;
    }

    /**
     * Called from the touch handlers above; onTouchUp follows the end of each gesture, including a
     * cancel, and comes after onLongPressAfterUp.
     */
    public interface ISlideCallback {
        void onSingleTapUp(float x, float y);

        void onLongPress();

        void onLongPressAfterUp();

        void onTouchUp();

        void onFlingUp();

        void onFlingDown();

        void onFlingLeft();

        void onFlingRight();

        void onScrollUp();

        void onScrollDown();
    }

    public interface IDispatchTouchProcesser {
        /**
         * @return true to take the whole gesture that starts now
         */
        boolean onDispatchTouch();

        void onGlobalTouchUp();
    }

    public interface IDoubleTapListener {
        void onDoubleTap();
    }
}
