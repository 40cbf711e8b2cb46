/*
 * Renders the ending straight onto a Surface from the SurfaceProvider, with the frame's Bitmap as
 * renderer input. After copying the template and locale-chosen ending video into the cache
 * directory, it binds an EglEnv to the surface and creates a native SDK handle. It then drives
 * BitmapEndingRenderer on this thread: one rendererAction before the loop, then for each frame a
 * null onFrame, a render, a timestamp and swapBuffers. Timestamps start at the frame's own time,
 * or at System.nanoTime when that is not positive, and step by 33333333 ns. The handle is
 * destroyed and the EglEnv released before onResult(true).
 */
package us.renbenix.svideo.ending;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.edit.sdk.core.utils.AssetsUtils;
import us.renbenix.svideo.callback.FrameConsumer;
import us.renbenix.svideo.frame.SurfaceFrame;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;
import us.renbenix.svideo.utils.SVideoUtil;
import us.renbenix.svideo.utils.egl.EglEnv;

final class EndingSurfaceTask implements Runnable {
    final PrepareCallback prepareCallback;
    final ResultCallback resultCallback;
    final SurfaceProvider surfaceProvider;
    final Context context;
    final String sdkKey;
    final int width;
    final int height;
    final FrameConsumer frameConsumer;

    EndingSurfaceTask(PrepareCallback prepareCallback, ResultCallback resultCallback, SurfaceProvider surfaceProvider, Context context, String sdkKey, int width, int height, FrameConsumer frameConsumer) {
        this.prepareCallback = prepareCallback;
        this.resultCallback = resultCallback;
        this.surfaceProvider = surfaceProvider;
        this.context = context;
        this.sdkKey = sdkKey;
        this.width = width;
        this.height = height;
        this.frameConsumer = frameConsumer;
    }

    @Override
    public void run() {
        // Only this exit calls onPrepareFailed; later failures notify resultCallback alone.
        if (!VideoEnding.enabled) {
            prepareCallback.onPrepareFailed();
            resultCallback.onResult(false);
            return;
        }
        long startTime = System.currentTimeMillis();
        // The provided frame supplies the target surface, the bitmap handed to the renderer and
        // the starting timestamp.
        SurfaceFrame frame = surfaceProvider.getFrame();
        android.view.Surface surface = frame.getSurface();
        Bitmap bitmap = frame.getBitmap();
        long frameTime = frame.getTimestampNs();
        // A zero or negative timestamp is replaced with the current monotonic time so frame times
        // stay positive.
        if (frameTime <= 0) {
            frameTime = System.nanoTime();
        }
        File tmplFile = new File(context.getCacheDir(), "svideo/Test2.xml");
        try {
            AssetsUtils.copyAssetsFileTo(context, "svideo/Test2.xml", tmplFile);
        } catch (IOException e) {
            ErrorReporter.getInstance().reportError(e);
            resultCallback.onResult(false);
            return;
        }
        String endingName = "svideo/end_eng.flv";
        if (VideoEnding.isChineseLocale()) {
            endingName = "svideo/end_chn.flv";
        }
        File endingFile = new File(context.getCacheDir(), "ending.flv");
        try {
            AssetsUtils.copyAssetsFileTo(context, endingName, endingFile);
        } catch (IOException e) {
            ErrorReporter.getInstance().reportError(e);
            resultCallback.onResult(false);
            return;
        }
        EglEnv eglEnv;
        try {
            // makeCurrent binds the context to this thread so the renderer's GL calls draw onto
            // the surface; any failure here ends with onResult(false).
            eglEnv = new EglEnv(surface, null, true, VideoEnding.defaultFlags);
            eglEnv.makeCurrent();
        } catch (Exception e) {
            ErrorReporter.getInstance().reportError(e);
            resultCallback.onResult(false);
            return;
        }

        byte[] jpgBuffer = null;
        try {
            InputStream in = context.getResources().getAssets().open("load_background.jpg");
            jpgBuffer = new byte[in.available()];
            in.read(jpgBuffer);
            in.close();
        } catch (IOException e) {
            ErrorReporter.getInstance().reportError(e);
        }
        // jpgBuffer may be null if the background read failed.
        long imageSDKLong = PGNativeMethod.createAndroidSDK(sdkKey, context, jpgBuffer);
        BitmapEndingRenderer ren = new BitmapEndingRenderer();
        // The native pointer must be set before the first rendererAction, which uses it.
        ren.setRendererPointer(imageSDKLong);
        ren.setup(width, height, tmplFile.getAbsolutePath(), bitmap, endingFile.getAbsolutePath());
        // This call precedes the loop, and the value getEndingHandle returns after it is used as
        // the frame count.
        ren.rendererAction();
        //step1-get frames of ending
        int frames = ren.getEndingHandle();
        Logger.debug("片尾共需:" + frames + "帧");
        //step2-render ending frames, about 33ms apart
        for (int i = 0; i < frames; i++) {
            // Example: with frameTime 1000000000, frame 3 is at 1000000000 + 99999999 = 1099999999
            // ns.
            long nextFrameTs = frameTime + i * 33333333L;

            Logger.debug("frameNs:" + nextFrameTs);
            // No bytes are passed because the frame goes to the surface; the timestamp is
            // converted to microseconds by dividing by 1000.
            frameConsumer.onFrame(null, nextFrameTs / 1000);
            ren.rendererAction();
            // applyFrameTime gets the full nanosecond value, and it runs after rendering and
            // before swapBuffers posts the frame.
            SVideoUtil.applyFrameTime(nextFrameTs);

            eglEnv.swapBuffers();
        }
        Logger.debug("destroy imageSDK");
        // The native SDK is destroyed before the EGL environment it rendered into is released.
        PGNativeMethod.destroyAndroidSDK(imageSDKLong);
        eglEnv.release(true);

        long currentTimeMillis = System.currentTimeMillis();
        // Reports the wall-clock milliseconds of the whole task, through reportSuccess rather than
        // reportEncodeTime.
        ErrorReporter.getInstance().reportSuccess(context, (int) (currentTimeMillis - startTime));

        Logger.debug("onComplete");
        resultCallback.onResult(true);
    }
}
