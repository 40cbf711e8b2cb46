package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the nose tool.
 */
public interface INosePresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
