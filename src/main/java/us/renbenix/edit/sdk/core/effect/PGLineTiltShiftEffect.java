/*
 * Holds the settings of a straight-line tilt-shift blur and turns them into a PGEft effect
 * description for the renderer. The setters store angle, center, strength and the two band widths
 * with no range checks. buildRenderEft and buildMakeEft read these fields and produce identical
 * descriptions holding six parameters for three GPU commands. buildParamJson and parseParamJson
 * carry only the center point to and from a JSON string, so angle, strength and the band widths
 * keep whatever values they already had. copyValue pulls settings across from another instance of
 * the same class.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGLineTiltShiftEffect extends PGAbsEffect {

    private static final String PARAM_KEY_CENTER_X = "centerX";
    private static final String PARAM_KEY_CENTER_Y = "centerY";

    /**
     * Defaults are angle 0, center 0.5 and 0.5, strength 1, unblurred band 0.15 and gradient band
     * 0.35, and all of them feed the strings built below.
     */
    private float mAngle;
    private float mCenterX = 0.5f;
    private float mCenterY = 0.5f;
    private float mStrong = 1.0f;
    private float mNoBlurRange = 0.15f;
    private float mGradientBlurRange = 0.35f;

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float centerX) {
        mCenterX = centerX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float centerY) {
        mCenterY = centerY;
    }

    public float getStrong() {
        return mStrong;
    }

    public void setStrong(float strong) {
        mStrong = strong;
    }

    public float getNoBlurRange() {
        return mNoBlurRange;
    }

    public float getGradientBlurRange() {
        return mGradientBlurRange;
    }

    public void setNoBlurRange(float noBlurRange) {
        mNoBlurRange = noBlurRange;
    }

    public void setGradientBlurRange(float gradientBlurRange) {
        mGradientBlurRange = gradientBlurRange;
    }

    @Override
    public PGEft buildRenderEft() {
        // Only eft_key and eft_pkg_key are set on the effect itself; gpu_cmd stays unset here, and
        // each parameter names its own command instead.
        PGEft eft = new PGEft();
        eft.eft_key = "TiltShift_All_Line";
        eft.eft_pkg_key = "TiltShift_Line";

        PGParam param = new PGParam();
        param.param_key = "Strong";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        param.val = String.valueOf(mStrong);
        // The map key is command plus parameter name, so "TiltShiftLine_BBlur" + "Strong" gives
        // "TiltShiftLine_BBlurStrong". Without the prefix, the two tiltShiftLineParam1 entries and
        // the two tiltShiftLineParam2 entries below would share a key.
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        // The center is packed as "x, y", which gives "0.5, 0.5" with the defaults.
        param.val = mCenterX + ", " + mCenterY;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        // Packs angle, unblurred band and gradient band in that order, which gives "0.0, 0.15,
        // 0.35" with the defaults.
        param.val = mAngle + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_Single";
        param.val = mCenterX + ", " + mCenterY;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_Single";
        // The Single command gets the same angle and unblurred band but a fixed third value of
        // 0.05 in place of mGradientBlurRange, so the defaults give "0.0, 0.15, 0.05".
        param.val = mAngle + ", " + mNoBlurRange + ", " + "0.05";
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "sharpness";
        param.eft_gpu_cmd = "FastSharpen_AutoFit";
        // Sharpening is fixed at "0.5" and follows no field.
        param.val = String.valueOf(0.5);
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);
        return eft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Builds the same six-parameter description as buildRenderEft, step for step, so a change
        // to one method has to be mirrored in the other to keep the two in step.
        PGEft eft = new PGEft();
        eft.eft_key = "TiltShift_All_Line";
        eft.eft_pkg_key = "TiltShift_Line";

        PGParam param = new PGParam();
        param.param_key = "Strong";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        param.val = String.valueOf(mStrong);
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        param.val = mCenterX + ", " + mCenterY;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_BBlur";
        param.val = mAngle + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_Single";
        param.val = mCenterX + ", " + mCenterY;
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_Single";
        param.val = mAngle + ", " + mNoBlurRange + ", " + "0.05";
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);

        param = new PGParam();
        param.param_key = "sharpness";
        param.eft_gpu_cmd = "FastSharpen_AutoFit";
        param.val = String.valueOf(0.5);
        eft.eft_param_map.put(param.eft_gpu_cmd + param.param_key, param);
        return eft;
    }

    @Override
    public String buildParamJson() {
        // Writes only the center, under the keys centerX and centerY. On a JSONException the
        // object built so far is still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put(PARAM_KEY_CENTER_X, getCenterX());
            obj.put(PARAM_KEY_CENTER_Y, getCenterY());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void parseParamJson(String param) {
        try {
            // Reads centerX before centerY. A malformed string changes nothing, but if only
            // centerY is missing or not numeric, centerX has already been updated. Errors are
            // printed and not rethrown.
            JSONObject obj = new JSONObject(param);
            setCenterX((float) obj.getDouble(PARAM_KEY_CENTER_X));
            setCenterY((float) obj.getDouble(PARAM_KEY_CENTER_Y));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies strength, center and both band widths from the given instance, which must not be
     * null.
     */
    public void copyValue(PGLineTiltShiftEffect effect) {
        this.setStrong(effect.getStrong());
        this.setCenterX(effect.getCenterX());
        this.setCenterY(effect.getCenterY());
        this.setGradientBlurRange(effect.getGradientBlurRange());
        this.setNoBlurRange(effect.getNoBlurRange());
    }

}
