/*
 * Contract for a render screen that can enable, show or hide previous and next controls.
 */
package us.renbenix.bestie.edit.view;

public interface IEffectView extends IBaseRenderView {
    void enablePrevious(boolean enable);

    void enableNext(boolean enable);

    void showPreviousNext(boolean show);
}
