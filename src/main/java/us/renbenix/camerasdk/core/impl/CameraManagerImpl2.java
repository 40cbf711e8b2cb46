/*
 * Adapts camera2's CameraManager to IPGCameraManager, turning each CameraAccessException into a
 * PGCameraAccessException with the same reason and message. openCamera wraps the opened
 * CameraDevice in a CameraDeviceImpl2 before handing it to the caller.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import us.renbenix.camerasdk.core.IPGCameraManager;
import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * Cameras through the camera2 API (android.hardware.camera2.CameraManager).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CameraManagerImpl2 implements IPGCameraManager {
    private final Context mContext;
    private final CameraManager mCameraManager;

    CameraManagerImpl2(Context context) {
        mContext = context.getApplicationContext();
        // Fetched once from the application context and reused by every call.
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public String[] getCameraIdList() throws PGCameraAccessException {
        try {
            return mCameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public PGCameraCharacteristics getCameraCharacteristics(String cameraId) throws PGCameraAccessException {
        try {
            // The CameraCharacteristicsImpl2 constructor can throw camera2's access exception,
            // converted here like the others.
            return new CameraCharacteristicsImpl2(mContext, cameraId);
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    /**
     * onOpened and onError reach the callback on the handler's thread; a camera that is
     * disconnected or fails is closed. Without the camera permission, or when the camera can't be
     * reached, this throws (reason 3, or camera2's).
     */
    @Override
    public void openCamera(String cameraId, final PGCameraDevice.PGCameraStateCallback callback, Handler handler) throws PGCameraAccessException {
        try {
            // A null handler follows camera2's rule of using the calling thread's looper.
            mCameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // Each open gives a fresh CameraDeviceImpl2, whose Surface cache starts empty.
                    callback.onOpened(new CameraDeviceImpl2(camera));
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // The camera is closed but the callback hears nothing of the disconnect.
                    camera.close();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    // Closed first, so the device the callback gets in onError is already closed;
                    // error is camera2's error code.
                    camera.close();
                    callback.onError(new CameraDeviceImpl2(camera), error);
                }
            }, handler);
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        } catch (SecurityException e) {
            // A missing camera permission maps to reason 3, the same code CameraManagerImpl1 uses
            // when a camera can't be opened.
            throw new PGCameraAccessException(3, e.getMessage());
        }
    }
}
