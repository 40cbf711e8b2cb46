/*
 * Holds the shared state of a scrollable slot grid: canvas size, slot spec, slot count, scroll
 * offset and visible slot range. Subclasses supply initLayoutParameters, which works out slot
 * size, column count and content length, and updateVisibleSlotRange, which turns the scroll offset
 * into a slot range. setSlotCount and setScrollPosition call these hooks only when their value
 * changes. setVisibleRange passes each real range change to the attached SlotRenderer.
 */
package us.renbenix.bestie.gallery.ui.layout;

import android.graphics.Rect;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.ui.SlotView.SlotRenderer;
import us.renbenix.bestie.gallery.ui.SlotView.Spec;
import us.renbenix.common.log.AppLog;

public abstract class BaseSlotLayout {

    private static final String TAG = "BaseSlotLayout";

    /**
     * Pairs a slot rectangle with a checked flag; the constructor keeps the given Rect reference,
     * not a copy.
     */
    public static class SlotPos {

        public Rect rect;
        public boolean isChecked;

        public SlotPos(boolean checked, Rect r) {
            this.isChecked = checked;
            this.rect = r;
        }
    }

    protected int mContentLength;
    protected int mSlotWidth;
    protected int mSlotHeight;
    protected int mSlotGap;
    protected int mCloumCount;

    protected int mWidth;
    protected int mHeight;

    protected Spec mSpec;

    protected ArrayList<SlotPos> mSlotPositions;

    // 用于避免设置过于频繁
    protected int mVisibleSlotEnd;
    /**
     * The visible range is half-open, with start included and end excluded, and it becomes 0 to 0
     * when empty.
     */
    protected int mVisibleSlotStart;
    protected int mSlotCount;

    // 滚动条当前的位置
    protected int mScrollPosition;

    //存储HeaderView的高度
    protected int mHeaderViewHeight;

    //导航栏的高度
    protected int mRootViewHeight;

    protected SlotRenderer mSlotRenderer;

    public void setSlotRender(SlotRenderer renderer) {
        mSlotRenderer = renderer;
    }

    /**
     * Identical ranges return early so the renderer is not told twice; a range whose start is not
     * below its end, such as 7 to 7, is stored as 0 to 0 before the renderer is notified.
     */
    protected void setVisibleRange(int start, int end) {
        if (start == mVisibleSlotStart && end == mVisibleSlotEnd) {
            return;
        }
        if (start < end) {
            mVisibleSlotStart = start;
            mVisibleSlotEnd = end;
        } else {
            mVisibleSlotStart = mVisibleSlotEnd = 0;
        }
        if (mSlotRenderer != null) {
            mSlotRenderer.onVisibleSlotRangeChanged(mVisibleSlotStart, mVisibleSlotEnd);
        }
    }

    public abstract void setSize(int width, int height);

    public void setSlotSpec(Spec spec) {
        mSpec = spec;
    }

    public Spec getSlotSpec(Spec spec) {
        return mSpec;
    }

    public void setHeaderViewHeight(int height) {
        mHeaderViewHeight = height;
    }

    public void setRootViewHeight(int height) {
        mRootViewHeight = height;
    }

    public int getHeaderViewHeight() {
        return mHeaderViewHeight;
    }

    public int getRootViewHeight() {
        return mRootViewHeight;
    }

    /**
     * Returns true only when the count differs, and only then re-runs the full layout computation.
     */
    public boolean setSlotCount(int slotCount) {
        boolean changed = slotCount != mSlotCount;
        if (changed) {
            AppLog.log(TAG, "---------setSlotCount ,with slotCount:" + slotCount);
            mSlotCount = slotCount;
            initLayoutParameters();
        }
        return changed;
    }

    public void setScrollPosition(int position) {
        if (mScrollPosition != position) {
            mScrollPosition = position;
            updateVisibleSlotRange();
        }
    }

    public int getScrollPosition() {
        return mScrollPosition;
    }

    /**
     * Maximum scroll offset: content 1000 tall in an 800-tall view gives 200, and content shorter
     * than the view gives 0.
     */
    public int getScrollLimit() {
        int limit = mContentLength - mHeight;
        return limit <= 0 ? 0 : limit;
    }

    public boolean advanceAnimation(long timeMillis) {
        return false;
    }

    public abstract int getSlotIndexByPosition(float x, float y);

    public abstract Rect getSlotRect(int index, Rect rect);

    public int getSlotWidth() {
        return mSlotWidth;
    }

    public int getSlotHeight() {
        return mSlotHeight;
    }

    public int getSlotPadding() {
        return mSlotGap;
    }

    /**
     * Reads the spec directly, so setSlotSpec must have been called first.
     */
    public int getPaddingTop() {
        return mSpec.paddingTop;
    }

    public int getGLCanvasWidth() {
        return mWidth;
    }

    public int getGLCanvasHeight() {
        return mHeight;
    }

    public int getVisibleSlotStart() {
        return mVisibleSlotStart;
    }

    public int getVisibleSlotEnd() {
        return mVisibleSlotEnd;
    }

    /**
     * Never smaller than the view height, so short content still spans the whole canvas.
     */
    public int getGLContentLength() {
        return Math.max(mContentLength, mHeight);
    }

    public int getSlotCount() {
        return mSlotCount;
    }

    protected abstract void initLayoutParameters();

    protected abstract void updateVisibleSlotRange();
}
