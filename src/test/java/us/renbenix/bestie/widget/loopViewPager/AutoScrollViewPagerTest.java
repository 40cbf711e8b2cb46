/*
 * Puts an AutoScrollViewPager with three plain pages and an IconPageIndicator into an activity,
 * then lets the main looper run for five simulated seconds. The indicator is linked to the pager,
 * and a listener on the indicator records each selected page. The list therefore shows both how
 * far the pager went and that page changes pass through the indicator.
 */
package us.renbenix.bestie.widget.loopViewPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The guide pager: on screen it turns a page every interval and, without cycling, stops at the
 * last; the indicator passes the pages on to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    @Test
    public void turnsPagesUpToTheLastAndTheIndicatorPassesThemOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        // Three pages, each a bare View added to the pager and removed again when destroyed.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // One page every 100 ms with cycling off, so five seconds are plenty to reach the last
        // page and stop there.
        pager.setInterval(100);
        pager.setCycle(false);
        pager.setAutoScrollDurationFactor(4);
        IconPageIndicator indicator = new IconPageIndicator(activity);
        indicator.setViewPager(pager);
        indicator.setLinkage(false);
        final List<Integer> selected = new ArrayList<>();
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        LinearLayout root = new LinearLayout(activity);
        // The pager gets a 400 x 400 size in the layout before the activity shows it.
        root.addView(pager, 400, 400);
        root.addView(indicator);
        activity.setContentView(root);

        // Idling for simulated time lets the posted page turns run with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(2, pager.getCurrentItem());
        // Page 0 is the starting page and is not reported; only the turns to 1 and 2 are.
        assertEquals(List.of(1, 2), selected);
    }
}
