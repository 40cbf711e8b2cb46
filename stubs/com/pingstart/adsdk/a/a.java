/*
 * Stand-in for the PingStart ad SDK (not available here): a native ad, under the name the app's
 * code calls.
 */
package com.pingstart.adsdk.a;

public class a {
}
