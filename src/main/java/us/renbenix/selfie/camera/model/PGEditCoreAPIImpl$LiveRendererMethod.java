package us.renbenix.selfie.camera.model;

import us.renbenix.androidsdk.PGRendererMethod;

/**
 * Posted to the GL view once per frame. The pass itself runs in the sticker render action with the
 * native pointer.
 */
class PGEditCoreAPIImpl$LiveRendererMethod extends PGRendererMethod {
    final PGEditCoreAPIImpl owner;

    PGEditCoreAPIImpl$LiveRendererMethod(final PGEditCoreAPIImpl this$0) {
        this.owner = this$0;
    }

    @Override
    public void rendererAction() {
        this.owner.mStickerRenderAction.make(this.getRendererPointer());
    }
}
