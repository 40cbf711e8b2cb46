/*
 * Measures as a RelativeLayout whose height is always exactly the placeholder height set by the
 * caller, while width follows the parent's spec unchanged.
 */
package us.renbenix.selfie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GalleryPlaceLayout extends RelativeLayout {

    /**
     * In pixels. It stays 0 until setPlaceHolderHeight is called, so the layout measures zero tall
     * before then.
     */
    private int mPlaceHolderHeight;

    @SuppressWarnings("unused")
    public GalleryPlaceLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public GalleryPlaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public GalleryPlaceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mPlaceHolderHeight, MeasureSpec.EXACTLY)
        );
    }

    public void setPlaceHolderHeight(int height) {
        // Only stores the value, which is applied at the next measure pass; this setter does not
        // request one.
        mPlaceHolderHeight = height;
    }
}
