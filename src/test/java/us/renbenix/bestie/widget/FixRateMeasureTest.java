/*
 * Measures the camera containers with an exact width and a height capped at 2000, under different
 * screen qualifiers, and checks the sizes they choose. On a narrow screen 3:4 fits across the full
 * width. A wider screen is reported as at-most, and the container shrinks unless full width is
 * asked for.
 */
package us.renbenix.bestie.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picture area of the camera: 3:4 over the full width on a narrow screen, shrunk to the
 * screen height on a wide one, and a picture ratio close to 3:4 taking its place.
 */
@RunWith(RobolectricTestRunner.class)
public class FixRateMeasureTest {

    /**
     * Only the width is fixed; every height expected here stays well under the 2000 cap.
     */
    private static void measure(View view, int width) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void narrowScreenTakesFullWidthAndACloseRatio() {
        FixRateGestureContainer container = new FixRateGestureContainer(RuntimeEnvironment.getApplication());
        assertFalse(container.isAtMost());
        measure(container, 360);
        assertEquals(360, container.getMeasuredWidth());
        // 360 x 4 / 3 = 480 fits within the 640 dp screen, in line with isAtMost being false.
        assertEquals(480, container.getMeasuredHeight());

        container.setRatio(0.72f);
        measure(container, 360);
        // 0.72 is close enough to 3:4 to be used: 360 / 0.72 = 500.
        assertEquals(500, container.getMeasuredHeight());

        container.setRatio(9 / 16f);
        measure(container, 360);
        // 9:16 would give 640, but it is too far from 3:4, so the height stays 480.
        assertEquals(480, container.getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-mdpi")
    public void wideScreenShrinksUnlessFullWidth() {
        FixRateContainer container = new FixRateContainer(RuntimeEnvironment.getApplication());
        measure(container, 400);
        // The height shrinks to 450 and the width follows at 3:4: 450 x 3 / 4 = 337.5, rounded to
        // 338.
        assertEquals(338, container.getMeasuredWidth());
        assertEquals(450, container.getMeasuredHeight());

        container.setFullWidth(true);
        measure(container, 400);
        assertEquals(400, container.getMeasuredWidth());
        // 400 x 4 / 3 = 533.3, cut to 533.
        assertEquals(533, container.getMeasuredHeight());

        FixRateGestureContainer gestureContainer = new FixRateGestureContainer(RuntimeEnvironment.getApplication());
        assertTrue(gestureContainer.isAtMost());
        gestureContainer.setFull();
        measure(gestureContainer, 400);
        // setFull makes the at-most gesture container take the whole width as well.
        assertEquals(400, gestureContainer.getMeasuredWidth());
    }
}
