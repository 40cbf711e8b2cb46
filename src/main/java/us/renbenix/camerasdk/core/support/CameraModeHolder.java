package us.renbenix.camerasdk.core.support;

/**
 * The 3A modes of a Camera1 capture request (control, AF, AE, AWB), as camera2 numbers them.
 * null means not set.
 */
public class CameraModeHolder implements Cloneable {
    private Integer mMode;
    private Integer mAfMode;
    private Integer mAeMode;
    private Integer mAwbMode;

    public Integer getMode() {
        return mMode;
    }

    public void setMode(Integer mode) {
        mMode = mode;
    }

    public Integer getAfMode() {
        return mAfMode;
    }

    public void setAfMode(Integer afMode) {
        mAfMode = afMode;
    }

    public Integer getAeMode() {
        return mAeMode;
    }

    public void setAeMode(Integer aeMode) {
        mAeMode = aeMode;
    }

    public Integer getAwbMode() {
        return mAwbMode;
    }

    public void setAwbMode(Integer awbMode) {
        mAwbMode = awbMode;
    }

    @Override
    public CameraModeHolder clone() throws CloneNotSupportedException {
        return (CameraModeHolder) super.clone();
    }
}
