/*
 * Holds highlight and shadow adjustments for one GPU command, each from -100 to 100 in steps of 1,
 * with 0 as no change. setParamValue and the setters change them. buildRenderEft and buildMakeEft
 * emit two PGParams under that command, and buildParamJson and parseParamJson write and read the
 * same two values by name.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGAdvanceHSLHighlightShadowEffect extends PGAbsEffect {
	
	/**
	 * Used as the effect key, the GPU and preview command, and each parameter's command.
	 */
	private static final String GPU_CMD = "LightZ_HSL";
	private static final String SHADOW = "Shadow";
	private static final String HIGH_LIGHT = "Highlight";
	
	public PGAdvanceHSLHighlightShadowEffect() {
		mEffectKey = GPU_CMD;
	}
	
	private float mHighLight;
	private float mShadow;

    /**
     * The range getters only report the slider scale; the setters store any value without
     * clamping.
     */
    public float getMinHighLight(){
        return -100.0f;
    }

    public float getMaxHighLight(){
        return 100.0f;
    }

    public float getStepHighLight(){
        return 1.0f;
    }
    
    public float getNoEffectHighLight(){
        return 0.0f;
    }

    public float getMinShadow(){
        return -100.0f;
    }

    public float getMaxShadow(){
        return 100.0f;
    }

    public float getStepShadow(){
        return 1.0f;
    }
    
    public float getNoEffectShadow(){
        return 0.0f;
    }

	public float getShadow() {
		return mShadow;
	}

	public void setShadow(float shadow) {
		mShadow = shadow;
	}

	public float getHighLight() {
		return mHighLight;
	}

	public void setHighLight(float highLight) {
		mHighLight = highLight;
	}
	
	@Override
	public void setParamValue(String paramKey, float val) {
        // Keys match exactly and case-sensitively, so "HighLight" is ignored and only "Highlight"
        // sets the value.
        if (HIGH_LIGHT.equals(paramKey)) {
            mHighLight = val;
        } else if (SHADOW.equals(paramKey)) {
            mShadow = val;
        }
    }
	
    @Override
    public PGEft buildRenderEft() {
        PGEft effect = new PGEft();
        effect.gpu_cmd = GPU_CMD;
        effect.preview_cmd = effect.gpu_cmd;

        PGParam param = new PGParam();
        param.param_key = HIGH_LIGHT;
        param.eft_gpu_cmd = GPU_CMD;
        // String.valueOf gives text such as "-25.0". The map key is the parameter name, so each
        // name appears once.
        param.val = String.valueOf(mHighLight);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = SHADOW;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mShadow);
        effect.eft_param_map.put(param.param_key, param);

        return effect;
    }

    /**
     * Gives the same output as buildRenderEft, built by a separate copy of that code that must be
     * kept in step with it.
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
        param.param_key = HIGH_LIGHT;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mHighLight);
        effect.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = SHADOW;
        param.eft_gpu_cmd = GPU_CMD;
        param.val = String.valueOf(mShadow);
        effect.eft_param_map.put(param.param_key, param);

        return effect;
    }
    
    @Override
    public String buildParamJson() {
        JSONObject paramJsonObj = new JSONObject();
        try {
            // Floats are widened to double for put, and parseParamJson casts them back to float.
            paramJsonObj.put(HIGH_LIGHT, getHighLight());
            paramJsonObj.put(SHADOW, getShadow());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramJsonObj.toString();
    }

    @Override
    public void parseParamJson(String effectJson) {
        try {
            JSONObject paramJsonObj = new JSONObject(effectJson);
            // Shadow is read before Highlight, so JSON lacking Highlight still updates the shadow
            // while the highlight keeps its old value.
            setShadow((float)paramJsonObj.getDouble(SHADOW));
            setHighLight((float)paramJsonObj.getDouble(HIGH_LIGHT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies both values from a non-null source through the setters.
     */
    public void copyValue(PGAdvanceHSLHighlightShadowEffect advanceEffect) {
        setHighLight(advanceEffect.getHighLight());
        setShadow(advanceEffect.getShadow());
    }
}
