/*
 * Runs live camera preview frames through an effect renderer and draws sticker overlays that
 * follow detected faces. Each live() call packs one camera frame into a Frame, queues it on the
 * shared StickerRenderAction and asks the GL surface view to run a LiveRendererMethod, whose
 * rendererAction makes that frame with the native pointer. Sticker setup is a two-state handoff.
 * The init state passes the render pointer to a background thread that configures the native
 * sticker, and that thread then switches the action to the draw state. The draw state pushes the
 * latest face positions and one-shot actions into native code on each frame. Recording flags set
 * by startRecord/stopRecord travel with each frame and decide whether the rendered result is also
 * sent to RecordHelper.
 */
package us.renbenix.selfie.camera.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.bestie.appbase.BestieConfig;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.live.PGLiveEffectAPIImpl;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;
import us.renbenix.edit.sdk.core.utils.SdkLog;
import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.facedetector.sticker.Sticker2;
import us.renbenix.renderer.Renderer;
import us.renbenix.renderer.frame.Frame;
import us.renbenix.renderer.frame.output.ScreenFrameOutput;
import us.renbenix.renderer.frame.source.TextureImageSource;
import us.renbenix.renderer.frame.source.YuvImageSource;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;
import us.renbenix.selfie.camera.video.RecordHelper;

public class PGEditCoreAPIImpl extends PGEditCoreAPI {
    /**
     * Callback copied into every queued frame; cleared by stopRecord, so frames queued afterwards
     * carry null.
     */
    private PGLiveEffectAPIImpl.ILiveCallback liveCallback;
    PGGLSurfaceView mGLSurfaceView;
    /**
     * Passed to RecordHelper with each recorded frame; when true, bindEGL skips the EGL image
     * setup.
     */
    boolean sIsSurfaceRecorder;
    /**
     * Together with startRecord, decides whether live() allocates a read-back buffer; bindEGL sets
     * up an EGL image only when this is true.
     */
    boolean useReadPixel;
    /**
     * Set by resetTexture and consumed by the next live() call, which copies it into the frame's
     * textureReady flag and then clears it, so it forces exactly one texture reload.
     */
    private boolean forceResetTexture;
    /**
     * Replaced on every live() call; getLiveFrame and getNormalLiveFrame read the most recent one,
     * so they need at least one live() call first.
     */
    private LiveRendererMethod mLiveRenderMethod;
    final StickerRenderAction mStickerRenderAction;
    /**
     * Reused across frames while its length matches the current frame size; dropped to null when
     * read-pixel recording is off.
     */
    private byte[] pixelBuffer;
    /**
     * True from startRecord until stopRecord; copied into each frame's mirrored field, which
     * TextureLiveRendererAction.make reads as the cue to bind EGL and record.
     */
    private boolean keepRecord;
    /**
     * Set by startRecord; stopRecord does not clear it, so only useReadPixel decides on the
     * read-back buffer after that.
     */
    private boolean startRecord;
    /**
     * Wake-up signal for the config thread: config() and release() open it, and the thread closes
     * it after each wake, so several opens before the thread runs collapse into one config pass.
     */
    ConditionVariable mStickerConfigCV;
    final StickerConfigThread mStickerConfigThread;
    IStickerConfigCallback mStickerConfigCallback;

    /**
     * Creates the config thread and starts it right away, so it is already waiting on the
     * condition variable before any frame arrives.
     */
    public PGEditCoreAPIImpl(final Context context) {
        super(context);
        this.mStickerConfigCV = new ConditionVariable();
        this.mStickerRenderAction = new StickerRenderAction(this);
        this.mStickerConfigThread = new StickerConfigThread(this, BestieConfig.getMaxFaceCount(context));
        this.mStickerConfigThread.start();
    }

    @Override
    public void onCreate(final PGGLSurfaceView pgglSurfaceView) {
        super.onCreate(pgglSurfaceView);
        this.mGLSurfaceView = pgglSurfaceView;
    }

    @Override
    public void onResume(final Context context, final PGGLSurfaceView pgglSurfaceView) {
        super.onResume(context, pgglSurfaceView);
        this.mGLSurfaceView = pgglSurfaceView;
    }

    /**
     * Also sets forceResetTexture, so the next frame queued by live() reloads effect textures even
     * when the effect queue has not changed.
     */
    @Override
    public synchronized void resetTexture() {
        super.resetTexture();
        this.forceResetTexture = true;
    }

