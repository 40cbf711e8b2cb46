/*
 * Stand-in for the GrowingIO analytics SDK, an outside statistics service that is not rebuilt
 * here. It holds only the members TakePhotoButton and the in-app web page call and records nothing.
 */
package com.growingio.android.sdk.collection;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GrowingIO {

    /** A view was pressed. */
    public static void setPressed(View view) {
    }

    /** A web page's views are to be tracked. */
    public static void trackWebView(WebView webView, WebChromeClient client) {
    }
}
