package us.lansavan.adbestie.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import us.lansavan.adbestie.base.AdLoadListener;
import us.lansavan.adbestie.bean.BannerStyle;

/**
 * The home banner's slot for one native ad: it is the listener of the ad request and can be shown
 * once an ad has arrived.
 */
public class SoloAdView extends FrameLayout implements AdLoadListener {

    private BannerStyle style;
    private Object ad;

    public SoloAdView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setStyle(BannerStyle style) {
        this.style = style;
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadStart() {
    }

    @Override
    public void onAdLoaded(Object ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoadFailed() {
    }
}
