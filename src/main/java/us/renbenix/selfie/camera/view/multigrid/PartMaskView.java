package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band covering the part of the preview outside a square 1:1 frame, at a size set from outside.
 */
public class PartMaskView extends View {
    private int mMeasureWidth;
    private int mMeasureHeight;

    public PartMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureWidthAndHeight(int width, int height) {
        mMeasureWidth = width;
        mMeasureHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mMeasureWidth, mMeasureHeight);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}
