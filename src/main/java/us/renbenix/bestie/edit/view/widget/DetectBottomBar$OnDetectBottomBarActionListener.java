package us.renbenix.bestie.edit.view.widget;

/**
 * Fired when the cancel button on DetectBottomBar is tapped.
 */
public interface DetectBottomBar$OnDetectBottomBarActionListener {
    public void cancelDetect();
}
