package us.renbenix.bestie.edit.view.widget;

/**
 * Called with false when a long press starts, true when it ends.
 */
public interface GestureView$OnLongClickListener {
        void longClick(boolean isEnd);
    }
