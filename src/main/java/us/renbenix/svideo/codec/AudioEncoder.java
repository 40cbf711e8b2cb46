/*
 * Turns the microphone's 16-bit PCM into AAC. prepare sizes the format from RecorderManager's rate
 * and channels, start subscribes to the shared microphone, onAudioData queues each buffer on the
 * audio thread, and stop ends, drains and closes the stream. Input handling and stop share the
 * object's lock and the finished flag, so nothing is queued after the codec is released.
 */
package us.renbenix.svideo.codec;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import us.renbenix.svideo.recorder.AudioDataListener;
import us.renbenix.svideo.recorder.RecorderManager;

/**
 * Encodes the microphone's PCM from RecorderManager to AAC with MediaCodec.
 */
public class AudioEncoder extends BaseEncoder implements AudioDataListener {
    private final EncodeStateListener stateListener;
    private volatile boolean stopping;
    private int sampleRate;
    private int bytesPerFrame;
    private long framesQueued;

    public AudioEncoder(String path, EncodeStateListener stateListener, CountDownLatch latch) {
        super(path, latch);
        this.stateListener = stateListener;
    }

    public void prepare() throws IOException {
        RecorderManager manager = RecorderManager.getInstance();
        int channels = manager.getChannelConfig() == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        sampleRate = manager.getSampleRate();
        // Two bytes per sample per channel: mono gives 2 bytes per frame, stereo 4.
        bytesPerFrame = 2 * channels;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        configure(format);
    }

    /**
     * Starts the codec and the microphone.
     */
    public void start() {
        codec.start();
        RecorderManager.getInstance().addAudioDataListener(this);
        try {
            RecorderManager.getInstance().start();
        } catch (IllegalStateException e) {
            // fail runs under the lock so finish can't interleave with onAudioData, which checks
            // finished inside the same lock.
            synchronized (this) {
                fail(e);
            }
            return;
        }
        stateListener.onEncodeStarted(new EncodeEvent(path));
    }

    /**
     * While stopping, the microphone's data is no longer taken.
     */
    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    @Override
    public void onAudioData(byte[] audioData, int rate, long snapTime) {
        if (stopping) {
            return;
        }
        synchronized (this) {
            if (finished) {
                return;
            }
            try {
                int offset = 0;
                while (offset < audioData.length) {
                    // The timestamp comes from the samples queued, not from snapTime: after 44100
                    // mono frames at 44100 Hz it is 44100 * 1000000 / 44100 = 1000000 µs.
                    int queued = queue(audioData, offset, audioData.length - offset, framesQueued * 1000000L / sampleRate, 0);
                    // No input buffer came free within the timeout, so the rest of this buffer is
                    // dropped.
                    if (queued <= 0) {
                        break;
                    }
                    offset += queued;
                    framesQueued += queued / bytesPerFrame;
                    drain(false);
                }
            } catch (Exception e) {
                fail(e);
            }
        }
    }

    /**
     * Stops the microphone, ends the stream, writes the rest and closes the file.
     */
    public void stop() {
        // The listener is removed and the audio thread joined before the lock is taken, so no
        // onAudioData can queue after the end-of-stream buffer.
        RecorderManager.getInstance().removeAudioDataListener(this);
        RecorderManager.getInstance().stop();
        synchronized (this) {
            if (finished) {
                return;
            }
            try {
                // An empty buffer carrying only the end-of-stream flag, stamped just after the
                // last sample, lets drain(true) wait for the codec's last output.
                queue(new byte[0], 0, 0, framesQueued * 1000000L / sampleRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            } catch (Exception e) {
                fail(e);
            }
            finish();
        }
        stateListener.onEncodeStopped(new EncodeEvent(path));
    }
}
