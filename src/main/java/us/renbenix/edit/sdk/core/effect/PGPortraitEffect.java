/*
 * Holds one strength value for a portrait skin pass and emits it as the Strong parameter of the
 * Portrait_Skin_Full GPU command. The value comes in through setStrong, setParamValue or
 * parseParamJson. buildRenderEft and buildMakeEft both produce the same single-parameter PGEft,
 * and the JSON form stores just that value under the key Strong.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGPortraitEffect extends PGAbsEffect {
    private static final String STRONG = "Strong";
    private static final String GPU_CMD = "Portrait_Skin_Full";

    /**
     * Defaults to 0, the same level that getNoEffectStrong reports.
     */
    private float mStrong;

    /**
     * These getters give a fixed range of 0 to 1 in steps of 0.01 for callers to read. setStrong
     * does no clamping, so a value outside that range is sent unchanged.
     */
    public float getMinStrong() {
        return 0.0f;
    }

    public float getMaxStrong() {
        return 1.0f;
    }

    public float getStepStrong() {
        return 0.01f;
    }

    public float getNoEffectStrong() {
        return 0.0f;
    }

    public float getStrong() {
        return mStrong;
    }

    public void setStrong(float strong) {
        mStrong = strong;
    }

    @Override
    public void setParamValue(String paramKey, float strong) {
        mStrong = strong;
    }

    @Override
    public PGEft buildRenderEft() {
        PGEft eft = new PGEft();
        eft.gpu_cmd = GPU_CMD;
        eft.preview_cmd = GPU_CMD;

        PGParam param = new PGParam();
        param.param_key = STRONG;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mStrong);
        eft.eft_param_map.put(param.param_key, param);

        return eft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Delegates to buildEft, which builds the same description as buildRenderEft.
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft pgEft = new PGEft();
        pgEft.gpu_cmd = GPU_CMD;
        pgEft.preview_cmd = GPU_CMD;

        PGParam param = new PGParam();
        param.param_key = STRONG;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mStrong);
        pgEft.eft_param_map.put(param.param_key, param);

        return pgEft;
    }

    @Override
    public String buildParamJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(STRONG, getStrong());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void parseParamJson(String param) {
        try {
            // A malformed string, or a missing or non-numeric Strong, leaves the current value in
            // place; the error is printed and not rethrown.
            JSONObject obj = new JSONObject(param);
            setStrong((float) obj.getDouble(STRONG));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void copyValue(PGPortraitEffect effect) {
        this.setStrong(effect.getStrong());
    }
}
