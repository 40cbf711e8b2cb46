package us.renbenix.camerasdk.core;

import android.os.Handler;

import java.util.List;

import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * Function: PGCameraDevice class
 */
public interface PGCameraDevice {
    /**
     * These template ids are passed to createCaptureRequest. The values are not contiguous: 6
     * follows 2, and 3 to 5 have no constant here, so keep the numbers as they are rather than
     * closing the gap.
     */
    public static final int TEMPLATE_PREVIEW = 1; // 预览
    public static final int TEMPLATE_STILL_CAPTURE = 2; // 拍照
    public static final int TEMPLATE_MANUAL = 6;

    /**
     * return camera id
     */
    public String getId();

    /**
     * get Capture request builder
     *
     * @param templateType request template
     */
    public PGCaptureRequest.Builder createCaptureRequest(int templateType);

    /**
     * Create a new camera capture session by providing the target output set of surface to the camera device.
     *
     * @param outputs  the surface that this session will use
     * @param callback the listener that will be used to notify the caller with session state change
     * @param handler  handler for the callback
     */
    public void createCaptureSession(List<PGSurface> outputs, PGCameraSession.PGSessionStateCallback callback, Handler handler) throws PGCameraAccessException;

    /**
     * Close the connection to this camera device
     */
    public void close();

    /**
     * A callback for notifying about a camera device opening or failing.
     */
    interface PGCameraStateCallback {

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
}
