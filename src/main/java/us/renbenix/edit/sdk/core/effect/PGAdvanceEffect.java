/*
 * Keeps six tone adjustments (temperature, hue, exposure, contrast, vibrance and saturation) for
 * one GPU command, and exposes them as a render description, as a JSON string, and as a copy
 * between instances. Each value can be set by its own setter or by name through setParamValue.
 * buildRenderEft and buildMakeEft emit one PGParam per value under that command, while
 * buildParamJson and parseParamJson round-trip the same six values keyed by name. The min, max,
 * step and no-effect getters only report ranges; the setters do not clamp to them.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGAdvanceEffect extends PGAbsEffect {

    /**
     * Serves as the effect key, the GPU and preview command, and each parameter's command, so all
     * six values go to this one command.
     */
    private static final String GPU_CMD = "LightZ_Base";
    /**
     * These names are shared by setParamValue, the PGParam keys and the JSON keys, so changing one
     * changes all three formats.
     */
    private static final String TEMPERATURE = "Temperature";
    private static final String HUE = "Hue";
    private static final String EXPOSURE = "Exposure";
    private static final String CONTRAST = "Contrast";
    private static final String VIBRANCE = "Vibrance";
    private static final String SATURATION = "Saturation";

    /**
     * mEffectKey comes from PGAbsEffect; setting it to the command name ties this effect's key to
     * its GPU command.
     */
    public PGAdvanceEffect() {
        mEffectKey = GPU_CMD;
    }

    private float mTemperature;
    private float mHue;
    private float mExposure;
    private float mContrast;
    private float mVibrance;
    private float mSaturation;

    /**
     * Temperature runs from -100 to 100 in steps of 1, with 0 meaning unchanged; hue, contrast,
     * vibrance and saturation use the same scale.
     */
    public float getMinTemperature() {
        return -100.0f;
    }

    public float getMaxTemperature() {
        return 100.0f;
    }

    public float getStepTemperature() {
        return 1f;
    }

    public float getNoEffectTemperature() {
        return 0;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    public float getMinHue() {
        return -100.0f;
    }

    public float getMaxHue() {
        return 100.0f;
    }

    public float getStepHue() {
        return 1f;
    }

    public float getNoEffectHue() {
        return 0;
    }

    public float getHue() {
        return mHue;
    }

    public void setHue(float Hue) {
        mHue = Hue;
    }

    /**
     * Exposure alone uses a finer scale, -5 to 5 in steps of 0.05. That gives 200 steps across the
     * range, as many as the other sliders.
     */
    public float getMinExposure() {
        return -5.0f;
    }

    public float getMaxExposure() {
        return 5.0f;
    }

    public float getStepExposure() {
        return 0.05f;
    }

    public float getNoEffectExposure() {
        return 0;
    }

    public float getExposure() {
        return mExposure;
    }

    public void setExposure(float Exposure) {
        mExposure = Exposure;
    }

    public float getMinVibrance() {
        return -100.0f;
    }

    public float getMaxVibrance() {
        return 100.0f;
    }

    public float getStepVibrance() {
        return 1f;
    }

    public float getNoEffectVibrance() {
        return 0;
    }

    public float getVibrance() {
        return mVibrance;
    }

    public void setVibrance(float Vibrance) {
        mVibrance = Vibrance;
    }

    public float getMinContrast() {
        return -100.0f;
    }

    public float getMaxContrast() {
        return 100.0f;
    }

    public float getStepContrast() {
        return 1f;
    }

    public float getNoEffectContrast() {
        return 0;
    }

    public float getContrast() {
        return mContrast;
    }

    public void setContrast(float Contrast) {
        mContrast = Contrast;
    }

    public float getMinSaturation() {
        return -100.0f;
    }

    public float getMaxSaturation() {
        return 100.0f;
    }

    public float getStepSaturation() {
        return 1f;
    }

    public float getNoEffectSaturation() {
        return 0;
    }

    public float getSaturation() {
        return mSaturation;
    }

    public void setSaturation(float Saturation) {
        mSaturation = Saturation;
    }

    /**
     * Names match exactly and case-sensitively. An unknown key is ignored without error, so
     * "exposure" changes nothing.
     */
    @Override
    public void setParamValue(String paramKey, float val) {
        if (TEMPERATURE.equals(paramKey)) {
            mTemperature = val;
        } else if (HUE.equals(paramKey)) {
            mHue = val;
        } else if (EXPOSURE.equals(paramKey)) {
            mExposure = val;
        } else if (CONTRAST.equals(paramKey)) {
            mContrast = val;
        } else if (VIBRANCE.equals(paramKey)) {
            mVibrance = val;
        } else if (SATURATION.equals(paramKey)) {
            mSaturation = val;
        }
    }

    @Override
    public PGEft buildRenderEft() {
        // preview_cmd repeats gpu_cmd, so preview and final rendering use the same command.
        PGEft effect = new PGEft();
        effect.gpu_cmd = GPU_CMD;
        effect.preview_cmd = effect.gpu_cmd;

        PGParam param = new PGParam();
        param.param_key = TEMPERATURE;
        param.eft_gpu_cmd = GPU_CMD;
        // String.valueOf(float) gives text such as "12.0" or "0.05". The map is keyed by
        // param_key, so each name appears once.
        param.val = String.valueOf(mTemperature);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = HUE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mHue);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = EXPOSURE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mExposure);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = CONTRAST;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mContrast);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = VIBRANCE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mVibrance);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = SATURATION;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mSaturation);
        effect.eft_param_map.put(param.param_key, param);

        return effect;
    }

    /**
     * Builds the same six-parameter description as buildRenderEft, but through its own copy of
     * that code, so a change to one must be mirrored in the other.
     */
    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft effect = new PGEft();
        effect.gpu_cmd = GPU_CMD;
        effect.preview_cmd = effect.gpu_cmd;

        PGParam param = new PGParam();
        param.param_key = TEMPERATURE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mTemperature);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = HUE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mHue);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = EXPOSURE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mExposure);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = CONTRAST;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mContrast);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = VIBRANCE;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mVibrance);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = SATURATION;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mSaturation);
        effect.eft_param_map.put(param.param_key, param);

        return effect;
    }

    @Override
    public String buildParamJson() {
        // put(String, double) widens each float, so 0.05f is written with the digits of its double
        // form and reads back as 0.05f after the float cast in parseParamJson.
        JSONObject paramJsonObj = new JSONObject();
        try {
            paramJsonObj.put(TEMPERATURE, getTemperature());
            paramJsonObj.put(HUE, getHue());
            paramJsonObj.put(EXPOSURE, getExposure());
            paramJsonObj.put(CONTRAST, getContrast());
            paramJsonObj.put(VIBRANCE, getVibrance());
            paramJsonObj.put(SATURATION, getSaturation());
        } catch (JSONException e) {
            // org.json rejects NaN and infinite values with JSONException. The object then lacks
            // the failing key and every key after it.
            e.printStackTrace();
        }

        return paramJsonObj.toString();
    }

    @Override
    public void parseParamJson(String effectJson) {
        try {
            JSONObject paramJsonObj = new JSONObject(effectJson);
            // Values are read in this order, and a missing or non-numeric key throws. Values
            // before it take the new numbers and values after it keep their old ones, so JSON
            // without Contrast updates only temperature, hue and exposure.
            setTemperature((float) paramJsonObj.getDouble(TEMPERATURE));
            setHue((float) paramJsonObj.getDouble(HUE));
            setExposure((float) paramJsonObj.getDouble(EXPOSURE));
            setContrast((float) paramJsonObj.getDouble(CONTRAST));
            setVibrance((float) paramJsonObj.getDouble(VIBRANCE));
            setSaturation((float) paramJsonObj.getDouble(SATURATION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all six values through the setters; the source must be non-null.
     */
    public void copyValue(PGAdvanceEffect advanceEffect) {
        setTemperature(advanceEffect.getTemperature());
        setHue(advanceEffect.getHue());
        setExposure(advanceEffect.getExposure());
        setContrast(advanceEffect.getContrast());
        setVibrance(advanceEffect.getVibrance());
        setSaturation(advanceEffect.getSaturation());
    }
}
