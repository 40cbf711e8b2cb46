/*
 * Display operations driven by the diamond presenter: show the count, toggle the get button, show
 * a no-network notice, and show countdown text.
 */
package us.renbenix.selfie.module.diamond.view;

import us.renbenix.bestie.appbase.IView;

public interface IDiamondView extends IView {
    void setDiamondNum(int diamondNum);

    void enableGetDiamond(boolean isEnable);

    void showNoNetwork();

    void setCountdown(String hourToMin);
}
