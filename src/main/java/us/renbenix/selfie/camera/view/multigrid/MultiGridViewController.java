/*
 * Holds the chosen MultiGridType and the display size, and recomputes the cell size from both
 * through GridSizeHelper each time it lays out or moves focus. The progress layout, grid view and
 * both masks must be set before showSelectedTemplate, which uses all of them directly. Focus and
 * retake calls go to both the cell grid and the progress grid, which keeps them in step. A
 * main-thread handler hides the progress grid after a delay.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.selfie.camera.presenter.GridSizeHelper;

/**
 * Drives the camera screen's multi-picture views for the chosen grid type: the list to choose it
 * from, the grid of cells over the preview (shot cells show their picture, the next one shows the
 * live preview), the small grid that tells progress, and the masks around a square 1:1 frame.
 */
public class MultiGridViewController {
    private final MultiGridListLayout mGridList;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MultiGridLayout mProgressLayout;
    private CameraGridView mGridView;
    private PartMaskView mTopMask;
    private PartMaskView mBottomMask;
    /**
     * This is the type until showSelectedTemplate sets another; gridSize and getGridRect both read
     * it.
     */
    private MultiGridType mType = MultiGridType.T430_C1_R1;
    private int mDisplayWidth;
    private int mDisplayHeight;

    private final Runnable mHideSmallGrid = new Runnable() {
        @Override
        public void run() {
            hideGridProgressLayout();
        }
    };

    public MultiGridViewController(Context context, MultiGridListLayout gridList) {
        mGridList = gridList;
    }

    public void setSelectedListener(MultiGridListLayout.IMultiGridListListener listener) {
        mGridList.setListener(listener);
    }

    public void setMultiGridProgressLayout(MultiGridLayout progressLayout) {
        mProgressLayout = progressLayout;
    }

    public void setMultiGridView(CameraGridView gridView) {
        mGridView = gridView;
    }

    public void setTopmaskView(PartMaskView topMask) {
        mTopMask = topMask;
    }

    public void setBottommaskView(PartMaskView bottomMask) {
        mBottomMask = bottomMask;
    }

    public boolean isShowingGridList() {
        return mGridList.isShowing();
    }

    public void showGridList() {
        mGridList.show();
    }

    public void hideGridList() {
        mGridList.hide();
    }

    public void setSelectedPosition(int position) {
        mGridList.setSelectedPosition(position);
    }

    public void setDisplaySize(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
    }

    /**
     * A new display size lays the current grid out again.
     */
    public void setDisplaySizeAndCheck(int width, int height) {
        // Only a real change lays the grid out again, so repeated reports of the same size don't
        // rebuild it.
        if (width != mDisplayWidth || height != mDisplayHeight) {
            setDisplaySize(width, height);
            showSelectedTemplate(mType, false);
        }
    }

    /**
     * A new helper on each call means the size always follows the current type and display. For
     * example, a 1080x1440 display with 2 columns and 2 rows gives 540x720 cells, or 540x540 for a
     * 1:1 type.
     */
    private GridSizeHelper.GridSize gridSize() {
        GridSizeHelper helper = new GridSizeHelper();
        helper.setDisplaySize(mDisplayWidth, mDisplayHeight);
        return helper.getGridSize(mType);
    }

    /**
     * Shows the cells of the grid type, all still to shoot, with the first one next.
     */
    public void showSelectedTemplate(MultiGridType type, boolean init) {
        mType = type;
        if (type.is11Grid()) {
            showMask();
        } else {
            hideMask();
        }
        // The progress grid is rebuilt for every type, but the cell grid shows only for
        // multi-picture types.
        mProgressLayout.rebuildGridLayout(type);
        mProgressLayout.setMultiGridType(type);
        if (type.isMulti()) {
            mGridView.setGridInfo(type, gridSize());
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Cells before focusIndex show their pictures; focusIndex is shot next.
     */
    public void changeCurrentFocus(boolean isSegmented, int focusIndex, List<String> pictures) {
        // Single-picture types have no cells, so focus changes are ignored.
        if (!isMultiPic()) {
            return;
        }
        mGridView.changeFocus(pictures, focusIndex, gridSize());
        mProgressLayout.changeFocus(focusIndex);
    }

    /**
     * Every cell but the one to shoot again shows its picture.
     */
    public void repetCameraFocusPos(boolean isSegmented, int gridIndex) {
        if (!isMultiPic()) {
            return;
        }
        mGridView.repetCameraFocusPos(gridIndex, gridSize());
        mProgressLayout.repetCameraFocusPos(gridIndex);
    }

    /**
     * Where cell index lies on the display; a square 1:1 grid sits between the masks.
     */
    public Rect getGridRect(int index) {
        GridSizeHelper.GridSize size = gridSize();
        // Cells are numbered row by row: with two columns, index 3 is column 1, row 1.
        int column = index % mType.getColumn();
        int row = index / mType.getColumn();
        // A 1:1 grid is centred vertically. On 1080x1440 it starts 180 from the top, so cell 3 of
        // a 2x2 grid is Rect(540, 720, 1080, 1260).
        int top = mType.is11Grid() ? (mDisplayHeight - mDisplayWidth) / 2 : 0;
        int left = column * size.getWidth();
        top += row * size.getHeight();
        return new Rect(left, top, left + size.getWidth(), top + size.getHeight());
    }

    public boolean isMultiPic() {
        return mType.isMulti();
    }

    public boolean isSegmetWidthType() {
        return mType.isSegmetWidthType();
    }

    public boolean is11Grid() {
        return mType.is11Grid();
    }

    public void processShowSmallGridLogic() {
        if (isMultiPic()) {
            // Cancels any pending delayed hide so that the grid just shown stays up.
            mHandler.removeCallbacks(mHideSmallGrid);
            mProgressLayout.showSelf();
        }
    }

    public void processHideSmallGridLogic(int millis) {
        mHandler.removeCallbacks(mHideSmallGrid);
        // Replaces any earlier pending hide, so only the latest delay counts.
        mHandler.postDelayed(mHideSmallGrid, millis);
    }

    public void hideGridProgressLayout() {
        mProgressLayout.hideSelf();
    }

    public void processShowGrid() {
        if (isMultiPic()) {
            mGridView.setVisibility(View.VISIBLE);
            mProgressLayout.showSelf();
        }
    }

    public void processHideGrid() {
        mGridView.setVisibility(View.GONE);
    }

    public void processHideMultiGrid() {
        processHideGrid();
        hideGridProgressLayout();
    }

    public void showMask() {
        mTopMask.setVisibility(View.VISIBLE);
        mBottomMask.setVisibility(View.VISIBLE);
        // Makes the masks measure again at the size set through setMeasureWidthAndHeight.
        mTopMask.requestLayout();
        mBottomMask.requestLayout();
    }

    private void hideMask() {
        mTopMask.setVisibility(View.GONE);
        mBottomMask.setVisibility(View.GONE);
    }

    public void hideMaskAnim() {
        // Only the top mask's end action hides both masks. Each mask's alpha goes back to 1
        // afterwards, so a later showMask shows them opaque.
        mTopMask.animate().alpha(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                hideMask();
                mTopMask.setAlpha(1);
            }
        });
        mBottomMask.animate().alpha(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                mBottomMask.setAlpha(1);
            }
        });
    }

    public void removeMsg() {
        // Drops every pending message on the handler, including a delayed hide of the progress
        // grid.
        mHandler.removeCallbacksAndMessages(null);
    }
}
