/*
 * Gesture view measured at four fifths of the height it is offered; it passes each touch event to
 * an optional second view before handling it itself.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EditGestureView extends GestureView {

    private View mTouchView;

    public EditGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height: an offered 1000 px becomes exactly 800 px, whatever the parent's
        // mode.
        int oldHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(oldHeight * 4 / 5, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchView != null) {
            // The second view gets the same event object first; this view's result alone is
            // returned.
            mTouchView.dispatchTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置同时接收触摸事件的视图
     */
    public void setTouchView(View view) {
        mTouchView = view;
    }
}
