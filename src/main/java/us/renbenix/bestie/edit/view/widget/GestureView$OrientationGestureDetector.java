package us.renbenix.bestie.edit.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes detector events back to GestureView's perform methods.
 */
class GestureView$OrientationGestureDetector extends GestureDetector.SimpleOnGestureListener {

        final GestureView mGestureView;

        GestureView$OrientationGestureDetector(GestureView gestureView) {
            mGestureView = gestureView;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mGestureView.performSingleClick(e);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mGestureView.performDoubleClick();
            return true;
        }

        /**
         * 按位移较大的方向分发上下左右滑动
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            final float xMoved = e2.getX() - e1.getX();
            final float yMoved = e2.getY() - e1.getY();
            float xMovedAbs = Math.abs(xMoved);
            float yMovedAbs = Math.abs(yMoved);
            // Float division by zero yields Infinity or NaN instead of throwing. A fling needs one
            // axis strictly dominant and beyond 15 dp. When both displacements are zero, both
            // tests fail and false is returned.
            if (xMovedAbs / yMovedAbs < 1 && (xMovedAbs < yMovedAbs && yMovedAbs > mGestureView.mFlingDistance)) {
                // Screen y grows downward, so a positive yMoved is a downward slide.
                if (yMoved > 0) {
                    mGestureView.performSlideDown();
                } else {
                    mGestureView.performSlideUp();
                }
                return true;
            } else if (yMovedAbs / xMovedAbs < 1 && (yMovedAbs < xMovedAbs && xMovedAbs > mGestureView.mFlingDistance)) {
                if (xMoved > 0) {
                    mGestureView.performSlideRight();
                } else {
                    mGestureView.performSlideLeft();
                }
                return true;
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }
