/*
 * Draws a filter icon and, when the cover flag is on and the view is selected, paints a full-size
 * shade over it with the text centered on top. setText and setCover each store a value and request
 * a redraw.
 */
package us.renbenix.bestie.appbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.renbenix.bestie.bappbase.R;

/**
 * A filter's icon. With the cover on, the selected icon is covered by a shade that shows its
 * text, the filter's opacity value.
 */
public class FilterIconView extends ImageView {

    private final Paint mCoverPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private boolean mCover;

    public FilterIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverPaint.setColor(getResources().getColor(R.color.filter_cover_color));
        mTextPaint.setColor(getResources().getColor(R.color.filter_cover_font_color));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.filter_cover_font_size));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setCover(boolean cover) {
        mCover = cover;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shade follows the View's own selected state, so selecting or deselecting the view is
        // enough to show or hide it.
        if (mCover && isSelected()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mCoverPaint);
            // Centers the text vertically. Ascent is negative, so for a height of 100, ascent -30
            // and descent 8 the baseline is (100 - 8 + 30) / 2 = 61, and the text spans 31 to 69
            // around the middle at 50.
            float baseline = (getHeight() - mTextPaint.descent() - mTextPaint.ascent()) / 2;
            canvas.drawText(mText, getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
