/*
 * Starts the ending on a new thread named VideoEndingThread, either as byte-buffer frames or drawn
 * onto a provided surface. It also holds static switches that those tasks read when they run:
 * enabled, and the EGL flags. Both start methods return at once, and every callback is invoked on
 * the worker thread. isChineseLocale chooses which ending video asset the tasks copy.
 */
package us.renbenix.svideo.ending;

import android.content.Context;

import java.util.Locale;

import us.renbenix.svideo.callback.FrameConsumer;

/**
 * 视频导出片尾工具类
 *
 */
public class VideoEnding {
    /**
     * When false, each task reports onResult(false) without rendering.
     */
    public static boolean enabled = true;//是否生成片尾开关
    public static int defaultMode = 0;
    /**
     * Passed to EglEnv by the surface task.
     */
    public static int defaultFlags = 1;

    /**
     * Whole-locale equality: zh_CN matches CHINA and SIMPLIFIED_CHINESE, and plain zh matches
     * CHINESE, while zh_TW or zh_HK matches none and selects the English ending.
     */
    public static final boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            return true;
        }
        return false;
    }

    /**
     * Renders the ending into byte buffers and hands each frame to dataCallback.
     */
    public static void startEndingFromBytes(Context context, String appKey, int width, int height,
                                            byte[] buffer, long baseFrameTime,
                                            final ResultCallback callback, final FrameConsumer dataCallback) {
        // A new thread per call, with no check for a running ending; buffer is used as the
        // renderer's background.
        Thread thread = new Thread(new EndingSdkTask(callback, width, height, context, appKey, buffer, baseFrameTime,
                dataCallback), "VideoEndingThread");
        thread.start();
    }

    /**
     * Renders the ending onto the surface supplied by surfaceProvider.
     */
    public static void startEndingFromSurface(Context context, String appKey, int width, int height, SurfaceProvider surfaceProvider,
                                              final ResultCallback callback, PrepareCallback prepareCallback, final FrameConsumer dataCallback) {
        // Pure delegation with the same arguments in the same order.
        startSurfaceEndingThread(context, appKey, width, height, surfaceProvider, callback, prepareCallback, dataCallback);
    }

    public static void startSurfaceEndingThread(Context context, String appKey, int width, int height, SurfaceProvider surfaceProvider,
                                                final ResultCallback callback, PrepareCallback prepareCallback, final FrameConsumer dataCallback) {
        // Note the task's constructor takes prepareCallback before callback, unlike this method's
        // parameter order.
        Thread thread = new Thread(new EndingSurfaceTask(prepareCallback, callback, surfaceProvider, context, appKey, width, height, dataCallback), "VideoEndingThread");
        thread.start();
    }
}
