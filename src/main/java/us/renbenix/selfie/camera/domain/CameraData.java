/*
 * Mutable holder for camera-screen flags that RequestShowCameraEvent carries. Until a setter
 * changes them, resetMulti is true, reCameraPosition is -1 and needShowMarketScore is false.
 */
package us.renbenix.selfie.camera.domain;

public class CameraData {
    private boolean resetMulti = true;
    private int reCameraPosition = -1;
    private boolean needShowMarketScore = false;

    public int getReCameraPosition() {
        return reCameraPosition;
    }

    public void setReCameraPosition(int reCameraPosition) {
        this.reCameraPosition = reCameraPosition;
    }

    public boolean isResetMulti() {
        return resetMulti;
    }

    public void setResetMulti(boolean resetMulti) {
        this.resetMulti = resetMulti;
    }

    public void setNeedShowMarketScore(boolean needShowMarketScore) {
        this.needShowMarketScore = needShowMarketScore;
    }

    /**
     * This getter has no is/get prefix; it reads the flag that setNeedShowMarketScore writes.
     */
    public boolean needShowMarketScore() {
        return needShowMarketScore;
    }
}
