package us.renbenix.svideo.codec;

/**
 * An encoder's start or stop: the file it writes.
 */
public class EncodeEvent {
    public final String path;

    public EncodeEvent(String path) {
        this.path = path;
    }
}
