/*
 * Draws one anti-aliased filled circle centred in the view, in the colour from the dotColor
 * attribute. The constructor only captures the colour; centre, radius and paint are built on the
 * first draw from the measured size and then reused.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.selfie.camera.R;

public class DotView extends View {

    private float mDotCenterX;
    private float mDotCenterY;
    private float mDotRadius;
    private Paint mDotPaint;
    private boolean mIsInit;
    /**
     * Red is kept when neither the XML nor the style sets dotColor, since the loop below only
     * visits attributes that were actually supplied.
     */
    private int mDotColor = Color.RED;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DotView, defStyle, 0);

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int value = a.getIndex(i);
            int color;
            if (value == R.styleable.DotView_dotColor) {
                color = a.getColor(value, mDotColor);
                mDotColor = color;
            }
        }

        // The TypedArray must be recycled once read; nothing is read from it afterwards.
        a.recycle();
    }

    /**
     * The body runs once per instance, guarded by mIsInit, so a size change after the first draw
     * keeps the old geometry. Integer division truncates: a 25 x 40 view gives centre (12, 20) and
     * radius 12.
     */
    private void initParams() {
        if (!mIsInit) {
            mIsInit = true;
            int mWidth = getMeasuredWidth();
            int mHeight = getMeasuredHeight();
            int size = Math.min(mWidth, mHeight);
            mDotCenterX = mWidth / 2;
            mDotCenterY = mHeight / 2;
            mDotRadius = size / 2;
            mDotPaint = new Paint();
            mDotPaint.setAntiAlias(true);
            mDotPaint.setColor(mDotColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initParams();

        canvas.drawCircle(mDotCenterX, mDotCenterY, mDotRadius, mDotPaint);
    }
}
