/*
 * Keeps a one-slot AdCache of Pingstart ads filled and hands ads to the latest load listener.
 * loadAd serves from the cache or calls requestLoad, which makes the SDK loader on first use and
 * later asks it for more only when the cache needs loading; the loading flag blocks overlapping
 * requests. Results come back through the q callbacks, which clear loading, fill the cache and
 * deliver or report failure. pendingRefresh marks a request whose result should only fill the
 * cache.
 */
package us.lansavan.adbestie.pingstart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.p;
import com.pingstart.adsdk.q;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import us.lansavan.adbestie.base.AdClickListener;
import us.lansavan.adbestie.base.AdLoadListener;
import us.lansavan.adbestie.base.BaseAdLoader;
import us.lansavan.adbestie.cache.AdCache;
import us.lansavan.adbestie.cache.AdCacheConfig;

public class PingstartAdLoader extends BaseAdLoader<a> implements q {

	PingstartAdapter adapter;
	p adLoader;
	Context context;
	AdCache<a> cache;
	AtomicBoolean loading;
	AtomicBoolean pendingRefresh;
	Handler mainHandler;
	AdLoadListener listener;
	AdClickListener callback;

	@Override
	public boolean loadAd(AdLoadListener listener) {
		this.listener = listener;
		// A null listener makes this a silent refill, so the result is cached but not delivered.
		if (cache.needsLoad()) {
			if (this.listener != null) {
				requestLoad(false);
			} else {
				requestLoad(true);
			}
		} else {
			deliverFromCache();
		}

		return true;
	}

	public void attachView(a ad, View view) {
		adLoader.b(ad, view);
	}

	public void detachView(a ad, View view) {
		adLoader.a(ad, view);
	}

	public PingstartAdLoader(Context context, PingstartAdapter pingstartAdapter) {
		this.context = context;
		this.adapter = pingstartAdapter;
		loading = new AtomicBoolean(false);
		mainHandler = new Handler(Looper.getMainLooper());
		AdCacheConfig config = new AdCacheConfig();
		config.setSize(1);
		cache = new AdCache<>(config);
		pendingRefresh = new AtomicBoolean(false);
	}

	@Override
	public void a() {
		Log.e("test", "load error");
		loading.set(false);
		if (!pendingRefresh.get() && listener != null) {
			listener.onAdLoadFailed();
		}
		pendingRefresh.set(false);
	}

	@Override
	public void a(ArrayList<a> list) {
		Log.e("test", "load success");
		loading.set(false);
		cache.addAll(list);
		if (!pendingRefresh.get()) {
			deliverFromCache();
		}

		pendingRefresh.set(false);
		preloadIfNeeded();
	}

	@Override
	public void c() {

	}

	@Override
	public void b() {
		if (listener != null) {
			mainHandler.post(new CacheNotifyTask(this));
		}
	}

	private void deliverFromCache() {
		if (listener != null) {
			a ad = cache.nextAd();
			if (ad != null) {

				// Called directly when already on the main thread and posted there otherwise, so
				// the listener runs on the main looper either way.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					listener.onAdLoaded(ad);
				} else {
					mainHandler.post(new AdDeliverTask(this, ad));
				}

			}
		}
	}

	private void preloadIfNeeded() {
		if (cache.needsLoad()) {
			requestLoad(true);
		}
	}

	private boolean requestLoad(boolean pending) {
		if (loading.get()) {

			// While a request runs, a new call only updates pendingRefresh; for example a silent
			// preload followed by loadAd with a listener clears it, so the running result is
			// delivered.
			pendingRefresh.set(pending);
			Log.e("test", "load no need");
		} else {
			Log.e("test", "load start");
			if (adLoader == null) {
				adLoader = new p(context, 1004, 1002, 5, "YOUR_PLACEMENT_ID_1", "YOUR_PLACEMENT_ID_2");
				adLoader.a(this);
				loading.set(true);
				if (pending) {
					pendingRefresh.set(true);
				}
				adLoader.a();
				return true;
			} else if (cache.needsLoad()) {
				loading.set(true);
				if (pending) {
					pendingRefresh.set(true);
				}
				adLoader.b();
				return true;
			}

		}
		return false;
	}
	
	@Override
	public boolean setAdClickListener(AdClickListener listener) {
		this.callback = listener;
		return true;
	}
		
	public boolean isCacheEmpty() {
		return cache.needsLoad();
	}
	
	public a takeCachedAd() {
		return cache.takeAd();
	}

}