    /**
     * Synchronized with live(), so the flags a frame copies come all from one recording setup.
     */
    public synchronized void startRecord(final PGLiveEffectAPIImpl.ILiveCallback callback, final boolean useReadPixel, final boolean sIsSurfaceRecorder) {
        this.startRecord = true;
        this.keepRecord = true;
        this.liveCallback = callback;
        this.useReadPixel = useReadPixel;
        this.sIsSurfaceRecorder = sIsSurfaceRecorder;
    }

    /**
     * Clears keepRecord and the callback; frames already queued keep the values they copied.
     */
    @Override
    public synchronized void stopRecord() {
        this.keepRecord = false;
        this.liveCallback = null;
    }

    /**
     * Builds a frame from an NV-style YUV buffer, queues it and asks the surface view to render
     * it; synchronized so forceResetTexture and the record flags are read and cleared as one step.
     */
    @Override
    public synchronized void live(final byte[] yuvData, final int width, final int height, final int screenWidth, final int screenHeight, final int width2, final int orientation, final boolean keepAspect) {
        final YuvImageSource yuvSource = new YuvImageSource();
        yuvSource.yuvData = yuvData;
        yuvSource.width = width;
        yuvSource.height = height;
        final ScreenFrameOutput screenOutput = new ScreenFrameOutput();
        screenOutput.mirror = 0;
        screenOutput.textureId = 0;
        screenOutput.width = 0;
        screenOutput.height = 0;
        screenOutput.screenWidth = screenWidth;
        screenOutput.screenHeight = screenHeight;
        final Frame source = new Frame();
        source.source = yuvSource;
        source.output = screenOutput;
        // Picks up a pending resetTexture request; needResetTexture treats a true value as a
        // forced texture reload.
        source.textureReady = this.forceResetTexture;
        source.width = width2;
        source.rotation = orientation;
        source.keepAspect = keepAspect;
        // The mirrored field carries the recording flag here; make uses it to decide on EGL
        // binding and on calling RecordHelper.
        source.mirrored = this.keepRecord;
        source.liveCallback = this.liveCallback;
        if (this.startRecord && this.useReadPixel) {
            // read-back buffer sized for one YUV420 frame
            final int length = width * height * 3 / 2;
            if (this.pixelBuffer == null) {
                this.pixelBuffer = new byte[length];
            } else if (this.pixelBuffer.length != length) {
                this.pixelBuffer = new byte[length];
                // A size change marks the frame as last, which makes make drop isEGLBindInit and
                // bind a new EGL image at the new size.
                source.isLast = true;
            }
        } else {
            this.pixelBuffer = null;
        }
        source.pixels = this.pixelBuffer;
        // In this YUV path height takes the width argument and stride takes the height, and
        // bindEGL sizes the EGL image from stride by height.
        source.height = width;
        source.stride = height;
        // Cleared only after the frame has copied it, so the reload request applies to this frame
        // alone.
        this.forceResetTexture = false;
        this.mStickerRenderAction.addFrame(source);
        // A fresh method object per frame; it holds no frame data and only forwards the renderer
        // pointer to the shared render action.
        this.mLiveRenderMethod = new LiveRendererMethod(this);
        this.mGLSurfaceView.renderAction(this.mLiveRenderMethod);
    }

    /**
     * Same flow as the YUV overload, but the source is a texture; the SurfaceTexture argument
     * itself is not stored, and textureId is left at zero.
     */
    @Override
    public synchronized void live(final SurfaceTexture surfaceTexture, final int width, final int height, final int stride, final int screenWidth, final int screenHeight, final int width2, final int orientation, final boolean keepAspect) {
        final TextureImageSource textureImageSource = new TextureImageSource();
        textureImageSource.width = width;
        textureImageSource.textureId = 0;
        textureImageSource.height = height;
        // The stride argument is stored in the source's rotation field.
        textureImageSource.rotation = stride;
        final ScreenFrameOutput screenOutput = new ScreenFrameOutput();
        screenOutput.mirror = 0;
        screenOutput.textureId = 0;
        screenOutput.width = 0;
        screenOutput.height = 0;
        screenOutput.screenWidth = screenWidth;
        screenOutput.screenHeight = screenHeight;
        final Frame source = new Frame();
        source.source = textureImageSource;
        source.output = screenOutput;
        source.textureReady = this.forceResetTexture;
        source.width = width2;
        source.rotation = orientation;
        source.keepAspect = keepAspect;
        source.mirrored = this.keepRecord;
        source.liveCallback = this.liveCallback;
        if (this.startRecord && this.useReadPixel) {
            // read-back buffer sized for one YUV420 frame
            final int length = height * stride * 3 / 2;
            if (this.pixelBuffer == null) {
                this.pixelBuffer = new byte[length];
            } else if (this.pixelBuffer.length != length) {
                this.pixelBuffer = new byte[length];
                source.isLast = true;
            }
        } else {
            this.pixelBuffer = null;
        }
        source.pixels = this.pixelBuffer;
        source.height = height;
        source.stride = stride;
        this.forceResetTexture = false;
        this.mStickerRenderAction.addFrame(source);
        this.mLiveRenderMethod = new LiveRendererMethod(this);
        this.mGLSurfaceView.renderAction(this.mLiveRenderMethod);
    }

