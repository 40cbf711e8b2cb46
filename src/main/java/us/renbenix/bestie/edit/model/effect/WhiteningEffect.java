/*
 * Skin whitening through one skin color effect, created at priority 12 with white level 0.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.face.PGSkinColorEffect;

public class WhiteningEffect extends BSSNormalEffect {
    public static final int DEFAULT_PRIORITY = 12;

    PGSkinColorEffect mSkinColorEffect;

    public WhiteningEffect(PGEditCoreAPI editCoreApi) {
        super(editCoreApi);
        initPGSkinColorEffect();
    }

    /**
     * Each call sets the level on the same effect object and adds that object to the edit core
     * again.
     */
    public void applyWhiteningLevel(float level) {
        mSkinColorEffect.setWhiteLevel(level);
        mEditCoreApi.addEffect(mSkinColorEffect);
    }

    private void initPGSkinColorEffect() {
        mSkinColorEffect = new PGSkinColorEffect();
        mSkinColorEffect.setPriority(DEFAULT_PRIORITY);
        mSkinColorEffect.setWhiteLevel(0.0f);
    }
}
