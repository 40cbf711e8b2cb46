package us.renbenix.selfie.camera.model;

import android.util.SparseIntArray;

import com.nostra13.universalimageloader.b.e;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;
import us.renbenix.edit.sdk.core.utils.SdkLog;
import us.renbenix.renderer.Renderer;
import us.renbenix.renderer.frame.Frame;
import us.renbenix.selfie.camera.video.RecordHelper;

/**
 * Per-frame renderer. It takes the oldest queued frame, uploads it, applies the current effect
 * queue, draws to screen and, while recording, passes the texture to the recorder.
 */
class PGEditCoreAPIImpl$TextureLiveRendererAction extends Renderer {
    final PGEditCoreAPIImpl owner;
    private String mLastEffectsKeys;
    private boolean isEGLBindInit;
    private SparseIntArray mLastTextureIndex;
    private final List<PGEft> mEftList;
    private final List<PGParam> mParamList;
    private final List<PGTexturePkg> mTexturePkgList;

    public PGEditCoreAPIImpl$TextureLiveRendererAction(final PGEditCoreAPIImpl owner) {
        this.mLastTextureIndex = new SparseIntArray();
        this.isEGLBindInit = false;
        this.mEftList = new ArrayList<PGEft>();
        this.mParamList = new ArrayList<PGParam>();
        this.mTexturePkgList = new ArrayList<PGTexturePkg>();
        this.owner = owner;
    }

    @Override
    public void make(final long pointer) {
        super.make(pointer);
        // live() queues the frames, and one pass consumes one frame. An empty queue skips the
        // pass.
        final Frame poll = this.mFrameCache.poll();
        if (poll == null) {
            e.b("RecordHelper frame is null");
            return;
        }
        if (poll.isLast) {
            // Set when the read-back size changed, forcing a new EGL image binding.
            this.isEGLBindInit = false;
        }
        // Only recording frames bind EGL. A failed bind skips the whole frame.
        if (poll.mirrored && !this.bindEGL(pointer, poll)) {
            return;
        }
        // The lists are rebuilt each pass from the current effect queue.
        this.resetCaches();
        // Must run before buildEftParameters, which reads the mEftList filled here.
        final boolean needResetTexture = this.needResetTexture(this.convertToEftList(), poll);
        final String buildEftParameters = this.buildEftParameters();
        // Any native failure skips drawing this frame. Textures loaded earlier stay bound.
        if (!this.setInputImage(pointer, poll) || !this.setEffect(pointer, buildEftParameters) || !this.setParams(pointer)) {
            return;
        }
        if (needResetTexture) {
            // Old slots are cleared before loading the new set, so stale textures don't linger.
            this.clearTextureCache(pointer);
            this.setTextures(pointer, poll);
        }
        if (!this.makeFrame(pointer, poll)) {
            return;
        }
        poll.output.drawToScreen(pointer);
        if (poll.mirrored) {
            RecordHelper.recordTexture(pointer, this.owner.mGLSurfaceView.getWidth(), this.owner.mGLSurfaceView.getHeight(), poll, this.owner.sIsSurfaceRecorder, this.owner.useReadPixel);
        }
    }

    private boolean makeFrame(final long pointer, final Frame frame) {
        boolean success = false;
        PGNativeMethod.stickerPreviewFrameAdjust(pointer, 0, this.owner.computePreviewOrientation(frame.keepAspect, frame.width), !frame.keepAspect, true);
        if (!PGNativeMethod.make(pointer)) {
            SdkLog.w("Renderer", "Make failed!");
        }
        else {
            // Reset only after a successful make.
            PGNativeMethod.stickerPreviewFrameReset(pointer);
            success = true;
        }
        return success;
    }

    /**
     * Loads each effect texture into its native slot by file suffix, png or jpg, matched
     * case-insensitively. Loaded indices are recorded so clearTextureCache can free them later.
     */
    private void setTextures(final long pointer, final Frame frame) {
        for (final PGTexturePkg pgTexturePkg : this.mTexturePkgList) {
            if (pgTexturePkg.items == null || pgTexturePkg.items.size() <= 0) {
                continue;
            }
            for (final PGTexture pgTexture : pgTexturePkg.items) {
                final String lowerCase = pgTexture.name.toLowerCase();
                final String path = pgTexture.eft_texture_pkg_dir + File.separator + pgTexture.name;
                if (lowerCase.endsWith("png")) {
                    if (!PGNativeMethod.setSupportImageFromPNGPath(pointer, pgTexture.index, path, 0.0f, 1.0f)) {
                        SdkLog.e("", "Set png texture failed texture:" + path);
                        continue;
                    }
                    this.mLastTextureIndex.append(pgTexture.index, pgTexture.index);
                }
                else if (lowerCase.endsWith("jpg")) {
                    if (!PGNativeMethod.setImageFromPath(pointer, pgTexture.index, path, 0.0f, 1.0f, 0)) {
                        SdkLog.e("", "Set jpg texture failed texture:" + path);
                        continue;
                    }
                    this.mLastTextureIndex.append(pgTexture.index, pgTexture.index);
                }
                else {
                    SdkLog.e("", "Unsupported texture format:" + path);
                }
                if (!pgTexture.enableRotation) {
                    continue;
                }
                // For example, rotation 90 gives 270, which counts as rotated. Rotation 180 gives
                // 180, which does not.
                final int computeTextureOrientation = this.owner.computeTextureOrientation(frame.rotation);
                if (computeTextureOrientation != 0) {
                    final boolean rotated = computeTextureOrientation % 180 != 0;
                    if (!PGNativeMethod.adjustImage(pointer, pgTexture.index, rotated, computeTextureOrientation, -1.0f, -1.0f, -1.0f, -1.0f, false, false, 0, false)) {
                        SdkLog.e("", "Adjust image failed:" + computeTextureOrientation);
                    }
                }
                else {
                    // With no rotation, the adjust call runs only for keepAspect frames.
                    if (!frame.keepAspect) {
                        continue;
                    }
                    if (PGNativeMethod.adjustImage(pointer, pgTexture.index, false, 0, -1.0f, -1.0f, -1.0f, -1.0f, false, false, 0, false)) {
                        continue;
                    }
                    SdkLog.e("", "Adjust image mirrorX failed!");
                }
            }
        }
    }

