package us.renbenix.bestie.edit.view.widget;

/**
 * Single listener covering every gesture kind this view detects.
 */
public interface GestureView$OnGestureListener {

        void slideUp();

        void slideDown();

        void slideLeft();

        void slideRight();

        void longClick(boolean isEnd);

        void singleClick();

        void doubleClick();
    }
