/*
 * Runs on the main looper and acts on the three codes FacebookAdListener sends, each carrying one
 * request's AdHolder: 1001 caches the loaded ad, 1002 forwards a click to the holder's click
 * callback, and 1003 reports a failed load. Other codes are ignored.
 */
package us.lansavan.adbestie.facebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.ads.NativeAd;
import com.facebook.ads.u_2;

public class LoadResultHandler extends Handler {
    final FacebookAdLoader owner;

    public LoadResultHandler(FacebookAdLoader owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // ad loaded
            case 1001:
                AdHolder<NativeAd> adHolder = (AdHolder<NativeAd>) (msg.obj);
                if (adHolder != null && adHolder.ad != null) {
                    owner.nativeAds.add(adHolder.ad);
                    // A request with no waiting listener is a preload, so only the cover image is
                    // fetched; otherwise the listener gets the oldest cached ad, which may be an
                    // earlier one rather than this one.
                    if (adHolder.adListener == null) {
                        u_2 coverImage = adHolder.ad.d();
                        if (coverImage != null) {
                            owner.loadImage(coverImage.a());
                        }
                    } else {
                        owner.deliverCachedAd(adHolder.adListener);
                    }
                }
                break;
            // ad clicked
            case 1002:
                AdHolder<NativeAd> adHolder2 = (AdHolder<NativeAd>) (msg.obj);
                if (adHolder2 != null && adHolder2.ad != null && adHolder2.callback != null) {
                    adHolder2.callback.onAdClicked(adHolder2.ad);
                }
                break;
            // load failed
            case 1003:
                AdHolder<NativeAd> adHolder3 = (AdHolder<NativeAd>) (msg.obj);
                if (adHolder3 != null  && adHolder3.ad != null && adHolder3.adListener != null) {
                    adHolder3.adListener.onAdLoadFailed();
                }
                break;
        }
    }
}
