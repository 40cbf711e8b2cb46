/*
 * Draws its colour from a StateListDrawable keyed on the selected state, measures itself to
 * exactly the size handed to setMeasureWidthAndHeight, and runs a repeating alpha fade between
 * startFocusAnim and stopFocusAnim.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A cell of the small grid indicator: white when taken (selected), clear when still to take, and
 * blinking while it is the next one.
 */
public class SmallItemView extends View {
    private int mMeasureWidth;
    private int mMeasureHeight;

    public SmallItemView(Context context) {
        super(context);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.WHITE));
        // The empty state set matches every state and StateListDrawable takes the first match, so
        // this entry must come after the selected one or the view would never turn white.
        bg.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        setBackground(bg);
    }

    public void setMeasureWidthAndHeight(int width, int height) {
        mMeasureWidth = width;
        mMeasureHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view measures 0 x 0 until
        // setMeasureWidthAndHeight has run.
        setMeasuredDimension(mMeasureWidth, mMeasureHeight);
    }

    public void startFocusAnim() {
        // Fades from full to 20% alpha over 500 ms, then back again because of REVERSE, with no
        // end until stopFocusAnim clears it.
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        startAnimation(blink);
    }

    public void stopFocusAnim() {
        clearAnimation();
    }
}
