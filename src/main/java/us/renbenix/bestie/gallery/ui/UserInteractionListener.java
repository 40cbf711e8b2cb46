/*
 * Callback interface for when a user interaction begins, ends or otherwise happens.
 */
package us.renbenix.bestie.gallery.ui;

public interface UserInteractionListener {

    /**
     * 行为开始
     */
    void onUserInteractionBegin();

    /**
     * 行为结束
     */
    void onUserInteractionEnd();

    /**
     * 其他的交互
     */
    void onUserInteraction();
}
