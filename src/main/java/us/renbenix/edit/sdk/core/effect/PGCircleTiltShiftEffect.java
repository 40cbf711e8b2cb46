/*
 * Holds the settings of a circular tilt-shift blur and turns them into a PGEft for rendering and
 * for making. The settings are a centre point, a strength, a no-blur range and a gradient range.
 * Both builders produce identical output: a fixed effect and package key, one command for CPU and
 * preview, and four parameters keyed by command name plus parameter name. Only the centre point is
 * saved to and restored from JSON, while strength and both ranges carry over only through
 * copyValue.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGCircleTiltShiftEffect extends PGAbsEffect {

    /**
     * Centre of the circle, defaulting to 0.5 on each axis.
     */
    private float mCenterX = 0.5f;
    private float mCenterY = 0.5f;

    private float mStrong = 1f;

    /**
     * Third and fourth values of the circle parameter string; the single-pass variant keeps the
     * no-blur range but replaces the gradient range with a fixed 0.05.
     */
    private float mNoBlurRange = 0.15f;
    private float mGradientBlurRange = 0.35f;

    private static final String PARAM_KEY_CENTER_X = "centerX";
    private static final String PARAM_KEY_CENTER_Y = "centerY";

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float centerX) {
        this.mCenterX = centerX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float centerY) {
        this.mCenterY = centerY;
    }

    public float getStrong() {
        return mStrong;
    }

    public void setStrong(float strong) {
        this.mStrong = strong;
    }

    public float getNoBlurRange() {
        return mNoBlurRange;
    }

    public float getGradientBlurRange() {
        return mGradientBlurRange;
    }

    public void setNoBlurRange(float range) {
        mNoBlurRange = range;
    }

    public void setGradientBlurRange(float range) {
        mGradientBlurRange = range;
    }

    /**
     * 渲染时需要的参数
     */

    @Override
    public PGEft buildRenderEft() {

        PGEft eft = new PGEft();

        eft.eft_key = "TiltShift_All_Circle";

        eft.eft_pkg_key = "TiltShift_All";

        eft.cpu_cmd = "TiltShiftCircle_BBlur";

        eft.preview_cmd = "TiltShiftCircle_BBlur";

        PGParam param = new PGParam();
        param.param_key = "Strong";
        param.eft_gpu_cmd = "TiltShiftCircle_BBlur";
        param.val = String.valueOf(mStrong);
        // Map keys join command and parameter name, so the two tiltShiftCircleParam entries for
        // different commands do not overwrite each other; this key is
        // "TiltShiftCircle_BBlurStrong".
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        PGParam param2 = new PGParam();

        param2.param_key = "tiltShiftCircleParam";
        param2.eft_gpu_cmd = "TiltShiftCircle_BBlur";
        // With the defaults this is "0.5, 0.5, 0.15, 0.35".
        param2.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        eft.eft_param_map.put(param2.eft_gpu_cmd + param2.param_key, param2);

        PGParam param3 = new PGParam();

        param3.param_key = "tiltShiftCircleParam";
        param3.eft_gpu_cmd = "TiltShiftCircle_Single";
        // The last value is the literal 0.05, so with defaults the string is "0.5, 0.5, 0.15,
        // 0.05"; it does not follow mGradientBlurRange.
        param3.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange + ", " + 0.05;
        eft.eft_param_map.put(param3.eft_gpu_cmd + param3.param_key, param3);

        PGParam param4 = new PGParam();
        param4.param_key = "sharpness";
        param4.eft_gpu_cmd = "FastSharpen_AutoFit";
        // Sharpening is fixed at "0.5" and is not tied to any field.
        param4.val = String.valueOf(0.5f);
        eft.eft_param_map.put(param4.eft_gpu_cmd + param4.param_key, param4);

        return eft;
    }

    /**
     * 打拍时需要的参数
     */

    @Override
    public PGEft buildMakeEft() {

        // Same content as buildRenderEft, built anew so the two results share no objects.
        PGEft eft = new PGEft();

        eft.eft_key = "TiltShift_All_Circle";

        eft.eft_pkg_key = "TiltShift_All";

        eft.cpu_cmd = "TiltShiftCircle_BBlur";

        eft.preview_cmd = "TiltShiftCircle_BBlur";

        PGParam param = new PGParam();
        param.param_key = "Strong";
        param.eft_gpu_cmd = "TiltShiftCircle_BBlur";
        param.val = String.valueOf(mStrong);
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        PGParam param2 = new PGParam();

        param2.param_key = "tiltShiftCircleParam";
        param2.eft_gpu_cmd = "TiltShiftCircle_BBlur";
        param2.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        eft.eft_param_map.put(param2.eft_gpu_cmd + param2.param_key, param2);

        PGParam param3 = new PGParam();

        param3.param_key = "tiltShiftCircleParam";
        param3.eft_gpu_cmd = "TiltShiftCircle_Single";
        param3.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange + ", " + 0.05;
        eft.eft_param_map.put(param3.eft_gpu_cmd + param3.param_key, param3);

        PGParam param4 = new PGParam();
        param4.param_key = "sharpness";
        param4.eft_gpu_cmd = "FastSharpen_AutoFit";
        param4.val = String.valueOf(0.5f);
        eft.eft_param_map.put(param4.eft_gpu_cmd + param4.param_key, param4);

        return eft;
    }

    @Override
    public String buildParamJson() {
        // Only the centre is written, e.g. {"centerX":0.5,"centerY":0.5} with defaults; a
        // JSONException is printed and whatever was put so far is still returned.
        JSONObject object = new JSONObject();
        try {
            object.put(PARAM_KEY_CENTER_X, getCenterX());
            object.put(PARAM_KEY_CENTER_Y, getCenterY());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void parseParamJson(String json) {
        try {
            // A missing or non-numeric key throws before the later setter runs, so centerX may be
            // updated while centerY keeps its old value; the error is printed, not rethrown.
            JSONObject object = new JSONObject(json);
            setCenterX((float) object.getDouble(PARAM_KEY_CENTER_X));
            setCenterY((float) object.getDouble(PARAM_KEY_CENTER_Y));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制参数
     */
    public void copyValue(PGCircleTiltShiftEffect effect) {
        // Copies all five settings, unlike the JSON round trip, which carries only the centre.
        setStrong(effect.getStrong());
        setCenterX(effect.getCenterX());
        setCenterY(effect.getCenterY());
        setGradientBlurRange(effect.getGradientBlurRange());
        setNoBlurRange(effect.getNoBlurRange());
    }

}
