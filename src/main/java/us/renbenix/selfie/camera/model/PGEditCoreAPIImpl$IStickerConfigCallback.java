package us.renbenix.selfie.camera.model;

import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * Called on the config thread once a sticker set has been applied to the native renderer.
 */
public interface PGEditCoreAPIImpl$IStickerConfigCallback {
    void onConfigFinish(final SkNative p0);
}