    /**
     * Switches back to the init state before storing the sticker, so the next rendered frame hands
     * it to the config thread instead of drawing with the old setup.
     */
    public void updateSticker(final SkNative skNative) {
        this.mStickerRenderAction.changeToInitState();
        this.mStickerRenderAction.updateSticker(skNative);
    }

    /**
     * Forwarded only while the render action is in the draw state; updates sent during
     * configuration are dropped.
     */
    public void updateStickerFaceParam(final List<FaceInfo> list) {
        this.mStickerRenderAction.updateStickerFaceParam(list);
    }

    /**
     * Like face params, the action is kept only in the draw state, and it is applied to a single
     * frame.
     */
    public void updateStickerFaceAction(final String action) {
        this.mStickerRenderAction.updateStickerFaceAction(action);
    }

    /**
     * For the front camera 90 maps to 270 and any other value maps to 90; for the back camera the
     * value passes through, for example 270 stays 270.
     */
    final int computePreviewOrientation(final boolean frontCamera, final int orientation) {
        if (frontCamera) {
            return (orientation == 90) ? 270 : 90;
        }
        return orientation;
    }

    /**
     * For example 90 gives 270 and 0 gives 360, so this returns zero only for an input of 360.
     */
    final int computeTextureOrientation(final int orientation) {
        return 360 - orientation;
    }

    /**
     * Asks the latest renderer method for a JPEG of the made image and decodes it; returns null
     * when no JPEG comes back.
     */
    @Override
    public Bitmap getLiveFrame(final int width, final int height, final int width2, final int height2, final int option, final int mode, final int quality) {
        final byte[] makedImagePreviewJpeg = this.mLiveRenderMethod.getMakedImagePreviewJpeg(width, height, width2, height2, option, mode, quality);
        SdkLog.i("", "Start decode byte array!");
        if (makedImagePreviewJpeg == null) {
            return null;
        }
        final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(makedImagePreviewJpeg, 0, makedImagePreviewJpeg.length);
        SdkLog.i("", "End decode byte array!");
        return decodeByteArray;
    }

    /**
     * Renders the current input with the plain Normal effect, clearing image slots 1 to 6 first so
     * no effect textures remain. The JPEG is then fetched with mode 0 at quality 100.
     */
    public Bitmap getNormalLiveFrame(final int width, final int height, final int width2, final int height2, final int option, final boolean frontCamera, final int orientation) {
        this.mLiveRenderMethod.setEffect("Effect=Normal");
        for (int i = 1; i < 7; ++i) {
            this.mLiveRenderMethod.clearImage(i);
        }
        // The last flag passed to the adjustment is the inverse of frontCamera, the same pattern
        // makeFrame uses.
        this.mLiveRenderMethod.stickerPreviewFrameAdjust(0, this.computePreviewOrientation(frontCamera, orientation), !frontCamera, true);
        this.mLiveRenderMethod.make();
        final byte[] makedImagePreviewJpeg = this.mLiveRenderMethod.getMakedImagePreviewJpeg(width, height, width2, height2, option, 0, 100);
        SdkLog.i("", "Start decode byte array!");
        if (makedImagePreviewJpeg == null) {
            return null;
        }
        final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(makedImagePreviewJpeg, 0, makedImagePreviewJpeg.length);
        SdkLog.i("", "End decode byte array!");
        return decodeByteArray;
    }

