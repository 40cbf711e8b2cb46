/*
 * Checks the update offer on the home screen. A latest.json on update.example with versionCode 7
 * is read in the background, and the next resume shows a dialog titled by the update. Tapping its
 * left button closes it and records 7 as ignored. A later resume then brings up no new dialog. The
 * fake media store, the servers and a connected Wi-Fi network are set up before each test.
 */
package us.renbenix.selfie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;
import static us.renbenix.selfie.AppRun.nextStarted;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.gallery.MediaStoreProvider;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.module.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateHandleTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServers servers;

    @Before
    public void start() throws Exception {
        MediaStoreProvider.install();
        servers = AppRun.servers(data.getRoot());
        // The app sees an active, connected Wi-Fi network for the whole test.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedUntilItIsIgnored() throws Exception {
        Files.write(new File(servers.folder("update.example"), "latest.json").toPath(),
                ("{\"versionCode\":\"7\",\"versionName\":\"7.0\",\"title\":\"Selfie 7\","
                        + "\"description\":\"New lenses\",\"packageUrl\":\"https://store.example/selfie.apk\"}")
                        .getBytes(StandardCharsets.UTF_8));
        ActivityController<MainActivity> home = AppRun.home();
        // The stored new version reaches 7 once the background check has read the file. The offer
        // only appears on a later resume.
        await(() -> BestieAppPreference.getUpdateNewVersion(app()) == 7);

        // Cycling pause and resume shows the offer for the version found.
        home.pause().resume();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("Selfie 7", ((TextView) offer.findViewById(R.id.md_dialog_title)).getText().toString());
        offer.findViewById(R.id.md_dialog_left).performClick();
        assertFalse(offer.isShowing());
        // The left button ignores the offered version, so 7 is stored as the ignored one.
        assertEquals(7, BestieAppPreference.getUpdateIgnoreVersion(app()));

        home.pause().resume();
        // The latest dialog is still the closed offer, so no new one was shown for the ignored
        // version.
        assertTrue(ShadowDialog.getLatestDialog() == offer);
    }
}
