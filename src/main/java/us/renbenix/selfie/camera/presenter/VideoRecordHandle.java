/*
 * Wraps a VideoRecorder for short camera clips. The constructor registers per-model adaptation
 * settings, creates the recorder with a PreviewSource backed by this object, and sends all output
 * to one fixed file. Camera frames enter through addPreviewData, which drops the first few frames
 * of each recording and passes the rest, with microsecond timestamps, to the consumer the recorder
 * registered. Recorder events arrive through the RecordListener methods and are forwarded to an
 * optional IVideoRecordListener, while onRecordStart starts a handler loop that reports progress
 * toward a 10-second limit. stopRecord and cancelRecordVideo end that loop and reset the elapsed
 * time.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import us.renbenix.bestie.utils.handler.WeakHandler;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.selfie.camera.video.RecordHelper;
import us.renbenix.svideo.bean.VideoInfo;
import us.renbenix.svideo.compat.ModelAdaptInfo;
import us.renbenix.svideo.support.SupportChecker;
import us.renbenix.svideo.ending.VideoEnding;
import us.renbenix.svideo.callback.PreviewSource;
import us.renbenix.svideo.callback.FilenameGenerator;
import us.renbenix.svideo.callback.FrameConsumer;
import us.renbenix.svideo.callback.FrameReadyListener;
import us.renbenix.svideo.callback.RecordListener;
import us.renbenix.svideo.callback.SurfaceRequestListener;
import us.renbenix.svideo.recorder.RecorderOptions;
import us.renbenix.svideo.recorder.VideoRecorder;
import us.renbenix.svideo.utils.ErrorReporter;
import us.renbenix.svideo.utils.Logger;
import us.renbenix.svideo.utils.SVideoUtil;

public class VideoRecordHandle implements RecordListener {



    /**
     * Created once in the constructor; its public recording flag is read directly to guard start,
     * stop and cancel.
     */
    private final VideoRecorder mVideoRecorder;
    /**
     * Recording limit in milliseconds; progress is measured against it and reaching it triggers
     * onRecordTimeExceed.
     */
    private static final int MAX_RECORD_TIME = 10_000;
    /**
     * Delay in milliseconds between progress ticks posted by mRunnable.
     */
    private static final int RECODE_UPDATE_TIME = 16;
    /**
     * JSON array of per-model entries, parsed by initVideoAdaptMapImpl each time a handle is
     * constructed.
     */
    private static final String DEFAULT_VIDEO_ADAPT_INFO =
            "[{\"model\":\"HUAWEI P6-T00\",\"codec\":\"ff\",\"no_video\":\"false\",\"color\":\"none\"}," +
                    "{\"model\":\"M032\",\"codec\":\"ff\"}," +
                    "{\"model\":\"vivo X3t\",\"codec\":\"ff\"}," +
                    "{\"model\":\"MX4\",\"codec\":\"ff\"}," +
                    "{\"model\":\"GT-N7102api16\",\"codec\":\"ff\"}," +
                    "{\"model\":\"HIKe 828A\",\"codec\":\"ff\"}, " +
                    "{\"model\":\"XT1077api23\",\"read_pixels\":\"true\"}, " +
                    "{\"model\":\"H60-L01\",\"codec\":\"ff\"}" +
                    "]";

    int mVideoOrientation;
    int mPreviewW;
    int mPreviewH;
    int mCurrentTime = 0; // 当前录制的时长
    long mLastTime;       // 上一个handle发生的时间
    IVideoRecordListener mVideoRecordListener;
    WeakHandler mHandler = new WeakHandler();

    /* 录制小视频，过滤前3帧 */
    private static final int MAX_SKIP_FRAME_COUNT = 2;
    /**
     * Reset to 0 in onRecordStart, so frame skipping applies again at the start of every
     * recording.
     */
    private int mSkipFrameCount = 0;

    static {
        // Runs once at class load, so these library-wide flags are set before any recorder is
        // created.
        Logger.setEnabled(true);
        VideoEnding.enabled = false;
        VideoEnding.defaultFlags = 1;
        RecorderOptions.enabled = true;
    }

    public VideoRecordHandle(Context context){
        // The adaptation table is registered before the recorder is created, and the recorder gets
        // this object's PreviewSource as its frame source.
        initVideoAdaptMapImpl(DEFAULT_VIDEO_ADAPT_INFO);
        this.mVideoRecorder = SVideoUtil.createRecorder(context, getCameraProxyForRecord(), PGEditCoreAPI.getEffectKey(context));
        // Every recording uses this same path, so each new clip is written to the same file as the
        // last one.
        String recordPath = context.getFilesDir().getAbsolutePath() + File.separator + "tempRecord.mp4";
        final File file = new File(recordPath);
        // A failure here is only printed; the generator below still returns the path.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.setEnabled(true);
        mVideoRecorder.setFilenameGenerator(new FilenameGenerator() {
            @Override
            public String generate() {
                return file.getAbsolutePath();
            }
        });
        mVideoRecorder.setOnRecordListener(this);
    }

    public void resetPreviewSize(int previewW,int previewH){
        this.mPreviewW = previewW;
        this.mPreviewH = previewH;
    }

    public void resetVideoOrientation(int displayRotation, boolean isFacingFront) {
        this.mVideoOrientation = computeVideoOrientation(displayRotation, isFacingFront);
    }

    /**
     * Anonymous adapter through which the recorder attaches to preview surfaces via RecordHelper
     * and registers the FrameConsumer that addPreviewData feeds; rotation and size are read live
     * from the fields.
     */
    private PreviewSource getCameraProxyForRecord() {
        return new PreviewSource() {
            @Override
            public void addSurfaceDataListener(FrameReadyListener l, SurfaceRequestListener listener) {
                RecordHelper.setPreviewSurfaceListener(l, listener);
            }

            @Override
            public void removeSurfaceDataListener(FrameReadyListener listener) {
                RecordHelper.setPreviewSurfaceListener(null, null);
            }

            @Override
            public void addPreviewDataCallback(FrameConsumer callback) {
                // Only one consumer is kept; a later registration replaces it, and removal clears
                // it whatever argument is passed.
                mPreviewDataCallback = callback;
            }

            @Override
            public void removePreviewDataCallback(FrameConsumer callback) {
                mPreviewDataCallback = null;
            }

            @Override
            public int getVideoRotation() {
                return mVideoOrientation;
            }

            @Override
            public int getPreviewWidth() {
                // Width and height are swapped here: the stored preview height is reported as the
                // width and the stored width as the height.
                return mPreviewH;
            }

            @Override
            public int getPreviewHeight() {
                return mPreviewW;
            }
        };
    }

    private int computeVideoOrientation(int displayRotation, boolean isFacingFront) {
        return 0;
    }

    public boolean isRecording(){
        return mVideoRecorder.recording;
    }

    public void startRecord() {
        if (!mVideoRecorder.recording) {
            mVideoRecorder.startRecord();
        }
    }


    /**
     * Stops the progress loop and resets the elapsed time so the next recording starts from 0; the
     * clip is saved only when isNormalEnd is true, otherwise it is stopped without saving.
     */
    public void stopRecord(boolean isNormalEnd) {
        if (mVideoRecorder.recording) {
            mVideoRecorder.stopRecord();
            mHandler.removeCallbacks(mRunnable);
            mCurrentTime = 0;
            mLastTime = 0;
            if (isNormalEnd) {
                mVideoRecorder.saveRecord();
            }
        }
    }


    /**
     * Cancels instead of stopping, so nothing is saved, then resets the progress state just as
     * stopRecord does.
     */
    public void cancelRecordVideo() {
        if (mVideoRecorder.recording) {
            mVideoRecorder.cancelRecord(new Throwable(""), false);
            mHandler.removeCallbacks(mRunnable);
            mCurrentTime = 0;
            mLastTime = 0;
        }
    }

    public void setVideoRecordListener(IVideoRecordListener videoRecordListener) {
        this.mVideoRecordListener = videoRecordListener;
    }

    @Override
    public void onRecordSuccess(VideoInfo videoInfo) {
        if (mVideoRecordListener != null) {
            mVideoRecordListener.onRecordSuccess(videoInfo);
        }
    }

    /**
     * Posting mRunnable starts the progress loop; mLastTime is still 0 at this point, so the first
     * tick only records the start time.
     */
    @Override
    public void onRecordStart() {
        //启动runnable 更新进度条
        mHandler.post(mRunnable);
        if (mVideoRecordListener != null) {
            mVideoRecordListener.onRecordStart();
        }
        mSkipFrameCount = 0;
    }

    @Override
    public void onRecordFail(Throwable e) {
        if (mVideoRecordListener != null) {
            mVideoRecordListener.onRecordFail(e);
        }
    }

    @Override
    public void onRecordStop() {
        if (mVideoRecordListener != null) {
            mVideoRecordListener.onRecordStop();
        }
    }

    /**
     * Frames are dropped while no consumer is registered, and those dropped frames do not count
     * toward the skip count.
     */
    public void addPreviewData(byte[] data) {
        if (mPreviewDataCallback != null) {
            // With MAX_SKIP_FRAME_COUNT 2, the first three frames raise the count to 1, 2 and 3
            // and are dropped; the fourth sees 3 > 2 and is forwarded.
            if (mSkipFrameCount > MAX_SKIP_FRAME_COUNT) {
                // nanoTime divided by 1000 gives a monotonic timestamp in microseconds.
                long presentTime = System.nanoTime() / 1000;
                if (mPreviewDataCallback != null) {
                    mPreviewDataCallback.onFrame(data, presentTime);
                }
            } else {
                mSkipFrameCount++;
            }
        }
    }

    /**
     * Self-reposting tick that adds the real time elapsed since the previous tick, so a delayed
     * tick still counts its full gap.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // A zero mLastTime means this is the first tick after a start or reset, so no time is
            // added yet.
            if (0 != mLastTime) {
                mCurrentTime += (currentTime - mLastTime);
            }

            mLastTime = currentTime;

            // For example, 2500 ms elapsed gives 0.25; the last tick can pass 1.0 slightly, such
            // as 10010 ms giving 1.001.
            float progress = mCurrentTime * 1.0f / MAX_RECORD_TIME;
            if (mVideoRecordListener!=null){
                mVideoRecordListener.onRecordUpdated(progress);
            }
            // At or past the limit the loop ends and only the listener is told; this branch does
            // not call stopRecord itself.
            if (mCurrentTime < MAX_RECORD_TIME) {
                //开始下一个 postDelayed 相当于递归操作
                mHandler.postDelayed(mRunnable, RECODE_UPDATE_TIME);
            } else {
                mHandler.removeCallbacks(mRunnable);
                if (mVideoRecordListener!= null) {
                    mVideoRecordListener.onRecordTimeExceed();
                }
                mCurrentTime = 0;
                mLastTime = 0;
            }
        }
    };
    private FrameConsumer mPreviewDataCallback;

    /**
     * Parses a JSON array of ModelAdaptInfo and passes each entry's settings to SupportChecker.
     * Entries without a model are skipped, and a null or empty string does nothing.
     */
    public static void initVideoAdaptMapImpl(String jsonValue) {

        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                Gson gson = new Gson();

                Type type = new TypeToken<List<ModelAdaptInfo>>() {}.getType();
                List<ModelAdaptInfo> model = gson.fromJson(jsonValue, type);

                if (null != model && model.size() > 0) {
                    for (ModelAdaptInfo m : model) {
                        if (!TextUtils.isEmpty(m.model)) {
                            if (!TextUtils.isEmpty(m.color)) {
                                AppLog.verbose("setModelYUVColor,model:" + m.model + " color:" + m.color);
                                SupportChecker.setModelYUVColor(m.model, m.color);
                            }
                            // A "true" no-video flag registers the codec "no_video", but a
                            // non-empty codec in the same entry leads to a second setModelCodec
                            // call with that value.
                            if ("true".equals(m.noVideo)) {
                                AppLog.verbose("setModelCodec,model:" + m.model + " codec:" + "no_video");
                                SupportChecker.setModelCodec(m.model, "no_video");
                            }
                            if (!TextUtils.isEmpty(m.codec)) {
                                AppLog.verbose("setModelCodec,model:" + m.model + " codec:" + m.codec);
                                SupportChecker.setModelCodec(m.model, m.codec);
                            }
                            if (!TextUtils.isEmpty(m.readPixels)) {
                                AppLog.verbose("setReadPixels,model:" + m.model + " read_pixels:" + m.readPixels);
                                SupportChecker.setReadPixels(m.model, m.readPixels);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a failing call is reported instead of thrown, so construction
                // continues without the table.
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    /**
     * Package-private callbacks that receive the forwarded recorder events, plus progress updates
     * and the time-limit notice from the tick loop.
     */
    interface IVideoRecordListener {
        void onRecordFail(Throwable error);
        void onRecordStop();
        void onRecordStart();
        void onRecordTimeExceed();
        void onRecordSuccess(VideoInfo videoInfo);
        void onRecordUpdated(float progress);
    }

}