    /**
     * Releasing the thread opens the condition variable, so a thread blocked in run() wakes and
     * leaves its loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mStickerConfigThread != null) {
            this.mStickerConfigThread.release();
        }
    }

    public void setStickerConfigCallback(final IStickerConfigCallback callback) {
        this.mStickerConfigCallback = callback;
    }

    /**
     * Called on the config thread after a sticker has been configured in native code and the
     * render action has moved to the draw state.
     */
    public interface IStickerConfigCallback {
        void onConfigFinish(final SkNative p0);
    }

    /**
     * Render-action state: make runs once per rendered frame with the native pointer, and the
     * update methods take data from outside the render loop.
     */
    interface IStickerState {
        boolean make(final long p0);

        void updateSticker(final SkNative p0);

        void updateStickerFaceAction(final String p0);

        void updateStickerFaceParam(final List<FaceInfo> p0);
    }

    /**
     * The surface view calls rendererAction, which passes the renderer's native pointer to the
     * owner's shared render action.
     */
    static class LiveRendererMethod extends PGRendererMethod {
        final PGEditCoreAPIImpl owner;

        LiveRendererMethod(final PGEditCoreAPIImpl this$0) {
            this.owner = this$0;
        }

        @Override
        public void rendererAction() {
            this.owner.mStickerRenderAction.make(this.getRendererPointer());
        }
    }

    /**
     * Background worker that applies sticker configuration through native calls away from the
     * render loop; it sleeps on the owner's condition variable between requests.
     */
    static class StickerConfigThread extends Thread {
        private int mMaxFaceCount;
        private long mRenderPointer;
        private SkNative mSkNative;
        private AtomicBoolean mIsRunning;
        final PGEditCoreAPIImpl owner;

        public StickerConfigThread(final PGEditCoreAPIImpl this$0, final int mMaxFaceCount) {
            this.mIsRunning = new AtomicBoolean(true);
            this.mRenderPointer = 0L;
            this.owner = this$0;
            // The first assignment is overwritten at once by the constructor argument.
            this.mMaxFaceCount = 1;
            this.mMaxFaceCount = mMaxFaceCount;
        }

        /**
         * Loops until release(); after each wake it snapshots the pointer and sticker under the
         * lock so a concurrent config() cannot change them mid-pass.
         */
        @Override
        public void run() {
            super.run();
            while (this.mIsRunning.get()) {
                // wait until config() or release() opens the condition
                this.owner.mStickerConfigCV.block();
                // Closing right after waking re-arms the wait; a config() that arrives during this
                // pass opens it again and causes one more pass.
                this.owner.mStickerConfigCV.close();
                if (!this.mIsRunning.get()) {
                    break;
                }
                final long mRenderPointer;
                final SkNative mSkNative;
                synchronized (this) {
                    mRenderPointer = this.mRenderPointer;
                    mSkNative = this.mSkNative;
                }
                // A zero pointer means no render pass has handed one over yet, so nothing is
                // configured.
                if (0L != mRenderPointer) {
                    String[] buildStickerConfig = null;
                    if (mSkNative != null) {
                        buildStickerConfig = this.buildStickerConfig(mSkNative);
                    }
                    // On either failure the loop skips the state switch, so the render action
                    // stays in the init state and the next frame requests another config pass.
                    if (!PGNativeMethod.configSticker(mRenderPointer, buildStickerConfig)) {
                        L.w("Config sticker failed!");
                        continue;
                    }
                    if (!PGNativeMethod.configStickerOtherAttribute(mRenderPointer, this.buildStickerOtherConfig())) {
                        L.w("Config sticker other attribute failed!");
                        continue;
                    }
                    // Runs only after both config calls succeed, before the draw state takes over.
                    this.resetStickerPosition(mRenderPointer);
                    this.notifyConfigFinish(mSkNative);
                }
            }
        }

        /**
         * Moves the render action to the draw state, where updateSticker does nothing, and then
         * tells the listener, still on this thread.
         */
        private void notifyConfigFinish(final SkNative skNative) {
            this.owner.mStickerRenderAction.changeToDrawState();
            this.owner.mStickerRenderAction.updateSticker(skNative);
            if (this.owner.mStickerConfigCallback != null) {
                this.owner.mStickerConfigCallback.onConfigFinish(skNative);
            }
        }

        /**
         * Stores the latest request under the lock and wakes the thread; calls made before the
         * thread runs overwrite each other, so only the newest request is applied.
         */
        public void config(final long mRenderPointer, final SkNative mSkNative) {
            synchronized (this) {
                this.mRenderPointer = mRenderPointer;
                this.mSkNative = mSkNative;
            }
            this.owner.mStickerConfigCV.open();
        }

