/*
 * Image view that can be pinned to an exact pixel size through setMeasureWidthAndHeight, ignoring
 * the parent's constraints; otherwise it measures normally.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FixImageView extends OptimizeImageView {

    private int measureWidth;
    private int measureHeight;

    public FixImageView(Context context) {
        super(context);
    }

    public FixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pinning needs both values positive, so setting either one to 0 restores normal
        // measuring.
        if(measureWidth > 0 && measureHeight > 0){
            int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY);
            int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Stores the size without requesting layout, so it takes effect only on the next measure pass.
     * Set it before the first measure or call requestLayout afterwards.
     */
    public void setMeasureWidthAndHeight(int width, int height) {
        measureWidth = width;
        measureHeight = height;
    }

}
