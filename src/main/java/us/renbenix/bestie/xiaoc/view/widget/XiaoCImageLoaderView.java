/*
 * An ImageView whose measured height is always its width times an aspect ratio, and whose picture
 * is fetched by URL through Universal Image Loader's singleton. setImageUrl starts a download
 * sized from the last measured width, and MyImageLoadingListener passes the finished bitmap to
 * setDownloadBitmap. setDownloadBitmap clamps the bitmap's height/width ratio between 1/4 and
 * 16/9, re-lays the view out only if the ratio moved by more than 0.05, and then shows the bitmap.
 * A null URL shows the feedback_def drawable and resets the ratio to DEF_SCALE.
 */
package us.renbenix.bestie.xiaoc.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

import us.renbenix.bestie.xiaoc.R;

public class XiaoCImageLoaderView extends ImageView {

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Last width given by onMeasure; 0 until the first measure pass, which setImageUrl treats as
     * an unknown size.
     */
    private int width = 0;
    /**
     * Height-to-width ratio applied in onMeasure; it starts equal to DEF_SCALE. Example: width 670
     * gives 670 * 0.5597015 + 0.5 = 375.5, truncated to a height of 375.
     */
    private float scale = 0.5597015f;
    private static final float MAX_SCALE = 16f / 9f;
    private static final float MIN_SCALE = 1f / 4f;
    private static final float DEF_SCALE = 0.5597015f;

    public XiaoCImageLoaderView(Context context) {
        super(context);
    }

    public XiaoCImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XiaoCImageLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and the width is taken whatever its mode, so the parent never
        // decides the height.
        width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((float) width * scale + 0.5f);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 下载图片到view中
     *
     * @param bitmap
     */
    @SuppressWarnings("deprecation")
    void setDownloadBitmap(Bitmap bitmap) {

        // Example: a 400x2000 bitmap gives 5.0, clamped to 16/9; a 1000x100 bitmap gives 0.1,
        // raised to 0.25.
        float change = ((float)bitmap.getHeight()) / ((float)bitmap.getWidth());

        if (change <= MIN_SCALE) {
            change = MIN_SCALE;
        } else if (change >= MAX_SCALE) {
            change = MAX_SCALE;
        }
        // Small differences keep the current layout. At scale 0.5597, a 600x338 bitmap (0.5633,
        // difference 0.0036) is drawn into the existing bounds with no relayout.
        if (Math.abs(change - scale) > 0.05) {
            scale = change;
            requestLayout();
        }
        setImageBitmap(bitmap);
    }

    public void setImageUrl(String imageUrl) {
        if (imageUrl == null) {
            setImageResource(R.drawable.feedback_def);
            if (Math.abs(DEF_SCALE - scale) > 0.05) {
                scale = DEF_SCALE;
                requestLayout();
            }
            return;
        }

        ImageSize imageSize;
        // Widths of 10 or less, including the unmeasured 0, and widths of 4000 or more send a 0x0
        // size; any other width asks for the tallest allowed ratio, e.g. 720 becomes 720x1280.
        if (width <= 10 || width >= 1000 * 4) {
            imageSize = new ImageSize(0, 0);
        } else {

            imageSize = new ImageSize(width, (int) ((float) width * MAX_SCALE + 0.5f));
        }
        // Each call creates a new listener and nothing cancels an earlier load, so every completed
        // download reaches setDownloadBitmap.
        mImageLoader.loadImage(imageUrl, imageSize, new MyImageLoadingListener(this));
    }


    /**
     * Overrides only completion; failure and cancellation fall through to
     * SimpleImageLoadingListener's empty handlers, so the view keeps its current image.
     */
    class MyImageLoadingListener extends SimpleImageLoadingListener {

        private WeakReference<XiaoCImageLoaderView> imageViewWeakReference = null;

        MyImageLoadingListener(XiaoCImageLoaderView imageView) {
            super();
            imageViewWeakReference = new WeakReference<XiaoCImageLoaderView>(imageView);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A cleared reference drops the bitmap without touching any view.
            XiaoCImageLoaderView imageView = imageViewWeakReference.get();
            if (imageView != null) {
                imageView.setDownloadBitmap(loadedImage);
            }
        }
    }
}
