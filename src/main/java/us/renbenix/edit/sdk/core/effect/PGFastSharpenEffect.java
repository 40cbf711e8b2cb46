/*
 * Holds a single float sharpness and turns it into a GPU effect description for both rendering and
 * final output. It also saves and restores the value as a small JSON object under the "sharpness"
 * key. Both build paths share one private builder, so they always produce the same command and
 * parameter.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGFastSharpenEffect extends PGAbsEffect {
    private static final String GPU_CMD = "FastSharpen_AutoFit";
    private static final String SHARPNESS = "sharpness";
    private float mSharpness;

    /**
     * The reported range is 0 to 1 in steps of 0.01, with 0 meaning no change, but setSharpness
     * does not enforce it.
     */
    public float getMinSharpness() {
        return 0f;
    }

    public float getMaxSharpness() {
        return 1f;
    }

    public float getStepSharpness() {
        return 0.01f;
    }

    public float getNoEffectSharpness() {
        return 0f;
    }

    public float getSharpness() {
        return mSharpness;
    }

    public void setSharpness(float sharpness) {
        mSharpness = sharpness;
    }

    @Override
    public void setParamValue(String key, float value) {
        // The key is not consulted, so any key writes the sharpness.
        mSharpness = value;
    }

    @Override
    public PGEft buildRenderEft() {
        return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    private PGEft buildEft() {
        // A new PGEft is built on every call. For example, sharpness 0.5f gives a param val of
        // "0.5" under the key "sharpness".
        PGEft eft = new PGEft();
        eft.gpu_cmd = GPU_CMD;
        eft.preview_cmd = eft.gpu_cmd;

        PGParam param = new PGParam();
        param.param_key = SHARPNESS;
        param.eft_gpu_cmd = eft.gpu_cmd;
        param.val = String.valueOf(mSharpness);
        eft.eft_param_map.put(param.param_key, param);
        return eft;
    }

    @Override
    public String buildParamJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(SHARPNESS, getSharpness());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            // If the JSON is malformed or lacks the key, the exception is caught before
            // setSharpness runs, so the previous value is kept.
            setSharpness((float) jobj.getDouble(SHARPNESS));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void copyValue(PGFastSharpenEffect effect) {
        setSharpness(effect.getSharpness());
    }
}
