/*
 * Tests the recorder SVideoUtil.createRecorder returns, feeding it frames by hand. record builds a
 * recorder on a PreviewSource that keeps the FrameConsumer the recorder registers. It sends
 * fifteen filled frames 30 ms apart, stops and saves. It then idles the main looper until success
 * or failure is reported or 30 seconds pass. The tests check the listener order and file contents
 * of a 16x16 recording, a failure with 640x480 frames, and which recorder class the model settings
 * choose.
 */
package us.renbenix.svideo.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.renbenix.svideo.bean.VideoInfo;
import us.renbenix.svideo.callback.FilenameGenerator;
import us.renbenix.svideo.callback.FrameConsumer;
import us.renbenix.svideo.callback.FrameReadyListener;
import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.callback.RecordListener;
import us.renbenix.svideo.callback.SurfaceRequestListener;
import us.renbenix.svideo.support.SupportChecker;
import us.renbenix.svideo.utils.SVideoUtil;

/**
 * Recording from frames read back as pixels (a model set to read_pixels), over Robolectric's
 * MediaCodec (512-byte buffers, output = input), MediaMuxer (writes the samples as they come) and
 * AudioRecord (fed a steady tone of 0x11 bytes here).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final File output = new File(context.getFilesDir(), "tempRecord.mp4");
    /**
     * The listener appends each callback's name here in order, and result or failure ends the wait
     * in record.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Set by the preview source when the recorder registers for frames and cleared when it removes
     * itself.
     */
    FrameConsumer frames;
    VideoInfo result;
    Throwable failure;

    @Before
    public void setUp() {
        // Read-pixels support is keyed by Build.MODEL here and cleared in tearDown, so other tests
        // see no setting.
        SupportChecker.setReadPixels(Build.MODEL, "true");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    // Each read blocks 20 ms before filling the buffer. An interrupt ends it with
                    // 0 bytes read.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                Arrays.fill(audioData, offset, offset + size, (byte) 0x11);
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        SupportChecker.setReadPixels(Build.MODEL, null);
        ShadowAudioRecord.clearSource();
    }

    VideoRecorder record(final int width, final int height) throws Exception {
        VideoRecorder recorder = SVideoUtil.createRecorder(context, new PreviewSource() {
            public int getVideoRotation() { return 0; }
            public int getPreviewWidth() { return width; }
            public int getPreviewHeight() { return height; }
            public void addPreviewDataCallback(FrameConsumer callback) { frames = callback; }
            public void removePreviewDataCallback(FrameConsumer callback) { frames = null; }
            public void addSurfaceDataListener(FrameReadyListener l, SurfaceRequestListener r) { }
            public void removeSurfaceDataListener(FrameReadyListener l) { }
        }, "");
        recorder.setFilenameGenerator(new FilenameGenerator() {
            public String generate() { return output.getPath(); }
        });
        recorder.setOnRecordListener(new RecordListener() {
            public void onRecordStart() { events.add("start"); }
            public void onRecordSuccess(VideoInfo info) { events.add("success"); result = info; }
            public void onRecordFail(Throwable error) { events.add("fail"); failure = error; }
            public void onRecordStop() { events.add("stop"); }
        });
        recorder.startRecord();
        // A 4:2:0 frame is width*height*3/2 bytes. For 16x16 that is 256*3/2 = 384, and for
        // 640x480 it is 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0x7f);
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            // Read into a local, so each frame goes to whatever consumer is registered at that
            // moment.
            FrameConsumer consumer = frames;
            consumer.onFrame(frame, System.nanoTime() / 1000);
        }
        recorder.stopRecord();
        recorder.saveRecord();
        // Listener callbacks posted to the main looper run only when it is idled. The loop stops
        // on result, on failure, or after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; result == null && failure == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void recordsTheFramesAndAudioItIsGivenToItsFile() throws Exception {
        // With read pixels on for this model, the 16x16 source yields a MediaCodecRecorder.
        assertTrue(record(16, 16) instanceof MediaCodecRecorder);

        assertEquals(Arrays.asList("start", "stop", "success"), events);
        assertEquals(output.getPath(), result.getVideoPath());
        int video = 0;
        int audio = 0;
        for (byte b : Files.readAllBytes(output.toPath())) {
            video += b == 0x7f ? 1 : 0;
            audio += b == 0x11 ? 1 : 0;
        }
        // The codec passes frames through whole, so 0x7f bytes come in 384-byte frames. The count
        // must be a multiple of 384 covering at least two frames.
        assertTrue(video >= 2 * 384 && video % 384 == 0);
        assertTrue(audio > 0);
        // No .h264 file is left beside the output after saving.
        assertFalse(new File(output.getPath() + ".h264").exists());
    }

    @Test
    public void framesTheEncoderCannotTakeFailTheRecording() throws Exception {
        // A 460800-byte frame cannot fit a 512-byte codec buffer, whereas a 384-byte 16x16 frame
        // can.
        record(640, 480);

        assertEquals(Arrays.asList("start", "stop", "fail"), events);
        assertTrue(failure instanceof RecordFailException);
    }

    @Test
    public void theModelSettingsPickTheRecorder() {
        // This key adds the API level to the model, and its false setting overrides the true one
        // set for the plain model in setUp.
        String modelAtThisLevel = Build.MODEL + "api" + Build.VERSION.SDK_INT;
        // Turned on for this test only and switched off again in the finally block.
        RecorderOptions.enabled = true;
        try {
            assertEquals(MediaCodecRecorder.class, SVideoUtil.createRecorder(context, null, "").getClass());
            SupportChecker.setReadPixels(modelAtThisLevel, "false");
            assertEquals(RecordController.class, SVideoUtil.createRecorder(context, null, "").getClass());
            // A model codec value of no_video moves the choice on to AudioVideoRecorder.
            SupportChecker.setModelCodec(Build.MODEL, "no_video");
            assertEquals(AudioVideoRecorder.class, SVideoUtil.createRecorder(context, null, "").getClass());
        } finally {
            // All three settings are reset, so later tests start from setUp's state alone.
            RecorderOptions.enabled = false;
            SupportChecker.setReadPixels(modelAtThisLevel, null);
            SupportChecker.setModelCodec(Build.MODEL, null);
        }
    }
}
