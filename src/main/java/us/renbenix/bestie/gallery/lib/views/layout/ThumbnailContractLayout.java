/*
 * Lays thumbnails out on a uniform grid of equal cells, taking the column count for the current
 * orientation from the spec. initThumbnailParameters sizes the cells from the view width, derives
 * rows and content length, then recomputes the visible range. That range, the rect lookup and the
 * hit test all share one row pitch of thumbnail height plus gap, shifted by the padding animators.
 */
package us.renbenix.bestie.gallery.lib.views.layout;

import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import us.renbenix.common.log.AppLog;

public class ThumbnailContractLayout extends ThumbnailLayout {
    private static final String TAG = "ThumbnailContractLayout";
    public ThumbnailContractLayout(ThumbnailLayoutSpec spec) {
        mSpec = spec;
    }

    private void initThumbnailLayoutParameters(int height, int width, int thumbnailHeight, int thumbnailWidth) {
        // Counts the columns that fit with gaps between them: width 1080, cell 264 and gap 8 give
        // 1088/272 = 4. At least one column is kept, so later divisions by mUnitCount stay valid.
        int column = (width + mThumbnailGap) / (thumbnailWidth + mThumbnailGap);
        if (column == 0) {
            column = 1;
        }
        mUnitCount = column;
        int slot = Math.min(mUnitCount, mThumbnailCount);
        int contentWidth = slot * thumbnailWidth + (slot - 1) * mThumbnailGap;
        // Rows are rounded up, so 10 thumbnails on 4 columns give 3 rows.
        int row = (mThumbnailCount + mUnitCount - 1) / mUnitCount;
        setContentLength(row * thumbnailHeight + (row - 1) * mThumbnailGap);
        AppLog.log(TAG, " initLayoutParameters rows:" + row + " column;" + column);
    }

    @Override
    protected void initThumbnailParameters() {
        int rows;
        mThumbnailGap = mSpec.thumbnailGap;
        if (mWidth > mHeight) {
            rows = mSpec.rowsLand;
        } else {
            rows = mSpec.rowsPort;
        }
        // Splits the width, less the gaps, among the columns: (1080 - 3*8)/4 = 264. The result is
        // never below 1.
        mThumbnailWidth = Math.max(1, (mWidth - (rows - 1) * mThumbnailGap) / rows);
        mThumbnailHeight = mThumbnailWidth + mSpec.labelHeight;
        if (mRenderer != null) {
            mRenderer.onThumbnailSizeChanged(mThumbnailWidth, mThumbnailHeight);
        }
        initThumbnailLayoutParameters(mHeight, mWidth, mThumbnailHeight, mThumbnailWidth);
        if (mVerticalPadding.isEnabled()) {
            mVerticalPadding.setInterpolator(new DecelerateInterpolator());
            mVerticalPadding.startAnimateTo(0);
        }
        updateVisibleThumbnailRange();
    }

    @Override
    protected void updateVisibleThumbnailRange() {
        int scrollPosition = mScrollPosition;
        // Start is the first item of the row at the scroll offset. End rounds the bottom edge up
        // and adds a row: pitch 308, scroll 616, height 1000 and 4 columns give 8 to 24, clamped
        // to the count.
        int start = Math.max(0, (scrollPosition / (mThumbnailHeight + mThumbnailGap)) * mUnitCount);
        int end = Math.min(mThumbnailCount, ((scrollPosition + mHeight + mThumbnailHeight + mThumbnailGap - 1) / (mThumbnailHeight + mThumbnailGap)) * mUnitCount);
        setVisibleRange(start, end);
    }

    @Override
    public Rect getThumbnailRect(int index, Rect rect) {
        int row = index / mUnitCount;
        int column = index - (mUnitCount * row);
        int x = mHorizontalPadding.get() + column * (mThumbnailWidth + mThumbnailGap);
        int y = mVerticalPadding.get() + row * (mThumbnailHeight + mThumbnailGap);
        rect.set(x, y, x + mThumbnailWidth, y + mThumbnailHeight);
        return rect;
    }

    @Override
    public int getThumbnailIndexByPosition(float x, float y) {
        int index = -1;
        int xInt = Math.round(x);
        int yInt = Math.round(y);
        int px = xInt + 0;
        // Touch coordinates are view-relative, so the scroll offset is added to y to reach content
        // coordinates.
        int py = yInt + mScrollPosition;
        int hoff = mHorizontalPadding.get();
        int voff = mVerticalPadding.get();
        int hit_index_x = px - hoff;
        int hit_index_y = py - voff;
        if (hit_index_x < 0 || hit_index_y < 0) {
            return index;
        }
        int column = hit_index_x / (mThumbnailWidth + mThumbnailGap);
        int row = hit_index_y / (mThumbnailHeight + mThumbnailGap);
        // -1 stays when the point lands in a gap, past the last column, or beyond the last
        // thumbnail.
        if (column < mUnitCount && hit_index_x % (mThumbnailWidth + mThumbnailGap) < mThumbnailWidth && hit_index_y % (mThumbnailHeight + mThumbnailGap) < mThumbnailHeight) {
            int i = mUnitCount;
            int pix = i * row + column;
            if (pix < mThumbnailCount) {
                index = pix;
            }
        }
        return index;
    }
}
