/*
 * Records preview frames through a VideoEncoder thread while the shared RecorderManager captures
 * audio. start() resets state and queues StartRecordTask on the executor, which runs onPrepare to
 * create the output file, start audio at 22050 Hz and build the encoder, then starts the encoder
 * and stamps the start times. onFrame accepts frames only after that task sets started. stop()
 * runs onFinish unless paused, which waits for the encoder thread if needed, reads the file's
 * duration and derives the result before notifying. onStop saves with audio muted and finishes
 * through AudioStopListener, while onCancel and onError discard the encoded output.
 */
package us.renbenix.svideo.recorder;

import android.content.Context;
import android.media.AudioFormat;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.encoder.VideoEncoder;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;
import us.renbenix.svideo.utils.SVideoUtil;

public class AudioVideoRecorder extends BaseAVRecorder {

    /**
     * Static, so this one lock object is shared by every recorder instance in the process.
     */
    public static Lock lock = new ReentrantLock();
    VideoEncoder encodeThread;
    boolean started;
    int frameCount;
    /**
     * Volatile so a pause flag written on one thread is seen by stop() on another; stop() skips
     * onFinish while it is true.
     */
    private volatile boolean pause = false;
    /**
     * Set by StartRecordTask from System.nanoTime() / 1000; onFrame subtracts it from each frame's
     * timestamp.
     */
    long startTimeUs = 0;

    public AudioVideoRecorder(Context c, String outputPath, PreviewSource callback) {
        super(c, outputPath, callback);
        this.outputPath = outputPath;
    }

    @Override
    protected void onPrepare() {
        String videoName = pathGenerator.generate();

        File file = new File(videoName);


        // The file is created only when absent; a creation failure is reported, and preparation
        // still continues.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                ErrorReporter.getInstance().report(e);
            }
        }
        // Index 0 of videoPaths is the file that onFinish and WaitForEncodeTask later read the
        // duration from.
        videoPaths.add(videoName);
        // Audio start failures are reported, not thrown, so the video encoder below is still set
        // up.
        try {
            RecorderManager.getInstance().setSampleRate(22050);
            RecorderManager.getInstance().start();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        Logger.log("RecordVideo", "audioChannels= " +
                ((RecorderManager.getInstance().getChannelConfig() == AudioFormat.CHANNEL_IN_MONO) ? 1 : 2) +
                " audioSampleRate = " + RecorderManager.getInstance().getSampleRate() +
                " audioFormat = " + RecorderManager.getInstance().getAudioFormat());

        int videoWidth = camera.getPreviewWidth();
        int videoHeight = camera.getPreviewHeight();


        encodeThread = new VideoEncoder(context);

        // The encoder thread is only created and configured here; StartRecordTask calls start() on
        // it afterwards.
        encodeThread.startRecording(videoName, videoWidth, videoHeight, frameRate, outputPath);

        recordResult.setPath(videoName);

        recordResult.setWidth(videoWidth);
        recordResult.setHeight(videoHeight);
        recordResult.setBitRate(bitRate);
        recordResult.setRotation(camera.getVideoRotation());

    }


    @Override
    protected void onStop() {
        // start() sets recording true, so this block is skipped when stop arrives before any start
        // or after a previous stop.
        if (recording) {
            releaseResources();
            recording = false;
            started = false;

            if (encodeThread != null) {
                encodeThread.setMuteAudio(true);
                // The save completes asynchronously; AudioStopListener then stops audio capture
                // and finishes encoding.
                encodeThread.saveEncodedFile(context, new AudioStopListener(this));
            }
            finishStop();

        }
    }

    @Override
    protected void onCancel() {
        if (recording) {
            releaseResources();
            recording = false;
            started = false;

            // Unlike onStop, audio capture is detached and stopped here directly, and the encoded
            // data is discarded instead of saved.
            RecorderManager.getInstance().setAudioDataListener(null);
            RecorderManager.getInstance().stop();
            if (encodeThread != null) {
                encodeThread.discardAndFinish();
            }
        }
    }

    @Override
    protected void onFinish() {
        // While the encoder thread is still alive, the result work moves to WaitForEncodeTask on
        // the executor so this caller does not block.
        if (encodeThread.isAlive()) {
            //开启线程同步等待视频写完
            executor.submit(new WaitForEncodeTask(this));
        } else if (!videoPaths.isEmpty()) {
            long duration = SVideoUtil.getVideoDuration(videoPaths.get(0));
            stopTimeMs = System.currentTimeMillis();
            Logger.debug("已录制视频长度（视频时间）:" + duration + "ms");
            // Frame count is estimated from duration, not counted: at frameRate 30 and a 2500 ms
            // file, 30 × 2.5 = 75.
            frameCount = (int) (frameRate * (duration / 1000.0f));
            recordResult.setFrameCount(frameCount);
            recordResult.setDuration(duration);
            recordResult.setFps(frameRate);
            videoPaths.clear();
            notifyResult(recordResult);
            videoPaths.clear();
            if (duration > 0) {
                // Reports wall-clock time per second of video: 3000 ms elapsed for a 2500 ms file
                // gives 3000 / 2500 × 1000 = 1200; a zero duration skips this, avoiding a division
                // by zero.
                ErrorReporter.getInstance().reportDuration(
                        context, (int) ((stopTimeMs - startTimeMs) / ((float) duration) * 1000));
            }
        }
    }

    @Override
    public void onFrame(byte[] data, long timeNs) {
        // Frames are dropped while restarting, before StartRecordTask has built and started the
        // encoder, or when the buffer is null or empty.
        if (restarting || encodeThread == null || !started || data == null || data.length <= 0) {
            return;
        }

        //相对录制开始时间计算帧时间，非正值的帧丢弃
        long frameTimeNanos = timeNs - startTimeUs;
        float timeMs  = frameTimeNanos / 1000.0f / 1000.0f;


        Logger.debug("frameTimeUs:" + frameTimeNanos + " pts:" + timeMs);
        if (frameTimeNanos > 0) {
            encodeThread.queueVideoFrame(data, timeMs);
        }
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onError(Throwable error, boolean canContinue) {
        // The error is stored and reported first; an active recording is then discarded and
        // cancelled, and the files in videoPaths are deleted in either case.
        setError(error);
        if (error != null) {
            ErrorReporter.getInstance().report(error);
        }
        if (recording) {
            if (encodeThread != null) {
                encodeThread.discardAndFinish();
            }
            onCancel();
        }
        SVideoUtil.deleteFiles(videoPaths);
    }

    @Override
    public void start() {
        pause = false;
        // When restarting, a still-running encoder thread is discarded and joined so it has ended
        // before the new recording is prepared.
        if (restarting) {
            restarting = false;
            Logger.debug("重新开始录制");
            if (encodeThread != null && encodeThread.isAlive()) {
                Logger.debug("之前线程未写完，等待写完");
                encodeThread.discardAndFinish();
                try {
                    encodeThread.join();
                } catch (InterruptedException e) {
                    ErrorReporter.getInstance().report(e);
                }
            }
        }
        resetState();
        resetTimes();

        executor.execute(new StartRecordTask(this));
        // recording becomes true at once, but started stays false until StartRecordTask runs, so
        // onFrame ignores frames until then.
        recording = true;
    }

    @Override
    public void stop() {
        // While paused, stop() does nothing; start() clears the flag.
        if (!pause) {
            onFinish();
        }
    }
}
