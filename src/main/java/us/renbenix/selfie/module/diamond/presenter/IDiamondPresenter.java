/*
 * Presenter operations for the diamond screen: refresh the count, share the app, and toggle the
 * get button.
 */
package us.renbenix.selfie.module.diamond.presenter;

import us.renbenix.bestie.appbase.IPresenter;

public interface IDiamondPresenter extends IPresenter {
    void updateDiamond();

    void shareApp();

    void enableBtn(boolean judge);
}
