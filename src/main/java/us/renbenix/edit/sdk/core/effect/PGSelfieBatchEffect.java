/*
 * Reuses the selfie tilt-shift effect's output and turns it into one batch pass. The parent's
 * effect, with its ellipse parameters, is renamed to the batch command. The skin, whitening,
 * skin-colour and vignette parameters are then added to it. Render and make results are built the
 * same way, so both carry the same parameter set. The setters only store values, and nothing is
 * read until a build call.
 */
package us.renbenix.edit.sdk.core.effect;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;

/**
 * The live camera's effects in one pass: skin smoothing (a level around 150) and whitening, the
 * skin colour measured on the face, and, each when switched on, the vignette and the selfie
 * tilt-shift ellipses.
 */
public abstract class PGSelfieBatchEffect extends PGTiltShiftSelfieCircleEffect {
    /**
     * Serves as both the command and the effect key; every parameter is stamped with it so the
     * engine sends them all to this one pass.
     */
    private static final String GPU_CMD = "C360_Selfie_Batch";

    private int mSkinLevel;
    private float mWhiteLevel;
    private double[] mSkinBenchmark;
    private float mCenterStrong;
    private float mRange;
    private float mVignetteStrong;
    private float mVignetteScale;
    private boolean mEnableVignette;
    private boolean mEnableTiltShift;

    public PGSelfieBatchEffect() {
        mEffectKey = "C360_Selfie_Batch";
    }

    public int getSkinLevel() {
        return mSkinLevel;
    }

    public void setSkinLevel(int skinLevel) {
        mSkinLevel = skinLevel;
    }

    public void setWhiteLevel(float whiteLevel) {
        mWhiteLevel = whiteLevel;
    }

    /**
     * The face's skin colour as blue, green, red.
     */
    public void setSkinBenchmark(double[] skinBenchmark) {
        mSkinBenchmark = skinBenchmark;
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

    public boolean isEnableVignette() {
        return mEnableVignette;
    }

    public void setEnableVignette(boolean enableVignette) {
        mEnableVignette = enableVignette;
    }

    public boolean isEnableTiltShift() {
        return mEnableTiltShift;
    }

    public void setEnableTiltShift(boolean enableTiltShift) {
        mEnableTiltShift = enableTiltShift;
    }

    @Override
    public PGEft buildRenderEft() {
        return buildBatchEft(super.buildRenderEft());
    }

    @Override
    public PGEft buildMakeEft() {
        return buildBatchEft(super.buildMakeEft());
    }

    /**
     * The tilt-shift ellipses stay only while tilt-shift is on; the vignette values only while the
     * vignette is on.
     */
    private PGEft buildBatchEft(PGEft eft) {
        // This replaces the parent's key and its "TiltShift_Selfie_Circle|EffectOpacity=…;"
        // command, so the parent's opacity setting does not reach the engine.
        eft.eft_key = mEffectKey;
        eft.gpu_cmd = GPU_CMD;
        eft.preview_cmd = GPU_CMD;
        if (!mEnableTiltShift) {
            // Clearing drops the parent's topCircle, bottomCircle, maxBlur and enableTest, so with
            // tilt-shift off the batch pass gets no ellipses.
            eft.eft_param_map.clear();
        }
        // put stamps each parameter with the gpu_cmd text before any "|". The command is already
        // set above, so the stamp is the batch command.
        PGVignetteEffect.put(eft, "skinLevel", mSkinLevel);
        PGVignetteEffect.put(eft, "whiteLevel", mWhiteLevel);
        // This is skipped for null or fewer than three values. For example, {120.0, 140.5, 200.0}
        // becomes "120.0,140.5,200.0", and any extra values are ignored.
        if (mSkinBenchmark != null && mSkinBenchmark.length >= 3) {
            PGVignetteEffect.put(eft, "skinBenchmark", mSkinBenchmark[0] + "," + mSkinBenchmark[1] + "," + mSkinBenchmark[2]);
        }
        if (mEnableVignette) {
            PGVignetteEffect.put(eft, "centerStrong", mCenterStrong);
            PGVignetteEffect.put(eft, "vignetteRange", mRange);
            PGVignetteEffect.put(eft, "vignetteStrong", mVignetteStrong);
            PGVignetteEffect.put(eft, "vignetteScale", mVignetteScale);
        }
        // The parent's ellipse parameters were stamped with "TiltShift_Selfie_Circle" when they
        // were built. This loop re-stamps every parameter with the batch command.
        for (PGParam param : eft.eft_param_map.values()) {
            param.eft_gpu_cmd = GPU_CMD;
        }
        return eft;
    }
}
