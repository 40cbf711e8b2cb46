/*
 * Stand-in for the native engine's off-screen SDK (a GPU renderer that can't be had). It takes
 * the licence key the code hands it: with an empty key the engine refuses (handle 0), and every
 * action it runs then fails inside, so the code takes its own failure path. Actions run one at a
 * time on the SDK's own render thread.
 */
package us.renbenix.androidsdk;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PGImageSDK {
    private final long mHandle;
    // One render thread, ended when idle for a second.
    private final ExecutorService mRenderThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private volatile boolean mDestroyed;
    private FileOutputStream mAVOutput;

    public PGImageSDK(Context context, String key, byte[] shaderBuffer) {
        mHandle = PGNativeMethod.createAndroidSDK(key, context, shaderBuffer);
    }

    /**
     * Queues the action on the render thread; ignored once the SDK is destroyed.
     */
    public void renderAction(final PGRendererMethod method) {
        if (mDestroyed) {
            return;
        }
        method.setRendererPointer(mHandle);
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                method.rendererAction();
            }
        });
    }

    /**
     * Runs the action on the render thread and waits for it to end.
     */
    public void renderActionWithWait(final PGRendererMethod method) {
        if (mDestroyed) {
            return;
        }
        method.setRendererPointer(mHandle);
        try {
            mRenderThread.submit(new Runnable() {
                @Override
                public void run() {
                    method.rendererAction();
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    // Audio/video output: there is no encoder. On an engine the frames and PCM are written to the
    // file as they come; a refused engine writes nothing.

    public boolean configAVOutput(String path, int width, int height, int frameRate, int bitRate, int audioChannels,
                                  int audioSampleRate, int audioBits) {
        if (PGNativeMethod.engine(mHandle) == null) {
            return false;
        }
        try {
            mAVOutput = new FileOutputStream(path);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean writeAVHeader() {
        return mAVOutput != null;
    }

    public boolean writeAVFrame(byte[] yuv, float pts, int width, int height, int rotation, boolean mirrorX,
                                boolean mirrorY) {
        return writeAV(yuv);
    }

    public boolean writePcmFrame(byte[] pcm, int count) {
        return writeAV(pcm);
    }

    private boolean writeAV(byte[] data) {
        try {
            if (mAVOutput == null) {
                return false;
            }
            mAVOutput.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean writeAVTrailer() {
        try {
            if (mAVOutput == null) {
                return false;
            }
            mAVOutput.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            mAVOutput = null;
        }
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    /**
     * Lets queued actions finish, then frees the engine.
     */
    public void destroySDK() {
        mDestroyed = true;
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                PGNativeMethod.destroyAndroidSDK(mHandle);
            }
        });
        mRenderThread.shutdown();
    }

    public boolean isSupportHighPrecision() {
        return PGNativeMethod.engine(mHandle) != null;
    }

    /**
     * The mean luminance of the NV21 frame as blue, green and red; null on a refused engine.
     */
    public double[] getBenchmarkSkinColor(byte[] yuv, int width, int height, int rotate, int pw, int ph,
                                          int orientation1, int orientation2, int mirror) {
        if (PGNativeMethod.engine(mHandle) == null) {
            return null;
        }
        double luma = getSkinAverageBrightness(yuv, width, height, rotate, pw, ph, orientation1, orientation2, mirror) * 255;
        return new double[]{luma, luma, luma};
    }

    /**
     * The mean luminance of the NV21 frame from 0 to 1; 0 on a refused engine.
     */
    public float getSkinAverageBrightness(byte[] yuv, int width, int height, int rotate, int pw, int ph,
                                          int orientation1, int orientation2, int mirror) {
        if (PGNativeMethod.engine(mHandle) == null || width * height == 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < width * height; i++) {
            sum += yuv[i] & 0xff;
        }
        return sum / (255f * width * height);
    }

    public void destroyCpuSkinSoftenEngine() {
    }

    public void PortraitEditorClean() {
    }
}
