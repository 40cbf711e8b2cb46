/*
 * Holds skin-softening and whitening levels and builds two different PGEft configurations from
 * them: SkinSoft2 for rendering and Portrait_Skin_Full for making. The skin level goes into a
 * curve string, and the white level is passed on, lowered by 0.1 when making. The strong level is
 * only stored and round-tripped through JSON; neither builder uses it.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGFaceWhiteningEffect extends PGAbsEffect {

    private int mSkinLevel;
    private float mWhiteLevel;
    private float mStrongLevel;

    private static final String PARAM_KEY_SKIN_LEVEL = "skinLevel";
    private static final String PARAM_KEY_WHITE_LEVEL = "whiteLevel";
    private static final String PARAM_KEY_STRONG_LEVEL = "strongLevel";

    public PGFaceWhiteningEffect() {
        mEffectKey = "C360_Face_Whitening";
    }

    public int getSkinLevel() {
        return mSkinLevel;
    }

    public void setSkinLevel(int skinLevel) {
        mSkinLevel = skinLevel;
    }

    public float getStrongLevel() {
        return mStrongLevel;
    }

    public void setStrongLevel(float strongLevel) {
        mStrongLevel = strongLevel;
    }

    public float getWhiteLevel() {
        return mWhiteLevel;
    }

    public void setWhiteLevel(float whiteLevel) {
        mWhiteLevel = whiteLevel;
    }

    /**
     * 渲染时需要的参数
     */

    @Override
    public PGEft buildRenderEft() {
        PGEft eft = new PGEft();

        eft.preview_cmd = "SkinSoft2";
        eft.gpu_cmd = "SkinSoft2";

        PGParam param1 = new PGParam();
        param1.param_key = "Curve0";
        param1.eft_gpu_cmd = "SkinSoft2";
        // With skin level 40 this is "<A>10=0, 127=40</A>".
        param1.val = "<A>10=0, 127=" + mSkinLevel + "</A>";
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param2 = new PGParam();
        param2.param_key = "whiteLevel";
        param2.eft_gpu_cmd = "SkinSoft2";
        param2.val = String.valueOf(mWhiteLevel);
        eft.eft_param_map.put(param2.param_key, param2);

        return eft;
    }

    /**
     * 打拍时需要的参数
     */
    @Override
    public PGEft buildMakeEft() {
        PGEft eft = new PGEft();

        eft.preview_cmd = "Portrait_Skin_Full";
        eft.gpu_cmd = "Portrait_Skin_Full";

        PGParam param1 = new PGParam();
        param1.param_key = "Curve0";
        param1.eft_gpu_cmd = "Portrait_Skin_Full";
        // Unlike the render curve, this has no 10=0 point, e.g. "<A>127=40</A>".
        param1.val = "<A>127=" + mSkinLevel + "</A>";
        eft.eft_param_map.put(param1.param_key, param1);

        PGParam param2 = new PGParam();
        param2.param_key = "Strong";
        param2.eft_gpu_cmd = "Portrait_Skin_Full";
        // Strength is fixed at 0.7 here; mStrongLevel is not used.
        param2.val = String.valueOf(0.7f);
        eft.eft_param_map.put(param2.param_key, param2);

        PGParam param3 = new PGParam();
        param3.param_key = "whiteLevel";
        param3.eft_gpu_cmd = "Portrait_Skin_Full";
        // Offset by 0.1 from the render value, so a white level of 0.5 sends "0.4".
        param3.val = String.valueOf(mWhiteLevel - 0.1f);
        eft.eft_param_map.put(param3.param_key, param3);

        return eft;
    }

    @Override
    public String buildParamJson() {
        // The strong level is written even though no builder reads it, so it survives a save and
        // restore.
        JSONObject object = new JSONObject();
        try {
            object.put(PARAM_KEY_WHITE_LEVEL, getWhiteLevel());
            object.put(PARAM_KEY_STRONG_LEVEL, getStrongLevel());
            object.put(PARAM_KEY_SKIN_LEVEL, getSkinLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // skinLevel is read as an int; a missing key skips the remaining setters, and the
            // error is printed.
            setSkinLevel(object.getInt(PARAM_KEY_SKIN_LEVEL));
            setWhiteLevel((float) object.getDouble(PARAM_KEY_WHITE_LEVEL));
            setStrongLevel((float) object.getDouble(PARAM_KEY_STRONG_LEVEL));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
