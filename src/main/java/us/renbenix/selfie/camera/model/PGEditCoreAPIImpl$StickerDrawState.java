package us.renbenix.selfie.camera.model;

import android.text.TextUtils;

import com.nostra13.universalimageloader.b.e;

import java.util.List;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.facedetector.sticker.Sticker2;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * Draw state. Each pass positions every face's stickers from the latest face list and fires the
 * layers whose texture action matches a pending action.
 */
class PGEditCoreAPIImpl$StickerDrawState implements PGEditCoreAPIImpl$IStickerState {
    private List<FaceInfo> mFaceInfos;
    private String mAction;
    final PGEditCoreAPIImpl owner;

    PGEditCoreAPIImpl$StickerDrawState(final PGEditCoreAPIImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean make(final long pointer) {
        boolean updated = false;
        String mAction = null;
        final List<FaceInfo> mFaceInfos;
        // The action is taken and cleared under the lock, so each action fires on one render pass
        // only.
        synchronized (this) {
            mFaceInfos = this.mFaceInfos;
            if (!TextUtils.isEmpty(this.mAction)) {
                mAction = new String(this.mAction);
                this.mAction = null;
            }
        }
        // Until a face list arrives nothing is drawn, and make returns false.
        if (mFaceInfos == null) {
            return updated;
        }
        this.updateStickerTransform(pointer, mFaceInfos);
        this.activeLayer(pointer, mFaceInfos, mAction);
        updated = true;
        return updated;
    }

    @Override
    public void updateSticker(final SkNative skNative) {
    }

    @Override
    public void updateStickerFaceParam(final List<FaceInfo> mFaceInfos) {
        synchronized (this) {
            // Only the reference is swapped. The render pass iterates the list outside this lock.
            this.mFaceInfos = mFaceInfos;
        }
    }

    @Override
    public void updateStickerFaceAction(final String mAction) {
        synchronized (this) {
            this.mAction = mAction;
        }
    }

    private void updateStickerTransform(final long pointer, final List<FaceInfo> list) {
        // Face index i and sticker index j together select the native slot.
        for (int i = 0; i < list.size(); ++i) {
            final FaceInfo faceInfo = list.get(i);
            for (int j = 0; j < faceInfo.stickers.size(); ++j) {
                final Sticker2 sticker2 = faceInfo.stickers.get(j);
                PGNativeMethod.setStickerTransform(pointer, i, j, sticker2.normalizationX, sticker2.normalizationY, 0.0f, sticker2.texScaleX, sticker2.texScaleY, sticker2.faceDegree, false);
                e.b("updateStickerTransform info.mNormalizationX =" + sticker2.normalizationX + " info.mNormalizationX = " + sticker2.normalizationX + " info.mStickerTexScaleX = " + sticker2.texScaleX + " info.mStickerTexScaleY = " + sticker2.texScaleY + " info.mFaceDegree = " + sticker2.faceDegree);
            }
        }
    }

    /**
     * Same transform as updateStickerTransform, but with the last flag true, and only for stickers
     * whose texture action equals the given action.
     */
    private void activeLayer(final long pointer, final List<FaceInfo> list, final String action) {
        if (list == null) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            final FaceInfo faceInfo = list.get(i);
            for (int j = 0; j < faceInfo.stickers.size(); ++j) {
                final Sticker2 sticker2 = faceInfo.stickers.get(j);
                if (sticker2.texture != null) {
                    if (action.equals(sticker2.texture.action)) {
                        e.b("activeLayer control = " + sticker2.texture);
                        PGNativeMethod.setStickerTransform(pointer, i, j, sticker2.normalizationX, sticker2.normalizationY, 0.0f, sticker2.texScaleX, sticker2.texScaleY, sticker2.faceDegree, true);
                    }
                }
            }
        }
    }
}
