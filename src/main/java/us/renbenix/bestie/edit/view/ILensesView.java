/*
 * Lens screen contract, like the filter one but its effect label is a string and it has no unlock
 * or lock-state calls.
 */
package us.renbenix.bestie.edit.view;

public interface ILensesView extends IFaceDetectorView {
    void updateEffectValue(String mesh);

    void updatePreviewAlpha(float alpha);

    void setGestureProgress(float progress);

    void setLensesProgress(float progress);

    void showLensesProgress();

    void hideLensesProgress();

    void showGuideAnim();

    void hideGuideAnim();

    boolean isShowGuide();
}
