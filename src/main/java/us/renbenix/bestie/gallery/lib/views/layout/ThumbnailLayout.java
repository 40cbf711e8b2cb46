package us.renbenix.bestie.gallery.lib.views.layout;

import android.graphics.Rect;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.lib.animations.IntegerAnimation;
import us.renbenix.bestie.gallery.lib.views.ThumbnailView;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout;

/**
 * Places a thumbnail grid: the thumbnails' rects in content coordinates, the content length and
 * the range in view at the scroll position. Layouts with date sections also place the sections.
 */
public abstract class ThumbnailLayout {

    public static class ThumbnailPos extends BaseSlotLayout.SlotPos {
        public ThumbnailPos(boolean checked, Rect rect) {
            super(checked, rect);
        }
    }

    protected ThumbnailLayoutSpec mSpec;
    protected ThumbnailView.Renderer mRenderer;
    protected int mWidth;
    protected int mHeight;
    protected int mThumbnailWidth;
    protected int mThumbnailHeight;
    protected int mThumbnailGap;
    /** Thumbnails in a row. */
    protected int mUnitCount;
    protected int mThumbnailCount;
    protected int mScrollPosition;
    protected ArrayList<ThumbnailPos> mThumbnailPositions = new ArrayList<ThumbnailPos>();
    protected final IntegerAnimation mVerticalPadding = new IntegerAnimation();
    protected final IntegerAnimation mHorizontalPadding = new IntegerAnimation();
    private int mContentLength;
    private int mVisibleStart;
    private int mVisibleEnd;

    public void setRenderer(ThumbnailView.Renderer renderer) {
        mRenderer = renderer;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        initThumbnailParameters();
    }

    /** Lays the grid out again, for the count and the sections now set. */
    public void setThumbnailCount(int count) {
        mThumbnailCount = count;
        initThumbnailParameters();
    }

    public void setScrollPosition(int position) {
        if (mScrollPosition != position) {
            mScrollPosition = position;
            updateVisibleThumbnailRange();
        }
    }

    public int getScrollPosition() {
        return mScrollPosition;
    }

    public int getScrollLimit() {
        return Math.max(0, mContentLength - mHeight);
    }

    protected void setContentLength(int length) {
        mContentLength = length;
    }

    /** [start, end); an empty range is 0, 0. The renderer hears of each change. */
    protected void setVisibleRange(int start, int end) {
        if (start >= end) {
            start = end = 0;
        }
        if (start != mVisibleStart || end != mVisibleEnd) {
            mVisibleStart = start;
            mVisibleEnd = end;
            if (mRenderer != null) {
                mRenderer.onVisibleRangeChanged(start, end);
            }
        }
    }

    public int getVisibleStart() {
        return mVisibleStart;
    }

    public int getVisibleEnd() {
        return mVisibleEnd;
    }

    public ArrayList<ThumbnailPos> getThumbnailPos() {
        return mThumbnailPositions;
    }

    public void setSortTags(ArrayList<MediaSet.SortTag> sortTags) {
    }

    public ArrayList<MediaSet.SortTag> getSortTags() {
        return null;
    }

    public int getTagIndexByPosition(float x, float y) {
        return -1;
    }

    public int getVisibleTagStart() {
        return 0;
    }

    public int getVisibleTagEnd() {
        return 0;
    }

    protected abstract void initThumbnailParameters();

    protected abstract void updateVisibleThumbnailRange();

    public abstract Rect getThumbnailRect(int index, Rect rect);

    /** The thumbnail under a point of the view, or -1. */
    public abstract int getThumbnailIndexByPosition(float x, float y);
}
