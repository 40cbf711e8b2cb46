/*
 * Replaces the circle marks with the drawables from its attributes. Each mark falls back to its
 * circle when its drawable is missing, so one drawable can be set without the other. Spacing and
 * measuring stay those of CirclePageIndicator.
 */
package us.renbenix.bestie.widget.loopViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import us.renbenix.bestie.widget.R;

/**
 * A page indicator whose marks are drawables: one for the pages, one for the current page.
 * Without them it draws circles.
 */
public class IconPageIndicator extends CirclePageIndicator {

    private final Drawable mDefaultDrawable;
    private final Drawable mSelectedDrawable;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconPageIndicator);
        mDefaultDrawable = a.getDrawable(R.styleable.IconPageIndicator_indicatorDefaultDrawable);
        mSelectedDrawable = a.getDrawable(R.styleable.IconPageIndicator_indicatorSelectedDrawable);
        // indicatorSize is a diameter. Without it the parent's radius is kept, since 2r halved
        // gives r back.
        mRadius = a.getDimension(R.styleable.IconPageIndicator_indicatorSize, 2 * mRadius) / 2;
        a.recycle();
    }

    @Override
    protected void drawPage(Canvas canvas, float cx, float cy) {
        if (mDefaultDrawable == null) {
            super.drawPage(canvas, cx, cy);
        } else {
            draw(canvas, mDefaultDrawable, cx, cy);
        }
    }

    @Override
    protected void drawCurrent(Canvas canvas, float cx, float cy) {
        if (mSelectedDrawable == null) {
            super.drawCurrent(canvas, cx, cy);
        } else {
            draw(canvas, mSelectedDrawable, cx, cy);
        }
    }

    private void draw(Canvas canvas, Drawable drawable, float cx, float cy) {
        // A square of side 2r centred on the mark's point, with edges truncated to int: radius 5
        // at (34, 20) gives 29, 15, 39, 25.
        drawable.setBounds((int) (cx - mRadius), (int) (cy - mRadius), (int) (cx + mRadius), (int) (cy + mRadius));
        drawable.draw(canvas);
    }
}
