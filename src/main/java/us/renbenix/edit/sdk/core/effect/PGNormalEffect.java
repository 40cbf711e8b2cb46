/*
 * Builds the pass-through effect: each call returns a new PGEft keyed "Normal", with "Normal" as
 * both GPU and preview command and no parameters, so render and make results match.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * The plain effect: the image as it is, at full opacity.
 */
public class PGNormalEffect extends PGFilterEffect {

    public PGNormalEffect() {
        mEffectKey = "Normal";
    }

    @Override
    public PGEft buildRenderEft() {
        return buildEft();
    }

    @Override
    public PGEft buildMakeEft() {
        return buildEft();
    }

    private PGEft buildEft() {
        PGEft eft = new PGEft();
        eft.eft_key = mEffectKey;
        eft.gpu_cmd = "Normal";
        eft.preview_cmd = "Normal";
        return eft;
    }
}
