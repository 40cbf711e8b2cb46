/*
 * Stand-in for the Facebook Audience Network SDK (not available here): an ad error, under the
 * name the app's code calls; b() is its message.
 */
package com.facebook.ads;

public class g {

    private final String message;

    g(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
