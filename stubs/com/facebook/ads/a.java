/*
 * Stand-in for the Facebook Audience Network SDK (not available here): the ad type, under the
 * name the app's code calls.
 */
package com.facebook.ads;

public interface a {
}
