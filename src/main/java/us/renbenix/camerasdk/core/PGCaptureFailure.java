package us.renbenix.camerasdk.core;

/**
 * A capture that produced no image.
 */
public interface PGCaptureFailure {
    PGCaptureRequest getRequest();

    /**
     * On Camera1 6: the camera refused to take the picture; on camera2 CaptureFailure's reason.
     */
    int getReason();
}
