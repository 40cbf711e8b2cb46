/*
 * Tests StickerManager's pulling, merging and downloading against local servers that serve the
 * cat1/st1 files CameraActivityTest.putSticker writes. setUp initializes the request queue and
 * application adapter, sets a device id, starts the servers in a temporary folder and resets the
 * singleton so each test has a fresh manager. Results arrive off the main thread and are awaited
 * with waitFor.
 */
package us.renbenix.selfie.camera.model.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.common.network.HttpRequestQueue;
import us.renbenix.selfie.camera.CameraActivityTest;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServers servers;
    private File server;
    private StickerManager manager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpRequestQueue.init(app);
        ApplicationAdapter.getInstance().init(app);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        servers = LocalServers.start(folder.newFolder());
        server = servers.folder("api.stickers.example");
        CameraActivityTest.putSticker(server);
        ReflectionHelpers.setStaticField(StickerManager.class, "mInstance", null);
        manager = StickerManager.getInstance();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Polls for at most 30 seconds of wall-clock time; each round idles 16 ms of the main looper
     * so posted callbacks run, then sleeps 5 ms so background threads can move on. Passing the
     * deadline fails with "timed out", and an exception from the condition propagates.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
    }

    private void pull() throws Exception {
        // The one-element array lets the lambda store the result; a failed pull stores false, so
        // waitFor runs on until its timeout.
        final boolean[] done = new boolean[1];
        manager.registerRequestStickerDataCallback((success, haveNews) -> done[0] = success);
        manager.pullStickers();
        waitFor(() -> done[0]);
    }

    @Test
    public void aLaterPullKeepsWhatWasDownloadedAndFlagsWhatIsNew() throws Exception {
        pull();
        Sticker first = manager.getStickers("cat1").get(0);
        assertEquals(Sticker.SKStatus.S_DEFAULT, first.getSkStatus());
        // st1 is marked downloaded, so the next pull must keep that status.
        manager.updateStickerDownStatus("st1", Sticker.DownStatus.FINISH);
        // Renaming the package and writing the files again leaves the server with st1.zip and
        // st2.zip under cat1.
        new File(new File(server, "cat1"), "st1.zip").renameTo(new File(new File(server, "cat1"), "st2.zip"));
        CameraActivityTest.putSticker(server);

        pull();
        // The second pull lists two stickers: st1 still FINISH, and the added one UNDOWN and
        // flagged new, with its category and SKConfig also reporting news.
        assertEquals(2, manager.getStickers("cat1").size());
        assertEquals("st1", manager.getStickersByDownStatus(Sticker.DownStatus.FINISH).get(0).getStickerId());
        assertTrue(manager.getStickersByDownStatus(Sticker.DownStatus.UNDOWN).get(0).isNew());
        assertTrue(manager.initStickerData().getCategory("cat1").isNew());
        assertTrue(SKConfig.hasNewSticker(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aStickerWithoutItsPackageFailsToDownload() throws Exception {
        pull();
        // The package goes after the pull, so the listed sticker points at a missing file.
        new File(new File(server, "cat1"), "st1.zip").delete();
        final String[] failed = new String[1];
        manager.registerDownloadListener(new StickerManager.IStickerDownloadListener() {
            @Override
            public void downloading(String stickerId) {
            }

            @Override
            public void downloadSuccess(String stickerId) {
            }

            @Override
            public void downloadFailed(String stickerId, String errorCode) {
                failed[0] = stickerId;
            }
        });
        manager.startDownload(manager.getStickers("cat1").get(0));
        // the listener hears of the failure before the status is stored, off the main thread
        waitFor(() -> failed[0] != null && !manager.getStickersByDownStatus(Sticker.DownStatus.FAILED).isEmpty());
        // The failure is reported for st1 and stored as its FAILED status.
        assertEquals("st1", failed[0]);
        assertEquals("st1", manager.getStickersByDownStatus(Sticker.DownStatus.FAILED).get(0).getStickerId());
    }
}
