package us.renbenix.camerasdk.exception;

/**
 * The camera could not be reached or refused a request. The reason is numbered as camera2's
 * CameraAccessException numbers it (3: the camera could not be opened), and on Camera1 also 7 for
 * parameters the camera refused and 8 for a preview that failed to start.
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
