/*
 * Encode-state listener handed to MediaCodecRecorder's AudioEncoder; both start and stop events
 * are received and ignored, and only the recorder reference is kept.
 */
package us.renbenix.svideo.recorder;

import us.renbenix.svideo.codec.EncodeEvent;
import us.renbenix.svideo.codec.EncodeStateListener;

class EncoderListener implements EncodeStateListener{

    final MediaCodecRecorder recorder;

    EncoderListener(MediaCodecRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onEncodeStarted(EncodeEvent event) {

    }

    @Override
    public void onEncodeStopped(EncodeEvent event) {

    }
}
