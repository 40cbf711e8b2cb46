/*
 * Contract for the face-clean screen: toggles for the next, previous and apply controls.
 */
package us.renbenix.bestie.edit.view;

public interface IFaceCleanView extends IFaceDetectorView {
    void enableNext(boolean enabled);

    void enablePrevious(boolean enabled);

    void enableApply(boolean enabled);

}
