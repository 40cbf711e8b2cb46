package us.renbenix.bestie.edit.view.widget;

/**
 * Progress is clamped to [0, max]; isEnd is true on finger release.
 */
public interface GestureView$OnSeekBarListener {

        void onSeekChanged(boolean isEnd, float progress);
    }
