package us.renbenix.webview.handler;

import us.renbenix.webview.js.JsRequest;

/**
 * Receives the requests a page makes through the JS bridge of a PGJsWebView.
 */
public interface BusinessHandler {

    void request(JsRequest action);

    /** A call the bridge could not turn into a request: the error and the JSON it was given. */
    void onError(String error, String object);
}
