package us.renbenix.edit.sdk.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One effect as the engine gets it: the command strings, the parameters keyed by name (in the
 * order they were put) and an optional texture package. Integer.MAX_VALUE marks an unset int.
 */
public class PGEft {
    public String eft_key;
    public String eft_pkg_key;
    public String gpu_cmd;
    public String cpu_cmd;
    public String preview_cmd;
    public int live_preview = Integer.MAX_VALUE;
    public int time_int = Integer.MAX_VALUE;
    public PGEftDispInfo eft_disp_info;
    public Map<String, PGParam> eft_param_map = new LinkedHashMap<String, PGParam>();
    public PGTexturePkg texture_pkg;

    /**
     * "key" and "gpuCmd" are required; the preview command defaults to the GPU command. Display
     * info is read when the object carries "language", textures when it carries "textureDir".
     * The effect's key is copied into its display info, parameters and texture package.
     */
    public static PGEft fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PGEft eft = new PGEft();
        eft.eft_key = o.getString("key");
        eft.gpu_cmd = o.getString("gpuCmd");
        eft.cpu_cmd = o.optString("cpuCmd", null);
        eft.preview_cmd = o.optString("previewCmd", eft.gpu_cmd);
        eft.live_preview = o.optInt("livePreview", Integer.MAX_VALUE);
        eft.time_int = o.optInt("time", Integer.MAX_VALUE);
        if (o.has("language")) {
            eft.eft_disp_info = PGEftDispInfo.fromJson(json);
            eft.eft_disp_info.eft_key = eft.eft_key;
        }
        JSONArray params = o.optJSONArray("params");
        if (params != null) {
            for (int i = 0; i < params.length(); i++) {
                PGParam param = PGParam.fromJson(params.getJSONObject(i).toString());
                param.eft_key = eft.eft_key;
                eft.eft_param_map.put(param.param_key, param);
            }
        }
        eft.texture_pkg = PGTexturePkg.fromJson(json);
        if (eft.texture_pkg != null) {
            eft.texture_pkg.eft_key = eft.eft_key;
        }
        return eft;
    }
}
