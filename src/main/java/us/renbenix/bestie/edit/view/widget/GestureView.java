/*
 * Turns raw touches into gesture callbacks. Each event in onTouchEvent passes in turn through
 * long-press timing, horizontal seek, free-drag scroll tracking, and a GestureDetector for taps,
 * double taps and flings. A long press is timed by posting message 0 to the handler 400 ms after
 * ACTION_DOWN. Any move past a small slop removes that message, and ACTION_UP or ACTION_CANCEL
 * posts message 1 to end a press that did start. The flags isSeekEvent, isScrollEvent and
 * isLongClickEvent are shared between the handlers: while a seek runs, long-press handling is
 * skipped, and while a long press is held, seek and scroll handling are skipped. Every listener is
 * optional, and any left null is skipped.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.RelativeLayout;

import us.renbenix.bestie.utils.Util;

/**
 * gesture listener and seek
 */
public class GestureView extends RelativeLayout {

    public static final String TAG = "GestureView";

    /**
     * These dp values are turned into pixels once, when the fields below are created.
     */
    private static final int DEFAULT_FINE_SEEK_VELOCITY_DP = 50;
    private static final int DEFAULT_LONG_CLICK_DISTANCE_DP = 5;
    private static final int DEFAULT_FLING_DISTANCE_DP = 15;
    private static final int LONG_CLICK_TRIGGER_TIME = 400;

    /**
     * The slop shared by seek and scroll: movement must exceed it before either gesture starts and
     * cancels a pending long press.
     */
    private final int mLongClickDistance = Util.dpToPixel(DEFAULT_LONG_CLICK_DISTANCE_DP);
    /**
     * Compared with the horizontal velocity in pixels per second, because the tracker is computed
     * with units of 1000 ms.
     */
    private final int mFineSeekVelocity = Util.dpToPixel(DEFAULT_FINE_SEEK_VELOCITY_DP);
    /**
     * Package-private so that OrientationGestureDetector can read it when it sorts out flings.
     */
    final int mFlingDistance = Util.dpToPixel(DEFAULT_FLING_DISTANCE_DP);

    GestureView.OnGestureListener mOnGestureListener;
    GestureView.OnSlideListener mOnSlideListener;
    GestureView.OnSeekBarListener mOnSeekBarListener;
    GestureView.OnLongClickListener mOnLongClickListener;
    GestureView.OnSingleClickListener mOnSingleClickListener;
    GestureView.OnScrollListener mOnScrollListener;

