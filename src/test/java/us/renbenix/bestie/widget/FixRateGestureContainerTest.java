/*
 * Drives FixRateGestureContainer with synthetic touch events and records every callback it fires,
 * in order, in one shared list. The slide callback and the dispatch processer both write to that
 * list. The mTakeTouch flag decides whether the processer claims the gesture, so the same swipe
 * can be replayed under both outcomes.
 */
package us.renbenix.bestie.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera screen's touches: a fling goes to the slide callback by its direction, and a
 * gesture that the dispatch processer takes (a pending timer shot) goes no further.
 */
@RunWith(RobolectricTestRunner.class)
public class FixRateGestureContainerTest {

    /**
     * Calls from both listeners in the order they arrive, cleared between swipes.
     */
    private final List<String> mCalls = new ArrayList<>();
    /**
     * Returned from onDispatchTouch; when true, the processer takes the gesture.
     */
    private boolean mTakeTouch;

    private final FixRateGestureContainer.ISlideCallback mCallback = new FixRateGestureContainer.ISlideCallback() {
        public void onSingleTapUp(float x, float y) { mCalls.add("tap"); }
        public void onLongPress() { mCalls.add("longPress"); }
        public void onLongPressAfterUp() { mCalls.add("longPressAfterUp"); }
        public void onTouchUp() { mCalls.add("up"); }
        public void onFlingUp() { mCalls.add("flingUp"); }
        public void onFlingDown() { mCalls.add("flingDown"); }
        public void onFlingLeft() { mCalls.add("flingLeft"); }
        public void onFlingRight() { mCalls.add("flingRight"); }
        public void onScrollUp() { mCalls.add("scrollUp"); }
        public void onScrollDown() { mCalls.add("scrollDown"); }
    };

    private final FixRateGestureContainer.IDispatchTouchProcesser mProcesser = new FixRateGestureContainer.IDispatchTouchProcesser() {
        public boolean onDispatchTouch() { return mTakeTouch; }
        public void onGlobalTouchUp() { mCalls.add("globalUp"); }
    };

    /**
     * The finger moves 200 px left in 40 ms while drifting only 10 px down, so the horizontal
     * direction wins.
     */
    private void swipeLeft(FixRateGestureContainer container) {
        long down = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 200, 205, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 100, 210, 0));
    }

    @Test
    public void flingGoesToTheCallbackUnlessTheProcesserTakesTheTouch() {
        FixRateGestureContainer container = new FixRateGestureContainer(RuntimeEnvironment.getApplication());
        container.setSlideCallback(mCallback);
        container.setDispatchProcesser(mProcesser);

        swipeLeft(container);
        // The global touch-up comes first, then the fling, then the plain touch-up.
        assertEquals(List.of("globalUp", "flingLeft", "up"), mCalls);

        mCalls.clear();
        mTakeTouch = true;
        swipeLeft(container);
        // With the touch taken, only the global touch-up still arrives and the slide callback gets
        // nothing.
        assertEquals(List.of("globalUp"), mCalls);
    }
}
