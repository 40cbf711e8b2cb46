/*
 * Robolectric test of FacebookAdLoader with the main looper as its load handler. A request that is
 * accepted must report start and then failure, in that order and with nothing loaded, and the
 * loader must end up not loading.
 */
package us.lansavan.adbestie.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.lansavan.adbestie.base.AdLoadListener;
import us.lansavan.adbestie.base.AdLoadParams;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdLoaderTest {

    /** Writes down what an ad request reports. */
    static class Events implements AdLoadListener {
        /**
         * Holds the events in the order they arrive, so the test can check both their order and
         * their count.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onAdLoadStart() {
            seen.add("start");
        }

        @Override
        public void onAdLoaded(Object ad) {
            seen.add("loaded");
        }

        @Override
        public void onAdLoadFailed() {
            seen.add("failed");
        }
    }

    @Test
    public void requestReportsNoFill() {
        AdLoadParams params = new AdLoadParams();
        params.placementId = "home_banner";
        params.loadHandler = new Handler(Looper.getMainLooper());
        FacebookAdLoader loader = new FacebookAdLoader(RuntimeEnvironment.getApplication(), params);
        Events events = new Events();

        assertTrue(loader.loadAd(events));
        // Runs whatever the loader posted to the main looper, so its callbacks have happened
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // An exact list means any extra callback, such as loaded, or a repeated one fails the
        // test.
        assertEquals(List.of("start", "failed"), events.seen);
        assertFalse(loader.isLoading());
    }
}
