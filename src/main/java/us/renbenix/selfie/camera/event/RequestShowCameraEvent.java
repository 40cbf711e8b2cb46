/*
 * Carries a CameraData to its receiver; the reference stays null until setCameraData is called.
 */
package us.renbenix.selfie.camera.event;

import us.renbenix.selfie.camera.domain.CameraData;

public class RequestShowCameraEvent {
    private CameraData mCameraData;

    public CameraData getCameraData() {
        return mCameraData;
    }

    public void setCameraData(CameraData mCameraData) {
        this.mCameraData = mCameraData;
    }
}
