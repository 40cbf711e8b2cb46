package us.renbenix.selfie.camera.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;

import java.util.List;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.BestieConfig;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.live.PGLiveEffectAPIImpl$ILiveCallback;
import us.renbenix.edit.sdk.core.utils.SdkLog;
import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.renderer.frame.Frame;
import us.renbenix.renderer.frame.output.ScreenFrameOutput;
import us.renbenix.renderer.frame.source.TextureImageSource;
import us.renbenix.renderer.frame.source.YuvImageSource;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;

/**
 * Live camera renderer. Each preview frame is queued on the sticker render action and drawn in a
 * render pass posted to the GL view. A config thread is started here to handle sticker setup.
 */
public class PGEditCoreAPIImpl extends PGEditCoreAPI {
    private PGLiveEffectAPIImpl$ILiveCallback liveCallback;
    PGGLSurfaceView mGLSurfaceView;
    boolean sIsSurfaceRecorder;
    boolean useReadPixel;
    private boolean forceResetTexture;
    private PGEditCoreAPIImpl$LiveRendererMethod mLiveRenderMethod;
    final PGEditCoreAPIImpl$StickerRenderAction mStickerRenderAction;
    private byte[] pixelBuffer;
    private boolean keepRecord;
    private boolean startRecord;
    ConditionVariable mStickerConfigCV;
    final PGEditCoreAPIImpl$StickerConfigThread mStickerConfigThread;
    PGEditCoreAPIImpl$IStickerConfigCallback mStickerConfigCallback;

    public PGEditCoreAPIImpl(final Context context) {
        super(context);
        this.mStickerConfigCV = new ConditionVariable();
        this.mStickerRenderAction = new PGEditCoreAPIImpl$StickerRenderAction(this);
        // This thread runs until release(), which onDestroy calls, so every instance must be
        // destroyed to end it.
        this.mStickerConfigThread = new PGEditCoreAPIImpl$StickerConfigThread(this, BestieConfig.getMaxFaceCount(context));
        this.mStickerConfigThread.start();
    }

    @Override
    public void onCreate(final PGGLSurfaceView pgglSurfaceView) {
        super.onCreate(pgglSurfaceView);
        // live() posts to this view and dereferences it, so onCreate or onResume must run before
        // the first frame.
        this.mGLSurfaceView = pgglSurfaceView;
    }

    @Override
    public void onResume(final Context context, final PGGLSurfaceView pgglSurfaceView) {
        super.onResume(context, pgglSurfaceView);
        this.mGLSurfaceView = pgglSurfaceView;
    }

    @Override
    public synchronized void resetTexture() {
        super.resetTexture();
        // The next live() call reads this flag and clears it, marking that one frame so the
        // renderer reloads effect textures.
        this.forceResetTexture = true;
    }

    /**
     * Synchronized with live(), so each frame sees one consistent set of recording flags and
     * callback.
     */
    public synchronized void startRecord(final PGLiveEffectAPIImpl$ILiveCallback callback, final boolean useReadPixel, final boolean sIsSurfaceRecorder) {
        this.startRecord = true;
        this.keepRecord = true;
        this.liveCallback = callback;
        this.useReadPixel = useReadPixel;
        this.sIsSurfaceRecorder = sIsSurfaceRecorder;
    }

