package us.renbenix.bestie.edit.presenter;

import us.renbenix.bestie.appbase.IPresenter;

/**
 * Presenter of the top bar: back, save, and steps back and forward.
 */
public interface ITopBarPresenter extends IPresenter {
    void back();

    void save();

    void recordBack();

    void recordForward();

    void onResume();

    void onPause();
}
