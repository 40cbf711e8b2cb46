package us.renbenix.bestie.edit.view.widget.photoView;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose zoom and drag come from a PhotoViewAttacher. Several PhotoViews may share one
 * attacher, and then move together.
 */
public class PhotoView extends ImageView {

    PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setPhotoViewAttacher(PhotoViewAttacher attacher) {
        mAttacher = attacher;
        setOnTouchListener(attacher);
    }

    /**
     * The picture's rect in this view at its fitted size, whatever the zoom; null without a
     * picture or an attacher.
     */
    public RectF getOriginDisplayRect() {
        return mAttacher == null ? null : mAttacher.getBaseDisplayRect(this);
    }

    /**
     * Takes the zoom and drag of all views on the attacher back to the fitted picture.
     */
    public void resetMatrixAnim() {
        if (mAttacher != null) {
            mAttacher.resetMatrix();
        }
    }

    /**
     * Lets go of the picture; the bitmap itself belongs to whoever handed it in.
     */
    public void clearMem() {
        setImageDrawable(null);
        setOnTouchListener(null);
        mAttacher = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mAttacher != null) {
            mAttacher.update(this);
        }
    }
}
