package us.renbenix.bestie.edit.view.widget;

/**
 * Receives the tap position in view coordinates.
 */
public interface GestureView$OnSingleClickListener {

        void singleClick(float x, float y);
    }
