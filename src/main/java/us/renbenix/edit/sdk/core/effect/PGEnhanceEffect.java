/*
 * Keeps three enhancement values (level, shadow and highlight) and packs them into one chained GPU
 * command with matching parameters. A single progress value from setParamValue can drive all three
 * at once, while the min, max, step and no-effect getters give each value's slider range. The
 * render and make builders produce the same PGEft, and the three values round-trip through JSON
 * and copyValue.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGEnhanceEffect extends PGAbsEffect {

    private static final String HDR_LIGHT_L = "HDR_Light_L";
    private static final String HDR_AUTO_LEVEL = "Enhance_AutoLevel";

    /**
     * Chained command of auto level, RGB to HSV conversion, light adjustment and conversion back
     * to RGB; the parameters below target its Enhance_AutoLevel and HDR_Light_L steps by name.
     */
    private static final String GPU_CMD = "Enhance_AutoLevel;Level=0|"
            + "Effect=RGB2HSV|Effect=HDR_Light_L;Shadow=0.5;Highlight=0.5|"
            + "Effect=HSV2RGB";

    private static final String LEVEL = "Level";
    private static final String SHADOW = "Shadow";
    private static final String HIGHLIGHT = "Highlight";

    /**
     * All three start at 0, which equals each no-effect value.
     */
    private float mLevel;
    private float mShadow;
    private float mHighlight;

    public float getMinLevel() {
        return 0.0f;
    }

    public float getMaxLevel() {
        return 2.0f;
    }

    public float getStepLevel() {
        return 0.01f;
    }

    public float getNoEffectLevel() {
        return 0.0f;
    }

    public float getLevel() {
        return mLevel;
    }

    public void setLevel(float level) {
        this.mLevel = level;
    }

    public float getMinShadow() {
        return -1.0f;
    }

    public float getMaxShadow() {
        return 1.0f;
    }

    public float getStepShadow() {
        return 0.01f;
    }

    public float getNoEffectShadow() {
        return 0.0f;
    }

    public float getShadow() {
        return mShadow;
    }

    public void setShadow(float shadow) {
        this.mShadow = shadow;
    }

    public float getMinHighlight() {
        return -1.0f;
    }

    public float getMaxHighlight() {
        return 1.0f;
    }

    public float getStepHighlight() {
        return 0.01f;
    }

    public float getNoEffectHighlight() {
        return 0.0f;
    }

    public float getHighlight() {
        return mHighlight;
    }

    public void setHighlight(float highlight) {
        this.mHighlight = highlight;
    }

    /**
     * The key is ignored. For progress -0.4, shadow and highlight become -0.4 and level becomes
     * 0.8, so level spans 0 to 2 when progress spans -1 to 1.
     */
    @Override
    public void setParamValue(String key, float progress) {
        mHighlight = progress;
        mShadow = progress;
        mLevel = Math.abs(progress * 2f);
    }

    @Override
    public PGEft buildRenderEft() {
        PGEft eft = new PGEft();

        eft.gpu_cmd = GPU_CMD;
        eft.preview_cmd = eft.gpu_cmd;

        PGParam param1 = new PGParam();
        param1.param_key = LEVEL;
        param1.eft_gpu_cmd = HDR_AUTO_LEVEL;
        param1.val = String.valueOf(mLevel);
        // Keyed by parameter name alone; LEVEL, SHADOW and HIGHLIGHT differ, so no entry
        // overwrites another.
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param = new PGParam();
        param.param_key = SHADOW;
        param.eft_gpu_cmd = HDR_LIGHT_L;
        param.val = String.valueOf(mShadow);
        eft.eft_param_map.put(param.param_key, param);

        PGParam param2 = new PGParam();
        param2.param_key = HIGHLIGHT;
        param2.eft_gpu_cmd = HDR_LIGHT_L;
        param2.val = String.valueOf(mHighlight);
        eft.eft_param_map.put(param2.param_key, param2);

        return eft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Delegates to buildEft, which repeats buildRenderEft step for step.
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft eft = new PGEft();

        eft.gpu_cmd = GPU_CMD;
        eft.preview_cmd = eft.gpu_cmd;

        PGParam param1 = new PGParam();
        param1.param_key = LEVEL;
        param1.eft_gpu_cmd = HDR_AUTO_LEVEL;
        param1.val = String.valueOf(mLevel);
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param = new PGParam();
        param.param_key = SHADOW;
        param.eft_gpu_cmd = HDR_LIGHT_L;
        param.val = String.valueOf(mShadow);
        eft.eft_param_map.put(param.param_key, param);

        PGParam param2 = new PGParam();
        param2.param_key = HIGHLIGHT;
        param2.eft_gpu_cmd = HDR_LIGHT_L;
        param2.val = String.valueOf(mHighlight);
        eft.eft_param_map.put(param2.param_key, param2);

        return eft;
    }

    @Override
    public String buildParamJson() {
        // Writes the three fields under the same names used as parameter keys; a JSONException is
        // printed and the partial object is returned.
        JSONObject object = new JSONObject();
        try {
            object.put(LEVEL, getLevel());
            object.put(SHADOW, getShadow());
            object.put(HIGHLIGHT, getHighlight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void parseParamJson(String json) {
        // Setters run in order, so a missing Shadow leaves level updated but shadow and highlight
        // unchanged; errors are printed rather than rethrown.
        try {
            JSONObject object = new JSONObject(json);
            setLevel((float) object.getDouble(LEVEL));
            setShadow((float) object.getDouble(SHADOW));
            setHighlight((float) object.getDouble(HIGHLIGHT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制参数
     */
    public void copyValue(PGEnhanceEffect effect) {
        setHighlight(effect.getHighlight());
        setShadow(effect.getShadow());
        setLevel(effect.getLevel());
    }

}
