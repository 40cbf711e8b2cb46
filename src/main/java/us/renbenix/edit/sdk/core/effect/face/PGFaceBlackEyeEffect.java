/*
 * Stores an RGB color and a strength for the effect keyed "C360_Face_Black_Eye". Every PGAbsEffect
 * hook returns null or does nothing, so these values are reachable only through the getters.
 */
package us.renbenix.edit.sdk.core.effect.face;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;

/**
 * 黑眼线
 *
 */
public class PGFaceBlackEyeEffect extends PGAbsEffect {

    /**
     * 颜色R
     */
    private int mBlackEyeRed;
    /**
     * 颜色G
     */
    private int mBlackEyeGreen;
    /**
     * 颜色B
     */
    private int mBlackEyeBlue;
    /**
     * 强度
     */
    private float mBlackEyeStrong;

    public PGFaceBlackEyeEffect() {
        mEffectKey = "C360_Face_Black_Eye";
    }


    /**
     * The channels are stored as given, with no clamping to any range.
     */
    public void setBlackEyeColor(int r, int g, int b) {
        this.mBlackEyeRed = r;
        this.mBlackEyeGreen = g;
        this.mBlackEyeBlue = b;
    }

    /**
     * Halves the value on the way in, so setting 0.8 makes getBlackEyeStrong return 0.4. Reading a
     * value back and setting it again halves it once more.
     */
    public void setBlackEyeStrong(float strong) {
        this.mBlackEyeStrong = strong / 2;
    }

    public int getBlackEyeRed() {
        return mBlackEyeRed;
    }

    public int getBlackEyeGreen() {
        return mBlackEyeGreen;
    }

    public int getBlackEyeBlue() {
        return mBlackEyeBlue;
    }

    public float getBlackEyeStrong() {
        return mBlackEyeStrong;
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
