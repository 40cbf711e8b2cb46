/*
 * Stand-in for the Facebook Audience Network SDK (not available here): the ad listener, under
 * the names the app's code calls: a(ad, error) failed, a(ad) loaded, b(ad) clicked.
 */
package com.facebook.ads;

public interface h {
    void a(a ad, g error);

    void a(a ad);

    void b(a ad);
}
