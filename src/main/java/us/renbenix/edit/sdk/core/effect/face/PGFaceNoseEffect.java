/*
 * Holds the settings for a nose enhancement effect, identified by the key set in the constructor:
 * an RGB colour, a shading strength and a highlight strength, each read back through a getter.
 */
package us.renbenix.edit.sdk.core.effect.face;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;

public class PGFaceNoseEffect extends PGAbsEffect {

    // red : 0 ~ 255
    private int mNoseRed;

    // green : 0 ~ 255
    private int mNoseGreen;

    // blue : 0 ~ 255
    private int mNoseBlue;

    // range [0 ~ 0.3]
    private float mNoseStrong;

    private float mNoseHighlightStrong;

    public PGFaceNoseEffect() {
        super();
        // Sets the inherited effect key, so every instance carries this name from construction.
        mEffectKey = "C360_Face_Nose_Enhance";
    }

    public float getNoseStrong() {
        return mNoseStrong;
    }

    /**
     * Stores the three channels as given, with no clamping.
     */
    public void setNoseColor(int r, int g, int b) {
        mNoseRed = r;
        mNoseGreen = g;
        mNoseBlue = b;
    }

    public void setNoseStrong(float mNoseStrong) {
        // Scales the input by 0.3, so 1.0 stores 0.3 and 0.5 stores 0.15. getNoseStrong returns
        // the scaled value.
        this.mNoseStrong = 0.3f * mNoseStrong;
    }

    public int getNoseRed() {
        return mNoseRed;
    }

    public int getNoseGreen() {
        return mNoseGreen;
    }

    public int getNoseBlue() {
        return mNoseBlue;
    }

    public float getNoseHighlightStrong() {
        return mNoseHighlightStrong;
    }

    public void setNoseHighlightStrong(float mNoseHighlightStrong) {
        // Unlike the shading strength, the highlight strength is stored unscaled.
        this.mNoseHighlightStrong = mNoseHighlightStrong;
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
    public void parseParamJson(String paramJson) {
    }

    @Override
    public String buildParamJson() {
        return null;
    }
}
