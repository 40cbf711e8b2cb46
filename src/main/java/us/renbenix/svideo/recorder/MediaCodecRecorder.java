/*
 * Records video and audio as two separate raw streams, an .h264 file from MediaVideoEncoder and an
 * .aac file from AudioEncoder, which MuxRecordTask later combines. onPrepare names both files from
 * one generated base path, keeps their absolute paths and starts both encoders on one shared
 * CountDownLatch. onStop flags the audio encoder as stopping before the base stop runs,
 * onStopEncoders stops the audio encoder, and onFinish hands muxing to the executor.
 */
package us.renbenix.svideo.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import us.renbenix.svideo.codec.AudioEncoder;
import us.renbenix.svideo.codec.MediaVideoEncoder;
import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaCodecRecorder extends BaseRecorder {


    private AudioEncoder audioEncoder;

    /**
     * Parallel to videoPaths; MuxRecordTask reads index 0 of each and clears both afterwards.
     */
    List<String> audioPaths = new ArrayList<>();

    /**
     * Captured in onPrepare and passed to the muxer as the output rotation.
     */
    int videoRotation;


    public MediaCodecRecorder(Context c, String outputPath, PreviewSource callback) {
        super(c, outputPath, callback);
    }

    @Override
    protected void onPrepare() {

        String videoName = pathGenerator.generate();


        File videoFile = new File(videoName + ".h264");
        File audioFile = new File(videoName + ".aac");

        // Both files are created inside one try, so a failure on the video file skips the audio
        // file; the error is reported and preparation goes on.
        try {
            videoFile.createNewFile();
            audioFile.createNewFile();
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }

        audioPaths.add(audioFile.getAbsolutePath());
        videoPaths.add(videoFile.getAbsolutePath());

        videoRotation=camera.getVideoRotation();

        int videoWidth = camera.getPreviewWidth();
        int videoHeight = camera.getPreviewHeight();


        Logger.debug("previewSize:" + videoWidth + "," + videoHeight);

        // The same latch is given to both the video encoder and the audio encoder.
        latch = new CountDownLatch(3);
        videoRecorder = new MediaVideoEncoder(outputPath, videoWidth, videoHeight,
                bitRate, frameRate, 10, videoFile.getAbsolutePath(), null, latch);
        videoRecorder.setListener(this);


        startAudioEncoder(audioFile.getAbsolutePath(), latch);


        recordResult.setWidth(videoWidth);
        recordResult.setHeight(videoHeight);
        recordResult.setBitRate(bitRate);


    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
        if (recording) {
            audioEncoder.setStopping(true);
            super.onStop();
        }

    }


    /**
     * start audio recording and encoding
     */
    protected void startAudioEncoder(String audioPath, CountDownLatch latch) {
        // An IOException from building, preparing or starting the audio encoder is reported and
        // not rethrown, so recording proceeds without audio.
        try {
            audioEncoder = new AudioEncoder(audioPath, new EncoderListener(this), latch);
            audioEncoder.setListener(this);
            audioEncoder.prepare();
            audioEncoder.start();

        } catch (final IOException e) {
            ErrorReporter.getInstance().report(e);

        }

    }


    @Override
    protected void onStopEncoders() {
        audioEncoder.stop();
    }

    @Override
    protected void onFinish() {
        executor.submit(new MuxRecordTask(this));
    }


}
