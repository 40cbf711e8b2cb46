package us.renbenix.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client of a PGJsWebView: pages load in the view itself.
 */
public class JsWebViewClient extends WebViewClient {

    protected final PGJsWebView mWebView;

    public JsWebViewClient(PGJsWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
