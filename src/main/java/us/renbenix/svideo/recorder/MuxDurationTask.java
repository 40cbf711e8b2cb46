/*
 * Posted to the recorder's handler by MuxRecordTask once muxing finishes; it logs the duration and
 * delivers the already-filled recordResult through notifyResult.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.utils.Logger;

class MuxDurationTask implements Runnable {

    final MuxRecordTask task;
    final long durationMs;

    MuxDurationTask(MuxRecordTask muxRecordTask, long durationMs) {
        task = muxRecordTask;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        Logger.debug("已录制视频长度（视频时间）:" + durationMs + "ms");
        task.recorder.notifyResult(task.recorder.recordResult);
    }
}
