package us.renbenix.bestie.edit.view.widget;

/**
 * Direction-only fling callbacks, fired alongside the general gesture listener.
 */
public interface GestureView$OnSlideListener {

        void slideUp();

        void slideDown();

        void slideLeft();

        void slideRight();
    }
