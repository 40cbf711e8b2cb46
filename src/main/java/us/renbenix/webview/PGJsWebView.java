package us.renbenix.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.webview.handler.BusinessHandler;
import us.renbenix.webview.js.JsRequest;

/**
 * A WebView with a JS bridge: a page calls window.PGJsBridge.call(action, json), where json is
 * {params: {...}, callback: "fn"}; the action's request class (from the JsHandlerMap) is filled
 * from it and handed to the BusinessHandler.
 */
public class PGJsWebView extends WebView {

    public static final String BRIDGE_NAME = "PGJsBridge";

    public PGJsWebView(Context context) {
        super(context);
    }

    public PGJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pauses the page's timers and media while its screen is paused. */
    public void pauseWebView() {
        onPause();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void registerHandlers(final JsHandlerMap handlers, final BusinessHandler handler) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String action, String json) {
                Class<? extends JsRequest> requestClass = handlers.requests.get(action);
                if (requestClass == null) {
                    handler.onError("unknown action " + action, json);
                    return;
                }
                try {
                    JsRequest request = requestClass.newInstance();
                    request.parse(action, new JSONObject(json == null ? "{}" : json));
                    handler.request(request);
                } catch (JSONException | InstantiationException | IllegalAccessException e) {
                    handler.onError(String.valueOf(e), json);
                }
            }
        }, BRIDGE_NAME);
    }
}
