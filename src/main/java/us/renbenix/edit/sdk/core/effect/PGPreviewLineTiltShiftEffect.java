/*
 * Holds a straight-line tilt-shift mask and sends it to the TiltShiftLine_Mask GPU command as two
 * packed parameters: one for the center, and one for the angle and both band widths.
 * buildRenderEft and buildMakeEft build identical PGEft descriptions in the TiltShift_All_MASK
 * package. Only the center point is saved and restored through the JSON methods, which print and
 * swallow parse errors. The other fields are set through setters or copyValue.
 */
package us.renbenix.edit.sdk.core.effect;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

public class PGPreviewLineTiltShiftEffect extends PGAbsEffect {

    private static final String PARAM_KEY_CENTER_X = "centerX";
    private static final String PARAM_KEY_CENTER_Y = "centerY";

    /**
     * Defaults are angle 0, center 0.5 and 0.5, strength 1, unblurred band 0.15 and gradient band
     * 0.35, the same values as the full line tilt-shift effect.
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
        PGEft eft = new PGEft();
        eft.eft_pkg_key = "TiltShift_All_MASK";

        eft.preview_cmd = "TiltShiftLine_Mask";
        eft.gpu_cmd = "TiltShiftLine_Mask";

        PGParam param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_Mask";
        param.val = mCenterX + ", " + mCenterY;
        // Both parameters target the same command, so param_key alone keeps them apart in the map.
        // The center is sent as "x, y", which is "0.5, 0.5" by default.
        eft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_Mask";
        // Sends angle, then unblurred band, then gradient band, so the defaults give "0.0, 0.15,
        // 0.35".
        param.val = mAngle + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        eft.eft_param_map.put(param.param_key, param);

        return eft;
    }

    @Override
    public PGEft buildMakeEft() {
        // Same description as buildRenderEft, built separately, so the two have to be kept in
        // step.
        PGEft pgEft = new PGEft();
        pgEft.eft_pkg_key = "TiltShift_All_MASK";

        pgEft.preview_cmd = "TiltShiftLine_Mask";
        pgEft.gpu_cmd = "TiltShiftLine_Mask";

        PGParam param = new PGParam();
        param.param_key = "tiltShiftLineParam1";
        param.eft_gpu_cmd = "TiltShiftLine_Mask";
        param.val = mCenterX + ", " + mCenterY;
        pgEft.eft_param_map.put(param.param_key, param);

        param = new PGParam();
        param.param_key = "tiltShiftLineParam2";
        param.eft_gpu_cmd = "TiltShiftLine_Mask";
        param.val = mAngle + ", " + mNoBlurRange + ", " + mGradientBlurRange;
        pgEft.eft_param_map.put(param.param_key, param);
        return pgEft;
    }

    @Override
    public String buildParamJson() {
        JSONObject obj = new JSONObject();
        try {
            // Writes only centerX and centerY. A JSONException is printed, and the object built so
            // far is still returned.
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
            JSONObject obj = new JSONObject(param);
            // centerX is set before centerY is read, so a string that lacks only centerY still
            // moves the x coordinate.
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
    public void copyValue(PGPreviewLineTiltShiftEffect effect) {
        this.setStrong(effect.getStrong());
        this.setCenterX(effect.getCenterX());
        this.setCenterY(effect.getCenterY());
        this.setGradientBlurRange(effect.getGradientBlurRange());
        this.setNoBlurRange(effect.getNoBlurRange());
    }
}
