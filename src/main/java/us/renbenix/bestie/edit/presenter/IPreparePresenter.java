package us.renbenix.bestie.edit.presenter;

/**
 * A presenter that decodes its source picture before it renders.
 */
public interface IPreparePresenter extends ILifePresenter {
    void prepareBitmap();

    void prepareComplete();
}
