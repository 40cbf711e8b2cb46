/*
 * Checks that a Pingstart ad request ends in a no-fill under Robolectric. loadAd accepts the
 * request, the listener records only a failure once the main looper has run, and no ad is left in
 * the loader's cache.
 */
package us.lansavan.adbestie.pingstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.lansavan.adbestie.base.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class PingstartAdLoaderTest {

    @Test
    public void requestReportsNoFill() {
        final List<String> seen = new ArrayList<>();
        PingstartAdLoader loader = new PingstartAdLoader(RuntimeEnvironment.getApplication(), new PingstartAdapter());

        assertTrue(loader.loadAd(new AdLoadListener() {
            @Override
            public void onAdLoadStart() {
            }

            @Override
            public void onAdLoaded(Object ad) {
                seen.add("loaded");
            }

            @Override
            public void onAdLoadFailed() {
                seen.add("failed");
            }
        }));
        // The listener's callbacks are queued on the main looper. Idling it runs them, so the list
        // is filled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback reached the listener, and it was a failure. No load came before or
        // after it.
        assertEquals(List.of("failed"), seen);
        assertNull(loader.takeCachedAd());
    }
}
