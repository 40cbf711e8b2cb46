package us.renbenix.bestie.appbase.exception;

/**
 * An image could not be decoded for lack of memory.
 */
public class OOMException extends Exception {

    public OOMException(String message) {
        super(message);
    }
}
