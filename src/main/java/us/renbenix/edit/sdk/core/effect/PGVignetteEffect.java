/*
 * Builds the vignette effect: each call returns a new PGEft whose command carries the opacity and
 * whose four parameters come from the setters, and render and make results match. Its static put
 * helper is also how the selfie batch, watermark and tilt-shift effects attach parameters.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

/**
 * 暗角: darkens the edges, with the strength in the centre and at the edge, how far it reaches, its
 * scale and its opacity (0 to 100).
 */
public class PGVignetteEffect extends PGAbsEffect {
    private static final String GPU_CMD = "LightZ_Vignette";

    private float mCenterStrong;
    private float mRange;
    private float mVignetteStrong;
    private float mVignetteScale;
    /**
     * Defaults to full strength when it is never set; the setter does not clamp it.
     */
    private int mOpacity = 100;

    public PGVignetteEffect() {
        mEffectKey = "C360_Vignette";
    }

    public void setCenterStrong(float centerStrong) {
        mCenterStrong = centerStrong;
    }

    public void setRange(float range) {
        mRange = range;
    }

    public void setVignetteStrong(float vignetteStrong) {
        mVignetteStrong = vignetteStrong;
    }

    public void setVignetteScale(float vignetteScale) {
        mVignetteScale = vignetteScale;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    @Override
    public PGEft buildRenderEft() {
        return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    /**
     * The opacity goes on the command, e.g. "LightZ_Vignette|EffectOpacity=80;".
     */
    private PGEft buildEft() {
        PGEft eft = new PGEft();
        eft.eft_key = mEffectKey;
        eft.gpu_cmd = GPU_CMD + "|EffectOpacity=" + mOpacity + ";";
        eft.preview_cmd = eft.gpu_cmd;
        put(eft, "centerStrong", mCenterStrong);
        put(eft, "vignetteRange", mRange);
        put(eft, "vignetteStrong", mVignetteStrong);
        put(eft, "vignetteScale", mVignetteScale);
        return eft;
    }

    /**
     * Stores the value as text under key. A later put with the same key replaces the earlier
     * parameter, and the parameter keeps its place in the linked map's order. gpu_cmd must be set
     * first, otherwise split throws a NullPointerException.
     */
    static void put(PGEft eft, String key, Object value) {
        PGParam param = new PGParam();
        param.param_key = key;
        // "|" is escaped because split takes a regex. Only the text before the first "|" is kept,
        // so "LightZ_Vignette|EffectOpacity=80;" gives "LightZ_Vignette".
        param.eft_gpu_cmd = eft.gpu_cmd.split("\\|")[0];
        param.val = String.valueOf(value);
        eft.eft_param_map.put(key, param);
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String json) {
    }
}
