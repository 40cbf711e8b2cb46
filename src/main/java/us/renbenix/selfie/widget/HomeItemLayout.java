/*
 * Gives a LinearLayout press feedback by dimming it to 70% opacity when a touch goes down and
 * restoring full opacity when the touch ends.
 */
package us.renbenix.selfie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class HomeItemLayout extends LinearLayout {

    @SuppressWarnings("unused")
    public HomeItemLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public HomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public HomeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setAlpha(0.7f);
        }

        // CANCEL is handled as well as UP, so the item does not stay dimmed when a parent takes
        // over the gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setAlpha(1.0f);
        }
        // Touch handling itself is still left to LinearLayout; only the alpha changes here.
        return super.onTouchEvent(event);
    }
}
