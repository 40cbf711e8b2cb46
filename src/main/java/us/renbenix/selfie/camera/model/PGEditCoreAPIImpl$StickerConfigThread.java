package us.renbenix.selfie.camera.model;

import android.text.TextUtils;

import com.nostra13.universalimageloader.b.e;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative$MaterialInfo;

/**
 * Applies sticker configuration off the GL thread, one request at a time. A later config() before
 * the thread wakes replaces the earlier request.
 */
class PGEditCoreAPIImpl$StickerConfigThread extends Thread {
    private int mMaxFaceCount;
    private long mRenderPointer;
    private SkNative mSkNative;
    private AtomicBoolean mIsRunning;
    final PGEditCoreAPIImpl owner;

    public PGEditCoreAPIImpl$StickerConfigThread(final PGEditCoreAPIImpl this$0, final int mMaxFaceCount) {
        this.mIsRunning = new AtomicBoolean(true);
        this.mRenderPointer = 0L;
        this.owner = this$0;
        // This default is replaced at once by the constructor argument.
        this.mMaxFaceCount = 1;
        this.mMaxFaceCount = mMaxFaceCount;
    }

    @Override
    public void run() {
        super.run();
        while (this.mIsRunning.get()) {
            // wait until config() or release() opens the condition
            this.owner.mStickerConfigCV.close();
            this.owner.mStickerConfigCV.block();
            // release() also opens the condition, so the flag is checked again before any native
            // call.
            if (!this.mIsRunning.get()) {
                break;
            }
            final long mRenderPointer;
            final SkNative mSkNative;
            // Pointer and sticker are read together so one config() call can't be half applied.
            synchronized (this) {
                mRenderPointer = this.mRenderPointer;
                mSkNative = this.mSkNative;
            }
            // A zero pointer means no render pass has requested configuration yet.
            if (0L != mRenderPointer) {
                String[] buildStickerConfig = null;
                if (mSkNative != null) {
                    buildStickerConfig = this.buildStickerConfig(mSkNative);
                }
                if (!PGNativeMethod.configSticker(mRenderPointer, buildStickerConfig)) {
                    e.c("Config sticker failed!");
                    // On failure the state stays init, so the next render pass requests
                    // configuration again.
                    continue;
                }
                if (!PGNativeMethod.configStickerOtherAttribute(mRenderPointer, this.buildStickerOtherConfig())) {
                    e.c("Config sticker other attribute failed!");
                    continue;
                }
                // Resets all maxFaceCount * 3 slots (9 for three faces) to one fixed transform,
                // with the last flag false.
                this.resetStickerPosition(mRenderPointer);
                this.notifyConfigFinish(mSkNative);
            }
        }
    }

    private void notifyConfigFinish(final SkNative skNative) {
        // From here on, face params and actions are accepted by the render action.
        this.owner.mStickerRenderAction.changeToDrawState();
        this.owner.mStickerRenderAction.updateSticker(skNative);
        if (this.owner.mStickerConfigCallback != null) {
            // Runs on this thread.
            this.owner.mStickerConfigCallback.onConfigFinish(skNative);
        }
    }

    public void config(final long mRenderPointer, final SkNative mSkNative) {
        synchronized (this) {
            this.mRenderPointer = mRenderPointer;
            this.mSkNative = mSkNative;
        }
        this.owner.mStickerConfigCV.open();
    }

    public void release() {
        this.mIsRunning.set(false);
        this.owner.mStickerConfigCV.open();
    }

    /**
     * Builds one entry per item: flvFile for .flv paths, pngPath otherwise, for example
     * "pngPath=/a/b.png;type=back;". An action control replaces the type suffix rather than adding
     * to it. No item list gives an empty array.
     */
    private String[] buildStickerConfig(final SkNative skNative) {
        String[] array = new String[0];
        final List<SkNative$MaterialInfo> itemList = skNative.itemList;
        if (itemList != null) {
            array = new String[itemList.size()];
            for (int i = 0; i < itemList.size(); ++i) {
                final SkNative$MaterialInfo materialInfo = itemList.get(i);
                final String stickerPath = materialInfo.stickerPath;
                String string = "";
                if ("B".equals(materialInfo.type)) {
                    string = "type=back;";
                }
                if (materialInfo.control != null && !TextUtils.isEmpty(materialInfo.control.action)) {
                    string = "isNeedActionSticker=1;playCount=" + materialInfo.control.playCount + ";";
                }
                if (stickerPath.endsWith(".flv")) {
                    array[i] = "flvFile=" + stickerPath + ";" + string;
                }
                else {
                    array[i] = "pngPath=" + stickerPath + ";" + string;
                }
            }
        }
        return array;
    }

    private String buildStickerOtherConfig() {
        // For example, "maxFaceNum=3".
        return "maxFaceNum=" + this.mMaxFaceCount;
    }

    private void resetStickerPosition(final long pointer) {
        for (int i = 0; i < this.mMaxFaceCount * 3; ++i) {
            PGNativeMethod.setStickerTransform(pointer, i, 10.0f, 10.0f, 0.0f, 1.0f, 1.0f, 0.0f, false);
        }
    }
}
