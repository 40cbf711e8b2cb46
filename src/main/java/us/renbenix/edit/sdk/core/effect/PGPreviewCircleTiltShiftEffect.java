/*
 * Holds a circular tilt-shift mask, made of a center point plus an unblurred band and a gradient
 * band, and sends it to the TiltShiftCircle_Mask GPU command as one packed parameter.
 * buildRenderEft and buildMakeEft build identical PGEft descriptions in the TiltShift_All_MASK
 * package. Only the center passes through buildParamJson and parseParamJson. The two band widths
 * live in memory and move between instances through copyValue.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGPreviewCircleTiltShiftEffect extends PGAbsEffect {

    private static final String PARAM_KEY_CENTER_X = "centerX";
    private static final String PARAM_KEY_CENTER_Y = "centerY";

    /**
     * Defaults are center 0.5 and 0.5, unblurred band 0.15 and gradient band 0.35.
     */
    private float mCenterX = 0.5f;
    private float mCenterY = 0.5f;
    private float mNoBlurRange = 0.15f;
    private float mGradientBlurRange = 0.35f;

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
        PGEft pgEft = new PGEft();
        pgEft.eft_pkg_key = "TiltShift_All_MASK";

        // The preview command and the GPU command are both the mask command, and the one parameter
        // names that command too.
        pgEft.preview_cmd = "TiltShiftCircle_Mask";
        pgEft.gpu_cmd = "TiltShiftCircle_Mask";
        PGParam param = new PGParam();
        param.param_key = "tiltShiftCircleParam";
        param.eft_gpu_cmd = "TiltShiftCircle_Mask";
        // All four values go into one comma-separated string in the fixed order x, y, unblurred
        // band, gradient band, so the defaults give "0.5, 0.5, 0.15, 0.35". The values are told
        // apart only by position, so this order has to stay as it is.
        param.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange
                + ", " + mGradientBlurRange;
        pgEft.eft_param_map.put(param.param_key, param);
        return pgEft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Same description as buildRenderEft, built separately, so the two have to be kept in
        // step.
        PGEft pgEft = new PGEft();
        pgEft.eft_pkg_key = "TiltShift_All_MASK";

        pgEft.preview_cmd = "TiltShiftCircle_Mask";
        pgEft.gpu_cmd = "TiltShiftCircle_Mask";
        PGParam param = new PGParam();
        param.param_key = "tiltShiftCircleParam";
        param.eft_gpu_cmd = "TiltShiftCircle_Mask";
        param.val = mCenterX + ", " + mCenterY + ", " + mNoBlurRange
                + ", " + mGradientBlurRange;
        pgEft.eft_param_map.put(param.param_key, param);
        return pgEft;
    }

    @Override
    public String buildParamJson() {
        JSONObject obj = new JSONObject();
        try {
            // Writes only the center. A JSONException is printed, and the object built so far is
            // still returned.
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
            // A malformed string changes nothing. If only centerY is missing, centerX is already
            // updated before the error is printed.
            JSONObject obj = new JSONObject(param);
            setCenterX((float) obj.getDouble(PARAM_KEY_CENTER_X));
            setCenterY((float) obj.getDouble(PARAM_KEY_CENTER_Y));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies all four fields from the given instance, which must not be null.
     */
    public void copyValue(PGPreviewCircleTiltShiftEffect effect) {
        this.setCenterX(effect.getCenterX());
        this.setCenterY(effect.getCenterY());
        this.setGradientBlurRange(effect.getGradientBlurRange());
        this.setNoBlurRange(effect.getNoBlurRange());
    }
}
