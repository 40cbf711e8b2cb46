package us.renbenix.camerasdk.core.support;

/**
 * The camera's state when a Camera1 capture result was made; -1 means unknown.
 */
public class CameraResultStateHolder {
    private Integer mAfState;
    private String mFlashState;
    private Integer mAfTriggerState;
    private Integer mAeTriggerState;

    /**
     * The AE, AWB and lens states are not tracked on Camera1.
     */
    public void updateState(int afState, int aeState, String flashState, int awbState, int lensState,
                            int afTriggerState, int aeTriggerState) {
        mAfState = afState;
        mFlashState = flashState;
        mAfTriggerState = afTriggerState;
        mAeTriggerState = aeTriggerState;
    }

    public Integer getAfState() {
        return mAfState;
    }

    /**
     * The flash mode string of the parameters, such as "off" or "torch".
     */
    public String getFlashState() {
        return mFlashState;
    }

    public Integer getAfTriggerState() {
        return mAfTriggerState;
    }

    public Integer getAeTriggerState() {
        return mAeTriggerState;
    }
}
