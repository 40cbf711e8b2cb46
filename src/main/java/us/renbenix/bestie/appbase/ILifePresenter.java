package us.renbenix.bestie.appbase;

/**
 * A presenter that also follows its view's lifecycle.
 */
public interface ILifePresenter extends IPresenter {

    void create();

    void resume();

    void pause();

    void destroy();
}
