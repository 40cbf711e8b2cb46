/*
 * Runs DownloadManager against a local HTTP server that serves one 40000-byte file. Each test gets
 * a controller from its own DownloadConfig and registers a Recorder, then starts a request. It
 * waits on the Recorder's latch, which opens on finish or on failure. The tests cover a full
 * download with progress, a resume that the server answers with the whole file, a 404, and a
 * cancel right after start.
 */
package us.renbenix.network.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] body = new byte[40000];

    @Before
    public void startServer() throws Exception {
        // Byte i holds i cast to a byte, a pattern that repeats every 256 bytes, so a shifted or
        // duplicated section makes the array comparison fail.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port; url() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /sticker.zip has a handler; other paths, such as /none.zip, get the server's 404.
        server.createContext("/sticker.zip", exchange -> {
            // The response declares the full length and never honours a range, so every request
            // receives all 40000 bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Records the events of one download and counts down when it ends. */
    static class Recorder implements DownloadCallback {
        /**
         * The latch is counted down by both onDownloadFailed and onDownloadFinish, so an await
         * returns on either outcome, and the fields say which one it was.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<Long> progress = new ArrayList<>();
        long totalSize;
        DownloadItem finished;
        DownloadError error;

        @Override
        public void onDownloading(DownloadItem info) {
            progress.add(info.progress.downloaded);
        }

        @Override
        public void onPauseDownload(DownloadItem info) {
        }

        @Override
        public void onDownloadFailed(DownloadItem info, DownloadError error) {
            this.error = error;
            done.countDown();
        }

        @Override
        public void onDownloadFinish(DownloadItem info) {
            finished = info;
            done.countDown();
        }

        @Override
        public void onFileTotalSize(DownloadItem info) {
            totalSize = info.progress.total;
        }
    }

    @Test
    public void downloadsFileToTargetAndReportsProgress() throws Exception {
        DownloadController controller = DownloadManager.getInstance().getController(new DownloadConfig("ok", 2));
        Recorder recorder = new Recorder();
        controller.registerListener(DownloadManagerTest.class, recorder);
        // The stickers directory does not exist yet, so the download has to create it.
        File target = new File(folder.getRoot(), "stickers/1.zip");
        DownloadRequest request = new DownloadRequest(url("/sticker.zip"), 0, 0, target);
        request.setTag("1");

        controller.startTask(request);

        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        assertEquals(request, recorder.finished.request);
        assertEquals("1", recorder.finished.tag);
        assertEquals(body.length, recorder.totalSize);
        // The last progress report must equal the total: 40000.
        assertEquals(Long.valueOf(body.length), recorder.progress.get(recorder.progress.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeAgainstServerSendingWholeFileKeepsItWhole() throws Exception {
        DownloadController controller = DownloadManager.getInstance().getController(new DownloadConfig("resume", 1));
        Recorder recorder = new Recorder();
        controller.registerListener(DownloadManagerTest.class, recorder);
        File target = new File(folder.getRoot(), "stickers/2.zip");
        // 10000 bytes are already on disk, and the request says to resume from 10000. Because the
        // server sends all 40000 bytes, appending would leave 50000; the file has to end up
        // exactly equal to the body.
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), Arrays.copyOf(body, 10000));

        controller.startTask(new DownloadRequest(url("/sticker.zip"), 10000, body.length, target));

        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void reportsMissingFileAsFailure() throws Exception {
        DownloadController controller = DownloadManager.getInstance().getController(new DownloadConfig("missing", 1));
        Recorder recorder = new Recorder();
        controller.registerListener(DownloadManagerTest.class, recorder);

        controller.startTask(new DownloadRequest(url("/none.zip"), 0, 0, new File(folder.getRoot(), "none.zip")));

        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        // A missing file fails with the HTTP code 404 and the status DOWN_RESPONSE, and the finish
        // callback never runs.
        assertEquals(404, recorder.error.responseCode);
        assertEquals(DownloadTask.DOWN_RESPONSE, recorder.error.statusCode);
        assertEquals(null, recorder.finished);
    }

    @Test
    public void aDownloadCancelledRightAfterItsStartDoesNotFinish() throws Exception {
        DownloadController controller = DownloadManager.getInstance().getController(new DownloadConfig("cancel", 1));
        Recorder recorder = new Recorder();
        controller.registerListener(DownloadManagerTest.class, recorder);
        File target = new File(folder.getRoot(), "stickers/3.zip");
        DownloadRequest request = new DownloadRequest(url("/sticker.zip"), 0, 0, target);

        controller.startTask(request);
        // The cancel comes straight after the start, so neither finish nor failure may arrive
        // within 2 seconds.
        controller.cancelTask(request);

        assertFalse(recorder.done.await(2, TimeUnit.SECONDS));
    }
}
