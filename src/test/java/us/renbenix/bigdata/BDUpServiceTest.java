/*
 * Checks the log upload path against local servers. Setup writes one .log and one .temp file into
 * the app's files directory. The first test runs BDUpService and expects both texts in the uploads
 * folder of bigdata.example, with only bd_upload.properties left behind. The second points the
 * upload manager at a host that must fail and expects a SERVER failure with every log file kept.
 */
package us.renbenix.bigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import example.servers.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import us.renbenix.bigdata.cache.LogCache;
import us.renbenix.bigdata.fail.BDFailTypes;
import us.renbenix.bigdata.listener.UploadListener;

@RunWith(RobolectricTestRunner.class)
public class BDUpServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    private Context context;

    @Before
    public void start() throws Exception {
        // A fresh server folder per test keeps uploads from an earlier run out of the assertions.
        servers = LocalServers.start(folder.newFolder());
        context = RuntimeEnvironment.getApplication();
        // Both a .log and a .temp file are seeded; the first test expects both to be uploaded and
        // both removed.
        write("1700000000.log", "open_0_1\n");
        write("1700000100.temp", "camera_click\n");
    }

    @After
    public void stop() {
        servers.stop();
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the contents of every file in the directory, sorted so the comparison does not
     * depend on listFiles order; a missing directory gives null from listFiles and so an empty
     * list.
     */
    private List<String> texts(File dir) throws Exception {
        List<String> texts = new ArrayList<>();
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            texts.add(new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8));
        }
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void serviceUploadsCachedLogsAndClearsThem() throws Exception {
        Intent intent = new Intent(context, BDUpService.class)
                .putExtra("bd_upload_url", "https://bigdata.example/log/upload");
        // Flags 0 and start id 1 are passed to onStartCommand, and the upload begins from the
        // intent's bd_upload_url extra.
        BDUpService service = Robolectric.buildService(BDUpService.class, intent).create().startCommand(0, 1).get();
        long end = System.currentTimeMillis() + 30000;
        // Waits up to 30 seconds for the service to stop itself; on timeout the loop simply ends
        // and the assertions below report what is missing.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals(List.of("camera_click\n", "open_0_1\n"), texts(new File(servers.folder("bigdata.example"), "uploads")));
        // After a successful upload the files directory must hold nothing but
        // bd_upload.properties, so every seeded log has been deleted.
        assertEquals(List.of("bd_upload.properties"), List.of(context.getFilesDir().list()));
    }

    @Test
    public void failedUploadKeepsLogsForTheNextTry() throws Exception {
        // The device id set here matches the name of the extra log written next; the final
        // assertion shows that file is kept along with the others.
        LogCache.getInstance().setDeviceId("1700000200");
        write("1700000200.log", "being written\n");
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous listener hand the failure type back to the test
        // thread.
        final BDFailTypes[] failure = {null};
        BDUploadManager.getInstance().uploadLogsTo(context, "https://nolog.example/log/upload", new UploadListener() {
            @Override
            public void onStateChanged(boolean success) {
            }

            @Override
            public void onFinish(BDServiceInfo info) {
                done.countDown();
            }

            @Override
            public void onError(Throwable e, BDFailTypes type) {
                failure[0] = type;
                done.countDown();
            }
        });
        // Either callback releases the latch; a false result means neither came within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        assertEquals(BDFailTypes.SERVER, failure[0]);
        // Sorted contents of all three files show that nothing was deleted or changed after the
        // failed upload.
        assertEquals(List.of("being written\n", "camera_click\n", "open_0_1\n"), texts(context.getFilesDir()));
    }
}
