/*
 * Parses openModule params into a ModuleCommand: each key of the nested parameters object is
 * copied with its raw JSON value, and moduleId is null when it is absent.
 */
package us.renbenix.webview.js.request;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import us.renbenix.webview.js.JsRequest;

/**
 * openModule {moduleId, parameters: {...}}.
 */
public class ModuleRequest extends JsRequest {

    private ModuleCommand command;

    @Override
    protected void parseParams(JSONObject params) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // A missing or non-object parameters field leaves the map empty rather than null.
        JSONObject values = params.optJSONObject("parameters");
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parameters.put(key, values.opt(key));
            }
        }
        command = new ModuleCommand(params.optString("moduleId", null), parameters);
    }

    public ModuleCommand getCommand() {
        return command;
    }
}
