/*
 * Edit activity presenter contract: prepares the picture, reports when that is done, and gives a
 * title id per requested fragment.
 */
package us.renbenix.bestie.edit.presenter;

import us.renbenix.bestie.edit.event.RequestFragmentEvent.RequestFragment;

/**
 * Presenter of the edit activity.
 */
public interface IBestieEditPresenter extends IPreparePresenter {
    boolean isPrepareComplete();

    void backWithAsk();

    int getTitle(RequestFragment requestFragment);
}
