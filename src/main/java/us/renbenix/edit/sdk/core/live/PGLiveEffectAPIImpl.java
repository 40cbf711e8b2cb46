/*
 * Turns camera frames into queued render jobs. Each live call wraps its input as an image source.
 * queue then builds a Frame with a screen output, mirroring, the effects' render PGEfts and the
 * adjust, adds it to the renderer's cache and posts a render action to the GL view. When that
 * action runs, LiveRenderer takes a cached frame and runs upload, adjust, effect command,
 * parameters, make and draw in that order, stopping at the first failure. The reset flag, crop and
 * last render action are fields shared across calls and are written by queue.
 */
package us.renbenix.edit.sdk.core.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.androidsdk.PGRect;
import us.renbenix.androidsdk.PGRendererMethod;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.effect.PGAdjust;
import us.renbenix.edit.sdk.core.exception.UnsupportDataFormatException;
import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.renderer.Renderer;
import us.renbenix.renderer.frame.Frame;
import us.renbenix.renderer.frame.output.ScreenFrameOutput;
import us.renbenix.renderer.frame.source.ImageSource;
import us.renbenix.renderer.frame.source.TextureImageSource;
import us.renbenix.renderer.frame.source.YuvImageSource;

/**
 * Live camera preview: each frame is queued with the current effects and drawn by a render
 * action posted to the GL view. When pixels are to be read back, the frame's callback gets the
 * rendered pixels (0) or null (-1).
 */
public class PGLiveEffectAPIImpl {

    /**
     * resultCode is 0 with the made image buffer when every render step succeeds, and -1 with null
     * when any step fails. It is called only for frames queued with readPixel.
     */
    public interface ILiveCallback {
        void onLiveFinish(int resultCode, Object o);
    }

    private final LiveRenderer mRenderer = new LiveRenderer();
    private PGGLSurfaceView mPGGLSurfaceView;
    private ILiveCallback mLiveCallback;
    /**
     * Holds the action posted for the latest queued frame; getLiveFrame reads the made image
     * through it.
     */
    private PGRendererMethod mLastRenderMethod;
    private PGRect mCropRect;
    /**
     * Consumed by the next queue call, which copies the flag into its frame and clears it.
     */
    private boolean mResetTexture;

    public void setPGGLSurfaceView(PGGLSurfaceView view) {
        mPGGLSurfaceView = view;
    }

    public void setLiveCallback(ILiveCallback callback) {
        mLiveCallback = callback;
    }

    /**
     * Marks the next frame, so its effect textures are loaded again.
     */
    public void resetTexture() {
        mResetTexture = true;
    }

    /**
     * The crop of the last frame's adjust, or null.
     */
    public PGRect getCropRect() {
        return mCropRect;
    }

    /**
     * An NV21 camera frame; the back camera (id 0) is shown as it is, the front one mirrored.
     */
    public void live(byte[] buffer, int srcWidth, int srcHeight, int orientation, int targetWidth, int targetHeight,
                     int cameraID, boolean isTakePicture, int mode, Object[] effects, PGAdjust adjust,
                     boolean readPixel, boolean useReadPixel, boolean resetEGLBind) throws UnsupportDataFormatException {
        // Rejected before anything is queued, so the reset flag, crop and last action keep their
        // values.
        if (buffer == null) {
            throw new UnsupportDataFormatException("No frame data");
        }
        YuvImageSource source = new YuvImageSource();
        source.yuvData = buffer;
        source.width = srcWidth;
        source.height = srcHeight;
        // The target size becomes the screen size, and any camera id other than 0 mirrors the
        // frame.
        queue(source, targetWidth, targetHeight, orientation, cameraID != 0, effects, adjust, readPixel);
    }

    /**
     * A camera frame in a texture: the camera hands the texture's GL name and the preview size, and
     * the frame is turned by the camera's orientation.
     */
    public void live(SurfaceTexture input, int textureName, int tw, int th, int pw, int ph, int orientation1,
                     int orientation2, boolean flipHorizental, int mode, Object[] effects, PGAdjust adjust,
                     boolean readPixel, boolean useReadPixel, boolean resetEGLBind) throws UnsupportDataFormatException {
        if (input == null) {
            throw new UnsupportDataFormatException("No frame texture");
        }
        TextureImageSource source = new TextureImageSource();
        source.textureId = textureName;
        source.width = tw;
        source.height = th;
        source.rotation = orientation1;
        // The preview size pw×ph becomes the screen size. orientation1 sets both the source's and
        // the frame's rotation, and flipHorizental alone decides mirroring.
        queue(source, pw, ph, orientation1, flipHorizental, effects, adjust, readPixel);
    }

