/*
 * Nose shading and highlight: the level is stored here, then pushed to the face effect with two
 * texture paths when initFaceBeautyParams runs.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.resource.PGEftResMgrCfg;
import us.renbenix.facedetector.FaceInfoRate;

public class NoseEffect extends FaceBeautyEffect {
    public static final float DEFAULT_STRONG_OFFSET = 1.0f;
    public static final float DEFAULT_LIGHT_STRONG_OFFSET = 1.0f;

    private float mNoseLightStrength;
    private float mNoseShadowStrength;

    public NoseEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    void initFaceBeautyParams(int faceWidth, int faceHeight) {
        mFaceEffect.setNoseLightStrength(mNoseLightStrength);
        mFaceEffect.setNoseShadowStrength(mNoseShadowStrength);

		// Texture file names are appended to the face resource folder path as is, with no
		// separator added here.
		String posPath = PGEftResMgrCfg.getFaceResFolder(ApplicationAdapter.getInstance().getApplication());
        String shadowTextureImgPath = posPath + "nose_texture.jpg";
        String lightTextureImgPath = posPath + "nose_light_texture.jpg";

        mFaceEffect.setNoseShadowTexturePath(shadowTextureImgPath);
        mFaceEffect.setNoseLightTexturePath(lightTextureImgPath);
    }

    /**
     * Both offsets are 1.0, so each strength equals level: 0.6 gives 0.6 for both shadow and
     * light. Nothing reaches mFaceEffect until initFaceBeautyParams runs.
     */
    public void applyEffectLevel(float level) {
        mNoseShadowStrength = DEFAULT_STRONG_OFFSET * level;
        mNoseLightStrength = DEFAULT_LIGHT_STRONG_OFFSET * level;
    }
}
