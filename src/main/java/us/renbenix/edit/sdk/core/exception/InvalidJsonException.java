package us.renbenix.edit.sdk.core.exception;

import org.json.JSONException;

/**
 * Thrown when a resource index parses as JSON but lacks what an index must hold.
 */
public class InvalidJsonException extends JSONException {
    public InvalidJsonException(String message) {
        super(message);
    }
}
