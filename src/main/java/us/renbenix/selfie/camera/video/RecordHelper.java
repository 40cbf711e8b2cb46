package us.renbenix.selfie.camera.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

import us.renbenix.androidsdk.PGColorBuffer;
import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.renderer.frame.Frame;
import us.renbenix.svideo.callback.FrameReadyListener;
import us.renbenix.svideo.callback.SurfaceCreateCallback;
import us.renbenix.svideo.callback.SurfaceRequestListener;

/**
 * Hands each frame the camera renders while recording to the video recorder, on the render
 * thread: drawn into the recorder's input surface for a surface recorder, or read back as NV12
 * pixels and passed to the frame's live callback.
 */
public class RecordHelper {
    private static FrameReadyListener sFrameReadyListener;
    private static SurfaceRequestListener sSurfaceRequestListener;
    private static Surface sSurface;

    /**
     * The surface recorder's listeners; null, null when it stops taking frames.
     */
    public static synchronized void setPreviewSurfaceListener(FrameReadyListener readyListener,
                                                              SurfaceRequestListener requestListener) {
        sFrameReadyListener = readyListener;
        sSurfaceRequestListener = requestListener;
        sSurface = null;
    }

    static synchronized void setSurface(Surface surface) {
        sSurface = surface;
    }

    public static void recordTexture(long pointer, int width, int height, Frame frame, boolean isSurfaceRecorder,
                                     boolean useReadPixel) {
        if (isSurfaceRecorder) {
            recordToSurface(pointer);
        } else if (useReadPixel && frame.liveCallback != null
                && PGNativeMethod.readEGLImage2NV12ForVideoSDK(pointer, frame.stride, frame.height, frame.pixels, true)) {
            frame.liveCallback.onLiveFinish(0, frame.pixels);
        }
    }

    /**
     * The first frame asks the recorder for its surface; the later ones are drawn into it.
     */
    private static void recordToSurface(long pointer) {
        FrameReadyListener readyListener;
        SurfaceRequestListener requestListener;
        Surface surface;
        synchronized (RecordHelper.class) {
            readyListener = sFrameReadyListener;
            requestListener = sSurfaceRequestListener;
            surface = sSurface;
        }
        if (readyListener == null || requestListener == null) {
            return;
        }
        if (surface == null) {
            requestListener.onRequestSurface(new SurfaceCreateCallback() {
                @Override
                public void onSurfaceCreate(Surface created) {
                    setSurface(created);
                }
            });
            return;
        }
        PGColorBuffer result = PGNativeMethod.getMakedImage2Buffer(pointer);
        if (result == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(result.getColorBuffer(), result.getImageWidth(), result.getImageHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        surface.unlockCanvasAndPost(canvas);
        readyListener.onFrameReady(false, bitmap, surface, System.nanoTime());
    }
}
