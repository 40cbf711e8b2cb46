/*
 * Stacks every adapter view in one vertical LinearLayout and slides that column with a translation
 * so the current item sits centred, fading other items by their distance. The position shown is
 * mCurrentItem times the item height plus mOffset. Dragging changes both, and release animates
 * mOffset back to zero. Positions come from the first child's measured height, so touches do
 * nothing until items are built and measured.
 */
package us.renbenix.bestie.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical wheel: the adapter's items in a column, the current one in the middle. A drag moves
 * the column; each item that reaches the middle becomes the current one and is reported, and on
 * release the wheel settles on it and reports the end of the scroll.
 */
public class WheelView extends FrameLayout {

    private static final int SETTLE_DURATION = 150;

    private final LinearLayout mItemsLayout;
    private ListAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    /**
     * Pixels the column stands off the current item, positive toward the following items.
     */
    private float mOffset;
    private float mLastY;
    /**
     * The running settle animation, cancelled by a new touch or by setCurrentItem.
     */
    private ValueAnimator mSettle;
    private OnWheelScrollAndChangeListener mListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds on every adapter change, reusing the views already in the column.
            buildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT height lets the column be taller than the wheel; only its translation
        // decides which items show.
        addView(mItemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The observer moves to the new adapter, which must not be null.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        buildItems();
    }

    public void OnWheelScrollAndChangeListener(OnWheelScrollAndChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves to the item at once, without reporting it.
     */
    public void setCurrentItem(int index) {
        if (mSettle != null) {
            mSettle.cancel();
        }
        // Clamped to the items: 7 with 5 items gives 4. With no items, min gives -1 and max lifts
        // it to 0.
        mCurrentItem = Math.max(0, Math.min(index, getItemsCount() - 1));
        mOffset = 0;
        updateItems();
    }

    public ViewGroup getItemsLayout() {
        return mItemsLayout;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int getItemHeight() {
        // All items are taken to be as tall as the first; the height is zero before measuring or
        // with no items.
        return mItemsLayout.getChildCount() == 0 ? 0 : mItemsLayout.getChildAt(0).getMeasuredHeight();
    }

    private void buildItems() {
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            View old = mItemsLayout.getChildAt(i);
            // The child at the same index is offered for reuse; a different view replaces it in
            // place.
            View item = mAdapter.getView(i, old, mItemsLayout);
            if (item != old) {
                if (old != null) {
                    mItemsLayout.removeViewAt(i);
                }
                mItemsLayout.addView(item, i, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (mItemsLayout.getChildCount() > count) {
            mItemsLayout.removeViews(count, mItemsLayout.getChildCount() - count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified height lets the column measure to the full height of every item, while
        // the wheel itself is mVisibleItems items tall.
        measureChild(mItemsLayout, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = mItemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mVisibleItems * getItemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateItems();
    }

    /**
     * Puts the current item, moved by the offset, in the middle; items fade with their distance.
     */
    private void updateItems() {
        int itemHeight = getItemHeight();
        float position = mCurrentItem * itemHeight + mOffset;
        // Height 200, item 40, current 2, offset 0: position 80 and translation 100-20-80 = 0, so
        // item 2 spans 80 to 120 around the middle at 100.
        mItemsLayout.setTranslationY(getHeight() / 2f - itemHeight / 2f - position);
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            float distance = itemHeight == 0 ? 0 : Math.abs(i * itemHeight - position) / itemHeight;
            // Alpha drops 0.3 per item of distance, with a floor of 0.2: one item away gives 0.7,
            // two items 0.4, three or more 0.2.
            mItemsLayout.getChildAt(i).setAlpha(Math.max(0.2f, 1f - distance * 0.3f));
        }
    }

    /**
     * How near the current item stands to the middle: 1 there, 0.5 half an item away.
     */
    private float getNearness() {
        int itemHeight = getItemHeight();
        // Rounding in onTouchEvent keeps mOffset within half an item, so during a drag this stays
        // between 0.5 and 1.
        return itemHeight == 0 ? 1f : 1f - Math.abs(mOffset) / itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            // Returning false before items are measured lets the touch go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettle != null) {
                    mSettle.cancel();
                }
                // The offset stays where a cancelled settle left it, so the drag continues from
                // there.
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up lowers y and raises the position. Item 40, current 2, offset 15, 10
                // px up: position 105, round(2.625) = 3, offset -15, so item 3 is reported with
                // nearness 0.625.
                float position = mCurrentItem * itemHeight + mOffset + mLastY - event.getY();
                mLastY = event.getY();
                position = Math.max(0, Math.min(position, (getItemsCount() - 1) * itemHeight));
                int item = Math.round(position / itemHeight);
                mOffset = position - item * itemHeight;
                if (item != mCurrentItem) {
                    mCurrentItem = item;
                    if (mListener != null) {
                        mListener.onWheelScrollTo(item, mItemsLayout, getNearness());
                    }
                }
                updateItems();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        // Runs from the current offset to zero over 150 ms; mCurrentItem is already the item
        // nearest the middle.
        mSettle = ValueAnimator.ofFloat(mOffset, 0);
        mSettle.setDuration(SETTLE_DURATION);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                updateItems();
            }
        });
        mSettle.addListener(new AnimatorListenerAdapter() {
            // One flag per animation, so a cancelled settle never reports a finish; cancel is
            // followed by end, and this flag tells them apart.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && mListener != null) {
                    mListener.onWheelScrollFinish(mCurrentItem, mItemsLayout, 1f);
                }
            }
        });
        mSettle.start();
    }

    public interface OnWheelScrollAndChangeListener {
        /**
         * @param bs how near the item stands to the middle, 1 when it is there
         */
        void onWheelScrollTo(int position, ViewGroup itemsContainer, float bs);

        /**
         * Called once a settle runs to its end; this view always passes 1 as bs.
         */
        void onWheelScrollFinish(int position, ViewGroup itemsContainer, float bs);
    }
}
