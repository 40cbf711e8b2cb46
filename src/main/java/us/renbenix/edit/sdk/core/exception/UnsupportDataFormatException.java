package us.renbenix.edit.sdk.core.exception;

/**
 * Thrown when a render is given an input or output of a type no strategy handles.
 */
public class UnsupportDataFormatException extends Exception {
    public UnsupportDataFormatException(String message) {
        super(message);
    }
}
