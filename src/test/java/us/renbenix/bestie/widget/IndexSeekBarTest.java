package us.renbenix.bestie.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto beauty level bar: nine steps; a drag reports each step it reaches, the lift reports
 * the step it rests on as finished.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexSeekBarTest {

    @Test
    public void dragReportsStepsAndTheLiftFinishes() {
        IndexSeekBar bar = new IndexSeekBar(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        bar.setOnSeekChangedListener(new IndexSeekBar.OnSeekChangedListener() {
            public void onSeekValueChanged(int index, boolean finish) {
                calls.add(index + (finish ? " finish" : ""));
            }
        });
        bar.setSelectedIndex(3);
        bar.measure(MeasureSpec.makeMeasureSpec(418, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 418, bar.getMeasuredHeight());
        // mdpi: the thumb radius of 9 leaves 400 px, 50 a step, index i at 9 + 50 i.
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 210, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 220, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 420, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 420, 5, 0));

        assertEquals(List.of("4", "8", "8 finish"), calls);
    }
}
