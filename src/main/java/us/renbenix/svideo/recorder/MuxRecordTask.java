/*
 * Runs on the executor after a MediaCodecRecorder finishes: it stops the encoders, muxes the raw
 * .h264 and .aac files into a newly generated path, measures the muxed file and fills
 * recordResult, then posts MuxDurationTask to the handler to notify. When the encoder reports no
 * duration or no frames, it reports a RecordFailException through onError instead.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.SVideoUtil;

class MuxRecordTask implements Runnable{
    final MediaCodecRecorder recorder;

    MuxRecordTask(MediaCodecRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {

        recorder.stopEncoding();


        if (recorder.videoRecorder.getDuration() > 0 && recorder.videoRecorder.getFrameCount() > 0) {
            String finalPath = recorder.pathGenerator.generate();
            // A muted recording passes a null audio path in place of the .aac file.
            String audioPath = recorder.audioMuted ? null : recorder.audioPaths.get(0);
            SVideoUtil.muxAudioVideo(recorder.videoPaths.get(0), audioPath, finalPath,
                    recorder.videoRecorder.getFrameCount(), (int) recorder.videoRecorder.getDuration(),recorder.videoRotation);
            long durationMs = SVideoUtil.getVideoDuration(finalPath);
            recorder.stopTimeMs = System.currentTimeMillis();
            // A zero duration skips the timing report, avoiding a division by zero.
            if (durationMs > 0) {
                ErrorReporter.getInstance().reportCodecDuration(
                        recorder.context, (int) ((recorder.stopTimeMs - recorder.startTimeMs) / ((float) durationMs) * 1000));
            }

            // The raw stream files are deleted once muxing has produced the final file.
            SVideoUtil.deleteFiles(recorder.videoPaths);
            SVideoUtil.deleteFiles(recorder.audioPaths);

            recorder.recordResult.setPath(finalPath);
            recorder.recordResult.setDuration(durationMs);
            recorder.recordResult.setFrameCount(recorder.recordedFrames);
            // fps is frames over seconds: 90 frames in 3000 ms gives 90 / 3.0 = 30.
            recorder.recordResult.setFps(recorder.recordedFrames / (durationMs / 1000.0f));
            // Counters and the path lists are reset so the next recording starts empty.
            recorder.recordedFrames = 0;
            recorder.videoPaths.clear();
            recorder.audioPaths.clear();
            recorder.handler.post(new MuxDurationTask(this, durationMs));
        } else {
            recorder.onError(
                    new RecordFailException("时长或总帧数为0，录制失败.Duration:" + recorder.videoRecorder.getDuration()
                            + "FrameCount" + recorder.videoRecorder.getFrameCount())
                    ,true
            );
        }
    }
}
