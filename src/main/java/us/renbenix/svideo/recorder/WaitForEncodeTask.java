/*
 * Blocks on an executor thread until the AudioVideoRecorder's encoder thread exits, then derives
 * the result from the written file, notifies it and reports the timing ratio.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;
import us.renbenix.svideo.utils.SVideoUtil;

/**
 * 在子线程中以join(500)循环等待编码线程写完，再通知录制结果
 */
class WaitForEncodeTask implements Runnable{

    final AudioVideoRecorder recorder;

    WaitForEncodeTask(AudioVideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {

        // Interrupts are swallowed, so the loop continues until the thread has actually ended.
        while (recorder.encodeThread.isAlive()) {
            try {
                recorder.encodeThread.join(500);
            } catch (final InterruptedException e) {
                //ignore
            }

            Logger.debug("还未写完，继续等。。。");
        }

        long duration = SVideoUtil.getVideoDuration(recorder.videoPaths.get(0));
        recorder.stopTimeMs = System.currentTimeMillis();
        Logger.debug("已录制视频长度（视频时间）:" + duration + "ms");
        // Frame count is estimated, not counted: frameRate 30 and 2500 ms give 75; fps is reported
        // as the configured frameRate.
        recorder.frameCount = (int) (recorder.frameRate * (duration / 1000.0f));
        recorder.recordResult.setFrameCount(recorder.frameCount);
        recorder.recordResult.setDuration(duration);
        recorder.recordResult.setFps(recorder.frameRate);
        recorder.videoPaths.clear();
        recorder.notifyResult(recorder.recordResult);
        recorder.videoPaths.clear();
        // Timing report: 3000 ms of wall clock for 2500 ms of video gives 1200; skipped when
        // duration is 0.
        if (duration > 0) {
            ErrorReporter.getInstance().reportDuration(
                    recorder.context, (int) ((recorder.stopTimeMs - recorder.startTimeMs) / ((float) duration) * 1000));
        }
    }
}
