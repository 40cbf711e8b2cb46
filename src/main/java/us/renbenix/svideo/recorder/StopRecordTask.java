/*
 * Executor task that stops a BaseRecorder's encoders, measures the first recorded file, fills
 * recordResult and posts RecordDurationTask to the handler for notification.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.SVideoUtil;

class StopRecordTask implements Runnable{

    final BaseRecorder mRecorder;

    StopRecordTask(BaseRecorder recorder) {
        mRecorder = recorder;
    }

    @Override
    public void run() {
        mRecorder.stopEncoding();
        // Requires videoPaths to be non-empty; get(0) throws otherwise.
        long durationMs = SVideoUtil.getVideoDuration(mRecorder.videoPaths.get(0));
        mRecorder.stopTimeMs = System.currentTimeMillis();
        if (durationMs > 0) {
            ErrorReporter.getInstance().reportCodecDuration(
                    mRecorder.context, (int) ((mRecorder.stopTimeMs - mRecorder.startTimeMs) / ((float) durationMs) * 1000));
        }
        mRecorder.recordResult.setDuration(durationMs);
        mRecorder.recordResult.setFrameCount(mRecorder.recordedFrames);
        // Measured fps: 90 frames over 3000 ms gives 30; recordedFrames then resets to 0 so the
        // next take counts from zero.
        mRecorder.recordResult.setFps(mRecorder.recordedFrames / (durationMs / 1000.0f));
        mRecorder.recordedFrames = 0;
        mRecorder.videoPaths.clear();
        mRecorder.handler.post(new RecordDurationTask(this, durationMs));
    }
}
