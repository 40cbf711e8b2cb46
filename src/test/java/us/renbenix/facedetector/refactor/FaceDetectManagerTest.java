/*
 * Feeds FaceDetectManager a preview byte frame and then a still bitmap, and records which listener
 * callbacks arrive, in order, with their tags. Each test waits by running the main looper until
 * enough finish results have come. It then checks that each result carries the very data object it
 * was given.
 */
package us.renbenix.facedetector.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Face detection over the engine stand-ins: Lenna finds no face and the tracker's licence check
 * refuses, so every result holds no face.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectManagerTest {
    final FaceDetectManager manager = new FaceDetectManager();
    /**
     * These lists are filled from listener callbacks and read by the test thread, so they are
     * copy-on-write.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    final List<DetectResult> results = new CopyOnWriteArrayList<>();

    {
        manager.setListener(new FaceDetectListener() {
            @Override
            public void onPreFaceDetectFinish(DetectResult result, int tag) {
                calls.add("pre " + tag);
            }

            @Override
            public void onFaceDetectFinish(DetectResult result, int tag) {
                calls.add("finish " + tag);
                results.add(result);
            }
        });
    }

    @After
    public void tearDown() {
        // Stops the manager after each test.
        manager.stop();
    }

    void awaitResults(int count) throws InterruptedException {
        // Polls for up to 30 seconds, idling the main looper each pass so callbacks posted there
        // can run. On timeout it returns without failing, and the asserts that follow report it.
        for (long end = System.currentTimeMillis() + 30000; results.size() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void deliversNoFaceForAPreviewFrameAndAStill() throws Exception {
        Frame<byte[]> frame = new Frame<>();
        // The buffer is the size of a 4:2:0 YUV frame: 640 * 480 * 3 / 2 = 460800 bytes.
        frame.data = new byte[640 * 480 * 3 / 2];
        frame.width = 640;
        frame.height = 480;
        frame.orientation = 270;
        frame.screenOrientation = 0;
        frame.cameraOrientation = 270;
        frame.frontCamera = true;
        manager.submitFrame(frame, 0);
        awaitResults(1);
        Frame<Bitmap> still = new Frame<>();
        still.data = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        still.sourceType = 1;
        Bitmap bitmap = still.data;
        manager.submitBitmap(still, 1);
        awaitResults(2);

        // A preview frame gets a pre callback and a finish callback; the still gets only a finish
        // callback.
        assertEquals(Arrays.asList("pre 0", "finish 0", "finish 1"), calls);
        assertNull(results.get(0).faces);
        assertSame(frame.data, results.get(0).data);
        // The rotation in the result is taken from frame.orientation, 270.
        assertEquals(270, results.get(0).rotation);
        assertNull(results.get(1).faces);
        assertSame(bitmap, results.get(1).data);
    }
}