        /**
         * Clears the running flag before opening the condition variable, so the woken thread sees
         * the flag and exits instead of configuring.
         */
        public void release() {
            this.mIsRunning.set(false);
            this.owner.mStickerConfigCV.open();
        }

        /**
         * Builds one native config string per material item. A null item list yields an empty
         * array, and a null sticker never reaches here, so configSticker then gets null.
         */
        private String[] buildStickerConfig(final SkNative skNative) {
            String[] array = new String[0];
            final List<SkNative.MaterialInfo> itemList = skNative.itemList;
            if (itemList != null) {
                array = new String[itemList.size()];
                for (int i = 0; i < itemList.size(); ++i) {
                    final SkNative.MaterialInfo materialInfo = itemList.get(i);
                    final String stickerPath = materialInfo.stickerPath;
                    String string = "";
                    // A control with a non-empty action replaces this suffix. For example
                    // "/s/a.flv" with type "B" and no control gives "flvFile=/s/a.flv;type=back;".
                    if ("B".equals(materialInfo.type)) {
                        string = "type=back;";
                    }
                    if (materialInfo.control != null && !TextUtils.isEmpty(materialInfo.control.action)) {
                        string = "isNeedActionSticker=1;playCount=" + materialInfo.control.playCount + ";";
                    }
                    // Only the ".flv" ending selects flvFile; every other path is sent as pngPath.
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

        /**
         * For example a max face count of 2 gives "maxFaceNum=2".
         */
        private String buildStickerOtherConfig() {
            return "maxFaceNum=" + this.mMaxFaceCount;
        }

        /**
         * Resets the max face count times 3 sticker slots, so 2 faces give six calls with indices
         * 0 to 5.
         */
        private void resetStickerPosition(final long pointer) {
            for (int i = 0; i < this.mMaxFaceCount * 3; ++i) {
                PGNativeMethod.setStickerTransform(pointer, i, 10.0f, 10.0f, 0.0f, 1.0f, 1.0f, 0.0f, false);
            }
        }
    }

    /**
     * Holds the sticker waiting to be configured and, on every frame while active, passes it with
     * the current pointer to the config thread.
     */
    static class StickerInitState implements IStickerState {
        private SkNative mSkNative;
        final PGEditCoreAPIImpl owner;

        StickerInitState(final PGEditCoreAPIImpl owner) {
            this.owner = owner;
        }

        /**
         * Runs on each frame until the config thread switches states, so a failed config is
         * retried on the next frame.
         */
        @Override
        public boolean make(final long pointer) {
            // sticker configuration is done on the config thread
            this.owner.mStickerConfigThread.config(pointer, this.mSkNative);
            return true;
        }

        @Override
        public void updateSticker(final SkNative mSkNative) {
            this.mSkNative = mSkNative;
        }

        /**
         * Face params and actions are ignored here; StickerRenderAction already avoids forwarding
         * them in this state.
         */
        @Override
        public void updateStickerFaceParam(final List<FaceInfo> list) {
        }

        @Override
        public void updateStickerFaceAction(final String action) {
        }
    }

    /**
     * Applies the latest face positions each frame; the face list and the pending action are
     * shared with updater threads under this object's lock.
     */
    static class StickerDrawState implements IStickerState {
        private List<FaceInfo> mFaceInfos;
        private String mAction;
        final PGEditCoreAPIImpl owner;

        StickerDrawState(final PGEditCoreAPIImpl owner) {
            this.owner = owner;
        }

        /**
         * Returns true only when a face list was available. The face list stays for later frames,
         * while the action is taken and cleared, so each action is applied once.
         */
        @Override
        public boolean make(final long pointer) {
            boolean updated = false;
            String mAction = null;
            final List<FaceInfo> mFaceInfos;
            synchronized (this) {
                mFaceInfos = this.mFaceInfos;
                if (!TextUtils.isEmpty(this.mAction)) {
                    mAction = new String(this.mAction);
                    this.mAction = null;
                }
            }
            // Until the first face update arrives, nothing is sent to native code.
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
                this.mFaceInfos = mFaceInfos;
            }
        }

        @Override
        public void updateStickerFaceAction(final String mAction) {
            synchronized (this) {
                this.mAction = mAction;
            }
        }

        /**
         * Face index i and sticker index j select the native slot for each sticker's normalized
         * position, texture scale and face angle.
         */
        private void updateStickerTransform(final long pointer, final List<FaceInfo> list) {
            for (int i = 0; i < list.size(); ++i) {
                final FaceInfo faceInfo = list.get(i);
                for (int j = 0; j < faceInfo.stickers.size(); ++j) {
                    final Sticker2 sticker2 = faceInfo.stickers.get(j);
                    PGNativeMethod.setStickerTransform(pointer, i, j, sticker2.normalizationX, sticker2.normalizationY, 0.0f, sticker2.texScaleX, sticker2.texScaleY, sticker2.faceDegree, false);
                    L.i("updateStickerTransform info.mNormalizationX =" + sticker2.normalizationX + " info.mNormalizationX = " + sticker2.normalizationX + " info.mStickerTexScaleX = " + sticker2.texScaleX + " info.mStickerTexScaleY = " + sticker2.texScaleY + " info.mFaceDegree = " + sticker2.faceDegree);
                }
            }
        }

        /**
         * Re-sends the transform with the last flag set to true, only for stickers whose texture
         * action equals the given action. For example action "A" on a face with stickers whose
         * texture actions are "A" and "B" changes just the first one.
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
                            L.i("activeLayer control = " + sticker2.texture);
                            PGNativeMethod.setStickerTransform(pointer, i, j, sticker2.normalizationX, sticker2.normalizationY, 0.0f, sticker2.texScaleX, sticker2.texScaleY, sticker2.faceDegree, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Combines the effect renderer with the sticker state machine: each frame is rendered first,
     * then the current state runs under this object's lock.
     */
    static class StickerRenderAction extends TextureLiveRendererAction {
        final PGEditCoreAPIImpl owner;
        private IStickerState mInitState;
        private IStickerState mCurState;
        private IStickerState mDrawState;

        public StickerRenderAction(final PGEditCoreAPIImpl owner) {
            super(owner);
            this.owner = owner;
            this.mInitState = new StickerInitState(owner);
            this.mDrawState = new StickerDrawState(owner);
            this.mCurState = this.mInitState;
        }

        /**
         * Holding the lock while the state runs keeps changeToInitState or changeToDrawState from
         * swapping the state in the middle of a frame.
         */
        @Override
        public void make(final long pointer) {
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

        /**
         * Drops updates unless the draw state is active; draw-state updates also take that state's
         * own lock.
         */
        public void updateStickerFaceParam(final List<FaceInfo> list) {
            synchronized (this) {
                if (this.mCurState == this.mDrawState) {
                    this.mCurState.updateStickerFaceParam(list);
                }
            }
        }

        /**
         * Called from the config thread once native configuration succeeds.
         */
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
                if (this.mCurState == this.mDrawState) {
                    this.mCurState.updateStickerFaceAction(action);
                }
            }
        }
    }

    /**
     * Renders one queued frame per make call: it uploads the input, applies the owner's current
     * effect queue and its parameters, reloads effect textures when needed, draws to screen and
     * optionally records.
     */
    static class TextureLiveRendererAction extends Renderer {
        final PGEditCoreAPIImpl owner;
        /**
         * Concatenated effect keys of the last rendered frame; null forces the next frame to
         * reload textures.
         */
        private String mLastEffectsKeys;
        /**
         * True once an EGL image has been bound for read-back; reset by a frame marked isLast so
         * the image is rebuilt at a new size.
         */
        private boolean isEGLBindInit;
        /**
         * Texture slot indices loaded by setTextures, so clearTextureCache can free exactly those
         * before the next reload.
         */
        private SparseIntArray mLastTextureIndex;
        /**
         * These three lists are rebuilt on every frame: resetCaches empties them, convertToEftList
         * fills the effects, and buildEftParameters fills params and texture packages.
         */
        private final List<PGEft> mEftList;
        private final List<PGParam> mParamList;
        private final List<PGTexturePkg> mTexturePkgList;

        public TextureLiveRendererAction(final PGEditCoreAPIImpl owner) {
            this.mLastTextureIndex = new SparseIntArray();
            this.isEGLBindInit = false;
            this.mEftList = new ArrayList<PGEft>();
            this.mParamList = new ArrayList<PGParam>();
            this.mTexturePkgList = new ArrayList<PGTexturePkg>();
            this.owner = owner;
        }

        /**
         * The order matters: convertToEftList must run before buildEftParameters because it fills
         * mEftList, and textures are loaded only after the input, effect and params were accepted.
         */
        @Override
        public void make(final long pointer) {
            super.make(pointer);
            final Frame poll = this.mFrameCache.poll();
            if (poll == null) {
                L.i("RecordHelper frame is null");
                return;
            }
            // Must run before bindEGL so a frame with a new buffer size binds a fresh EGL image.
            if (poll.isLast) {
                this.isEGLBindInit = false;
            }
            // Only recording frames need the EGL image; if binding fails, the frame is neither
            // drawn nor recorded.
            if (poll.mirrored && !this.bindEGL(pointer, poll)) {
                return;
            }
            // Without this, lists from earlier frames would pile up and repeat effects and params.
            this.resetCaches();
            final boolean needResetTexture = this.needResetTexture(this.convertToEftList(), poll);
            final String buildEftParameters = this.buildEftParameters();
            // Any failure drops the frame; when this frame would have reloaded textures, the
            // stored keys are cleared so the next frame tries the reload again.
            if (!this.setInputImage(pointer, poll) || !this.setEffect(pointer, buildEftParameters) || !this.setParams(pointer)) {
                if (needResetTexture) {
                    this.mLastEffectsKeys = null;
                }
                return;
            }
            // Old slots are cleared before the new ones load, so textures of removed effects do
            // not linger.
            if (needResetTexture) {
                this.clearTextureCache(pointer);
                this.setTextures(pointer, poll);
            }
            if (!this.makeFrame(pointer, poll)) {
                return;
            }
            poll.output.drawToScreen(pointer);
            // Record after drawing, using the surface view's size and the owner's recording flags.
            if (poll.mirrored) {
                RecordHelper.recordTexture(pointer, this.owner.mGLSurfaceView.getWidth(), this.owner.mGLSurfaceView.getHeight(), poll, this.owner.sIsSurfaceRecorder, this.owner.useReadPixel);
            }
        }

        /**
         * Adjusts the preview around the native make call and resets it only when make succeeds;
         * returns false on failure so no draw or record follows.
         */
        private boolean makeFrame(final long pointer, final Frame frame) {
            boolean success = false;
            // The camera flag and orientation passed to computePreviewOrientation come from the
            // frame's keepAspect and width fields, and the inverse of keepAspect is passed as the
            // next flag.
            PGNativeMethod.stickerPreviewFrameAdjust(pointer, 0, this.owner.computePreviewOrientation(frame.keepAspect, frame.width), !frame.keepAspect, true);
            if (!PGNativeMethod.make(pointer)) {
                SdkLog.w("Renderer", "Make failed!");
            }
            else {
                PGNativeMethod.stickerPreviewFrameReset(pointer);
                success = true;
            }
            return success;
        }

        /**
         * Loads every texture of every collected package into its native slot by file extension,
         * then may rotate it to match the frame's rotation.
         */
        private void setTextures(final long pointer, final Frame frame) {
            for (final PGTexturePkg pgTexturePkg : this.mTexturePkgList) {
                if (pgTexturePkg.items == null || pgTexturePkg.items.size() <= 0) {
                    continue;
                }
                for (final PGTexture pgTexture : pgTexturePkg.items) {
                    // Lower-casing makes the extension test case-insensitive, so "A.PNG" counts as
                    // png.
                    final String lowerCase = pgTexture.name.toLowerCase();
                    final String path = pgTexture.eft_texture_pkg_dir + File.separator + pgTexture.name;
                    if (lowerCase.endsWith("png")) {
                        if (!PGNativeMethod.setSupportImageFromPNGPath(pointer, pgTexture.index, path, 0.0f, 1.0f)) {
                            SdkLog.e("", "Set png texture failed texture:" + path);
                            continue;
                        }
                        // Only slots that loaded are recorded, so clearTextureCache never frees
                        // slots this class did not fill.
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
                    // A texture that failed to load skipped this step through continue, but an
                    // unsupported format still reaches it.
                    if (!pgTexture.enableRotation) {
                        continue;
                    }
                    // For example a frame rotation of 90 gives 270, and 270 % 180 is 90, so the
                    // texture is adjusted as rotated by 270; a rotation of 0 gives 360, which is
                    // adjusted as not rotated.
                    final int computeTextureOrientation = this.owner.computeTextureOrientation(frame.rotation);
                    if (computeTextureOrientation != 0) {
                        final boolean rotated = computeTextureOrientation % 180 != 0;
                        if (!PGNativeMethod.adjustImage(pointer, pgTexture.index, rotated, computeTextureOrientation, -1.0f, -1.0f, -1.0f, -1.0f, false, false, 0, false)) {
                            SdkLog.e("", "Adjust image failed:" + computeTextureOrientation);
                        }
                    }
                    else {
                        // The zero case is reached only with a frame rotation of 360, and it
                        // adjusts only when keepAspect is set.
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

        /**
         * Frees each recorded slot; a failed clear is only logged, and the index set is emptied
         * either way.
         */
        private void clearTextureCache(final long pointer) {
            final int size = this.mLastTextureIndex.size();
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

        /**
         * Sends each collected parameter as "key=value" for its effect command and stops at the
         * first rejection, so the frame is dropped.
         */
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

        /**
         * Returns false when native code rejects the effect string, which drops the frame.
         */
        private boolean setEffect(final long pointer, final String effect) {
            if (!PGNativeMethod.setEffect(pointer, effect)) {
                SdkLog.w("Renderer", "Set effect failed:" + effect);
                return false;
            }
            return true;
        }

        /**
         * The source type decides how the input reaches native code: a YUV buffer for one live()
         * overload, a texture source for the other.
         */
        private boolean setInputImage(final long pointer, final Frame frame) {
            return frame.source.uploadToNative(pointer);
        }

        /**
         * Joins the effects into one effect string while collecting their params and texture
         * packages as a side effect. For example gpu commands "A" and "B|EffectOpacity=100;" give
         * "Effect=A;|Effect=B;".
         */
        private String buildEftParameters() {
            final StringBuilder sb = new StringBuilder();
            for (final PGEft pgEft : this.mEftList) {
                String gpu_cmd = pgEft.gpu_cmd;
                // Removes an opacity setting of exactly 100 from the command before it is wrapped.
                if (gpu_cmd.contains("|EffectOpacity=100;")) {
                    gpu_cmd = gpu_cmd.replace("|EffectOpacity=100;", "");
                }
                sb.append("Effect=").append(gpu_cmd).append(";");
                if (pgEft.eft_param_map != null) {
                    this.mParamList.addAll(pgEft.eft_param_map.values());
                }
                sb.append("|");
                if (pgEft.texture_pkg != null) {
                    this.mTexturePkgList.add(pgEft.texture_pkg);
                }
            }
            // With no effects queued, the frame falls back to the Normal effect.
            if (sb.length() < 1) {
                return "Effect=Normal";
            }
            // Drops the trailing separator that follows the last effect.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }

        /**
         * Always stores the new keys, so only a change from the previous frame, or a forced
         * reload, triggers one reload.
         */
        private boolean needResetTexture(final String effectsKeys, final Frame frame) {
            final boolean reset = !effectsKeys.equals(this.mLastEffectsKeys) || frame.textureReady;
            this.mLastEffectsKeys = effectsKeys;
            return reset;
        }

        /**
         * For example keys "k1" and "k2" give "k1k2"; an empty queue gives "", which still differs
         * from a null key after a failure.
         */
        private String convertToEftList() {
            String string = "";
            for (final PGAbsEffect pgAbsEffect : this.owner.getCurEffectQueue()) {
                string += pgAbsEffect.getEffectKey();
                final PGEft buildRenderEft = pgAbsEffect.buildRenderEft();
                this.mEftList.add(buildRenderEft);
            }
            return string;
        }

        /**
         * Called at the start of every frame, before the lists are refilled.
         */
        private void resetCaches() {
            this.mEftList.clear();
            this.mParamList.clear();
            this.mTexturePkgList.clear();
        }

        /**
         * Returns true when no binding is needed: already bound, read-pixel capture off, or
         * surface recording on; otherwise sets up the EGL image once.
         */
        private boolean bindEGL(final long pointer, final Frame frame) {
            if (this.isEGLBindInit || !this.owner.useReadPixel || this.owner.sIsSurfaceRecorder) {
                return true;
            }
            // Sized stride by height from the frame, for software read plus texture and target
            // use; the flag is set only on success, so a failure retries on the next recording
            // frame.
            if (!PGNativeMethod.initBindEGLImage(pointer, frame.stride, frame.height, PGNativeMethod.UsageSoftwareRead | PGNativeMethod.UsageTexture | PGNativeMethod.UsageTarget, 1)) {
                SdkLog.e("", "Init bind egl failed!");
                return false;
            }
            this.isEGLBindInit = true;
            return true;
        }
    }
}