    @Override
    public synchronized void stopRecord() {
        // startRecord is left set, so the read-back buffer is still kept while useReadPixel stays
        // true.
        this.keepRecord = false;
        this.liveCallback = null;
    }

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
        source.textureReady = this.forceResetTexture;
        source.width = width2;
        source.rotation = orientation;
        source.keepAspect = keepAspect;
        // mirrored carries the recording flag. The renderer binds EGL and hands the texture to the
        // recorder only for frames with it set.
        source.mirrored = this.keepRecord;
        source.liveCallback = this.liveCallback;
        if (this.startRecord && this.useReadPixel) {
            // read-back buffer sized for one YUV420 frame
            final int length = width * height * 3 / 2;
            if (this.pixelBuffer == null) {
                this.pixelBuffer = new byte[length];
            } else if (this.pixelBuffer.length != length) {
                this.pixelBuffer = new byte[length];
                // A size change marks the frame so the renderer sets up its EGL image binding
                // again at the new size.
                source.isLast = true;
            }
        } else {
            // The buffer is dropped when not reading pixels, so the next read-back recording
            // allocates a new one.
            this.pixelBuffer = null;
        }
        source.pixels = this.pixelBuffer;
        source.height = width;
        source.stride = height;
        // The texture reset request applies only to the frame built above.
        this.forceResetTexture = false;
        this.mStickerRenderAction.addFrame(source);
        // A new render method is created per frame, and getLiveFrame uses the latest one. It stays
        // null until the first live() call.
        this.mLiveRenderMethod = new PGEditCoreAPIImpl$LiveRendererMethod(this);
        this.mGLSurfaceView.renderAction(this.mLiveRenderMethod);
    }

    @Override
    public synchronized void live(final SurfaceTexture surfaceTexture, final int width, final int height, final int stride, final int screenWidth, final int screenHeight, final int width2, final int orientation, final boolean keepAspect) {
        final TextureImageSource textureImageSource = new TextureImageSource();
        textureImageSource.width = width;
        textureImageSource.oesTextureId = 0;
        textureImageSource.height = height;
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
        this.mLiveRenderMethod = new PGEditCoreAPIImpl$LiveRendererMethod(this);
        this.mGLSurfaceView.renderAction(this.mLiveRenderMethod);
    }

    public void updateSticker(final SkNative skNative) {
        // Switching back to the init state first makes the next render pass hand the new sticker
        // to the config thread.
        this.mStickerRenderAction.changeToInitState();
        this.mStickerRenderAction.updateSticker(skNative);
    }

    public void updateStickerFaceParam(final List<FaceInfo> list) {
        this.mStickerRenderAction.updateStickerFaceParam(list);
    }

    public void updateStickerFaceAction(final String action) {
        this.mStickerRenderAction.updateStickerFaceAction(action);
    }

    /**
     * Front camera: 90 maps to 270, and any other value maps to 90. Back camera keeps the value.
     */
    final int computePreviewOrientation(final boolean frontCamera, final int orientation) {
        if (frontCamera) {
            return (orientation == 90) ? 270 : 90;
        }
        return orientation;
    }

    final int computeTextureOrientation(final int orientation) {
        // For example, 90 gives 270. An input of 0 gives 360, not 0.
        return 360 - orientation;
    }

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

    public Bitmap getNormalLiveFrame(final int width, final int height, final int width2, final int height2, final int option, final boolean frontCamera, final int orientation) {
        // Plain effect, with texture slots 1 to 6 cleared, so this capture carries no filter.
        this.mLiveRenderMethod.setEffect("Effect=Normal");
        for (int i = 1; i < 7; ++i) {
            this.mLiveRenderMethod.clearImage(i);
        }
        this.mLiveRenderMethod.stickerPreviewFrameAdjust(0, this.computePreviewOrientation(frontCamera, orientation), !frontCamera, true);
        this.mLiveRenderMethod.make();
        // Uses mode 0 and quality 100.
        final byte[] makedImagePreviewJpeg = this.mLiveRenderMethod.getMakedImagePreviewJpeg(width, height, width2, height2, option, 0, 100);
        SdkLog.i("", "Start decode byte array!");
        if (makedImagePreviewJpeg == null) {
            return null;
        }
        final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(makedImagePreviewJpeg, 0, makedImagePreviewJpeg.length);
        SdkLog.i("", "End decode byte array!");
        return decodeByteArray;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mStickerConfigThread != null) {
            // Opening the condition wakes the waiting thread so it sees the cleared flag and
            // exits.
            this.mStickerConfigThread.release();
        }
    }

    public void setStickerConfigCallback(final PGEditCoreAPIImpl$IStickerConfigCallback callback) {
        this.mStickerConfigCallback = callback;
    }

}
