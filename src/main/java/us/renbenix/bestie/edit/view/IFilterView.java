/*
 * Filter screen contract: the presenter drives the strength label, preview alpha, gesture and
 * progress values, the guide overlay, the unlock dialog, each item's lock state and the current
 * selection.
 */
package us.renbenix.bestie.edit.view;

/**
 * Description
 * 滤镜view
 */
public interface IFilterView extends IFaceDetectorView {
    void updateEffectValue(float value);

    void updatePreviewAlpha(float alpha);

    void setGestureProgress(float progress);

    void setFilterProgress(float progress);

    void showFilterProgress();

    void hideFilterProgress();

    void showGuideAnim();

    void hideGuideAnim();

    boolean isShowGuide();

    void showUnlockDialog(String uri);

    void updateFilterLockState(int position, boolean isFree);

    void setCurrentFilter(int position);
}
