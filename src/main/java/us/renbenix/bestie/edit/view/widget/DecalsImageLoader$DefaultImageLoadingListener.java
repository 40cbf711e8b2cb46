package us.renbenix.bestie.edit.view.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

/**
 * Applies a finished load to the target view, held weakly so a pending load does not keep the view
 * reachable through this reference.
 */
public class DecalsImageLoader$DefaultImageLoadingListener extends SimpleImageLoadingListener
{
    final DecalsImageLoader loader;

    private WeakReference<ImageView> mWeakImageView;

    public DecalsImageLoader$DefaultImageLoadingListener(DecalsImageLoader loader, ImageView imageview)
    {
        super();
        this.loader = loader;
        mWeakImageView = new WeakReference<>(imageview);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        ImageView imageView = mWeakImageView.get();
        // Nothing happens if the view was collected or the load produced no bitmap.
        if(imageView != null && loadedImage != null)
            imageView.setImageBitmap(loadedImage);
    }
}
