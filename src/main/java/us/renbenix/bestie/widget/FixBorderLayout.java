/*
 * Insets every child by fixed fractions of this layout's own size on each side, set by the
 * topRate, leftRate, rightRate and bottomRate attributes, each defaulting to 0. onMeasure sizes
 * each child exactly to the inner box, and onLayout places each child at the same rectangle.
 * Children therefore overlap, and the positions from RelativeLayout's own pass are replaced.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FixBorderLayout extends RelativeLayout {

    private float mTopRate;
    private float mLeftRate;
    private float mRightRate;
    private float mBottomRate;

    public FixBorderLayout(Context context) {
        this(context, null);
    }

    public FixBorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixBorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixBorderLayout, defStyleAttr, 0);

        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);

            if (attr == R.styleable.FixBorderLayout_topRate) {
                mTopRate = typedArray.getFloat(attr, 0);
            } else if (attr == R.styleable.FixBorderLayout_leftRate) {
                mLeftRate = typedArray.getFloat(attr, 0);
            } else if (attr == R.styleable.FixBorderLayout_rightRate) {
                mRightRate = typedArray.getFloat(attr, 0);
            } else if (attr == R.styleable.FixBorderLayout_bottomRate) {
                mBottomRate = typedArray.getFloat(attr, 0);
            }
        }

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base pass runs first to settle this layout's measured size, which the rates then
        // scale; its child measurements are replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Inner box computed from the measured size: at 1000 px wide with left 0.1 and right 0.2,
        // each child is 700 px wide.
        int width = (int) (getMeasuredWidth() * (1 - mLeftRate - mRightRate));
        int height = (int) (getMeasuredHeight() * (1 - mTopRate - mBottomRate));

        int count = getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                if (v != null) {
                    int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

                    v.measure(widthMeasureSpec1, heightMeasureSpec1);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The same fractions are applied to the final size after the base layout runs; continuing
        // the example, children span from 100 to 800 px horizontally.
        int top = (int) (getHeight() * mTopRate);
        int left = (int) (getWidth() * mLeftRate);
        int right = (int) (getWidth() - getWidth() * mRightRate);
        int bottom = (int) (getHeight() - getHeight() * mBottomRate);

        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);

                if (v != null) {
                    v.layout(left, top, right, bottom);
                }
            }
        }
    }
}
