package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of the auto beauty tool.
 */
public interface IAutoBeautyPresenter extends IFaceDetectorPresenter {
    void applyEffect(int index);

    void applyEffect(boolean enable);

    void toggleFaceShape(boolean enable);
}
