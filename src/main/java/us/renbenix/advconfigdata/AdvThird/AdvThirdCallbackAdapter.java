/*
 * No-op implementation of every callback, so callers override only the methods they need.
 */
package us.renbenix.advconfigdata.AdvThird;

public class AdvThirdCallbackAdapter implements AdvThirdCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(AdvThirdItem item) {
    }

    @Override
    public void onFailure() {
    }

}
