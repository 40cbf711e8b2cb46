package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the black eye tool.
 */
public interface IBlackEyePresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
