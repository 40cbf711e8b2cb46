package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the skin tool.
 */
public interface ISkinPresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
