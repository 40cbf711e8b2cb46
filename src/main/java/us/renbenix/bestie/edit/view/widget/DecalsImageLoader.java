/*
 * ImageView for decal previews that keeps itself square, sized from its height. It draws a mark
 * drawable over the image while pressed. It loads its bitmap by URL through the shared Universal
 * Image Loader instance. Each load remembers its URL, and a finished load is applied only if that
 * URL is still the latest one requested, which keeps stale images out of reused views.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import us.renbenix.bestie.edit.R;
import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.lang.ref.WeakReference;

public class DecalsImageLoader extends ImageView {

    /**
     * Results are cached in memory and on disk, so calling again with a URL already loaded is
     * served from cache.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Drawable mPressedDrawable;

    private String mImageUrl;

    public DecalsImageLoader(Context context) {
        this(context, null);
    }

    public DecalsImageLoader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Overlay drawn only while pressed; loaded once per view.
        mPressedDrawable = context.getResources().getDrawable(R.drawable.edit_decals_mark);
    }

    // Square view whose side is taken from the height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED: a
        // height spec of AT_MOST 96 px gives a 96 x 96 view whatever the width spec is.
        int defaultSize = getDefaultSize(0, heightMeasureSpec);

        int widthSpec = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(defaultSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super.onDraw so the mark covers the bitmap, stretched to the full view
        // bounds.
        if (isPressed()) {
            mPressedDrawable.setBounds(0, 0, getWidth(), getHeight());
            mPressedDrawable.draw(canvas);
        }
    }

    public void setImageUrl(String decalsPreview) {
        // The requested size is the measured size at call time; before the first measure pass it
        // is 0x0, so no size is passed and the loader's default maximum is used.
        mImageUrl = decalsPreview;
        ImageSize imageSize = (getMeasuredWidth() > 0 && getMeasuredHeight() > 0)
                ? new ImageSize(getMeasuredWidth(), getMeasuredHeight()) : null;
        mImageLoader.loadImage(decalsPreview, imageSize, mOptions, new DecalsImageLoader.DefaultImageLoadingListener(this, this));
    }


    public static class DefaultImageLoadingListener extends SimpleImageLoadingListener
    {
        /**
         * Its mImageUrl is read when a load completes, not when the load starts, which is what
         * lets the URL check reject older loads.
         */
        final DecalsImageLoader loader;

        private WeakReference<ImageView> mWeakImageView;

        public DefaultImageLoadingListener(DecalsImageLoader loader, ImageView imageview)
        {
            super();
            this.loader = loader;
            mWeakImageView = new WeakReference<>(imageview);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            ImageView imageView = mWeakImageView.get();
            // Nothing happens if the view was collected, the load produced no bitmap, or the view
            // has since been given another URL.
            if(imageView != null && loadedImage != null && imageUri != null && imageUri.equals(loader.mImageUrl))
                imageView.setImageBitmap(loadedImage);
        }
    }
}
