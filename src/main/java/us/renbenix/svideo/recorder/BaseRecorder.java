package us.renbenix.svideo.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import us.renbenix.svideo.bean.VideoInfo;
import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.callback.RecorderController;
import us.renbenix.svideo.codec.MediaVideoEncoder;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.SVideoUtil;

/**
 * A recorder fed by the camera's frames. Preparing, encoding's end and the file's completion run
 * in order on the recorder's own thread; the listener hears of start, stop, result and failure on
 * the main thread.
 */
public abstract class BaseRecorder extends VideoRecorder implements RecorderController {
    final Context context;
    /**
     * The engine key the recorder was made with.
     */
    String outputPath;
    final PreviewSource camera;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, ended when idle.
     */
    final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    final List<String> videoPaths = new ArrayList<String>();
    VideoInfo recordResult = new VideoInfo();
    int frameRate = 30;
    int bitRate = 2000000;
    volatile MediaVideoEncoder videoRecorder;
    CountDownLatch latch;
    volatile boolean restarting;
    boolean audioMuted;
    long startTimeMs;
    long stopTimeMs;
    int recordedFrames;

    public BaseRecorder(Context c, String outputPath, PreviewSource camera) {
        this.context = c.getApplicationContext();
        this.outputPath = outputPath;
        this.camera = camera;
    }

    /**
     * Makes the files and encoders of a recording, on the recorder's thread.
     */
    protected abstract void onPrepare();

    protected abstract void onStart();

    protected abstract void onStopEncoders();

    @Override
    public void startRecord() {
        camera.addPreviewDataCallback(this);
        start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordStart();
                }
            }
        });
    }

    @Override
    public void stopRecord() {
        onStop();
    }

    @Override
    public void saveRecord() {
        stop();
    }

    @Override
    public void cancelRecord(Throwable error, boolean canContinue) {
        onError(error, canContinue);
    }

    @Override
    public void start() {
        resetState();
        resetTimes();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                onPrepare();
                onStart();
                startTimeMs = System.currentTimeMillis();
            }
        });
        recording = true;
    }

    @Override
    public void stop() {
        onFinish();
    }

    /**
     * Stops taking frames.
     */
    protected void onStop() {
        if (recording) {
            releaseResources();
            recording = false;
            finishStop();
        }
    }

    /**
     * Stops taking frames and drops what was recorded.
     */
    protected void onCancel() {
        if (recording) {
            releaseResources();
            recording = false;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    stopEncoding();
                    SVideoUtil.deleteFiles(videoPaths);
                }
            });
        }
    }

    /**
     * Completes the file and hands the result to the listener.
     */
    protected void onFinish() {
        executor.submit(new StopRecordTask(this));
    }

    @Override
    public void onFrame(byte[] data, long timeUs) {
        MediaVideoEncoder encoder = videoRecorder;
        if (!recording || encoder == null || data == null) {
            return;
        }
        encoder.onFrame(data, timeUs);
        recordedFrames++;
    }

    /**
     * An encoder's error: reported, and the recording goes on with what the encoders still write.
     */
    public void onError(Throwable error) {
        ErrorReporter.getInstance().report(error);
    }

    /**
     * The recording failed: the listener hears of it and what is still recording is dropped.
     */
    public void onError(Throwable error, boolean canContinue) {
        setError(error);
        ErrorReporter.getInstance().report(error);
        onCancel();
    }

    /**
     * Ends the encoders' streams and waits until their files are written; the latch's last count
     * is this request's own.
     */
    void stopEncoding() {
        if (videoRecorder != null) {
            videoRecorder.stop();
        }
        onStopEncoders();
        if (latch != null) {
            latch.countDown();
            try {
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    void releaseResources() {
        camera.removePreviewDataCallback(this);
    }

    void finishStop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordStop();
                }
            }
        });
    }

    void setError(final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordFail(error);
                }
            }
        });
    }

    void notifyResult(final VideoInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordSuccess(info);
                }
            }
        });
    }

    void resetState() {
        recordResult = new VideoInfo();
        videoPaths.clear();
        recordedFrames = 0;
        videoRecorder = null;
    }

    void resetTimes() {
        startTimeMs = 0;
        stopTimeMs = 0;
    }
}