    /**
     * The last rendered frame, or null before one was rendered.
     */
    public Bitmap getLiveFrame(int srcWidth, int srcHeight, int srcRotate, int pw, int ph, int orientation1,
                               int orientation2) {
        if (mLastRenderMethod == null) {
            return null;
        }
        // Fetches the made image as JPEG bytes through the last posted action and decodes them;
        // null bytes give a null bitmap.
        byte[] jpeg = mLastRenderMethod.getMakedImagePreviewJpeg(0, 0, srcWidth, srcHeight, srcRotate, orientation1, 100);
        return jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private void queue(ImageSource source, int screenWidth, int screenHeight, int rotation, boolean mirrored,
                       Object[] effects, PGAdjust adjust, boolean readPixel) {
        ScreenFrameOutput output = new ScreenFrameOutput();
        output.screenWidth = screenWidth;
        output.screenHeight = screenHeight;
        // Mirroring is recorded twice: as 1 or 0 on the screen output and as a flag on the frame.
        output.mirror = mirrored ? 1 : 0;
        Frame frame = new Frame();
        frame.source = source;
        frame.output = output;
        frame.rotation = rotation;
        frame.mirrored = mirrored;
        // Only the first frame queued after resetTexture carries true; the clear below makes later
        // frames false.
        frame.textureReady = mResetTexture;
        // Without readPixel no callback is attached, so LiveRenderer reports nothing for this
        // frame.
        frame.liveCallback = readPixel ? mLiveCallback : null;
        mResetTexture = false;
        // Set at queue time, so getCropRect reflects the latest queued frame even before that
        // frame is drawn.
        mCropRect = adjust == null ? null : adjust.getCropRect();

        List<PGEft> efts = new ArrayList<PGEft>();
        if (effects != null) {
            for (Object effect : effects) {
                // Each element must be a PGAbsEffect or this throws a ClassCastException. The
                // effects are built now from their current settings, not when the frame is drawn.
                efts.add(((PGAbsEffect) effect).buildRenderEft());
            }
        }
        frame.efts = efts;
        frame.adjust = adjust;
        mRenderer.addFrame(frame);
        // Each posted action makes at most one frame from the renderer's cache.
        mLastRenderMethod = new PGRendererMethod() {
            @Override
            public void rendererAction() {
                mRenderer.make(getRendererPointer());
            }
        };
        // Throws a NullPointerException if no view was set; by then the frame is already in the
        // cache.
        mPGGLSurfaceView.renderAction(mLastRenderMethod);
    }

    /**
     * Renders the oldest queued frame: upload, adjust, effects and their parameters, make, draw.
     */
    private static final class LiveRenderer extends Renderer {
        @Override
        public void make(long pointer) {
            super.make(pointer);
            Frame frame = mFrameCache.poll();
            // An empty cache means nothing to draw, and no callback runs.
            if (frame == null) {
                return;
            }
            // && short-circuits: the first step returning false skips the rest, including the
            // draw, and the result becomes -1.
            boolean success = frame.source.uploadToNative(pointer) && adjust(pointer, frame.adjust)
                    && PGNativeMethod.setEffect(pointer, command(frame.efts)) && setParams(pointer, frame.efts)
                    && PGNativeMethod.make(pointer) && frame.output.drawToScreen(pointer);
            if (frame.liveCallback != null) {
                // The made image buffer is fetched only on success.
                frame.liveCallback.onLiveFinish(success ? 0 : -1,
                        success ? PGNativeMethod.getMakedImage2Buffer(pointer) : null);
            }
        }

        private static boolean adjust(long pointer, PGAdjust adjust) {
            // No adjust means nothing to change, and it counts as success.
            if (adjust == null) {
                return true;
            }
            PGRect rect = adjust.getCropRect();
            // Without a crop every corner is passed as -1. Each mirror axis needs both the mirror
            // switch and that axis's flag.
            return PGNativeMethod.adjustImage(pointer, 0, false, 0, rect == null ? -1f : rect.getX_1(),
                    rect == null ? -1f : rect.getY_1(), rect == null ? -1f : rect.getX_2(),
                    rect == null ? -1f : rect.getY_2(), adjust.isEnableMirror() && adjust.isMirrorX(),
                    adjust.isEnableMirror() && adjust.isMirrorY(), 0, false);
        }

        /**
         * "Effect=A|Effect=B" in order; the plain effect when there are none.
         */
        private static String command(List<PGEft> efts) {
            StringBuilder sb = new StringBuilder();
            for (PGEft eft : efts) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                // For example, the commands "LightZ_Vignette|EffectOpacity=80;" and "Normal" give
                // "Effect=LightZ_Vignette|EffectOpacity=80;|Effect=Normal".
                sb.append("Effect=").append(eft.gpu_cmd);
            }
            return sb.length() == 0 ? "Effect=Normal" : sb.toString();
        }

        private static boolean setParams(long pointer, List<PGEft> efts) {
            for (PGEft eft : efts) {
                for (PGParam param : eft.eft_param_map.values()) {
                    // Each parameter goes to the command stamped on it as "key=value", such as
                    // "vignetteScale=1.5" for LightZ_Vignette. The first rejected parameter fails
                    // the frame.
                    if (!PGNativeMethod.setEffectParams(pointer, param.eft_gpu_cmd, param.param_key + "=" + param.val)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
