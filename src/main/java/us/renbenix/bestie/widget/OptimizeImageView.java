/*
 * An ImageView with a few memory-related helpers. When the view is detached, its background and
 * image drawables are cut loose from it. Two resource setters log failures instead of throwing
 * them, clearMem drops the current image, and draw ignores a NullPointerException.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.renbenix.common.log.AppLog;

/**
 * <pre>
 *
 * 基于ImageView的扩展类
 * 该类继承了ImageView进行了优化，内包含了清理内存的一些基础方法
 *
 *
 *
 * </pre>
 */
public class OptimizeImageView extends ImageView {

    public OptimizeImageView(Context context) {
        super(context);

        init();
    }

    public OptimizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public OptimizeImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        init();
    }

    /**
     * <pre>
     * 初始化设置
     * </pre>
     */
    private void init() {
    }

    @Override
    protected void onDetachedFromWindow() {
        // The base detach runs first. Setting each drawable's callback to null keeps it from
        // invalidating this view or holding on to it after detachment.
        super.onDetachedFromWindow();
        // 清除背景
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        // 清除前景资源
        drawable = getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * <pre>
     * 可能会有没有找到背景的异常, 做一个保护
     * </pre>
     */
    public void setCatchBackgroundResource(int resId) {
        // Any Throwable from loading the resource, including an Error, is logged through AppLog.e
        // and not rethrown, so the caller carries on.
        try {
            super.setBackgroundResource(resId);
        }
        catch (Throwable e) {
            AppLog.e(" OptimizeImage setCacheBackground error, " + e);
        }
    }

    /**
     * <pre>
     * 可能会有没有找到图片的异常, 做一个保护
     * </pre>
     */
    public void setCatchImageResource(int resId) {
        try {
            // Same guard as setCatchBackgroundResource, applied to the image drawable.
            super.setImageResource(resId);
        }
        catch (Throwable e) {
            AppLog.e(" OptimizeImage setCatchImage error, " + e);
        }
    }

    /**
     * <pre>
     * 当图片没有使用的时候（比如隐藏起来），清理缓存
     * </pre>
     */
    public void clearMem() {

        // Does nothing when no image is set; otherwise it removes the image so the view no longer
        // references it.
        if(getDrawable() != null) {
            setImageDrawable(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // A NullPointerException raised while drawing is caught and dropped; any other
            // exception still propagates.
            super.draw(canvas);
        } catch (NullPointerException e) {

        }

    }
}
