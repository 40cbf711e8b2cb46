package us.renbenix.selfie.camera.model;

import java.util.List;

import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * Holds the init and draw states. Every state access takes this lock, so the config thread's
 * switch can't interleave with a GL render pass.
 */
class PGEditCoreAPIImpl$StickerRenderAction extends PGEditCoreAPIImpl$TextureLiveRendererAction {
    final PGEditCoreAPIImpl owner;
    private PGEditCoreAPIImpl$IStickerState mInitState;
    private PGEditCoreAPIImpl$IStickerState mCurState;
    private PGEditCoreAPIImpl$IStickerState mDrawState;

    public PGEditCoreAPIImpl$StickerRenderAction(final PGEditCoreAPIImpl owner) {
        super(owner);
        this.owner = owner;
        this.mInitState = new PGEditCoreAPIImpl$StickerInitState(owner);
        this.mDrawState = new PGEditCoreAPIImpl$StickerDrawState(owner);
        this.mCurState = this.mInitState;
    }

    @Override
    public void make(final long pointer) {
        // The base pass renders the frame before the sticker state runs.
        super.make(pointer);
        synchronized (this) {
            this.mCurState.make(pointer);
        }
    }

    public void updateSticker(final SkNative skNative) {
        synchronized (this) {
            this.mCurState.updateSticker(skNative);
        }
    }

    public void updateStickerFaceParam(final List<FaceInfo> list) {
        synchronized (this) {
            // Face data that arrives before configuration finishes is dropped, not queued.
            if (this.mCurState == this.mDrawState) {
                this.mCurState.updateStickerFaceParam(list);
            }
        }
    }

    public void changeToDrawState() {
        synchronized (this) {
            this.mCurState = this.mDrawState;
        }
    }

    public void changeToInitState() {
        synchronized (this) {
            this.mCurState = this.mInitState;
        }
    }

    public void updateStickerFaceAction(final String action) {
        synchronized (this) {
            // Actions that arrive before configuration finishes are dropped as well.
            if (this.mCurState == this.mDrawState) {
                this.mCurState.updateStickerFaceAction(action);
            }
        }
    }
}
