/*
 * Fixed-column grid layout that sizes slots from the canvas width and the spec, then maps scroll
 * offsets and touch points to slot indices. setSlotSpec must be called before setSize or
 * setSlotCount, because both recompute the layout from mSpec.
 */
package us.renbenix.bestie.gallery.ui.layout;

import android.graphics.Rect;

public class ContractSlotLayout extends BaseSlotLayout {

    /**
     * When true, slots are square; otherwise each slot's height also includes the spec's
     * tagHeight.
     */
    boolean mIsGrid = false;

    public ContractSlotLayout(boolean isGrid) {
        mIsGrid = isGrid;
    }

    protected void initLayoutParameters() {

        // Header and root heights are reset from the spec on every recompute, replacing values set
        // earlier.
        mHeaderViewHeight = mSpec.header_bar_height;
        mRootViewHeight = mSpec.rooter_bar_height;

        int count = mSpec.columsPort;
        if (mWidth > mHeight) {
            count = mSpec.columsLand;
        }
        mSlotGap = mSpec.slotGap;
        // Example: width 1080, 3 columns and gap 6 give (1080 - 12) / 3 = 356; the floor of 1
        // keeps the slot width positive.
        mSlotWidth = Math.max(1, (mWidth - (count - 1) * mSlotGap) / count);
        mSlotHeight = mIsGrid ? mSlotWidth : mSlotWidth + mSpec.tagHeight;
        mCloumCount = count;
        if (mSlotRenderer != null) {
            mSlotRenderer.onSlotSizeChanged(mSlotWidth, mSlotHeight);
        }
        int rows = (mSlotCount + mCloumCount - 1) / mCloumCount;
        mContentLength = rows * mSlotHeight + (rows - 1) * mSlotGap;

        updateVisibleSlotRange();
    }

    protected void updateVisibleSlotRange() {
        int position = mScrollPosition;
        int startRow = Math.max(0, position / (mSlotHeight + mSlotGap));
        int start = Math.max(0, startRow * mCloumCount);
        // The end row is rounded up so a partly visible row counts: stride 362, scroll 400 and
        // height 800 give start row 1 and end row 4, so slots 3 to 11 with 3 columns.
        int endRow = (position + mHeight + mSlotHeight + mSlotGap - 1) / (mSlotHeight + mSlotGap);
        int end = Math.min(mSlotCount, mCloumCount * endRow);
        setVisibleRange(start, end);
    }

    @Override
    public int getSlotIndexByPosition(float x, float y) {
        // Touch points are moved into content coordinates by adding the scroll offset; points in a
        // gap or past the last slot return -1.
        int xf = Math.round(x) + 0;
        int yf = Math.round(y) + mScrollPosition;
        if (xf < 0 || yf < 0) {
            return -1;
        }
        int col = xf / (mSlotWidth + mSlotGap);
        int row = yf / (mSlotHeight + mSlotGap);
        if (col < mCloumCount && xf % (mSlotWidth + mSlotGap) < mSlotWidth
                && yf % (mSlotHeight + mSlotGap) < mSlotHeight) {
            int slotIndex = row * mCloumCount + col;
            return slotIndex >= mSlotCount ? -1 : slotIndex;
        } else {
            return -1;
        }
    }

    @Override
    public Rect getSlotRect(int slotIndex, Rect rect) {
        if (mCloumCount == 0) {
            return rect;
        }
        int row = slotIndex / mCloumCount;
        int col = slotIndex - mCloumCount * row;
        int x = col * (mSlotWidth + mSlotGap);
        int y = row * (mSlotHeight + mSlotGap);
        rect.set(x, y, x + mSlotWidth, y + mSlotHeight);
        return rect;
    }

    @Override
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        initLayoutParameters();
    }
}
