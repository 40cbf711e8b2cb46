/*
 * Single-method callback with no arguments, invoked through onFinish.
 */
package us.renbenix.bestie.appbase;

public interface OnEditFinishListener {
    public void onFinish();
}
