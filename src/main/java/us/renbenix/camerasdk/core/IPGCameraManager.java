package us.renbenix.camerasdk.core;

import android.os.Handler;

import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * Function: IPGCameraManager class
 */
public interface IPGCameraManager {
    /**
     * 返回Camera列表
     *
     * @throws PGCameraAccessException
     */
    public String[] getCameraIdList() throws PGCameraAccessException;

    /**
     * open PGCameraDevice
     *
     * @param cameraId camera id
     * @param callback camera state callback
     * @param handler  handler for the callback
     * @throws PGCameraAccessException
     */
    public void openCamera(String cameraId, PGCameraDevice.PGCameraStateCallback callback, Handler handler) throws PGCameraAccessException;

    /**
     * 获取摄像头详细信息
     *
     * @param cameraId the camera id
     * @return return camera property
     * @throws PGCameraAccessException
     */
    public PGCameraCharacteristics getCameraCharacteristics(String cameraId) throws PGCameraAccessException;
}
