/*
 * Completion callback for an AudioVideoRecorder's save: whatever the result, it detaches and stops
 * the shared audio capture, then tells the encoder thread to finish.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.ending.ResultCallback;

class AudioStopListener implements ResultCallback{
    final AudioVideoRecorder recorder;

    AudioStopListener(AudioVideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onResult(boolean result) {
        RecorderManager.getInstance().setAudioDataListener(null);
        RecorderManager.getInstance().stop();
        recorder.encodeThread.finishEncoding();
    }
}