    private void clearTextureCache(final long pointer) {
        final int size = this.mLastTextureIndex.size();
        // Nothing has been loaded yet.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; ++i) {
            final int value = this.mLastTextureIndex.valueAt(i);
            if (!PGNativeMethod.clearImage(pointer, value)) {
                SdkLog.w("", "Clear texture index failed at:" + value);
            }
        }
        this.mLastTextureIndex.clear();
    }

    private boolean setParams(final long pointer) {
        final Iterator<PGParam> iterator = this.mParamList.iterator();
        while (iterator.hasNext()) {
            final PGParam pgParam = iterator.next();
            if (!PGNativeMethod.setEffectParams(pointer, pgParam.eft_gpu_cmd, pgParam.param_key + "=" + pgParam.val)) {
                SdkLog.w("Renderer", "Set param failed:" + pgParam.eft_gpu_cmd + "/" + pgParam.param_key + "/" + pgParam.val);
                return false;
            }
        }
        return true;
    }

    private boolean setEffect(final long pointer, final String effect) {
        if (!PGNativeMethod.setEffect(pointer, effect)) {
            SdkLog.w("Renderer", "Set effect failed:" + effect);
            return false;
        }
        return true;
    }

    private boolean setInputImage(final long pointer, final Frame frame) {
        return frame.source.uploadToNative(pointer);
    }

    private String buildEftParameters() {
        final StringBuilder sb = new StringBuilder();
        for (final PGEft pgEft : this.mEftList) {
            String gpu_cmd = pgEft.gpu_cmd;
            // Strips the full-opacity suffix, for example "X|EffectOpacity=100;" becomes "X".
            if (gpu_cmd.contains("|EffectOpacity=100;")) {
                gpu_cmd = gpu_cmd.replace("|EffectOpacity=100;", "");
            }
            sb.append("Effect=").append(gpu_cmd).append(";");
            if (pgEft.eft_param_map != null) {
                // Fills mParamList and mTexturePkgList as a side effect, so this must run before
                // setParams and setTextures.
                this.mParamList.addAll(pgEft.eft_param_map.values());
            }
            sb.append("|");
            if (pgEft.texture_pkg != null) {
                this.mTexturePkgList.add(pgEft.texture_pkg);
            }
        }
        // An empty effect queue falls back to the plain effect.
        if (sb.length() < 1) {
            return "Effect=Normal";
        }
        // Drops the trailing "|", for example two effects give "Effect=A;|Effect=B;".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private boolean needResetTexture(final String effectsKeys, final Frame frame) {
        // Identical key strings mean the same textures unless the frame asks for a reset. The
        // first call always resets, since the last keys start null.
        final boolean reset = !effectsKeys.equals(this.mLastEffectsKeys) || frame.textureReady;
        this.mLastEffectsKeys = effectsKeys;
        return reset;
    }

    private String convertToEftList() {
        String string = "";
        for (final PGAbsEffect pgAbsEffect : this.owner.getCurEffectQueue()) {
            // Keys are joined without a separator.
            string += pgAbsEffect.getEffectKey();
            final PGEft buildRenderEft = pgAbsEffect.buildRenderEft();
            this.mEftList.add(buildRenderEft);
        }
        return string;
    }

    private void resetCaches() {
        this.mEftList.clear();
        this.mParamList.clear();
        this.mTexturePkgList.clear();
    }

    private boolean bindEGL(final long pointer, final Frame frame) {
        // Skipped once bound, when not reading pixels, or when recording from a surface.
        if (this.isEGLBindInit || !this.owner.useReadPixel || this.owner.sIsSurfaceRecorder) {
            return true;
        }
        // The image is stride by height, usable for software read, texturing and as a render
        // target.
        if (!PGNativeMethod.initBindEGLImage(pointer, frame.stride, frame.height, PGNativeMethod.UsageSoftwareRead | PGNativeMethod.UsageTexture | PGNativeMethod.UsageTarget, 1)) {
            SdkLog.e("", "Init bind egl failed!");
            return false;
        }
        this.isEGLBindInit = true;
        return true;
    }
}
