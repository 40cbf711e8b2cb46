/*
 * Text item that ignores its parent's measure specs and measures itself as an exact square, with a
 * side of the screen width divided by five and rounded. A 1080px screen gives 216 by 216.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import us.renbenix.bestie.utils.Util;

public class CameraOperationItem extends TextView {

    private static final float SHOW_COUNT = 5;

    private final float mChildWidth;

    public CameraOperationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildWidth = Util.SCREEN_WIDTH / SHOW_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.makeMeasureSpec(Math.round(mChildWidth), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }

}
