/*
 * Writes video frames and audio into one output file through the PGImageSDK, with video written on
 * this thread. startRecording loads a background image, creates the SDK, configures output from
 * the recorder's audio settings and writes the header. queueVideoFrame copies frames into pooled
 * buffers and queues them; run writes them and returns the buffers to the pool, while onAudioData
 * writes PCM from the recorder's callback. Every SDK write and the teardown hold
 * AudioVideoRecorder.lock, so audio and video writes never overlap. finishEncoding queues an empty
 * frame, after which run writes the trailer and destroys the SDK.
 */
package us.renbenix.svideo.encoder;

import android.content.Context;
import android.media.AudioFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.svideo.ending.ResultCallback;
import us.renbenix.svideo.ending.VideoEnding;
import us.renbenix.svideo.listener.ProgressListener;
import us.renbenix.svideo.recorder.AudioDataListener;
import us.renbenix.svideo.recorder.AudioVideoRecorder;
import us.renbenix.svideo.recorder.RecorderManager;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;

public class VideoEncoder extends Thread implements AudioDataListener {
    private final static String TAG = VideoEncoder.class.getSimpleName();
    /**
     * Frames written so far; drives both the average encode time and the progress value.
     */
    private int recordedFrames;

    private int frameRate;

    private int width;

    private int height;

    private String sdkLicense;
    private boolean firstFrame = true;
    /**
     * Set by finishEncoding; once true, queueVideoFrame drops every frame.
     */
    private boolean finished = false;
    /**
     * Sum of writeAVFrame durations in milliseconds.
     */
    private int encodeTimeTotal = 0;
    /**
     * Timestamp of the last queued frame in microseconds, handed to VideoEnding.
     */
    protected long lastPts;
    private volatile boolean running = false;
    private LinkedBlockingQueue<Frame> frameQueue;
    /**
     * Buffers returned by run after writing, reused by queueVideoFrame; pop and add are
     * synchronized on the list.
     */
    private LinkedList<byte[]> bufferPool = new LinkedList<byte[]>();
    private PGImageSDK sdk;
    private Context context;
    private ProgressListener progressListener;
    private boolean muteAudio = false;
    protected byte[] latestData;

    /**
     * Registers as an audio listener at construction, so audio can arrive before startRecording;
     * the running flag makes onAudioData skip it until then.
     */
    public VideoEncoder(Context context) {
        this.context = context.getApplicationContext();
        setPriority(MAX_PRIORITY);
        RecorderManager.getInstance().addAudioDataListener(this);
        frameQueue = new LinkedBlockingQueue<Frame>();
    }

    private void initSdk() {
        // Keeps audio callbacks away from the SDK while it is being replaced.
        running = false;
        byte[] backgroundData = null;
        try {
            // The asset is read in one call sized by available(); if opening or reading throws,
            // the SDK is still created with whatever backgroundData holds.
            InputStream in = context.getResources().getAssets().open("load_background.jpg");
            int lenght = in.available();
            backgroundData = new byte[lenght];
            in.read(backgroundData);
            in.close();
        } catch (IOException e) {
            ErrorReporter.getInstance().report(e);
        }
        sdk = new PGImageSDK(context, sdkLicense, backgroundData);
        sdk.renderActionWithWait(new BlankRenderer());
    }

    public void startRecording(String videoFile, int width, int height, int iFrameRate, String sdkLicense) {
        this.sdkLicense = sdkLicense;
        recordedFrames = 0;
        this.frameRate = iFrameRate;
        this.width = width;
        this.height = height;

        Logger.debug(TAG, "initVideoSDK", new Object[0]);
        initSdk();

        Logger.debug(TAG, "configAVOutput width = " + width + " height = " + height + " iFrameRate = "
                + iFrameRate, new Object[0]);
        int audioChannels;
        // Mono input gives 1 channel and any other setting 2; likewise 16-bit PCM gives 16 bits
        // and any other format 8.
        int realAudioChannel = RecorderManager.getInstance().getChannelConfig();
        if (realAudioChannel == AudioFormat.CHANNEL_IN_MONO) {
            audioChannels = 1;
        } else {
            audioChannels = 2;
        }
        int audioSampleRate = RecorderManager.getInstance().getSampleRate();
        int audioFormat = RecorderManager.getInstance().getAudioFormat();
        int nAudioBits;
        if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            nAudioBits = 16;
        } else {
            nAudioBits = 8;
        }

