/*
 * Lays out one PreviewMultiItemView per cell of a MultiGridType, each holding its scaled picture
 * and a hidden retake TextView on top. The listeners must be set before setGridInfo, because
 * createItemView attaches the listeners held at that moment to each new cell. Each cell's tag is
 * its index. processShowItemView and hideSelected find the retake view through retakeButton as the
 * item's last child.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.presenter.GridSizeHelper;

/**
 * The pictures of a multi-picture shot in their grid. Tapping a cell shows its retake button;
 * tapping that asks for the cell to be shot again.
 */
public class PreviewMultiGridView extends MultiGridView {
    private OnClickListener mItemClickListener;
    private OnClickListener mReCameraClickListener;

    public PreviewMultiGridView(Context context) {
        super(context);
    }

    public PreviewMultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createItemView() {
        PreviewMultiItemView item = new PreviewMultiItemView(getContext());
        TextView retake = new TextView(getContext());
        retake.setText(R.string.multigrid_retake);
        retake.setTextColor(Color.WHITE);
        retake.setBackgroundColor(0x99000000);
        retake.setVisibility(GONE);
        // Takes the listener held now; setting one later does not reach cells that already exist.
        retake.setOnClickListener(mReCameraClickListener);
        // It is added last, which is where retakeButton looks for it.
        item.addView(retake, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        item.setOnClickListener(mItemClickListener);
        return item;
    }

    /**
     * One cell per picture path, each of the given size.
     */
    public void setGridInfo(MultiGridType type, List<String> images, GridSizeHelper.GridSize... gridSize) {
        // Asks the old cells to clear their memory before they are removed.
        clearMem();
        removeAllViewsInLayout();
        setColumnCount(type.getColumn());
        setRowCount(type.getRow());
        // Only the first size is read, so at least one must be passed.
        GridSizeHelper.GridSize size = gridSize[0];
        for (int i = 0; i < type.sumGrids(); i++) {
            PreviewMultiItemView item = (PreviewMultiItemView) createItemView();
            item.setTag(i);
            item.setMeasureWidthAndHeight(size.getWidth(), size.getHeight());
            // Cells past the end of the list, or all cells when images is null, stay empty: four
            // cells with two paths fill cells 0 and 1 only.
            if (images != null && i < images.size()) {
                item.setEffectBitmap(getItemBitmap(images.get(i), size.getWidth(), size.getHeight()));
                item.showEffectView();
            }
            addView(item);
        }
        requestLayout();
    }

    public void setItemOnClickListener(OnClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemReCameraClickListener(OnClickListener listener) {
        mReCameraClickListener = listener;
    }

    /**
     * Shows the retake button of cell position only.
     */
    public void processShowItemView(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            retakeButton(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public void clearSelected(int position) {
        hideSelected(position);
    }

    public void hideSelected(int position) {
        // An index past the last cell is ignored.
        if (position < getChildCount()) {
            retakeButton(position).setVisibility(GONE);
        }
    }

    private View retakeButton(int position) {
        PreviewMultiItemView item = (PreviewMultiItemView) getChildAt(position);
        return item.getChildAt(item.getChildCount() - 1);
    }

    /**
     * The grid as one picture, as it shows.
     */
    public Bitmap printscreenBitmap() {
        // Uses at least 1x1, because createBitmap rejects a zero size, which a view has before it
        // is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The grid shows unscaled.
     */
    public float getScaleValue() {
        return 0;
    }

    public void showSelf() {
        setVisibility(VISIBLE);
    }

    public void hideSelf() {
        setVisibility(GONE);
    }

    public void clearMem() {
        // Each cell clears its own memory; the cells stay in the grid.
        for (int i = 0; i < getChildCount(); i++) {
            ((PreviewMultiItemView) getChildAt(i)).clearMem();
        }
    }
}
