/*
 * Draws an image and up to three extra drawables over it, all read from XML attributes. A tag
 * drawable sits at the image's top-right while `setShowTag(true)` is in effect. While the view is
 * selected, a mask covers the image area and a select drawable is centred on the image. Each
 * overlay is drawn after the image, on a canvas shifted by the padding and then by the image
 * matrix, so the overlays follow the image's scale and translation. `restoreToCount` undoes each
 * overlay's transforms before the next overlay is drawn.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.renbenix.bestie.edit.R;

public class MosaicView extends ImageView {

    private Drawable mMaskDrawable;
    private Drawable mTagDrawable;
    private boolean mShowTag;
    private Drawable mSelectDrawable;

    public MosaicView(Context context) {
        this(context, null);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // `getIndexCount` lists only the attributes actually set. Any overlay whose attribute is
        // absent keeps a null drawable and is skipped in `onDraw`.
        TypedArray tya = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MosaicView, defStyle, 0);
        final int n = tya.getIndexCount();
        for(int i = 0; i < n; i++) {
            int index = tya.getIndex(i);
            if(index == R.styleable.MosaicView_mosaic_tag) {
                mTagDrawable = tya.getDrawable(index);
            }
            if(index == R.styleable.MosaicView_select_mask) {
                mMaskDrawable = tya.getDrawable(index);
            }
            if(index == R.styleable.MosaicView_select_drawable) {
                mSelectDrawable = tya.getDrawable(index);
            }
        }
        // Returns the `TypedArray` to the framework pool once the drawables have been read.
        tya.recycle();
    }

    public void setShowTag(boolean showTag) {
        mShowTag = showTag;
        // Redraws so the tag appears or disappears at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mShowTag && mTagDrawable != null) {
            int s = canvas.getSaveCount();
            canvas.save();
            Matrix matrix = getImageMatrix();
            float[] values = new float[9];
            matrix.getValues(values);
            // The offset is in image units (image width minus tag width), scaled by the matrix's x
            // scale into view pixels. For an image 1000 wide, a tag 100 wide and a scale of 0.5,
            // the result is 900 × 0.5 = 450.
            float tranX = getTopRightX(getDrawable(), mTagDrawable) * values[Matrix.MSCALE_X];
            // The tag's bounds are in image units, so the concatenated matrix scales the tag
            // together with the image.
            mTagDrawable.setBounds(0, 0, mTagDrawable.getIntrinsicWidth(), mTagDrawable.getIntrinsicHeight());
            canvas.translate(getPaddingLeft() + tranX, getPaddingTop() + 0);
            if(matrix != null) {
                canvas.concat(matrix);
            }
            mTagDrawable.draw(canvas);
            canvas.restoreToCount(s);
        }

        if(isSelected() && mMaskDrawable != null && getDrawable() != null) {
            int s = canvas.getSaveCount();
            canvas.save();
            // The image's bounds make the mask cover exactly the image area; with no image there
            // is nothing to cover.
            mMaskDrawable.setBounds(getDrawable().getBounds());
            Matrix matrix = getImageMatrix();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if(matrix != null) {
                canvas.concat(matrix);
            }
            mMaskDrawable.draw(canvas);
            canvas.restoreToCount(s);
        }

        if(isSelected() && mSelectDrawable != null) {
            int s = canvas.getSaveCount();
            canvas.save();
            Matrix matrix = getImageMatrix();
            float[] values = new float[9];
            matrix.getValues(values);
            // Centering offsets are computed in image units and then scaled. For an image 800
            // wide, a select drawable 200 wide and an x scale of 0.5, tranX is (800 − 200) / 2 ×
            // 0.5 = 150.
            float tranX = getCenterX(getDrawable(), mSelectDrawable) * values[Matrix.MSCALE_X];
            float tranY = getCenterY(getDrawable(), mSelectDrawable) * values[Matrix.MSCALE_Y];
            mSelectDrawable.setBounds(0, 0, (int) (mSelectDrawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]), (int) (mSelectDrawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]));
            canvas.translate(getPaddingLeft() + tranX, getPaddingTop() + tranY);
            if(matrix != null) {
                canvas.concat(matrix);
            }
            mSelectDrawable.draw(canvas);
            canvas.restoreToCount(s);
        }
    }

    /**
     * Returns 0 when either drawable is missing, which places the tag at the left edge.
     */
    private static float getTopRightX(Drawable d1, Drawable d2) {
        if(d1 == null || d2 == null) {
            return 0;
        }
        return d1.getIntrinsicWidth() - d2.getIntrinsicWidth();
    }

    private static float getTopRightY(Drawable d1) {
        return d1 == null ? 0 : d1.getIntrinsicHeight();
    }

    /**
     * The result is negative when the overlay is wider than the image. Dividing by 2.0f keeps
     * half-unit offsets.
     */
    private static float getCenterX(Drawable d1, Drawable d2) {
        if(d1 == null || d2 == null) {
            return 0;
        }
        return (d1.getIntrinsicWidth() - d2.getIntrinsicWidth()) / 2.0f;
    }

    private static float getCenterY(Drawable d1, Drawable d2) {
        if(d1 == null || d2 == null) {
            return 0;
        }
        return (d1.getIntrinsicHeight() - d2.getIntrinsicHeight()) / 2.0f;
    }
}
