package us.renbenix.bestie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * An image view that shows an image from a URL (http, file://, assets://, drawable://) through
 * Universal Image Loader, with its default image while loading and when loading fails.
 */
public class ImageLoaderView extends ImageView {

    private int mDefaultImage;

    public ImageLoaderView(Context context) {
        super(context);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the image now and keeps it for the loads that follow.
     */
    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
        setImageResource(resId);
    }

    public void setImageUrl(String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader takes its default configuration if the app has not configured it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (mDefaultImage != 0) {
            builder.showImageOnLoading(mDefaultImage)
                    .showImageForEmptyUri(mDefaultImage)
                    .showImageOnFail(mDefaultImage);
        }
        imageLoader.displayImage(url, this, builder.build());
    }
}
