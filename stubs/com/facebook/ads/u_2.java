/*
 * Stand-in for the Facebook Audience Network SDK (not available here): an ad image, under the
 * name the app's code calls; a() is its url.
 */
package com.facebook.ads;

public class u_2 {

    private final String url;

    u_2(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}
