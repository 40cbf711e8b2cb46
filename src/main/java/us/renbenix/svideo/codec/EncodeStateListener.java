/*
 * Told when an encoder has started and when it has stopped.
 */
package us.renbenix.svideo.codec;

public interface EncodeStateListener {
    void onEncodeStarted(EncodeEvent event);

    void onEncodeStopped(EncodeEvent event);
}
