package us.renbenix.bestie.edit.view.widget;

/**
 * Start, move and end of a free drag, in view coordinates.
 */
public interface GestureView$OnScrollListener {
        void scrollDown(float x, float y);

        void scrollUp(float x, float y);

        void scrollMove(float x, float y);
    }
