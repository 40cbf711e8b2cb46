/*
 * Stand-in for the PingStart ad SDK (not available here): the native ad loader, under the names
 * the app's code calls. The ad service is not rebuilt: every load (a(), b()) is answered "no
 * fill" through the listener set with a(listener); views are neither tracked nor released.
 */
package com.pingstart.adsdk;

import android.content.Context;
import android.view.View;

import com.pingstart.adsdk.a.a;

public class p {

    private q listener;

    public p(Context context, int appId, int slotId, int count, String placementId, String backupPlacementId) {
    }

    public void a(q listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.a();
        }
    }

    public void b() {
        a();
    }

    public void b(a ad, View view) {
    }

    public void a(a ad, View view) {
    }
}
