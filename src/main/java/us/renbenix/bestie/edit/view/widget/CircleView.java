/*
 * Draws an anti-aliased circle outline centred in the view, with its size taken from the view's
 * width. Stroke width and colour come from the CircleView styleable attributes, or from defaults
 * if those are missing. The setters change either value and then call resetPaint, which reapplies
 * both to the one shared paint.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.edit.R;

public class CircleView extends View {
    public static final int DEFAULT_CIRCLE_COLOR = -0x00000001;
    public static final int DEFAULT_CIRCLE_WIDTH = 5;

    Paint mCirclePaint = new Paint();
    int mCircleWidth;
    int mCircleColor;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyle, 0);
        // When the attribute is absent, DEFAULT_CIRCLE_WIDTH is used as raw pixels and is not
        // converted from dp.
        mCircleWidth = a.getDimensionPixelSize(R.styleable.CircleView_circle_width, DEFAULT_CIRCLE_WIDTH);
        mCircleColor = a.getColor(R.styleable.CircleView_circle_color, DEFAULT_CIRCLE_COLOR);
        a.recycle();

        resetPaint();
    }

    public void resetPaint() {
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(mCircleWidth);
    }

    public void setCircleWidth(int width) {
        mCircleWidth = width;
        resetPaint();
    }

    public void setDefaultCircleColor(int color) {
        mCircleColor = color;
        resetPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half of the width minus the stroke width, so the stroke, which is centred
        // on the path, stays inside the view. For example, width 100 and stroke 5 give 95/2, which
        // is a radius of 47 in integer math. The height does not affect the radius.
        canvas.drawCircle(getWidth()/2, getHeight()/2, (getWidth()-mCircleWidth)/2, mCirclePaint);
    }
}
