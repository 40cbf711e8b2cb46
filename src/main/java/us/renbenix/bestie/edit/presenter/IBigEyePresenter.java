package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the big eye tool.
 */
public interface IBigEyePresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
