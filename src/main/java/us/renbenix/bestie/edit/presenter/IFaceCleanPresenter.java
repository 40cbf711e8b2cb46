package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the acne tool: taps on the picture and their steps.
 */
public interface IFaceCleanPresenter extends IFaceDetectorPresenter {
    void applyEffect(float screenX, float screenY);

    void previous();

    void next();
}
