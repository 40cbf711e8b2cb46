/*
 * A plain View whose measured width follows the Watermark held in its tag: with one, half the
 * drawable's image bound scaled by screen density; without one, the width from the measure spec.
 * The height always comes from the spec, and setting a different tag requests a new layout so the
 * width is recomputed.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.selfie.camera.domain.Watermark;

public class MarkFocusView extends View {

    private float mDensity = 1.0f;

    public MarkFocusView(Context context) {
        super(context);
        init();
    }

    public MarkFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mDensity = UIUtils.getUtil().getDensity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int realWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The cast expects the tag to be null or a Watermark; any other tag type throws
        // ClassCastException here.
        Watermark watermark = (Watermark) getTag();

        int useWidth;
        int newWidth = watermark != null ? getResWidth(watermark.getDrawableResid()) : realWidth;

        useWidth = newWidth;
        realWidth = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(useWidth, realWidth);
    }

    private int getResWidth(int resID) {
        // Uses the first value of the image bound. Example: a bound of 200 at density 3 gives 200
        // / 2 * 3 = 300 pixels.
        return (int) (BitmapUtil.getImgBound(getContext(), resID)[0] / 2 * mDensity);
    }

    @Override
    public void setTag(Object tag) {
        // An equal tag is skipped so repeated setTag calls do not request layout; null always
        // passes through.
        if (tag == null || !tag.equals(getTag())) {
            super.setTag(tag);
            // 防止getTag读取不到 需要重新更新tag的时候执行
            requestLayout();
        }
    }
}
