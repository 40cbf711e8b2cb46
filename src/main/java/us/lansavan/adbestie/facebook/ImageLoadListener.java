/*
 * Receives Universal Image Loader callbacks for the cover images FacebookAdLoader preloads, and
 * only writes each stage (start, failure, completion, cancellation) to the error log; the bitmap
 * is not kept or passed on by this class.
 */
package us.lansavan.adbestie.facebook;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final FacebookAdLoader owner;

    ImageLoadListener(FacebookAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Log.e("dev:test","facebook 开始预加载图片:");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fail reason is not logged.
        Log.e("dev:test","facebook 预加载图片失败:");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Log.e("dev:test","facebook 预加载图片成功");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Log.e("dev:test","facebook 预加载图片取消");
    }
}
