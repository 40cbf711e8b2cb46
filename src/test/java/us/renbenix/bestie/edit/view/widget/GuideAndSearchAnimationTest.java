package us.renbenix.bestie.edit.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The face scan line and the seek guide stop when the screen stops them. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndSearchAnimationTest {

    /** A shown screen, whose views run what they post. */
    private final Activity context = Robolectric.setupActivity(Activity.class);

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aScanStoppedAtOnceBeforeItsLineShowsStaysHidden() {
        SearchFaceView line = new SearchFaceView(context);
        line.setVisibility(View.INVISIBLE);
        context.setContentView(line);
        line.startSearchAnim(100);
        line.stopSearchAnimNow();
        idle(SearchFaceView.ANIM_DELAY_TIME + 100);
        assertEquals(View.GONE, line.getVisibility());
    }

    private GuideView guide() {
        GuideView guide = new GuideView(context, null);
        guide.mGuideCircle = new View(context);
        guide.addView(guide.mGuideCircle);
        context.setContentView(guide);
        return guide;
    }

    @Test
    public void aStoppedGuideNeitherMovesOnNorComesBack() {
        // frames come as the clock moves on
        ShadowChoreographer.setPaused(true);
        GuideView guide = guide();
        guide.startGuideAnim();
        idle(GuideView.TIME_ENTER / 4);
        guide.stopGuideAnim();
        float alpha = guide.mGuideCircle.getAlpha();
        idle(GuideView.TIME_ENTER);
        assertEquals(alpha, guide.mGuideCircle.getAlpha(), 0f);

        // stopped in the pause after the out step, when the guide would start over
        guide.mOutAnimCallback.onAnimationEnd();
        guide.stopGuideAnim();
        idle(2000);
        assertEquals(GuideView.STATE_NONE, guide.getCurrentState());
    }
}
