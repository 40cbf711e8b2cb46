package us.renbenix.edit.sdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parameter of an effect command, e.g. param_key "Opacity" with val "80" for the command in
 * eft_gpu_cmd. All values travel as text.
 */
public class PGParam {
    public String eft_key;
    public String eft_gpu_cmd;
    public String param_key;
    public String param_type;
    public String def_val;
    public String no_eft_val;
    public String max;
    public String min;
    public String step;
    public String val;
    public PGParamDispInfo param_disp_info;

    /**
     * "key" is required; the command and the values are optional, and the value starts as the
     * default. Display info is read when the object carries "language".
     */
    public static PGParam fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PGParam param = new PGParam();
        param.param_key = o.getString("key");
        param.eft_gpu_cmd = o.optString("gpuCmd", null);
        param.param_type = o.optString("type", null);
        param.def_val = o.optString("defVal", null);
        param.no_eft_val = o.optString("noEftVal", null);
        param.max = o.optString("max", null);
        param.min = o.optString("min", null);
        param.step = o.optString("step", null);
        param.val = o.optString("val", param.def_val);
        if (o.has("language")) {
            param.param_disp_info = PGParamDispInfo.fromJson(json);
            param.param_disp_info.param_key = param.param_key;
        }
        return param;
    }
}
