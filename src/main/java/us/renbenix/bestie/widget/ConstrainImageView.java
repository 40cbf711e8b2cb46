/*
 * Image view that sizes itself to a fixed width-to-height ratio, taken from the constrain
 * attribute or setConstrain and defaulting to 1. The result fits within the parent's sizes
 * whenever the height size is nonzero.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ConstrainImageView extends OptimizeImageView {

    private float mConstrain = 1.0f;

    public ConstrainImageView(Context context) {
        this(context, null);
    }

    public ConstrainImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstrainImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ConstrainImageView, defStyleAttr, 0);

        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ConstrainImageView_constrain) {
                mConstrain = typedArray.getFloat(attr, 1);
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width is cut only when the offered box is wider than the ratio, and with a zero height
        // size the width always wins. For example, ratio 1.5 on 600 by 300 gives 450 by 300, while
        // 600 by 0 gives 600 by 400. Spec modes are ignored, and both results become exact.
        boolean needFixHeight = sizeHeight != 0 && ((float) sizeWidth / sizeHeight) > mConstrain;

        int width = needFixHeight ? (int) (sizeHeight * mConstrain) : sizeWidth;
        int height = needFixHeight ? sizeHeight : (int) (sizeWidth / mConstrain);
        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
    }

    public void setConstrain(float constrain) {
        // Requests layout so that the new ratio applies on the next measure pass.
        mConstrain = constrain;
        requestLayout();
    }
}
