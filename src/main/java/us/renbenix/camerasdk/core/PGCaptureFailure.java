package us.renbenix.camerasdk.core;

/**
 * A capture that produced no image.
 */
public interface PGCaptureFailure {
    PGCaptureRequest getRequest();

    /**
     * 6: the camera refused to take the picture.
     */
    int getReason();
}
