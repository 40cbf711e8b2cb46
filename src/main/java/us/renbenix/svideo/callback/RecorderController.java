package us.renbenix.svideo.callback;

import us.renbenix.svideo.recorder.VideoRecorder;

/**
 * A recorder that is fed frames through onFrame and controlled through start and stop.
 */
public interface RecorderController extends FrameConsumer {

    void start();

    void stop();

}
