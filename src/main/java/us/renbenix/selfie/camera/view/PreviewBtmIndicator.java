/*
 * A page indicator on AbsIndicator with a gap of 12, supplying an unselected and a selected
 * drawable and a count set by its owner. Both drawables are loaded once at construction; clear
 * drops them, after which getIndicator and getHighlight return null.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import us.renbenix.selfie.camera.R;

public class PreviewBtmIndicator extends AbsIndicator {

    private int mCount;

    private Drawable mIndDrawable;

    private Drawable mHighlightDrawable;

    public PreviewBtmIndicator(Context context) {
        this(context, null);
    }

    public PreviewBtmIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGap(12);
        // 避免UI编辑器加载一些系统无法加载到的资源文件
        if (!isInEditMode()) {
            mIndDrawable = context.getResources().getDrawable(R.drawable.indicator_unselected);
            mHighlightDrawable = context.getResources().getDrawable(R.drawable.indicator_selected);

            // A Drawable has empty bounds until given some, so each is sized to its own intrinsic
            // width and height here.
            mIndDrawable.setBounds(0, 0, mIndDrawable.getIntrinsicWidth(), mIndDrawable.getIntrinsicHeight());
            mHighlightDrawable.setBounds(0, 0, mHighlightDrawable.getIntrinsicWidth(), mHighlightDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    @Override
    public Drawable getIndicator() {
        return mIndDrawable;
    }

    @Override
    public Drawable getHighlight() {
        return mHighlightDrawable;
    }

    public void clear(){
        mIndDrawable = null;
        mHighlightDrawable = null;
    }
}
