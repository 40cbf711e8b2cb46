/*
 * Runs on its own thread to render the ending into byte buffers and feed them to a FrameConsumer.
 * It copies the template and a locale-chosen ending video from assets into the cache directory,
 * loads a background JPEG, then creates a PGImageSDK. Through renderActionWithWait it drives
 * EndingRenderer once to initialize and then once per ending frame. Every rendered frame after the
 * first goes to frameConsumer, with timestamps 33000 apart counted from baseFrameTime. Each early
 * exit calls onResult(false); the normal end calls onResult(true).
 */
package us.renbenix.svideo.ending;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.edit.sdk.core.utils.AssetsUtils;
import us.renbenix.svideo.callback.FrameConsumer;
import us.renbenix.svideo.support.DeviceSupport;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;

final class EndingSdkTask implements Runnable {
    final ResultCallback resultCallback;
    final int width;
    final int height;
    final Context context;
    final String sdkKey;
    final byte[] frameBuffer;
    final long baseFrameTime;
    final FrameConsumer frameConsumer;

    EndingSdkTask(ResultCallback resultCallback, int width, int height, Context context, String sdkKey, byte[] frameBuffer, long baseFrameTime, FrameConsumer frameConsumer) {
        this.resultCallback = resultCallback;
        this.width = width;
        this.height = height;
        this.context = context;
        this.sdkKey = sdkKey;
        this.frameBuffer = frameBuffer;
        this.baseFrameTime = baseFrameTime;
        this.frameConsumer = frameConsumer;
    }

    @Override
    public void run() {
        // Read when the thread runs, not when it is started, so clearing enabled in between still
        // skips rendering.
        if (!VideoEnding.enabled) {
            resultCallback.onResult(false);
            return;
        }
        long startTime = System.currentTimeMillis();
        byte[] buffer;
        try {
            // One YUV 4:2:0 frame, e.g. 720x1280 gives 1382400 bytes; allocation failure is
            // reported as onResult(false).
            buffer = new byte[width * height * 3 / 2];//一帧的buffer
        } catch (OutOfMemoryError e) {
            resultCallback.onResult(false);
            return;
        }

        // Copy failures are printed and reported as onResult(false), and nothing is rendered.
        File tmplFile = new File(context.getCacheDir(), "svideo/Test2.xml");
        try {
            AssetsUtils.copyAssetsFileTo(context, "svideo/Test2.xml", tmplFile);
        } catch (IOException e) {
            e.printStackTrace();
            resultCallback.onResult(false);
            return;
        }
        String endingName = "svideo/end_eng.flv";
        // Only the ending video choice depends on locale; the template and background image are
        // the same for every locale.
        if (VideoEnding.isChineseLocale()) {
            endingName = "svideo/end_chn.flv";
        }
        File endingFile = new File(context.getCacheDir(), "ending.flv");
        try {
            AssetsUtils.copyAssetsFileTo(context, endingName, endingFile);
        } catch (IOException e) {
            e.printStackTrace();
            resultCallback.onResult(false);
            return;
        }

        // A failed read is only reported, and jpgBuffer stays null when handed to PGImageSDK.
        byte[] jpgBuffer = null;
        try {
            InputStream in = context.getResources().getAssets().open("load_background.jpg");
            jpgBuffer = new byte[in.available()];
            in.read(jpgBuffer);
            in.close();
        } catch (IOException e) {
            ErrorReporter.getInstance().reportError(e);
        }
        PGImageSDK mPGImageSDK = new PGImageSDK(context, sdkKey, jpgBuffer);
        // The renderer reads through an EGL image unless DeviceSupport says the device lacks
        // support.
        boolean swRead = !DeviceSupport.isEglImageUnsupported();
        EndingRenderer ren = new EndingRenderer(buffer, swRead);
        // The caller's frameBuffer becomes the renderer's background, while the freshly allocated
        // buffer receives each rendered frame.
        ren.setup(width, height, tmplFile.getAbsolutePath(), frameBuffer, endingFile.getAbsolutePath());
        // This first blocking call only initializes the renderer, so getEndingHandle below returns
        // the count it stored.
        mPGImageSDK.renderActionWithWait(ren);
        //step1-get frames of ending
        int frames = ren.getEndingHandle();
        Logger.debug("片尾共需:" + frames + "帧");
        //step2-render ending frames
        for (int i = 0; i < frames; i++) {
            mPGImageSDK.renderActionWithWait(ren);
            // Example: with baseFrameTime 5000000, frame 2 gets 5000000 + 66000 = 5066000.
            long frameTime = baseFrameTime + i * 33 * 1000;
            Logger.debug("第" + i + "帧,lastFrameTime:" + baseFrameTime + " frameTime:" + frameTime);
            // Frame 0 is rendered but not delivered, so the consumer gets frames - 1 frames,
            // starting at baseFrameTime + 33000.
            if (i > 0) {
                frameConsumer.onFrame(ren.getFrameBuffer(), frameTime);
            }
        }

        mPGImageSDK.destroySDK();

        long currentTimeMillis = System.currentTimeMillis();
        // Reports the wall-clock milliseconds spent from task start to SDK teardown.
        ErrorReporter.getInstance().reportEncodeTime(context, (int) (currentTimeMillis - startTime));

        resultCallback.onResult(true);
    }
}
