package us.renbenix.bestie.share.util;

/**
 * Shows the user a short message about a share, such as that the target app is not installed.
 */
public interface ITipsCallback {
    void showTips(String msg);
}
