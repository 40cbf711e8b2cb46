/*
 * Opens Camera1 cameras by their index given as a string and reports them through the PG callback
 * types. Ids are checked against Camera.getNumberOfCameras before any use.
 */
package us.renbenix.camerasdk.core.impl;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import us.renbenix.camerasdk.core.IPGCameraManager;
import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * Cameras through the Camera1 API (android.hardware.Camera): their ids are "0" to "n-1".
 */
final class CameraManagerImpl1 implements IPGCameraManager {
    private final Context mContext;

    CameraManagerImpl1(Context context) {
        // The application context is kept, so the manager holds no reference to an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public String[] getCameraIdList() {
        // With two cameras this gives {"0", "1"}; with none, an empty array.
        String[] ids = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(i);
        }
        return ids;
    }

    @Override
    public PGCameraCharacteristics getCameraCharacteristics(String cameraId) {
        checkCameraId(cameraId);
        return new CameraCharacteristicsImpl1(mContext, cameraId);
    }

    /**
     * The camera opens at once on the calling thread; onOpened is posted to the handler. A camera
     * that can't be opened (in use, disabled) throws with reason 3.
     */
    @Override
    public void openCamera(String cameraId, final PGCameraDevice.PGCameraStateCallback callback, Handler handler) throws PGCameraAccessException {
        int id = checkCameraId(cameraId);
        // The handler is checked before opening, so a thread without a looper fails before the
        // camera is taken.
        handler = CameraDeviceImpl1.checkHandler(handler);
        final Camera camera;
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new PGCameraAccessException(3, e.getMessage());
        }
        final CameraDeviceImpl1 device = new CameraDeviceImpl1(cameraId, camera);
        // Posting, even to the calling thread's own looper, means onOpened runs only after
        // openCamera has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onOpened(device);
            }
        });
    }

    private static int checkCameraId(String cameraId) {
        try {
            int id = Integer.parseInt(cameraId);
            // With two cameras "1" passes, while "2", "-1" and "front" all end in the
            // IllegalArgumentException.
            if (id >= 0 && id < Camera.getNumberOfCameras()) {
                return id;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IllegalArgumentException("No camera with id " + cameraId);
    }
}
