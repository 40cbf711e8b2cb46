package us.renbenix.webview.js;

import org.json.JSONObject;

import us.renbenix.webview.PGJsWebView;

/**
 * One call from a page: its action name, its parameters, and the page function that takes the
 * answer. Subclasses read their parameters in parse().
 */
public abstract class JsRequest {

    private String action;
    private String callback;

    /** Fills the request from the JSON object the page sent. */
    public void parse(String action, JSONObject json) {
        this.action = action;
        this.callback = json.optString("callback", null);
        parseParams(json.optJSONObject("params") == null ? new JSONObject() : json.optJSONObject("params"));
    }

    protected abstract void parseParams(JSONObject params);

    public String getAction() {
        return action;
    }

    /** Hands the answer to the page's callback function, when the page named one. */
    public void response(PGJsWebView webView, JsResponse response) {
        if (callback != null && webView != null) {
            webView.loadUrl("javascript:" + callback + "(" + JSONObject.quote(response.toJson()) + ")");
        }
    }
}
