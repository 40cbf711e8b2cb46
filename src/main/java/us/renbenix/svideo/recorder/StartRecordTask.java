/*
 * Runs on the executor for AudioVideoRecorder.start(): it prepares the file and encoder, starts
 * the encoder thread, records the wall-clock and microsecond start times, then sets started so
 * onFrame accepts frames.
 */
package us.renbenix.svideo.recorder;

class StartRecordTask implements Runnable{

    final AudioVideoRecorder recorder;

    StartRecordTask(AudioVideoRecorder audioVideoRecorder) {
        recorder = audioVideoRecorder;
    }

    @Override
    public void run() {
        if(!recorder.restarting) {
            recorder.onPrepare();
            recorder.encodeThread.setMuteAudio(false);

            recorder.encodeThread.start();
            recorder.startTimeMs = System.currentTimeMillis();
            recorder.startTimeUs = System.nanoTime() / 1000;
            recorder.started = true;
        }
    }
}
