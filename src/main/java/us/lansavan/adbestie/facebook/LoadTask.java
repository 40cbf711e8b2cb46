/*
 * Builds one NativeAd request on the loader's load handler thread, wrapping it in an AdHolder with
 * the caller's load listener and the loader's current click callback, and attaches a
 * FacebookAdListener for it.
 */
package us.lansavan.adbestie.facebook;

import android.util.Log;

import com.facebook.ads.NativeAd;

import us.lansavan.adbestie.base.AdLoadListener;

class LoadTask implements Runnable {

    final FacebookAdLoader owner;
    final AdLoadListener callback;

    LoadTask(FacebookAdLoader owner, AdLoadListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.e("dev:test", "facebook loaddata start:");
        // Set here rather than in loadAd, so the flag holds only once the task runs.
        owner.startLoading();
        NativeAd nativeAd = new NativeAd(owner.context, owner.placementId);
        AdHolder<NativeAd> adHolder = new AdHolder<NativeAd>();
        adHolder.ad = nativeAd;
        adHolder.adListener = callback;
        adHolder.callback = owner.listener;
        nativeAd.a(new FacebookAdListener(owner, adHolder));
        if (callback != null)
            callback.onAdLoadStart();
        nativeAd.b();
    }
}
