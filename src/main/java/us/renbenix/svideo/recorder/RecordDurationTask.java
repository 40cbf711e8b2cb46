/*
 * Posted to the recorder's handler by StopRecordTask; it logs the measured duration and delivers
 * the filled recordResult through notifyResult on that handler's thread.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.utils.Logger;

class RecordDurationTask implements Runnable {

    final StopRecordTask task;
    final long durationMs;

    RecordDurationTask(StopRecordTask stopRecordTask, long durationMs) {
        task = stopRecordTask;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        Logger.debug("已录制视频长度（视频时间）:" + durationMs + "ms");
        task.mRecorder.notifyResult(task.mRecorder.recordResult);
    }
}
