/*
 * Routes JavaScript requests from a web view to native handlers. request reads the action name,
 * and for openModule or openSnsClient it casts the request and passes it to the BusinessListener
 * given at construction. Errors reported through onError are only logged. The web view held here
 * is the target that replies are sent back through.
 */
package us.renbenix.selfie.webview;

import us.renbenix.common.log.AppLog;
import us.renbenix.webview.PGJsWebView;
import us.renbenix.webview.handler.BusinessHandler;
import us.renbenix.webview.js.JsRequest;
import us.renbenix.webview.js.JsResponse;
import us.renbenix.webview.js.request.ModuleRequest;
import us.renbenix.webview.js.request.SnsRequest;

public class PGWebBusinessCenter implements BusinessHandler {

    private static final String TAG = "BusinessCenter";

    private PGJsWebView mWebview = null;
    private BusinessListener mBusinessListener = null;


    public PGWebBusinessCenter(PGJsWebView webView, BusinessListener listener) {
        this.mWebview = webView;
        this.mBusinessListener = listener;
    }


    @Override
    public void request(JsRequest action) {
        String className = action.getAction();
        // Dispatch needs both the action name and the matching request subclass. A known name
        // arriving with the wrong type falls through like an unknown action.
        if ("openModule".equals(className) && action instanceof ModuleRequest) {
            try {
                if (mBusinessListener != null) {
                    ModuleRequest request = (ModuleRequest) action;
                    // A null listener just skips the call. Exceptions thrown by the listener are
                    // caught and printed so they do not escape into the bridge.
                    mBusinessListener.openModule(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if ("openSnsClient".equals(className) && action instanceof SnsRequest) {
                try {
                    if (mBusinessListener != null) {
                        SnsRequest request = (SnsRequest) action;
                        mBusinessListener.openSns(request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached for every action except openModule, including unknown ones, so the page
            // still gets an empty reply. The openModule branch sends none from here.
            action.response(mWebview, new JsResponse());
        }

    }

    @Override
    public void onError(String error, String object) {

        AppLog.e(TAG, error + "/json:" + object);
    }

    public interface BusinessListener {
        void openModule(ModuleRequest request);

        void openSns(SnsRequest request);
    }
}
