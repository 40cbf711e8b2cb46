/*
 * Parses openSnsClient params into an SnsCommand, with an empty string standing in for any of the
 * four fields that is missing.
 */
package us.renbenix.webview.js.request;

import org.json.JSONObject;

import us.renbenix.webview.js.JsRequest;

/**
 * openSnsClient {packageName, appUri, webSite, userId}.
 */
public class SnsRequest extends JsRequest {

    private SnsCommand command;

    @Override
    protected void parseParams(JSONObject params) {
        command = new SnsCommand(params.optString("packageName", ""), params.optString("appUri", ""),
                params.optString("webSite", ""), params.optString("userId", ""));
    }

    public SnsCommand getCommand() {
        return command;
    }
}
