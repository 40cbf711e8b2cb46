package us.renbenix.selfie.camera.model;

import java.util.List;

import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * Init state. Every pass forwards the pointer and pending sticker to the config thread until it
 * switches to draw. Face updates are ignored.
 */
class PGEditCoreAPIImpl$StickerInitState implements PGEditCoreAPIImpl$IStickerState {
    private SkNative mSkNative;
    final PGEditCoreAPIImpl owner;

    PGEditCoreAPIImpl$StickerInitState(final PGEditCoreAPIImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean make(final long pointer) {
        // sticker configuration is done on the config thread
        this.owner.mStickerConfigThread.config(pointer, this.mSkNative);
        // Returns true even though configuration has not finished.
        return true;
    }

    @Override
    public void updateSticker(final SkNative mSkNative) {
        this.mSkNative = mSkNative;
    }

    @Override
    public void updateStickerFaceParam(final List<FaceInfo> list) {
    }

    @Override
    public void updateStickerFaceAction(final String action) {
    }
}
