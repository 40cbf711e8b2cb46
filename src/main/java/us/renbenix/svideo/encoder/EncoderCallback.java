/*
 * Frame consumer that passes each frame to a VideoEncoder, dividing its timestamp by one million,
 * so 2500000 becomes 2.5.
 */
package us.renbenix.svideo.encoder;

import us.renbenix.svideo.callback.FrameConsumer;

class EncoderCallback implements FrameConsumer {
    final VideoEncoder encoder;

    EncoderCallback(VideoEncoder encoder) {
        this.encoder = encoder;
    }


    @Override
    public void onFrame(byte[] frame, long pts) {
        encoder.queueVideoFrame(frame, pts / 1000f / 1000f);
    }
}
