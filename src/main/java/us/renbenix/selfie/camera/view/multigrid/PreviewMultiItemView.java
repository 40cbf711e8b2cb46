/*
 * Stacks a center-cropped picture under a plain cover view, both filling the cell, and forces the
 * cell to an exact pixel size once setMeasureWidthAndHeight has given two positive values. The
 * picture starts hidden; the caller gives it a bitmap and calls showEffectView to reveal it and
 * hide the cover. clearMem drops the bitmap and hides the picture again.
 */
package us.renbenix.selfie.camera.view.multigrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One cell of a multi-picture grid: its picture and a coloured floating cover, at a size set from
 * outside.
 */
public class PreviewMultiItemView extends FrameLayout {
    private final ImageView mEffectView;
    private final View mFloatingView;
    private int mMeasureWidth;
    private int mMeasureHeight;

    public PreviewMultiItemView(Context context) {
        this(context, null);
    }

    public PreviewMultiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEffectView = new ImageView(context);
        mEffectView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden from the start, so a fresh cell shows only the cover until showEffectView runs.
        mEffectView.setVisibility(GONE);
        addView(mEffectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFloatingView = new View(context);
        // Added after the picture, so it draws on top of it whenever both are visible.
        addView(mFloatingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMeasureWidthAndHeight(int width, int height) {
        mMeasureWidth = width;
        mMeasureHeight = height;
        // requestLayout makes onMeasure run again, where the new size replaces the parent's specs.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides must be positive or the parent's specs pass through unchanged; for example 0
        // x 300 keeps whatever size the parent offers.
        if (mMeasureWidth > 0 && mMeasureHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMeasureWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMeasureHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFloatingBg(int color) {
        mFloatingView.setBackgroundColor(color);
    }

    public void showFloatingView() {
        mFloatingView.setVisibility(VISIBLE);
    }

    public void hideFloatingView() {
        mFloatingView.setVisibility(GONE);
    }

    public void setEffectBitmap(Bitmap bitmap) {
        mEffectView.setImageBitmap(bitmap);
    }

    /**
     * Shows the picture instead of the cover.
     */
    public void showEffectView() {
        mEffectView.setVisibility(VISIBLE);
        hideFloatingView();
    }

    public void clearMem() {
        // Setting null lets go of the ImageView's reference to the bitmap; the cover's visibility
        // is not touched, so it stays hidden if showEffectView ran before.
        mEffectView.setImageBitmap(null);
        mEffectView.setVisibility(GONE);
    }
}
