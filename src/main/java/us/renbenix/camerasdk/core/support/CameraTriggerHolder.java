package us.renbenix.camerasdk.core.support;

/**
 * The AF trigger of a Camera1 capture request: 0 idle, 1 start, 2 cancel.
 */
public class CameraTriggerHolder implements Cloneable {
    private Integer mFocusTrigger = 0;

    public Integer getFocusTrigger() {
        return mFocusTrigger;
    }

    public void setFocusTrigger(int focusTrigger) {
        mFocusTrigger = focusTrigger;
    }

    @Override
    public CameraTriggerHolder clone() throws CloneNotSupportedException {
        return (CameraTriggerHolder) super.clone();
    }
}
