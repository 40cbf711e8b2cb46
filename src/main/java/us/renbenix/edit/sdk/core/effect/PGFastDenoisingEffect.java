/*
 * Configures a smoothing pass for denoising. Both builders target Portrait_Smooth with the same
 * fixed Gaussian frame settings, but only the render build uses the adjustable level. The make
 * build always sends 0.15 and sets no preview command, and no parameters are saved to or restored
 * from JSON.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGFastDenoisingEffect extends PGAbsEffect {

    /**
     * The default matches the fixed 0.15 sent by buildMakeEft, so both builds agree until setLevel
     * changes it.
     */
    private float mLevel = 0.15f;

    public PGFastDenoisingEffect() {
        mEffectKey = "C360_Fast_Denoising";
    }

    public float getLevel() {
        return mLevel;
    }

    public void setLevel(float level) {
        this.mLevel = level;
    }

    /**
     * 渲染时需要的参数
     */
    @Override
    public PGEft buildRenderEft() {
        PGEft eft = new PGEft();

        eft.preview_cmd = "Portrait_Smooth";
        eft.gpu_cmd = "Portrait_Smooth";

        PGParam param1 = new PGParam();
        param1.param_key = "guassFrame";
        param1.eft_gpu_cmd = "Portrait_Smooth";
        param1.val = "<Type>3</Type><PyramidLevel>1</PyramidLevel><Amount>5</Amount>" +
                "<Threshold>15</Threshold><Iteration>1</Iteration>";
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param2 = new PGParam();
        param2.param_key = "Level";
        param2.eft_gpu_cmd = "Portrait_Smooth";
        param2.val = String.valueOf(mLevel);
        eft.eft_param_map.put(param2.param_key, param2);

        return eft;
    }

    /**
     * 打拍时需要的参数
     */
    @Override
    public PGEft buildMakeEft() {
        PGEft eft = new PGEft();
        // Only the GPU command is set here; preview_cmd keeps whatever PGEft gives it by default.
        eft.gpu_cmd = "Portrait_Smooth";

        PGParam param1 = new PGParam();
        param1.param_key = "guassFrame";
        param1.eft_gpu_cmd = "Portrait_Smooth";
        param1.val = "<Type>3</Type><PyramidLevel>1</PyramidLevel><Amount>5</Amount>" +
                "<Threshold>15</Threshold><Iteration>1</Iteration>";
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param2 = new PGParam();
        param2.param_key = "Level";
        param2.eft_gpu_cmd = "Portrait_Smooth";
        // Fixed string that does not follow mLevel, so setLevel affects only the render build.
        param2.val = "0.15";
        eft.eft_param_map.put(param2.param_key, param2);

        return eft;
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String json) {

    }
}
