package us.renbenix.bestie.appbase.exception;

/**
 * A file could not be written, for lack of space or an I/O error.
 */
public class OptionFileException extends Exception {

    public OptionFileException(String message) {
        super(message);
    }
}