        Logger.debug(TAG, "audioChannels = " + audioChannels + " audioSampleRate = " + audioSampleRate +
                " audioFormat = " + audioFormat, new Object[0]);
        Logger.debug(TAG, "recording: configAVOutput and writeAVHeader", new Object[0]);
        sdk.configAVOutput(videoFile, width, height, iFrameRate, 1000000, audioChannels, audioSampleRate, nAudioBits);
        sdk.writeAVHeader();
        // Only after the header is written do queueVideoFrame and onAudioData start accepting
        // data.
        running = true;
        finished = false;
    }

    public void setMuteAudio(boolean isMuteAudio) {
        this.muteAudio = isMuteAudio;
    }

    /**
     * Copies the caller's bytes, so the caller may reuse its array; a pooled buffer is filled to
     * in.length, so every frame must be the same size.
     */
    public void queueVideoFrame(byte[] in, float pts) {
        if (finished || !running) {
            return;
        }
        byte[] realData;
        if (bufferPool.size() > 0) {
            synchronized (bufferPool) {
                realData = bufferPool.pop();
            }
        } else {
            try {
                realData = new byte[in.length];
            } catch (OutOfMemoryError e) {
                Logger.error("为YUV数据包分配空间失败，丢弃");
                ErrorReporter.getInstance().report(e);
                return;
            }
        }

        System.arraycopy(in, 0, realData, 0, in.length);
        Logger.verbose("DataObjectPool size:" + bufferPool.size());

        Frame oFrame = new Frame();
        oFrame.data = realData;
        oFrame.pts = pts;
        // Seconds back to microseconds: 0.04 becomes 40000.
        lastPts = (long) (pts * 1000 * 1000);
        latestData = realData;
        // With 100 frames already waiting, the new frame is dropped.
        if (frameQueue.size() < 100) {
            frameQueue.add(oFrame);
        }
    }

    @Override
    public void run() {
        Frame r;
        long timeStart, timeEnd;
        while (true) {
            try {
                Logger.debug(TAG, "mQueue.take() begin", new Object[0]);
                r = frameQueue.take();
                // a frame without data marks the end of the stream
                if (r.data == null) {
                    break;
                }
                Logger.debug(TAG, "mQueue.take() r.pts = " + (r.pts * 1000) + " 还剩:" + frameQueue.size(), new Object[0]);
            } catch (InterruptedException e) {
                ErrorReporter.getInstance().report(e);
                Logger.debug(TAG, "队列内无数据包", new Object[0]);
                // Interruption ends the loop only after finishEncoding; otherwise it waits again.
                if (finished) {
                    Logger.debug(TAG, "数据写完,break", new Object[0]);
                    break;
                } else {
                    continue;
                }
            }
            AudioVideoRecorder.lock.lock();
            try {
                Logger.debug(TAG, "recording: writeAVFrame+", new Object[0]);
                timeStart = System.currentTimeMillis();
                sdk.writeAVFrame(r.data, r.pts, width, height, 0, false, false);
                Logger.debug(TAG, "recording: writeAVFrame-", new Object[0]);
                synchronized (bufferPool) {
                    bufferPool.add(r.data);
                }
                Logger.debug(TAG, "mDataObjectPool.add(r.data)", new Object[0]);
                timeEnd = System.currentTimeMillis();
                encodeTimeTotal += (timeEnd - timeStart);
                ++recordedFrames;
                Logger.debug(TAG, "PGNativeMethod.writeAVFrame:" + (timeEnd - timeStart) + "ms ave time:" + (encodeTimeTotal / recordedFrames) + " RecordedFrames:" + recordedFrames, new Object[0]);
            } finally {
                AudioVideoRecorder.lock.unlock();
            }

            if (firstFrame) {
                firstFrame = false;
            }
            if (progressListener != null) {
                // Progress in milliseconds from the frame count: at 25 fps, 50 frames give 1000 /
                // 25 * 50 = 2000.
                int currentPts = (int) (1000f / frameRate * recordedFrames);
                progressListener.onProgress(currentPts);
            }
        }
        // Frames queued after the end marker are discarded unwritten.
        frameQueue.clear();

        // Trailer and destroy happen under the lock, and running is cleared inside it, so a
        // waiting onAudioData sees running false and skips the destroyed SDK.
        AudioVideoRecorder.lock.lock();
        Logger.debug(TAG, "recording: writeAVTrailer", new Object[0]);
        sdk.writeAVTrailer();
        sdk.destroySDK();
        Logger.debug(TAG, "destroyVideoSDK success", new Object[0]);
        running = false;
        AudioVideoRecorder.lock.unlock();
        if (bufferPool != null) {
            bufferPool.clear();
        }
        if (frameQueue != null) {
            frameQueue.clear();
        }

    }

    /**
     * The end marker goes behind frames already queued, so those are still written before run
     * stops.
     */
    public void finishEncoding() {
        finished = true;
        // queue the end marker so the encoding thread stops
        Frame frame = new Frame();
        frame.data = null;
        frame.pts = 0;
        frameQueue.add(frame);
    }

    public void saveEncodedFile(Context context, ResultCallback callback) {
        // VideoEnding gets the last frame and its timestamp plus a callback that feeds frames back
        // through queueVideoFrame, which accepts them only if finishEncoding has not yet been
        // called.
        VideoEnding.startEndingFromBytes(context, sdkLicense, width, height, latestData, lastPts, callback, new EncoderCallback(this));
    }

    public void discardAndFinish() {
        // Clearing before queueing the marker makes run stop without writing the pending frames.
        frameQueue.clear();
        finishEncoding();
    }

    @Override
    public void onAudioData(byte[] audioData, int sampleRate, long snapTime) {
        // Checked outside the lock to skip locking when idle, then again inside because teardown
        // may finish while this call waits for the lock.
        if (frameQueue != null && running) {
            Logger.debug(TAG, "recording:writePcmFrame", new Object[0]);
            AudioVideoRecorder.lock.lock();
            try {
                if (frameQueue != null && running) {
                    if (muteAudio) {
                        // Muting zeroes the caller's array in place and still writes it, keeping
                        // the audio track's length.
                        Arrays.fill(audioData, (byte) 0);
                    }
                    sdk.writePcmFrame(audioData, 1);
                }
            } finally {
                AudioVideoRecorder.lock.unlock();
            }
        }
        Logger.debug(TAG, "notifyAudioDataDone audioData write done!", new Object[0]);
    }
}
