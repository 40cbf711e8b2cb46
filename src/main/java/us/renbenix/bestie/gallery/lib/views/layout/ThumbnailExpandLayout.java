/*
 * Lays thumbnails out in groups headed by sort tags, each group starting on a fresh row with label
 * bands above it. initThumbnailParameters precomputes every thumbnail rect into
 * mThumbnailPositions and every tag's label rect into its pos. setSortTags only stores the list,
 * so it has to come before that call. Scrolling recomputes the visible tag and thumbnail ranges by
 * scanning these rects, and hit tests and getThumbnailRect read the same stored rects. With no
 * tags, no positions are built.
 */
package us.renbenix.bestie.gallery.lib.views.layout;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;

import us.renbenix.bestie.gallery.data.MediaSet;

public class ThumbnailExpandLayout extends ThumbnailLayout {
    private static final String TAG = "ThumbnailExpandLayout";
    protected ArrayList<MediaSet.SortTag> mSortTags;
    protected int mVisibleTagStart;
    protected int mVisibleTagEnd;

    public ThumbnailExpandLayout(ThumbnailLayoutSpec spec) {
        mSpec = spec;
    }

    @Override
    protected void initThumbnailParameters() {
        int column;
        if (mWidth > mHeight) {
            column = mSpec.rowsLand;
        } else {
            column = mSpec.rowsPort;
        }
        mThumbnailGap = mSpec.thumbnailGap;
        mThumbnailWidth = Math.max(1, (mWidth - (column - 1) * mThumbnailGap) / column);
        // With tags, labels get their own bands and the cell stays square; without them the label
        // height is folded into the cell.
        if (mSortTags == null) {
            mThumbnailHeight = mThumbnailWidth + mSpec.labelHeight;
        } else {
            mThumbnailHeight = mThumbnailWidth;
        }
        // This is set before initLayoutParameters because the group offsets wrap by it.
        mUnitCount = column;
        if (mRenderer != null) {
            mRenderer.onThumbnailSizeChanged(mThumbnailWidth, mThumbnailHeight);
        }
        initLayoutParameters(mHeight, mWidth);
        updateVisibleTagRange();
        updateVisibleThumbnailRange();
    }

    @Override
    protected void updateVisibleThumbnailRange() {
        int scrollPosition = mScrollPosition;
        int i = 0;
        boolean visibleFound = false;
        int startThumbnailIndex = 0, endThumbnailIndex = 0;
        while (i < mThumbnailPositions.size()) {
            // Start is the first rect whose top is at most one cell height above the scroll
            // offset. End is one past the last rect whose bottom lies within one cell height below
            // the viewport. If nothing qualifies, start becomes the count and the range is empty.
            if (!visibleFound && mThumbnailPositions.get(i).rect.top >= scrollPosition - mThumbnailHeight) {
                startThumbnailIndex = i;
                visibleFound = true;
            }
            if (mThumbnailPositions.get(i).rect.bottom <= scrollPosition + mHeight + mThumbnailHeight) {
                endThumbnailIndex = i + 1;
            }
            i = i + 1;
        }
        if (!visibleFound) {
            startThumbnailIndex = mThumbnailCount;
        }
        setVisibleRange(startThumbnailIndex, endThumbnailIndex);
    }

    @Override
    public void setScrollPosition(int position) {
        if (mScrollPosition != position) {
            mScrollPosition = position;
            updateVisibleTagRange();
            updateVisibleThumbnailRange();
        }
    }

