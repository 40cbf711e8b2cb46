package us.renbenix.edit.sdk.core.effect;

import android.graphics.PointF;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.resource.PGEftResMgr;

/**
 * A watermark installed in the effects database (package C360_Watermark), found by its key, drawn
 * at a point of the picture (fractions), at a scale and no longer than a given length.
 */
public class PGSelfieWatermarkEffect extends PGAbsEffect {
    private PointF mPosition = new PointF();
    private float mScale = 1;
    private int mMaxLength;

    public void setPosition(PointF position) {
        mPosition = position;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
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
     * The installed watermark's command; a key that is not installed runs as a command of its own
     * name.
     */
    private PGEft buildEft() {
        PGEft eft = new PGEft();
        PGEft installed = mEffectKey == null ? null : PGEftResMgr.instance().loadEftByEftKey(mEffectKey);
        eft.eft_key = mEffectKey;
        eft.gpu_cmd = installed == null ? mEffectKey : installed.gpu_cmd;
        eft.preview_cmd = eft.gpu_cmd;
        if (installed != null) {
            eft.eft_pkg_key = installed.eft_pkg_key;
            eft.texture_pkg = installed.texture_pkg;
        }
        if (eft.gpu_cmd == null) {
            return eft;
        }
        PGVignetteEffect.put(eft, "position", mPosition.x + "," + mPosition.y);
        PGVignetteEffect.put(eft, "scale", mScale);
        PGVignetteEffect.put(eft, "maxLength", mMaxLength);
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
