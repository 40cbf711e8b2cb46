/*
 * Draws nine evenly spaced positions along a line that is inset by the padding and the thumb
 * radius, and turns touches into the nearest index. Every touch event except cancel works out the
 * index again from the x position. A new index redraws the bar and is reported with finish false.
 * ACTION_UP also reports the resting index with finish true, even when it did not change.
 * setSelectedIndex clamps and redraws without notifying the listener.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar of fixed steps: a line with a dot for each index and a thumb on the selected one.
 * A touch selects the nearest index; each change is reported while the finger moves, and the
 * index it rests on is reported as finished when it lifts.
 */
public class IndexSeekBar extends View {

    /**
     * The auto beauty levels, 0 to 8.
     */
    private static final int INDEX_COUNT = 9;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mThumbRadius;
    private int mSelectedIndex;
    private OnSeekChangedListener mOnSeekChangedListener;

    public IndexSeekBar(Context context) {
        this(context, null);
    }

    public IndexSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2 the thumb radius is 18 px and the dots are 6 px.
        mDotRadius = 3 * density;
        mThumbRadius = 9 * density;
        mLinePaint.setColor(0xFFBDBDBD);
        mLinePaint.setStrokeWidth(2 * density);
        mThumbPaint.setColor(0xFFE91E63);
    }

    public void setOnSeekChangedListener(OnSeekChangedListener listener) {
        mOnSeekChangedListener = listener;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range values are clamped: 12 becomes 8 and -1 becomes 0.
        mSelectedIndex = Math.max(0, Math.min(index, INDEX_COUNT - 1));
        invalidate();
    }

    private float getIndexX(int index) {
        // The line is inset by the thumb radius so that a thumb at either end stays inside the
        // view; with width 300, no padding and radius 18, the line runs from 18 over 264 px, and
        // index 4 lies at 150.
        float start = getPaddingLeft() + mThumbRadius;
        float length = getWidth() - getPaddingRight() - mThumbRadius - start;
        return start + length * index / (INDEX_COUNT - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's diameter plus padding; the width is whatever the parent
        // offers.
        int height = (int) Math.ceil(2 * mThumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(getIndexX(0), cy, getIndexX(INDEX_COUNT - 1), cy, mLinePaint);
        for (int i = 0; i < INDEX_COUNT; i++) {
            canvas.drawCircle(getIndexX(i), cy, mDotRadius, mLinePaint);
        }
        canvas.drawCircle(getIndexX(mSelectedIndex), cy, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A cancel changes nothing and reports no finish, so the selection stays where the last
        // move left it.
        if (action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        float step = getIndexX(1) - getIndexX(0);
        // The step is not positive when the view is too narrow, for example 0 px wide before
        // layout, and the index is then kept; otherwise, with start 18 and step 33, x 95 gives 77
        // / 33, about 2.33, so 2.
        int index = step <= 0 ? mSelectedIndex : Math.round((event.getX() - getIndexX(0)) / step);
        index = Math.max(0, Math.min(index, INDEX_COUNT - 1));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            invalidate();
            if (mOnSeekChangedListener != null) {
                mOnSeekChangedListener.onSeekValueChanged(index, false);
            }
        }
        // Down and move only report changes; the up always reports, so the listener gets a finish
        // even for a tap on the current index.
        if (action == MotionEvent.ACTION_UP && mOnSeekChangedListener != null) {
            mOnSeekChangedListener.onSeekValueChanged(mSelectedIndex, true);
        }
        return true;
    }

    public interface OnSeekChangedListener {
        /**
         * @param finish true when the finger has lifted on the index
         */
        void onSeekValueChanged(int index, boolean finish);
    }
}
