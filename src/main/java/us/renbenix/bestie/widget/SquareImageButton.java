/*
 * An ImageButton measured as a square whose side is the smaller of the two sizes its parent
 * offers.
 */
package us.renbenix.bestie.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 正方形{@link ImageButton#ImageButton(android.content.Context)}
 * 保持图片按钮成为正方形的
 * 采用onMeasure计算出正方形大小
 */
public class SquareImageButton extends ImageButton {
    public SquareImageButton(Context context) {
        super(context);
    }

    public SquareImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMeasureSpecK;
        // Only the sizes are compared, not the spec modes. An offer of 300 x 200 gives a 200 x 200
        // button.
        if (mWidth > mHeight) {
            widthMeasureSpecK = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpecK = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        }
        // Passing the same exact spec for both dimensions makes them come out equal.
        super.onMeasure(widthMeasureSpecK, widthMeasureSpecK);
    }
}
