/*
 * Fills one JsHandlerMap through chained add calls; a repeated action replaces its earlier class.
 */
package us.renbenix.webview;

import us.renbenix.webview.js.JsRequest;

public class JsHandlerMapBuilder {

    private final JsHandlerMap map = new JsHandlerMap();

    public JsHandlerMapBuilder add(String action, Class<? extends JsRequest> requestClass) {
        map.requests.put(action, requestClass);
        return this;
    }

    /**
     * Returns the same map on every call, not a copy.
     */
    public JsHandlerMap build() {
        return map;
    }
}
