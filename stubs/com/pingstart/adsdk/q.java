/*
 * Stand-in for the PingStart ad SDK (not available here): the ad listener, under the names the
 * app's code calls: a() failed, a(ads) loaded, b() clicked, c() opened.
 */
package com.pingstart.adsdk;

import java.util.ArrayList;

public interface q {
    void a();

    void a(ArrayList<com.pingstart.adsdk.a.a> ads);

    void b();

    void c();
}
