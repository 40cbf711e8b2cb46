/*
 * Serves Facebook native ads from an in-memory list and starts a new request on the caller's load
 * handler when the list cannot serve. loadAd posts a LoadTask, and results come back through
 * FacebookAdListener as messages to LoadResultHandler on the main looper, which appends to
 * nativeAds and then either hands the oldest ad to the waiting listener or preloads the cover
 * image. The atomic loading flag is set by the task and cleared by the listener, and loadAd posts
 * nothing while it is set.
 */
package us.lansavan.adbestie.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.lansavan.adbestie.base.AdClickListener;
import us.lansavan.adbestie.base.AdLoadListener;
import us.lansavan.adbestie.base.AdLoadParams;
import us.lansavan.adbestie.base.BaseAdLoader;

public class FacebookAdLoader extends BaseAdLoader {

    Context context;
    List<NativeAd> nativeAds = new ArrayList<NativeAd>();

    Handler mainHandler = null;

    String placementId;
    private Handler postHandler;
    private AtomicBoolean loading = new AtomicBoolean(false);

    private boolean loadable = true;

    AdClickListener listener;

    /**
     * Fields are set only when context is non-null and the placement id is non-empty; otherwise
     * loading is turned off and the cache stays empty.
     */
    public FacebookAdLoader(Context context, AdLoadParams facebookLoadParams) {
        if (context != null && !TextUtils.isEmpty(facebookLoadParams.placementId)) {
            this.context = context;
            this.placementId = facebookLoadParams.placementId;
            this.postHandler = facebookLoadParams.loadHandler;
            this.loading = new AtomicBoolean(false);
            initialize();
        } else {
            loadable = false;
        }
    }

    private void initialize() {
        mainHandler = new LoadResultHandler(this, Looper.getMainLooper());
        nativeAds = new ArrayList<NativeAd>();
        nativeAds.clear();
        // Loading is also turned off when the params carried no load handler, since loadAd posts
        // every request to it.
        if (context == null || TextUtils.isEmpty(placementId) || postHandler == null || mainHandler == null) {
            loadable = false;
        }
    }

    @Override
    public boolean loadAd(AdLoadListener callback) {
        int cachedAdCount = nativeAds.size();
        // With ads cached and no listener, nothing needs doing; with a listener, the oldest cached
        // ad is handed over at once before any request is made, so two cached ads and a listener
        // leave one cached and return true.
        if (cachedAdCount > 0 && callback == null) {
            return true;
        } else {
            if (callback != null && deliverCachedAd(callback)) return true;
            // False comes back when loading is turned off or a request is already running.
            if (loadable && !isLoading()) {
                postHandler.post(new LoadTask(this, callback));
                return true;
            }
            return false;
        }

    }

    public boolean isLoading() {
        return loading.get();
    }

    public void startLoading() {
        loading.set(true);
    }

    public void stopLoading() {
        loading.set(false);
    }

    final boolean deliverCachedAd(AdLoadListener listener) {
        if (nativeAds.size() != 0 && listener != null) {
            NativeAd nativeAd = nativeAds.remove(0);
            listener.onAdLoaded(nativeAd);
            return true;
        }
        return false;
    }

    void loadImage(String imageUrl) {
        if(!TextUtils.isEmpty(imageUrl)){
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener(this));
        }
    }

    @Override
    public boolean setAdClickListener(AdClickListener listener) {
        this.listener = listener;
        return true;
    }
}
