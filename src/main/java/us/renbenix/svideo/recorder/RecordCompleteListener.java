/*
 * Ending-clip completion callback for RecordController: whatever the result, it releases the
 * surface and audio, stops surfaceRecorder and adds that recorder's frame count to the
 * controller's running frameCount.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.ending.ResultCallback;
import us.renbenix.svideo.utils.Logger;

class RecordCompleteListener implements ResultCallback{

    final RecordController recorder;

    RecordCompleteListener(RecordController recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onResult(boolean result) {
        Logger.debug("片尾onComplete:" + result);

        recorder.releaseSurface();
        recorder.releaseAudio();

        recorder.surfaceRecorder.stop();
        recorder.frameCount += recorder.surfaceRecorder.getFrameCount();
    }
}
