package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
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
            return new CameraCharacteristicsImpl2(mContext, cameraId);
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public void openCamera(String cameraId, PGCameraDevice.PGCameraStateCallback callback, Handler handler) throws PGCameraAccessException {
        throw new UnsupportedOperationException("TODO");
    }
}
