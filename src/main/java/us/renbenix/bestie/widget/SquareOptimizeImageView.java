/*
 * An image view measured as a square taken from the width its parent offers. It pads every edge by
 * a third of the side, so the content fills only the middle third.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Take up the square view
 */
public class SquareOptimizeImageView extends OptimizeImageView {
    public SquareOptimizeImageView(Context context) {
        super(context);
    }

    public SquareOptimizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareOptimizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mSquareWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        super.onMeasure(mSquareWidthMeasureSpec, mSquareWidthMeasureSpec);
        //内容边距重置
        if (getMeasuredWidth() > 0) {
            // A 300 px side gives 100 px of padding on each edge, leaving 100 x 100 for content.
            // This is skipped while the measured width is 0.
            int padding = getMeasuredWidth() / 3;
            setPadding(padding, padding, padding, padding);
        }
    }
}
