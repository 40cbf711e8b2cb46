package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the spark eye tool.
 */
public interface ISparkEyePresenter extends IFaceDetectorPresenter {
    void applyEffect(float value);
}
