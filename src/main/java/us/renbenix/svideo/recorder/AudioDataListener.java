package us.renbenix.svideo.recorder;

/**
 * Receives the microphone's PCM as RecorderManager reads it, on its audio thread.
 */
public interface AudioDataListener {
    /**
     * snapTime is System.nanoTime() / 1000 when the buffer was read.
     */
    void onAudioData(byte[] audioData, int sampleRate, long snapTime);
}
