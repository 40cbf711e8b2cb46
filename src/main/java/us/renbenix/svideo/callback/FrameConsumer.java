/*
 * Per-frame callback: the ending tasks pass either a filled byte buffer or null, plus a timestamp.
 */
package us.renbenix.svideo.callback;

public interface FrameConsumer {
    void onFrame(byte[] yuv, long nsec);
}
