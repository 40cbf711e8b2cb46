package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import us.renbenix.bestie.utils.BitmapUtil;

/**
 * A grid of cells, one per picture of a multi-picture shot; subclasses make the cells.
 */
public abstract class MultiGridView extends GridLayout {

    public MultiGridView(Context context) {
        super(context);
    }

    public MultiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract View createItemView();

    /**
     * The picture at path, decoded no larger than a cell of width x height; null when it can't be
     * read.
     */
    protected Bitmap getItemBitmap(String path, int width, int height) {
        return BitmapUtil.getScaleBitmap(path, width, height);
    }
}
