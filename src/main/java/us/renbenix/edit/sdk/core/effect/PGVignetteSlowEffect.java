/*
 * Holds three vignette values and turns them into a GPU effect description. The render and make
 * paths both return the result of buildEft. That builder names "LightZ_Vignette" as both the GPU
 * and the preview command and attaches range, vignette strength and center strength as string
 * parameters.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

/**
 * 类似暗角的效果参数
 */
public class PGVignetteSlowEffect extends PGAbsEffect {

    private float mVignetteStrong;
    private float mRange;
    private float mCenterStrong;

    public PGVignetteSlowEffect() {
        // The key set here is separate from the "LightZ_Vignette" command string that buildEft
        // writes.
        mEffectKey = "C360_Vignette";
    }

    public float getRange() {
        return mRange;
    }

    public void setRange(float mRange) {
        this.mRange = mRange;
    }

    public float getCenterStrong() {
        return mCenterStrong;
    }

    public void setCenterStrong(float mCenterStrong) {
        this.mCenterStrong = mCenterStrong;
    }

    public float getVignetteStrong() {
        return mVignetteStrong;
    }

    public void setVignetteStrong(float mVignetteStrong) {
        this.mVignetteStrong = mVignetteStrong;
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String json) {

    }

    @Override
    public PGEft buildRenderEft() {
       // Shares buildEft with buildMakeEft, so preview and final output receive identical
       // parameters.
       return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft eft = new PGEft();

        String effect = "LightZ_Vignette";

        eft.gpu_cmd = effect;
        eft.preview_cmd = effect;
        PGParam range = new PGParam();
        range.param_key = "vignetteRange";
        range.eft_gpu_cmd = effect;
        // Floats are sent as decimal text, so 0.5f becomes "0.5". An unset field gives "0.0".
        range.val = String.valueOf(mRange);

        PGParam strength = new PGParam();
        strength.param_key = "vignetteStrong";
        strength.eft_gpu_cmd = effect;
        strength.val = String.valueOf(mVignetteStrong);

        PGParam center = new PGParam();
        center.param_key = "centerStrong";
        center.eft_gpu_cmd = effect;
        center.val = String.valueOf(mCenterStrong);

        // The map is keyed by each parameter's param_key. Every call builds a fresh PGEft, so no
        // entry is replaced.
        eft.eft_param_map.put(range.param_key, range);
        eft.eft_param_map.put(strength.param_key, strength);
        eft.eft_param_map.put(center.param_key, center);

        return eft;
    }
}
