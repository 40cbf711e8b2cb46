package us.renbenix.webview;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.webview.js.JsRequest;

/**
 * The request class that each bridge action name is parsed into.
 */
public class JsHandlerMap {

    final Map<String, Class<? extends JsRequest>> requests = new HashMap<String, Class<? extends JsRequest>>();
}
