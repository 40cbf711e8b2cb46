/*
 * Stores whether a guide should be shown; nothing in this class reads it back.
 */
package us.renbenix.bestie.edit.util;

public class GuideHelper {
    private boolean mShowGuide;

    public void setShowGuide(boolean showGuide) {
        mShowGuide = showGuide;
    }
}
