/*
 * Drives the diamond screen with local servers started from a temporary folder before each test
 * and stopped after it. The label shows DiamondModel's count. Tapping the get button starts a
 * share, raises the count from 5 to 35 and disables the button, and a second share straight after
 * adds nothing. A separate test starts the home screen twice and expects a single diamond.
 */
package us.renbenix.selfie.module.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.nextStarted;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.gallery.MediaStoreProvider;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.AppRun;

@RunWith(RobolectricTestRunner.class)
public class DiamondActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServers servers;

    @Before
    public void start() throws Exception {
        servers = AppRun.servers(data.getRoot());
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void showsTheCountAndSharingTheAppGrantsDiamondsOncePer12Hours() {
        DiamondModel.addDiamondNum(app(), 5);
        // Opening through the app's navigator yields the intent the screen is then built from,
        // tagged as coming from the settings diamond entry.
        app().startDiamond(app(), Intent.FLAG_ACTIVITY_NEW_TASK, BestieNavigator.FROM_SETTING_DIAMOND);
        ActivityController<DiamondActivity> controller =
                Robolectric.buildActivity(DiamondActivity.class, nextStarted()).setup();
        DiamondActivity screen = controller.get();
        TextView count = (TextView) screen.findViewById(R.id.diamond_text);
        assertEquals("5", count.getText().toString());

        screen.findViewById(R.id.get_diamond).performClick();
        assertEquals(Intent.ACTION_SEND, nextStarted().getAction());
        // The 5 added first plus the 30 granted for the share gives 35.
        assertEquals(35, DiamondModel.getDiamond(app()));
        assertFalse(screen.findViewById(R.id.get_diamond).isEnabled());

        // A second share in the same period must not grant again. Pausing and resuming refreshes
        // the label, which still reads 35.
        screen.mDiamondPresenter.shareApp();
        controller.pause().resume();
        assertEquals("35", count.getText().toString());
    }

    @Test
    public void theFirstStartOfTheHomeScreenEachDayGrantsOne() throws Exception {
        MediaStoreProvider.install();
        AppRun.home();
        AppRun.home();
        // Both home starts fall on the same day, so the grant counts once: 1, not 2.
        assertEquals(1, DiamondModel.getDiamond(app()));
    }
}
