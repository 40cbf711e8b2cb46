package us.renbenix.bestie.appbase;

/**
 * A presenter drives the view attached to it until it is detached.
 */
public interface IPresenter {

    void attachView(IView view);

    void detachView();
}
