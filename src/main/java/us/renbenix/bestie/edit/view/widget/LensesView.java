/*
 * Square image tile that, when selected, draws a mask drawable over its image and a centred label
 * over both. Text size, colour and mask come from the LensesView styleable attributes. setShowText
 * and setSelectedText trigger a redraw, and onDraw checks the view's selected flag together with
 * these values.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.utils.UIUtils;

public class LensesView extends ImageView {

    /**
     * Used as pixels: the paint's setTextSize takes pixels, and getDimensionPixelSize falls back
     * to this value.
     */
    public static final int DEFAULT_TEXT_SIZE = 12;
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#ff0000");

    private int mSelectedTextSize;
    private int mSelectedTextColor;

    private String mSelectedText;
    private boolean mShowText = true;
    private Drawable mSelectedMaskDrawable;

    private Paint mSelectedTextPaint;

    public LensesView(Context context) {
        this(context, null);
    }

    public LensesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LensesView, defStyle, 0);
        int count = ta.getIndexCount();

        // Only attributes actually set are visited. An absent size or colour keeps the DEFAULT_
        // value assigned here.
        mSelectedTextSize = DEFAULT_TEXT_SIZE;
        mSelectedTextColor = DEFAULT_TEXT_COLOR;
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);

            if (index == R.styleable.LensesView_selectedTextSize) {
                mSelectedTextSize = ta.getDimensionPixelSize(index, DEFAULT_TEXT_SIZE);
            }

            if (index == R.styleable.LensesView_selectedTextColor) {
                mSelectedTextColor = ta.getColor(index, DEFAULT_TEXT_COLOR);
            }

            if (index == R.styleable.LensesView_selectedMask) {
                mSelectedMaskDrawable = ta.getDrawable(index);
            }
        }
        // Recycled once the values are read; the paint below is built from them.
        ta.recycle();
        mSelectedTextPaint = new Paint();
        mSelectedTextPaint.setAntiAlias(true);
        mSelectedTextPaint.setColor(mSelectedTextColor);
        mSelectedTextPaint.setTextSize(mSelectedTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int screenWidth = UIUtils.getUtil().getScreenWidth();
        int screenHeight = UIUtils.getUtil().getScreenHeight();

        // An unbounded dimension is replaced by the screen's size; otherwise getDefaultSize gives
        // the offered size. From here on the spec variables hold plain sizes.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = screenWidth;
        } else {
            widthMeasureSpec = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        }

        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = screenHeight;
        } else {
            heightMeasureSpec = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }

        // Both sides get the smaller size as an exact spec, e.g. 1080 wide by 800 high becomes 800
        // by 800.
        int size = Math.min(widthMeasureSpec, heightMeasureSpec);
        size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }

    public void setShowText(boolean showText) {
        mShowText = showText;
        invalidate();
    }

    public void setSelectedText(String text) {
        mSelectedText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean selected = isSelected();
        boolean showText  = mShowText;
        Drawable drawable = getDrawable();

        // The mask takes the image's bounds and is drawn under the same padding offset and image
        // matrix as the image, so it covers exactly the scaled image.
        if (selected && drawable != null && mSelectedMaskDrawable != null) {
            int saveCount = canvas.getSaveCount();
            canvas.save();

            mSelectedMaskDrawable.setBounds(drawable.getBounds());
            Matrix imageMatrix = getImageMatrix();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (imageMatrix != null) {
                canvas.concat(imageMatrix);
            }
            mSelectedMaskDrawable.draw(canvas);
            // Restores the canvas so the text below is drawn in plain view coordinates.
            canvas.restoreToCount(saveCount);
        }

        if (selected && showText && !TextUtils.isEmpty(mSelectedText)) {
            // Starts half the text width left of centre; getWidth() / 2 is integer division.
            float textToDrawX = getWidth() / 2 - mSelectedTextPaint.measureText(mSelectedText) / 2;
            // Ascent is negative, so this moves the baseline down to centre the glyphs, e.g.
            // ascent -30 and descent 8 put it 11 px below the middle.
            float textToDrawY = getHeight() / 2
                    - (mSelectedTextPaint.descent() + mSelectedTextPaint.ascent()) / 2;
            canvas.drawText(mSelectedText, textToDrawX, textToDrawY, mSelectedTextPaint);
        }
    }
}
