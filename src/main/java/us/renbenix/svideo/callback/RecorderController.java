/*
 * Adds start and stop to the per-frame callback, so one object both receives frames and is
 * controlled.
 */
package us.renbenix.svideo.callback;

public interface RecorderController extends FrameConsumer {

    void start();

    void stop();

}
