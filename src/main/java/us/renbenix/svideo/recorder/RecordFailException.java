package us.renbenix.svideo.recorder;

/**
 * A recording that produced no video.
 */
public class RecordFailException extends Exception {
    public RecordFailException(String message) {
        super(message);
    }
}
