/*
 * Tests the settings screen with local servers standing in for the network and with cameras
 * present. Each toggle row must flip exactly one CameraPreference and show the new value in its
 * switch. The update row fetches a latest-version JSON that the test writes into the served
 * folder, and its answer is either an offer dialog or an up-to-date message. When nothing is
 * served, the check treats the installed version as the newest. Waits move the paused frame clock
 * in 16 ms steps and sleep in real time, so background work and frames both get to run.
 */
package us.renbenix.bestie.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import example.servers.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.widget.dialog.MDCommonDialog;
import us.renbenix.selfie.AppRun;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    private SettingActivity activity;

    @Before
    public void start() throws Exception {
        // frames wait for the clock, so the loading dialog's endless spin doesn't keep idle() busy;
        // waits advance the clock a frame at a time
        ShadowChoreographer.setPaused(true);
        // The servers serve files from a fresh temporary folder, and stop() shuts them down after
        // each test.
        servers = AppRun.servers(folder.newFolder());
        // Paired with noCameras() in stop().
        AppRun.cameras();
        activity = Robolectric.setupActivity(SettingActivity.class);
        // Runs whatever setup posted to the main looper before the tests read any views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        servers.stop();
        AppRun.noCameras();
    }

    private static boolean[] toggles(Context c) {
        return new boolean[] {CameraPreference.isAutoSaveOriginal(c), CameraPreference.isTakePicMute(c),
                CameraPreference.isFrontMirrorEnable(c), CameraPreference.isWatermarkEnable(c),
                CameraPreference.isAdjustExposure(c), CameraPreference.isSensorSwitchCamera(c)};
    }

    @Test
    public void eachToggleWritesItsPreference() {
        int[] rows = {R.id.setting_saveoriginal, R.id.setting_mutestate, R.id.setting_front_mirror,
                R.id.setting_enable_watermark, R.id.setting_enable_exposure, R.id.setting_enable_switchcamera_state};
        for (int i = 0; i < rows.length; i++) {
            // The test reads all six values fresh each round and expects only the i-th to flip. A
            // row that writes the wrong preference, or more than one, therefore fails with its row
            // number.
            boolean[] expected = toggles(activity);
            expected[i] = !expected[i];
            activity.findViewById(rows[i]).performClick();
            assertEquals("row " + i, java.util.Arrays.toString(expected), java.util.Arrays.toString(toggles(activity)));
            CompoundButton toggle = (CompoundButton) activity.findViewById(rows[i]).findViewById(R.id.setting_toggle);
            assertEquals(expected[i], toggle.isChecked());
        }
        // the switch itself, flipped by the user, writes the same preference
        CompoundButton watermark = (CompoundButton) activity.findViewById(R.id.setting_enable_watermark)
                .findViewById(R.id.setting_toggle);
        // The loop has already flipped the watermark once, so this checks that a second flip, made
        // on the switch itself, is also written.
        boolean before = CameraPreference.isWatermarkEnable(activity);
        watermark.performClick();
        assertEquals(!before, CameraPreference.isWatermarkEnable(activity));
    }

    @Test
    public void watermarkToggleShowsTheStoredPreference() {
        CompoundButton watermark = (CompoundButton) activity.findViewById(R.id.setting_enable_watermark)
                .findViewById(R.id.setting_toggle);
        assertEquals(CameraPreference.isWatermarkEnable(activity), watermark.isChecked());
    }

    private void writeLatest(String versionCode) throws Exception {
        // The version code is sent as a string. For "2" the test expects versionName 1.2 and the
        // title "Version 1.2".
        String json = "{\"versionCode\":\"" + versionCode + "\",\"versionName\":\"1." + versionCode + "\","
                + "\"title\":\"Version 1." + versionCode + "\",\"description\":\"Sharper selfies\","
                + "\"packageUrl\":\"https://update.example/selfie.apk\"}";
        // The file is written into the folder served for the update host, where the check picks it
        // up. The dialog assertions read back its title and description.
        Files.write(new File(servers.folder("update.example"), "latest.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Taps the update row and waits for the dialog that answers it. */
    private Dialog checkUpdate() throws InterruptedException {
        // The dialog shown before the tap is remembered, so a dialog left from an earlier check is
        // not taken for the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.setting_update).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a new MDCommonDialog counts as the answer, and dialogs of any other type are
            // passed over.
            if (dialog != before && dialog instanceof MDCommonDialog) {
                assertTrue(dialog.isShowing());
                return dialog;
            }
            Thread.sleep(20);
        }
        // Reached only when no such dialog appears within 30 s of real time.
        throw new AssertionError("no answer to the update check");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updateCheckOffersNewerVersionOrSaysUpToDate() throws Exception {
        writeLatest("2");
        // Version code 2 is newer than the installed version, which the failure test below expects
        // to be 1, so an offer dialog appears.
        Dialog update = checkUpdate();
        assertEquals("Version 1.2", text(update, R.id.md_dialog_title));
        assertEquals("Sharper selfies", text(update, R.id.md_dialog_content));
        assertEquals(2, BestieAppPreference.getUpdateNewVersion(activity));
        // Accepting the offer starts a view intent for the package URL and records 2 as the
        // version to ignore from then on.
        update.findViewById(R.id.md_dialog_right).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertNotNull(download);
        assertEquals("https://update.example/selfie.apk", download.getDataString());
        assertEquals(2, BestieAppPreference.getUpdateIgnoreVersion(activity));

        writeLatest("1");
        // Version code 1 matches the installed version, so the answer is the up-to-date message
        // and not an offer.
        Dialog latest = checkUpdate();
        assertEquals(activity.getString(R.string.dialog_setting_latest_title), text(latest, R.id.md_dialog_content));
    }

    @Test
    public void failedUpdateCheckCountsTheInstalledVersionAsNewest() throws Exception {
        // The value is preset to 5 so that reading 1 afterwards shows the check has run. No JSON
        // is written, so the fetch has nothing to find.
        BestieAppPreference.setUpdateNewVersion(activity, 5);
        activity.findViewById(R.id.setting_update).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (BestieAppPreference.getUpdateNewVersion(activity) != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertEquals(1, BestieAppPreference.getUpdateNewVersion(activity));
        assertEquals(1, BestieAppPreference.getUpdateIgnoreVersion(activity));
        // A failed check ends without showing any MDCommonDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MDCommonDialog);
    }
}
