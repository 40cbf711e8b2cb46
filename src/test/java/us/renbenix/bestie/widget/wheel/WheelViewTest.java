/*
 * Builds a WheelView with five levels, all five visible, lays it out and drags it with synthetic
 * touch events, while a listener records the scroll and finish reports. After the release the main
 * looper is idled for a second so the settling scroll can complete and report its end.
 */
package us.renbenix.bestie.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera's beauty wheel: a drag reports each level that reaches the middle, and the release
 * settles on the last one and reports the end.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void dragSelectsTheItemsItPassesAndSettlesOnTheLast() {
        Context context = RuntimeEnvironment.getApplication();
        WheelView wheel = new WheelView(context);
        // With five visible items, the laid-out height must equal five item heights.
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new MyWheelAdapter(context, Arrays.asList("0", "1", "2", "3", "4")));
        final List<String> calls = new ArrayList<>();
        wheel.OnWheelScrollAndChangeListener(new WheelView.OnWheelScrollAndChangeListener() {
            public void onWheelScrollTo(int position, ViewGroup itemsContainer, float bs) {
                calls.add("to " + position);
            }

            public void onWheelScrollFinish(int position, ViewGroup itemsContainer, float bs) {
                calls.add("finish " + position);
            }
        });
        // Set before layout, so the drag starts from level 1.
        wheel.setCurrentItem(1);
        wheel.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        // The item height comes from the laid-out items container, so the drag distance follows
        // whatever size the adapter's views take.
        int itemHeight = wheel.getItemsLayout().getChildAt(0).getHeight();
        assertEquals(5 * itemHeight, wheel.getHeight());

        long down = SystemClock.uptimeMillis();
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Up by two and a third items from level 1: level 3 comes to the middle.
        y -= 2.3f * itemHeight;
        // A single move covers all 2.3 items, so level 2 gets no report of its own and only level
        // 3 does.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 50, y, 0));
        // The 0.3 item left over is under half an item, so the wheel settles back onto level 3
        // rather than moving on to 4.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(Arrays.asList("to 3", "finish 3"), calls);
    }
}
