package us.renbenix.camerasdk.core;

/**
 * A callback for notifying about a camera device opening or failing.
 */
public interface PGCameraDevice$PGCameraStateCallback {

    /**
     * Camera opened
     *
     * @param cameraDevice the opened PGCameraDevice
     */
    public void onOpened(PGCameraDevice cameraDevice);

    /**
     * Camera error
     *
     * @param cameraDevice the PGCameraDevice
     * @param error        error code
     */
    public void onError(PGCameraDevice cameraDevice, int error);
}