    @Override
    public int getThumbnailIndexByPosition(float x, float y) {
        int xInt = Math.round(x);
        int yInt = Math.round(y);
        int px = xInt + 0;
        int py = yInt + mScrollPosition;
        for (int i = 0; i < mThumbnailPositions.size(); i++) {
            if (mThumbnailPositions.get(i).rect.contains(px, py)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Rect getThumbnailRect(int index, Rect rect) {
        if (mThumbnailPositions.size() > 0) {
            // Returns the stored rect itself and leaves the passed one untouched, so changing the
            // result moves the stored position.
            return mThumbnailPositions.get(index).rect;
        }
        return new Rect();
    }

    protected void updateVisibleTagRange() {
        if (mSortTags == null || mSortTags.size() == 0) {
            return;
        }
        int scrollPosition = mScrollPosition;
        int i = 0;
        boolean visibleFound = false;
        int startTagIndex = 0, endTagIndex = 0;
        while (i < mSortTags.size()) {
            // Tags use a margin of three label heights on each side of the viewport.
            if (!visibleFound && mSortTags.get(i).pos.top >= scrollPosition - mSpec.labelHeight * 3) {
                startTagIndex = i;
                visibleFound = true;
            }
            if (mSortTags.get(i).pos.bottom <= scrollPosition + mHeight + mSpec.labelHeight * 3) {
                endTagIndex = i + 1;
            }
            i = i + 1;
        }
        if (!visibleFound) {
            startTagIndex = mSortTags.size();
        }
        setVisibleTagRange(startTagIndex, endTagIndex);
    }

    private void setVisibleTagRange(int start, int end) {
        if (start != mVisibleTagStart || end != mVisibleTagEnd) {
            // An empty or inverted range collapses to 0..0, and the renderer is told only of real
            // changes.
            if (start < end) {
                mVisibleTagStart = start;
                mVisibleTagEnd = end;
            } else {
                mVisibleTagEnd = 0;
                mVisibleTagStart = 0;
            }
            if (mRenderer != null) {
                mRenderer.onVisibleTagRangeChanged(mVisibleTagStart, mVisibleTagEnd);
            }
        }
    }

    public void setSortTags(ArrayList<MediaSet.SortTag> sortTags) {
        mSortTags = sortTags;
    }

    public ArrayList<MediaSet.SortTag> getSortTags() {
        return mSortTags;
    }

    @Override
    public ArrayList<ThumbnailLayout.ThumbnailPos> getThumbnailPos() {
        return mThumbnailPositions;
    }

    public int getTagIndexByPosition(float x, float y) {
        if (mSortTags == null) {
            return -1;
        }
        int px = Math.round(x) + 0;
        int py = Math.round(y) + mScrollPosition;
        for (int i = 0; i < mSortTags.size(); i++) {
            MediaSet.SortTag tag = mSortTags.get(i);
            // x is shifted left by half the view width before the test, and year tags never match.
            if (!tag.isYearTag && tag.pos.contains(px - mWidth / 2, py)) {
                return i;
            }
        }
        return -1;
    }

    public int getVisibleTagStart() {
        return mVisibleTagStart;
    }

    public int getVisibleTagEnd() {
        return mVisibleTagEnd;
    }

    /**
     * Needs a non-empty list sorted by ascending index. offsetSlotCount is the running number of
     * blank slots inserted so that each tag's first item starts at column 0. With 4 columns, a tag
     * at 6 gets (4 - 6%4)%4 = 2 blanks, so item 6 lands at slot 8. A next tag at 9 adds (4 -
     * 11%4)%4 = 1, a total of 3, so item 9 lands at slot 12. Each count runs to the next tag's
     * index, and the last one runs to mThumbnailCount.
     */
    private void computeSortTagOffsets() {
        int size = mSortTags.size();
        MediaSet.SortTag firstTag = mSortTags.get(0);
        firstTag.offsetSlotCount = 0;
        if (size == 1) {
            firstTag.count = mThumbnailCount;
        } else {
            for (int i = 1; i < size; i++) {
                MediaSet.SortTag curTag = mSortTags.get(i);
                MediaSet.SortTag prevTag = mSortTags.get(i - 1);
                int curOffset = (curTag.index + prevTag.offsetSlotCount) % mUnitCount;
                curTag.offsetSlotCount = ((mUnitCount - curOffset) % mUnitCount) + prevTag.offsetSlotCount;
                prevTag.count = curTag.index - prevTag.index;
                if (i == size - 1) {
                    curTag.count = mThumbnailCount - curTag.index;
                }
            }
        }
    }

    private void initLayoutParameters(int height, int width) {
        mThumbnailPositions = new ArrayList<>();
        if (mSortTags == null || mSortTags.size() == 0) {
            return;
        }
        System.currentTimeMillis();
        computeSortTagOffsets();
        int slotWithGap = mThumbnailWidth + mThumbnailGap;
        int slotVerticalWithGap = mThumbnailHeight + mThumbnailGap;
        int labelHeightWithGap = mSpec.labelHeight + mThumbnailGap;
        int labelIndex = 1;
        int labelEachLineCount = 0;
        int offset = 0;
        for (int i = 0; i < mThumbnailCount; i++) {
            if (mSortTags.size() != 1) {
                // labelIndex points at the next tag not yet reached, and items before it use the
                // preceding tag's offset. Past the last tag the offset stays unchanged.
                if (labelIndex < mSortTags.size()) {
                    MediaSet.SortTag tag = mSortTags.get(labelIndex);
                    if (i >= tag.index) {
                        if (tag.isYearTag) {
                            // A year tag also steps past the entry after it, and
                            // labelEachLineCount adds one more band for it.
                            labelIndex += 2;
                        } else {
                            labelIndex++;
                        }
                        offset = tag.offsetSlotCount;
                        if (tag.isYearTag) {
                            labelEachLineCount++;
                        }
                    } else {
                        offset = mSortTags.get(labelIndex - 1).offsetSlotCount;
                    }
                }
            } else {
                mSortTags.get(0).count = mThumbnailCount;
                offset = 0;
            }
            int slot = i + offset;
            int row = slot / mUnitCount;
            int column = slot - (row * mUnitCount);
            int x = column * slotWithGap;
            // Each row is one cell pitch lower, plus one label band per tag passed (labelIndex)
            // and one extra band per year tag. The first group already sits one band down, since
            // labelIndex starts at 1.
            int y = (row * slotVerticalWithGap) + ((labelIndex + labelEachLineCount) * labelHeightWithGap);
            Rect rect = new Rect();
            rect.set(x, y, x + mThumbnailWidth, y + mThumbnailHeight);
            mThumbnailPositions.add(new ThumbnailLayout.ThumbnailPos(false, rect));
        }
        int labelWidth;
        // Label rects span the view width in landscape, and the height plus the header bar in
        // portrait.
        if (mWidth > mHeight) {
            labelWidth = mWidth;
        } else {
            labelWidth = mHeight + mSpec.header_bar_height;
        }

        Iterator<MediaSet.SortTag> iterator = mSortTags.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (mThumbnailPositions.size() > 0) {
                    setContentLength(mThumbnailPositions.get(mThumbnailPositions.size() - 1).rect.bottom + mSpec.footer_height);
                }
                return;
            }
            MediaSet.SortTag tag = iterator.next();
            // Each label is anchored at its tag's first thumbnail, so every tag index has to be
            // below mThumbnailCount.
            Rect rect = mThumbnailPositions.get(tag.index).rect;
            if (!tag.isYearTag) {
                // A plain label fills the band just above its first thumbnail; a year label runs
                // from three bands to one band above it.
                tag.pos = new Rect(rect.left, rect.top - labelHeightWithGap, rect.left + labelWidth, rect.top - mSpec.thumbnailGap);
            } else {
                tag.pos = new Rect(rect.left, rect.top - (labelHeightWithGap * 3), rect.left + labelWidth, rect.top - labelHeightWithGap);
            }
        }
    }
}
