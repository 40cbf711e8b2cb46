/*
 * Receives callbacks for one NativeAd request and turns each into a message on the owning loader's
 * main handler, with the request's AdHolder as the payload, so listener work runs on the main
 * looper. Both result callbacks clear the loader's loading flag first, which lets the next loadAd
 * post a new task.
 */
package us.lansavan.adbestie.facebook;

import android.os.Message;
import android.util.Log;

import com.facebook.ads.NativeAd;
import com.facebook.ads.g;
import com.facebook.ads.h;

public class FacebookAdListener implements h {
    final FacebookAdLoader owner;

    public FacebookAdListener(FacebookAdLoader owner, AdHolder adHolder) {
        this.owner = owner;
        this.adHolder = adHolder;
    }

    private AdHolder<NativeAd> adHolder;

    @Override
    public void a(com.facebook.ads.a ad, g adError) {
        owner.stopLoading();
        Message message = owner.mainHandler.obtainMessage();
        // load failed
        message.what = 1003;
        message.obj = adHolder;
        owner.mainHandler.sendMessage(message);
        Log.e("dev:test", "facebook loaddata failed:" + adError.b());
    }

    @Override
    public void a(com.facebook.ads.a ad) {
        Log.e("dev:test", "facebook loaddata success:");
        owner.stopLoading();
        // Only callbacks for the ad this holder tracks are forwarded; any other ad object is
        // ignored, though the loading flag was already cleared above.
        if (ad == adHolder.ad) {
            Message message = owner.mainHandler.obtainMessage();
            // ad loaded
            message.what = 1001;
            message.obj = adHolder;
            adHolder.ad = (NativeAd) ad;
            owner.mainHandler.sendMessage(message);
        }
    }

    @Override
    public void b(com.facebook.ads.a ad) {
        if (ad == adHolder.ad) {
            Message message = owner.mainHandler.obtainMessage();
            // ad clicked
            message.what = 1002;
            message.obj = adHolder;
            adHolder.ad = (NativeAd) ad;
            owner.mainHandler.sendMessage(message);
        }
    }
}
