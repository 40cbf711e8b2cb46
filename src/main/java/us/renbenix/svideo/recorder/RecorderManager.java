/*
 * Shares one microphone among any number of listeners. start opens AudioRecord at the current
 * rate, mono and 16-bit, and runs a thread that reads half a buffer at a time and hands each read
 * to every listener in turn. stop ends the loop, joins the thread and releases the recorder. The
 * copy-on-write list lets listeners be added or removed while the thread iterates, and start and
 * stop are synchronized on the instance.
 */
package us.renbenix.svideo.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.renbenix.svideo.utils.ErrorReporter;

/**
 * The one microphone reader: while started, a thread reads PCM from AudioRecord and hands each
 * buffer to the audio data listeners.
 */
public class RecorderManager {
    private static final RecorderManager INSTANCE = new RecorderManager();
    private final List<AudioDataListener> listeners = new CopyOnWriteArrayList<AudioDataListener>();
    private int sampleRate = 44100;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;

    public static RecorderManager getInstance() {
        return INSTANCE;
    }

    public void addAudioDataListener(AudioDataListener listener) {
        listeners.add(listener);
    }

    public void removeAudioDataListener(AudioDataListener listener) {
        listeners.remove(listener);
    }

    /**
     * Makes listener the only one; null leaves none.
     */
    public void setAudioDataListener(AudioDataListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Takes effect at the next start.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Starts reading unless already reading; throws IllegalStateException when the microphone
     * can't be opened.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        // The platform minimum may be below 4096 bytes or a negative error code; max keeps the
        // buffer at least 4096 bytes either way.
        int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), 4096);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord can't be opened");
        }
        record.startRecording();
        audioRecord = record;
        running = true;
        // Reads take half the recorder's buffer: 4096 bytes gives 2048-byte reads, 1024 mono
        // samples.
        final byte[] buffer = new byte[size / 2];
        // The rate is captured here, so setSampleRate during a recording changes only the next
        // start.
        final int rate = sampleRate;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    int read = record.read(buffer, 0, buffer.length);
                    // A read of zero or less, an error code, is reported and ends the loop.
                    if (read <= 0) {
                        ErrorReporter.getInstance().report(new IllegalStateException("AudioRecord read " + read));
                        break;
                    }
                    // Each listener gets a new array of exactly the bytes read, since buffer is
                    // reused by the next read.
                    byte[] data = new byte[read];
                    System.arraycopy(buffer, 0, data, 0, read);
                    long snapTime = System.nanoTime() / 1000;
                    for (AudioDataListener listener : listeners) {
                        listener.onAudioData(data, rate, snapTime);
                    }
                }
            }
        }, "AudioRecordThread");
        thread.start();
    }

    /**
     * Stops reading and waits for the audio thread to end.
     */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        try {
            // Joining waits for the current read and listener calls to return before the recorder
            // is stopped and released.
            thread.join();
        } catch (InterruptedException e) {
            ErrorReporter.getInstance().report(e);
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        thread = null;
    }
}
