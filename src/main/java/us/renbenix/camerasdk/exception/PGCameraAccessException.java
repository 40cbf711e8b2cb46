package us.renbenix.camerasdk.exception;

/**
 * The camera could not be reached or refused a request. The reason is a code: 3 for a camera
 * that could not be opened, 7 for parameters the camera refused, 8 for a preview that failed to
 * start.
 */
public class PGCameraAccessException extends Exception {
    private final int mReason;

    public PGCameraAccessException(int reason, String message) {
        super(message);
        mReason = reason;
    }

    public int getReason() {
        return mReason;
    }
}
