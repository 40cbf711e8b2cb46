/*
 * Lays out a grid of CameraMultiItemView cells from a MultiGridType, sizes every cell from the
 * first GridSize argument, and marks which cell holds the current focus. setGridInfo must run
 * first, because it builds the children that changeFocus and repetCameraFocusPos cast and walk.
 * The focused cell is made INVISIBLE. Other cells show a bitmap loaded from the path at their
 * index in mImages, or, when they have no path, drop their floating view and show or hide a
 * separator line. changeFocus stores the path list, and repetCameraFocusPos later reads it again.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.presenter.GridSizeHelper;

/**
 * 画面定格栅格布局控件
 */
public class CameraGridView extends MultiGridView {

    /**
     * Image paths matched to cells by index; changeFocus replaces this list, and it may be null.
     */
    private List<String> mImages;
    private int tmp = 0;

    public CameraGridView(Context context) {
        super(context);
    }

    public CameraGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cells get a translucent white floating background whose alpha is 255 × (1 − 0.2 × (count −
     * i)). With 4 cells, cell 0 gets 51 and cell 3 gets 204, so later cells are more opaque.
     */
    private void initAttr(MultiGridType t) {
        setColumnCount(t.getColumn());
        setRowCount(t.getRow());
        int count = t.sumGrids();
        for (int i = 0; i < count; i++) {
            CameraMultiItemView itemView = (CameraMultiItemView) createItemView();
            addView(itemView);
            itemView.setTag(i);
            itemView.setFloatingBg(Color.argb((int) (255f - (count - i) * 0.2f * 255f), 255, 255, 255));
        }
    }

    @Override
    protected View createItemView() {
        // The cast in initAttr requires this layout's root to be a CameraMultiItemView.
        return View.inflate(getContext(), R.layout.view_camera_multig_item, null);
    }

    //第一次跳到Camera，或者改变gridtype时调用，这时栅格新建布局
    public void setGridInfo(MultiGridType type, GridSizeHelper.GridSize... gridSize) {
        removeAllViewsInLayout();
        initAttr(type);
        // Only the first GridSize is used; calling with none throws
        // ArrayIndexOutOfBoundsException.
        GridSizeHelper.GridSize size = gridSize[0];
        AppLog.debug(" setGridInfo type=" + type.name() + "," + size);
        int colunms = type.sumGrids();
        for (int i = 0; i < colunms; i++) {
            CameraMultiItemView itemView = (CameraMultiItemView) getChildAt(i);
            itemView.setMeasureWidthAndHeight(size.getWidth(), size.getHeight());
        }
        // With a null list every cell drops its floating view, and cell 0 becomes the focused,
        // invisible cell.
        changeFocus(null, 0, gridSize);
    }

    //变换对焦点,这时只需显示不同格子
    public void changeFocus(List<String> images, int focusPosition, GridSizeHelper.GridSize... gridSize) {
        addImages(images);
        GridSizeHelper.GridSize size = gridSize[0];
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CameraMultiItemView itemView = (CameraMultiItemView) getChildAt(i);
            itemView.setMeasureWidthAndHeight(size.getWidth(), size.getHeight());
            if (focusPosition == i) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            // A list shorter than the cell count leaves the later cells on the no-image path.
            if (mImages != null && i < mImages.size()) {
                Bitmap bitmap = getItemBitmap(mImages.get(i), size.getWidth(), size.getHeight());
                setItemViewEffectBitmap(itemView, bitmap);
                itemView.showEffectView();
            } else {
                itemView.hideFloatingView();
                // No line is drawn on the focused cell, the cell just before it, or the last cell.
                // Example: with 4 cells and focus 2, only cell 0 shows a line.
                if (i == focusPosition || i == focusPosition - 1 || i == count - 1) {
                    itemView.hideLine();
                } else {
                    itemView.showLine();
                }
            }
        }
    }

    //设置子格子图片
    private void setItemViewEffectBitmap(CameraMultiItemView cameraitem, Bitmap bitmap) {
        // A null bitmap is skipped, so the cell keeps whatever bitmap it had before.
        if (bitmap != null) {
            AppLog.debug(" setItemViewEffectBitmap cameraitem=" + cameraitem.hashCode() + "," + bitmap.hashCode());
            cameraitem.setEffectBitmap(bitmap);
        }
    }

    //重新对焦了,需要重新刷新子格子图片,
    public void repetCameraFocusPos(int focusPosition, GridSizeHelper.GridSize... gridSize) {
        tmp++;
        AppLog.info(" repetCameraFocusPos in,  tmp=" + tmp);
        GridSizeHelper.GridSize size = gridSize[0];
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CameraMultiItemView itemView = (CameraMultiItemView) getChildAt(i);
            itemView.setMeasureWidthAndHeight(size.getWidth(), size.getHeight());
            boolean hasImage = mImages != null && i < mImages.size();
            AppLog.debug(" repetCameraFocusPos i=" + i + ",focus=" + focusPosition + "," + itemView.hashCode() + ",path=" + (hasImage ? mImages.get(i) : null));
            if (i == focusPosition) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                if (hasImage) {
                    Bitmap bitmap = getItemBitmap(mImages.get(i), size.getWidth(), size.getHeight());
                    setItemViewEffectBitmap(itemView, bitmap);
                    itemView.showEffectView();
                }
            }
        }
    }

    private void addImages(List<String> imgs) {
        mImages = imgs;
    }
}
