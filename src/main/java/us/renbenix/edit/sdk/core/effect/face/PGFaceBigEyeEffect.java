/*
 * Stores a float strength for the effect keyed "C360_Face_Big_Eye", but every PGAbsEffect hook
 * here returns null or does nothing. As a result, the strength is never sent or saved and is
 * readable only through getStrong.
 */
package us.renbenix.edit.sdk.core.effect.face;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * 大眼
 *
 */
public class PGFaceBigEyeEffect extends PGAbsEffect {

    /**
     * 强度
     */
    private float mStrong;

    public PGFaceBigEyeEffect() {
        mEffectKey = "C360_Face_Big_Eye";
    }

    public float getStrong() {
        return mStrong;
    }

    public void setStrong(float strong) {
        this.mStrong = strong;
    }

    @Override
    public PGEft buildRenderEft() {
        return null;
    }

    @Override
    public PGEft buildMakeEft() {
        return null;
    }

    @Override
    public String buildParamJson() {
        return null;
    }

    @Override
    public void parseParamJson(String paramJson) {

    }
}
