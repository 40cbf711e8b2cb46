/*
 * Relative layout whose width is forced to exactly one-fifth of the screen width, rounded, so
 * 1080px becomes 216px. Its height still follows the parent's spec, so five of these side by side
 * span the screen width.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.renbenix.bestie.utils.Util;

public class CameraOperationItemLayout extends RelativeLayout {

    private static final float SHOW_COUNT = 5;

    private final float mChildWidth;

    public CameraOperationItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildWidth = Util.SCREEN_WIDTH / SHOW_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(Math.round(mChildWidth), MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }

}
