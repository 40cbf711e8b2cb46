package us.renbenix.webview.js;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a JsRequest: a result code (0 is success) and a message.
 */
public class JsResponse {

    public int code;
    public String message = "";

    String toJson() {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
