/*
 * Stand-in for the Facebook Audience Network SDK (not available here): a native ad. The ad
 * service is not rebuilt: every load (b()) is answered "no fill" through the listener set with
 * a(listener); there is no cover image (d()).
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements a {

    private h listener;

    public NativeAd(Context context, String placementId) {
    }

    public void a(h listener) {
        this.listener = listener;
    }

    public void b() {
        if (listener != null) {
            listener.a(this, new g("No fill"));
        }
    }

    public u_2 d() {
        return null;
    }
}