    /**
     * Uses the Looper of the thread that constructs the view. Message 0 starts a long press.
     * Message 1 is sent on release, and mExistLong makes sure it only ends a long press that
     * actually began, so a short tap ends nothing.
     */
    Handler mMainHandler = new Handler() {
        boolean mExistLong = false;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mExistLong = true;
                    performLongTouch(false);
                    break;

                case 1:
                    if(mExistLong) {
                        performLongTouch(true);
                    }
                    mExistLong = false;
                    break;
            }
        }
    };

    /**
     * isSeekEvent is read by handleLongClick before handleSeekEvent updates it for the same event,
     * so it holds the state from the previous event.
     */
    boolean isSeekEvent;
    boolean isScrollEvent;
    boolean isLongClickEvent;

    /**
     * Anchor for seek deltas; it moves to the latest point at each reported seek step.
     */
    float mSeekX;
    float mSeekY;

    /**
     * Anchor fixed at ACTION_DOWN; scroll distance is always measured from the touch-down point.
     */
    float mScrollX;
    float mScrollY;

    /**
     * Progress runs from 0 to mMax and starts at the maximum. mSeekFactor is the number of view
     * widths needed to cover the whole range, and mSeekFineFactor scales slow drags down.
     */
    float mSeekFactor = 1;
    float mSeekFineFactor = 0.2f;
    float mProgress = 1;
    float mMax = 1;

    /**
     * While true, onTouchEvent refuses every touch.
     */
    boolean mCancel;

    GestureDetector mGestureDetector;
    VelocityTracker mVelocityTracker;

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector's callback keeps an explicit reference to this view so it can call the
        // package-private perform methods.
        mGestureDetector = new GestureDetector(context, new GestureView.OrientationGestureDetector(this));
        // Obtained up front; handleVelocityTracker obtains a new one on the next ACTION_DOWN if
        // ACTION_CANCEL released this one.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the view does not consume the touch.
        if (mCancel) {
            return false;
        }

        // Long press must run before seek so that it sees isSeekEvent from the previous event.
        // Returning true claims the gesture, so the later MOVE and UP events are delivered here.
        handleLongClick(event);
        handleSeekEvent(event);
        handleScrollEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setCancel(boolean cancel) {
        this.mCancel = cancel;
    }

    /**
     * Skipped once a seek has started. Any move past the slop in the seek or scroll handler
     * removes message 0, so a drag never becomes a long press.
     */
    private void handleLongClick(MotionEvent event) {
        if (!isSeekEvent) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMainHandler.sendEmptyMessageDelayed(0, LONG_CLICK_TRIGGER_TIME);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mMainHandler.removeMessages(0);
                    mMainHandler.sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * A drag counts as fine when its horizontal speed is below about 50 dp per second. With no
     * tracker, for example after ACTION_CANCEL, the drag counts as coarse.
     */
    private boolean isFineSeekEvent() {
        return (mVelocityTracker != null) && Math.abs(mVelocityTracker.getXVelocity()) < mFineSeekVelocity;
    }

    /**
     * Velocity is computed only on ACTION_MOVE, so isFineSeekEvent sees the speed as of the latest
     * move.
     */
    private void handleVelocityTracker(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);
                break;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
    }

    /**
     * Example: touch-down at x=100, then a move to x=120 with little y change and a 15 px slop
     * gives a delta of 20 > 15. The seek starts, 20 px is reported, and the anchor moves to 120.
     * Moves that stay within the slop are not reported, but they build up because the anchor does
     * not move. On release, the rest since the last anchor is sent with isEnd true.
     */
    protected void handleSeekEvent(MotionEvent event) {
        if (!isLongClickEvent) {
            handleVelocityTracker(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isSeekEvent = false;
                    mSeekX = event.getX();
                    mSeekY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - mSeekX;
                    float deltaY = event.getY() - mSeekY;

                    if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > mLongClickDistance) {
                        mMainHandler.removeMessages(0);
                        isSeekEvent = true;
                        mSeekX = event.getX();
                        mSeekY = event.getY();
                        performSeekChange(false, isFineSeekEvent(), deltaX);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    deltaX = event.getX() - mSeekX;
                    if (isSeekEvent) {
                        performSeekChange(true, isFineSeekEvent(), deltaX);
                        isSeekEvent = false;
                    }
                    break;
            }
        }
    }

    /**
     * Direction-free drag reporting: the first move farther than the slop from touch-down,
     * measured as straight-line distance, reports type 0. Later moves report type 2, and release
     * reports type 1. All of them pass the event's view-local coordinates.
     */
    protected void handleScrollEvent(MotionEvent event) {
        if (!isLongClickEvent) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollEvent = false;
                    mScrollX = event.getX();
                    mScrollY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - mScrollX;
                    float deltaY = event.getY() - mScrollY;

                    if(!isScrollEvent && 
                            Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2)) > mLongClickDistance) {
                        mMainHandler.removeMessages(0);
                        isScrollEvent = true;
                        performScrollChange(event.getX(), event.getY(), 0);
                    } else if (isScrollEvent) {
                        performScrollChange(event.getX(), event.getY(), 2);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isScrollEvent) {
                        performScrollChange(event.getX(), event.getY(), 1);
                        isScrollEvent = false;
                    }
                    break;
            }
        }
    }

    /**
     * Each slide is sent to both the general gesture listener and the slide listener, if they are
     * set; the four slide methods below follow the same pattern.
     */
    final void performSlideUp() {
        if (mOnGestureListener != null) {
            mOnGestureListener.slideUp();
        }

        if (mOnSlideListener != null) {
            mOnSlideListener.slideUp();
        }
    }

    final void performSlideDown() {
        if (mOnGestureListener != null) {
            mOnGestureListener.slideDown();
        }

        if (mOnSlideListener != null) {
            mOnSlideListener.slideDown();
        }
    }

    final void performSlideLeft() {
        if (mOnGestureListener != null) {
            mOnGestureListener.slideLeft();
        }

        if (mOnSlideListener != null) {
            mOnSlideListener.slideLeft();
        }
    }

    final void performSlideRight() {
        if (mOnGestureListener != null) {
            mOnGestureListener.slideRight();
        }

        if (mOnSlideListener != null) {
            mOnSlideListener.slideRight();
        }
    }

    /**
     * Sets isLongClickEvent while the press is held and clears it when the press ends; until then,
     * seek and scroll ignore the events.
     */
    final void performLongTouch(boolean isEnd) {
        isLongClickEvent = !isEnd;
        if (mOnGestureListener != null) {
            mOnGestureListener.longClick(isEnd);
        }

        if (mOnLongClickListener != null) {
            mOnLongClickListener.longClick(isEnd);
        }
    }

    /**
     * The general listener gets no coordinates; the single-click listener gets the tap position,
     * and only when an event is present.
     */
    final void performSingleClick(MotionEvent e) {
        if (mOnGestureListener != null) {
            mOnGestureListener.singleClick();
        }

        if (mOnSingleClickListener != null && e != null) {
            mOnSingleClickListener.singleClick(e.getX(), e.getY());
        }
    }

    final void performDoubleClick() {
        if (mOnGestureListener != null) {
            mOnGestureListener.doubleClick();
        }
    }

    /**
     * scrollType 0 is start, 1 is end and 2 is move; any other value does nothing.
     */
    private void performScrollChange(float x, float y, int scrollType) {
        if (mOnScrollListener != null) {
            switch (scrollType) {
                case 0:
                    mOnScrollListener.scrollDown(x, y);
                    break;

                case 1:
                    mOnScrollListener.scrollUp(x, y);
                    break;

                case 2:
                    mOnScrollListener.scrollMove(x, y);
                    break;

            }
        }
    }

    /**
     * The offset is turned into a fraction of the view width and scaled by mMax / mSeekFactor.
     * Example: width 1080, mMax 1, mSeekFactor 1, offset 108 gives +0.1, or +0.02 for a fine seek
     * with factor 0.2. A negative offset lowers the progress. The result is kept within [0, mMax].
     */
    private void performSeekChange(boolean isEnd, boolean isFineSeek, float offset) {
        mProgress += isFineSeek ? mSeekFineFactor * offset / getWidth() * (mMax / mSeekFactor)
                : offset / getWidth() * (mMax / mSeekFactor);
        mProgress = Math.max(Math.min(mProgress, mMax), 0);

        if (mOnSeekBarListener != null) {
            mOnSeekBarListener.onSeekChanged(isEnd, mProgress);
        }
    }

    /**
     * A larger factor slows seeking: with 2, a full-width drag covers half of mMax.
     */
    public void setSeekFactor(float seekFactor) {
        this.mSeekFactor = seekFactor;
    }

    public void setSeekFineFactor(float seekFineFactor) {
        this.mSeekFineFactor = seekFineFactor;
    }

    public void setOnGestureListener(GestureView.OnGestureListener gestureListener) {
        this.mOnGestureListener = gestureListener;
    }

    public void setOnSlideListener(GestureView.OnSlideListener slideListener) {
        this.mOnSlideListener = slideListener;
    }

    public void setOnSeekBarListener(GestureView.OnSeekBarListener seekBarListener) {
        this.mOnSeekBarListener = seekBarListener;
    }

    /**
     * Sets the progress directly without clamping; the next seek step clamps it.
     */
    public void setProgress(float rate) {
        mProgress = rate;
    }

    public void setOnGestureLongClickListener(GestureView.OnLongClickListener longClickListener) {
        this.mOnLongClickListener = longClickListener;
    }

    public void setOnSingleClickListener(GestureView.OnSingleClickListener listener) {
        this.mOnSingleClickListener = listener;
    }

    public void setOnScrollListener(GestureView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Static, so that it holds the view only through the explicit field.
     */
    static class OrientationGestureDetector extends GestureDetector.SimpleOnGestureListener {

            final GestureView mGestureView;

            OrientationGestureDetector(GestureView gestureView) {
                mGestureView = gestureView;
            }

            /**
             * Returning true marks the tap as handled by the detector.
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mGestureView.performSingleClick(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mGestureView.performDoubleClick();
                return true;
            }

            /**
             * 按位移较大的方向分发上下左右滑动
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                final float xMoved = e2.getX() - e1.getX();
                final float yMoved = e2.getY() - e1.getY();
                float xMovedAbs = Math.abs(xMoved);
                float yMovedAbs = Math.abs(yMoved);
                if (xMovedAbs / yMovedAbs < 1 && (xMovedAbs < yMovedAbs && yMovedAbs > mGestureView.mFlingDistance)) {
                    if (yMoved > 0) {
                        mGestureView.performSlideDown();
                    } else {
                        mGestureView.performSlideUp();
                    }
                    return true;
                } else if (yMovedAbs / xMovedAbs < 1 && (yMovedAbs < xMovedAbs && xMovedAbs > mGestureView.mFlingDistance)) {
                    if (xMoved > 0) {
                        mGestureView.performSlideRight();
                    } else {
                        mGestureView.performSlideLeft();
                    }
                    return true;
                }

                return false;
            }

            /**
             * Defers to the base class, which reports the scroll as not handled; drag tracking is
             * done by handleScrollEvent.
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

        }

    public interface OnSeekBarListener {

            /**
             * isEnd is true only for the last report, sent on ACTION_UP or ACTION_CANCEL.
             */
            void onSeekChanged(boolean isEnd, float progress);
        }

    public interface OnGestureListener {

            void slideUp();

            void slideDown();

            void slideLeft();

            void slideRight();

            /**
             * Called with false when the press starts and with true when it is released.
             */
            void longClick(boolean isEnd);

            void singleClick();

            void doubleClick();
        }

    /**
     * Called with view-local coordinates: scrollDown when a drag passes the slop, scrollMove for
     * each later move, and scrollUp on release.
     */
    public interface OnScrollListener {
            void scrollDown(float x, float y);

            void scrollUp(float x, float y);

            void scrollMove(float x, float y);
        }

    public interface OnLongClickListener {
            void longClick(boolean isEnd);
        }

    public interface OnSlideListener {

            void slideUp();

            void slideDown();

            void slideLeft();

            void slideRight();
        }

    public interface OnSingleClickListener {

            void singleClick(float x, float y);
        }
}
