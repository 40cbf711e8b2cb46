package us.renbenix.selfie.camera.model;

import java.util.List;

import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * A state of the sticker render action. Init hands stickers to the config thread, and draw
 * positions them per face using the native renderer pointer.
 */
interface PGEditCoreAPIImpl$IStickerState {
    boolean make(final long p0);

    void updateSticker(final SkNative p0);

    void updateStickerFaceAction(final String p0);

    void updateStickerFaceParam(final List<FaceInfo> p0);
}
