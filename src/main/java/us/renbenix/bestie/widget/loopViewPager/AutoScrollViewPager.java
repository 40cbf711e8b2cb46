/*
 * Schedules a page turn on the main looper after each interval: scheduling starts when the view is
 * attached, pauses on touch down, restarts on release and stops on detach. Each turn reschedules
 * itself, and every scheduling first removes any pending turn, so at most one turn is pending. The
 * pager's private scroller is swapped by reflection for a FactorScroller. Its factor is raised
 * only around the automatic setCurrentItem call, so scrolls started by a swipe keep factor 1.
 */
package us.renbenix.bestie.widget.loopViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import us.renbenix.common.log.AppLog;

/**
 * A view pager that turns to the next page every interval while it is on screen and not
 * touched. At the last page it goes back to the first when cycling, else it stops. Its own turns
 * run slower by the duration factor; the user's swipes keep their speed.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 1500;

    /**
     * Read each time a turn is scheduled, so a change takes effect from the next scheduling.
     */
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mCycle = true;
    private double mAutoScrollDurationFactor = 1.0;
    private FactorScroller mScroller;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mScrollNext = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int next = getCurrentItem() + 1;
            if (next >= count) {
                // With no pages it keeps polling every interval, so turning starts once the
                // adapter has pages.
                if (count == 0) {
                    startAutoScroll();
                    return;
                }
                if (!mCycle) {
                    return;
                }
                next = 0;
            }
            // Null when the scroller could not be replaced; turns then run at the pager's own
            // speed.
            if (mScroller != null) {
                mScroller.mFactor = mAutoScrollDurationFactor;
            }
            setCurrentItem(next, true);
            if (mScroller != null) {
                mScroller.mFactor = 1.0;
            }
            startAutoScroll();
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Replaces ViewPager's private mScroller field. If the lookup or the set throws, the
            // exception is logged and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mScroller = new FactorScroller(context);
            field.set(this, mScroller);
        } catch (Exception e) {
            mScroller = null;
            AppLog.e("AutoScrollViewPager", e);
        }
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public void setAutoScrollDurationFactor(double factor) {
        mAutoScrollDurationFactor = factor;
    }

    private void startAutoScroll() {
        mHandler.removeCallbacks(mScrollNext);
        mHandler.postDelayed(mScrollNext, mInterval);
    }

    private void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so that no turn stays posted on the main looper after the view
        // leaves the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release restarts the full interval, so the next turn comes one interval after the
            // finger lifts.
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * ViewPager's scroller, with its turns' duration times a factor.
     */
    static class FactorScroller extends Scroller {
        double mFactor = 1.0;

        FactorScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Quintic ease-out: (t-1)^5+1 maps 0 to 0, 1 to 1 and 0.5 to 0.96875, so most
                    // of the motion happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Truncated to int: a 600 ms scroll with factor 2.5 lasts 1500 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
