package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the thin face tool.
 */
public interface IThinPresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
