package us.renbenix.selfie.camera.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.squareup.seismic.ShakeDetector;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.BestieConfig;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SettingProvider;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.bestie.appbase.filter.FilterProvider2;
import us.renbenix.bestie.appbase.filter.FiltersData;
import us.renbenix.bestie.appbase.util.SoundManager;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.utils.Util;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureFailure;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.support.PGImage;
import us.renbenix.camerasdk.core.support.PGImageReader;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.camerasdk.focus.FocusManager;
import us.renbenix.camerasdk.focus.IAutoFocusCallBack;
import us.renbenix.common.config.AppConfig;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.RectTransformer;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.facedetector.refactor.FaceDetectListener;
import us.renbenix.facedetector.refactor.FaceDetectManager;
import us.renbenix.facedetector.refactor.Frame;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.domain.VideoPreviewData;
import us.renbenix.selfie.camera.event.RequestCapetureFinishEvent;
import us.renbenix.selfie.camera.event.RequestPreviewFaceDetectFinishEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewForVideoEvent;
import us.renbenix.selfie.camera.model.BestieCamera;
import us.renbenix.selfie.camera.model.FilterRandomGenerator;
import us.renbenix.selfie.camera.model.PGEditCoreAPIImpl;
import us.renbenix.selfie.camera.model.TakePicHandle;
import us.renbenix.selfie.camera.util.CameraEffectHandle;
import us.renbenix.selfie.camera.util.GuideConfig;
import us.renbenix.selfie.camera.view.IFaceView;
import us.renbenix.selfie.camera.view.IStickerCameraView;
import us.renbenix.svideo.support.SupportChecker;
import us.renbenix.svideo.utils.SVideoUtil;

/**
 * 拍摄页面MVP中Presenter的基本实现
 */
public abstract class CameraPresenterImpl implements SurfaceTexture.OnFrameAvailableListener, ShakeDetector.Listener, FilterProvider2.IFilterProvideCallback, IAutoFocusCallBack, FaceDetectListener, BestieCamera.IBestieCameraCallback, IStickerCameraPresenter, VideoRecordHandle.IVideoRecordListener {

    /**
     * Key that clickEffectEntry passes to getFilterPositionByKey to find the filter row to scroll
     * to once the effect-entry red point is cleared.
     */
    private static final String FOCUS_FILTERKEY = "";
    /**
     * Message codes for mHandler; MSG_ON_USER_ACTION is also the code the screen-saver handler
     * uses for its delayed idle message before forwarding it to mHandler.
     */
    private static final int MSG_ON_USER_ACTION = 0;
    private static final int MSG_CAPETURE_FINISH = 1;
    private static final int MSG_MULTIGRID_POSITION = 2;
    private static final int MSG_RESET_FOCUS = 3;
    private static final int MSG_SCROLL_FILTERPOS = 4;
    /**
     * Idle delay in milliseconds, 90 * 1000 = 90000, used by recordUserAction when it schedules
     * the idle message.
     */
    private static final long NO_USER_ACTION_DELTA_MILLIS = 90 * 1000;
    protected final Context mContext;
    /**
     * True from the moment requestStartCameraPreviewSession builds a session until pauseState or
     * switchCamera clears it; it stops a second session on the same camera, and switchCamera
     * refuses to run while it is false.
     */
    private final AtomicBoolean mHasSessionCreated = new AtomicBoolean();
    final FocusManager mFocusManager;
    private RectTransformer mDetectorHandle;
    protected IStickerCameraView mCameraView;
    protected BestieCamera mBestieCamera;
    /**
     * Set true by autoFocus right after it submits the focus-trigger request; nothing in this
     * class reads it or clears it.
     */
    AtomicBoolean mIsCanHandleAFResult = new AtomicBoolean(false);
    int mMirror = 6;
    protected PGEditCoreAPIImpl mEditApi;
    /**
     * Index into the supported filter list; selectPrevEffect and selectNextEffect wrap it at both
     * ends, and pauseState saves it to CameraPreference.
     */
    int mCurrentEffectPosition = 0;
    /**
     * Skin smoothing level; 2 is also the default that setSkinEffectLevel passes when no level is
     * stored.
     */
    private int mCurrentFaceLevel = 2;
    private boolean mIsLightEnable = false;
    private boolean mIsWideAngleEnable = false;
    private boolean mIsVignetteEnable = false;
    private boolean mIsBlurEnable = false;
    private boolean mIsTouchTakePicEnable = false;
    /**
     * Starts true and is flipped by onCameraOpened and onCameraOpenFailed; onPreviewStarted shows
     * the guide only while it is true, and resumeState reuses the camera only while it is true.
     */
    private boolean mOpenCameraSucc = true;
    /**
     * Guard for a running single capture: startCapture sets it, while captureScreenBySingle,
     * onImageAvailable and resumeDefault clear it. While it is set, a new capture, autoFocus,
     * touchFocus, switchCamera and enterGallery all do nothing.
     */
    private boolean mIsInCapture;
    /**
     * Screen point of the last touchFocus, kept so that later focus-state callbacks draw the focus
     * indicator at the tapped spot.
     */
    private float mFocusX;
    private float mFocusY;
    private SurfaceTexture mSurfaceTexture;
    private int mSurfaceTextureName;
    /**
     * Re-entry guard for multiTakePic; only the finally block of captureScreenByMulti clears it,
     * so a new grid shot waits for the previous one to end.
     */
    private boolean isInTakePic = false;
    /**
     * True while a tap-to-focus runs; onFocusStateChanged ignores states while it is false, and a
     * success, a failure or resetFocus clears it.
     */
    private boolean isInFocusing = false;
    private String mCurrentCameraId;
    private PGSize mPreviewSize;
    private boolean mIsPreviewStarted;
    /**
     * Opened by glCreated and closed by glDestroyed; onCameraOpened blocks on it when the view
     * waits for GL, so that no session is built before the GL SurfaceTexture exists.
     */
    private ConditionVariable mPreviewCondition = new ConditionVariable();
    private TimerCameraHandle mTimerHandle;
    /**
     * Camera id slots from BestieCamera: slot 0 counts as the back camera and slot 1 as the other
     * one, and either slot may be null.
     */
    private String[] mCameraIds;
    private FaceDetectManager mFaceDetector;
    /**
     * Background thread and handler that run the idle timer; resumeState creates a new pair on
     * each resume and pauseState quits the thread and drops both.
     */
    private HandlerThread mScreenSaveHandlerThread;
    private Handler mScreenSaveHandler;
    private CameraEffectHandle mCameraEffectHandle;
    /**
     * Set when a captured still is submitted for face detection, so that pauseState keeps the
     * detector alive until onFaceDetectFinish receives the still's result and stops it.
     */
    private boolean mDestoryFaceDetectorOnFinish = false;
    /**
     * Screen point where the capture was pressed; the point travels into the capture animation and
     * onCaptureFinish through MSG_CAPETURE_FINISH or onTakePicAnimFinish.
     */
    private float mPressX;
    private float mPressY;
    /**
     * Set from outside through setCameraData; while it is non-null and not flagged resetMulti,
     * isReTakePhoto is true and grid shots replace one position. Its market-score flag is used up
     * once in onPreviewStarted.
     */
    private CameraData mCameraData;
    /**
     * Fifty dp converted to pixels in the constructor.
     */
    private int mDefaultWideAngleRadius = 0;
    private PointF mDefaultWideAnglePoint = new PointF(0.5f, 0.5f);
    /**
     * Wall-clock time at which processOpenCamera began; onPreviewStarted reports the time elapsed
     * since then.
     */
    private long mCameraStartOpenTime;
    TakePicHandle mTakePicHandle;
    /**
     * Counts calls to multiTakePic and is used only in log lines.
     */
    int multiTakePicCount = 0;
    /**
     * Capture callback sent with every repeating preview request that autoFocus and
     * cancelAutoFocus submit.
     */
    public PGCameraSession.CaptureCallback mPrintStatePreviewCallback = new AutoFocusCaptureCallback(this);
    /**
     * Reset to -1 each time onPreviewStarted runs.
     */
    long mLastAfFrameNumber;
    /**
     * 首次显示预览数据回调
     */
    private SurfaceTexture.OnFrameAvailableListener mFirstPreviewFrameListener = new SurfaceTexture.OnFrameAvailableListener() {
        // Runs once per session: requestStartCameraPreviewSession installs it, and on the GL
        // thread it swaps itself out for this presenter, so every later frame goes to
        // onFrameAvailable. The first frame is still rendered here if the edit API and the view
        // are still present.
        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            // Queued to the GL thread because that thread owns the texture that the SurfaceTexture
            // feeds.
            mCameraView.getGLSurfaceView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    AppLog.info("onPreviewFrame First");
                    surfaceTexture.setOnFrameAvailableListener(CameraPresenterImpl.this);
                    AppLog.info(" onFrameAvailable mFirstPreviewFrameListener = " + mEditApi + "," + mCameraView);
                    if (mEditApi != null && mCameraView != null) {
                        new FrameAvailableListener(CameraPresenterImpl.this).onFrameAvailable(surfaceTexture);
                    }
                }
            });
        }
    };
    /**
     * Handshake for ending a single shot: mCaptureFinish is set when MSG_CAPETURE_FINISH arrives
     * and mTakePicAnimFinish when the view's animation ends; startCapture clears both flags.
     */
    boolean mTakePicAnimFinish = false;
    boolean mCaptureFinish = false;
    /**
     * Handler on the looper of the thread that builds the presenter, which carries UI work from
     * the GL thread, the camera callbacks and the idle thread.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Messages that arrive after detachView are dropped.
            if (null == mCameraView) {
                return;
            }
            switch (message.what) {
                case MSG_ON_USER_ACTION:
                    // When idle on the front camera, only the default UI is restored; on any other
                    // camera the screen saver is shown and the preview is stopped.
                    if (mBestieCamera != null && mBestieCamera.isFrontCamera()) {
                        resumeDefault();
                        break;
                    }
                    mCameraView.showScreenSaver();
                    processStopPreview();
                    break;
                case MSG_CAPETURE_FINISH:
                    // Marks the capture as done and starts the point animation; the shot is
                    // finished here only if the animation already ended, otherwise
                    // onTakePicAnimFinish finishes it.
                    mCaptureFinish = true;
                    startCaptureAnim(message.arg1, message.arg2);
                    if (mTakePicAnimFinish) {
                        onCaptureFinish(message.arg1, message.arg2);
                    }
                    break;
                case MSG_MULTIGRID_POSITION:
                    // obj holds the image path list from TakePicHandle.getImageArrays, and arg1
                    // holds the number of shots taken.
                    updateMultiGridFocus(mTakePicHandle.isGridSegmetType(), message.arg1, (List<String>) message.obj);
                    break;
                case MSG_RESET_FOCUS:
                    resetFocus();
                    break;
                case MSG_SCROLL_FILTERPOS:
                    // Sent delayed by clickEffectEntry; pauseState removes any pending one.
                    mCameraView.scrollToFilterPosition(message.arg1);
                    break;
            }
        }
    };
    /**
     * Time of the last shake that was acted on; hearShake ignores shakes that come less than 1000
     * ms later.
     */
    private long mPrevHearShakeTime = 0;
    private final ShakeDetector mShakeDetector;

    /**
     * Filter source; when it finishes loading, its callback arrives in onFiltersInitFinish.
     */
    protected FilterProvider2 mFilterProvider = new FilterProvider2();


    /**
     * mContext is assigned before initCameraEffect, because isMidOrLowPhone and setSkinEffectLevel
     * read preferences through it; mEditApi must also exist before that call.
     */
    public CameraPresenterImpl(Context context) {
        mFilterProvider.setEnableCover(false);
        mFocusManager = new FocusManager(context);
        mDetectorHandle = new RectTransformer();
        mEditApi = new PGEditCoreAPIImpl(context);
        mTimerHandle = new TimerCameraHandle(context);
        mTakePicHandle = new TakePicHandle(context);
        mOrientationDetector = new CameraOrientationDetector();
        mContext = context;
        mHasSessionCreated.set(false);
        initCameraEffect();
        mCurrentEffectPosition = CameraPreference.getCurrentEffectId(mContext);
        mVideoRecordHandle = new VideoRecordHandle(mContext);
        mShakeDetector = new ShakeDetector(this);
        // Passes 14 as the shake sensitivity; the detector is started only in resumeState, and
        // only when shake-to-switch is enabled.
        mShakeDetector.setSensitivity(14);
        mDefaultWideAngleRadius = UIUtils.getUtil().dpToPixel(50.0f);
    }

    /**
     * Clears the effect queue and builds a new CameraEffectHandle over it, then applies the stored
     * skin level; onAdd calls it again so that a re-added screen starts from a fresh effect chain.
     */
    private void initCameraEffect() {
        mEditApi.clearEffect();
        mCameraEffectHandle = new CameraEffectHandle(mEditApi);
        mCameraEffectHandle.setMiddleOrLowPhone(isMidOrLowPhone());
        setSkinEffectLevel();
    }

    private boolean isMidOrLowPhone() {
        return BestieAppPreference.isPhoneInPoolPerf(mContext);
    }

    /**
     * Marks the open as successful, then waits for GL if the view needs it, because the session
     * needs the GL SurfaceTexture. The null check after the wait returns without a session when
     * the camera or its helpers are gone by then.
     */
    @Override
    public void onCameraOpened() {
        if (mCameraView != null) {
            setOpenCameraSucc();
            AppLog.info("onCameraOpened:" + mCameraView.waitForGL());
            if (mCameraView.waitForGL()) {
                mPreviewCondition.block();
            }
            if (mBestieCamera == null || mOrientationDetector == null || mVideoRecordHandle == null) return;
            requestStartCameraPreviewSession();
            updateInfoAfterCameraOpened();
        }
    }

    /**
     * Pushes the opened camera's sensor orientation into the orientation detector and, when a
     * preview size exists, resets the video recorder's size and orientation to match.
     */
    private synchronized void updateInfoAfterCameraOpened() {
        if (null == mBestieCamera) return;
        mOrientationDetector.setCameraOrientation(mBestieCamera.getCameraOrientation());
        PGSize size = mBestieCamera.getPreviewSize();
        if (size != null) {
            mVideoRecordHandle.resetPreviewSize(size.getWidth(), size.getHeight());
            mVideoRecordHandle.resetVideoOrientation(mBestieCamera.getCameraOrientation(), isFrontCamera());
        }

    }

    /**
     * Sets up focus with the display size and the camera's capabilities, but focus mode and focus
     * areas are always turned off on the front camera, and only metering keeps its reported
     * support.
     */
    @Override
    public void onPreviewStarted() {
        if (mFocusManager != null) {
            mFocusManager.setFocusCallBack(this);
            PGSize displaySize = mCameraView.getDisplaySize();
            boolean isFocusModeSupport = false;
            boolean isFocusAreaSupport = false;
            boolean isMeteringAreaSupport = false;
            if (mBestieCamera != null) {
                isFocusModeSupport = mBestieCamera.isFocusModeSupported();
                isFocusAreaSupport = mBestieCamera.isFocusAreaSupported();
                isMeteringAreaSupport = mBestieCamera.isMeteringAreaSupported();
            }
            if (isFrontCamera()) {
                isFocusModeSupport = false;
                isFocusAreaSupport = false;
            }
            mFocusManager.initialized(mCurrentCameraId, displaySize.getWidth(), displaySize.getHeight(),
                    isFocusModeSupport, isFocusAreaSupport, isMeteringAreaSupport);
            mFocusManager.setEnable(true);
            if (mBestieCamera != null) {
                int focusMode = mBestieCamera.getFocusMode();
                mFocusManager.setFocusMode(focusMode);
            }

        }
        // Creates the face detector on first use and attaches it to this presenter.
        mLastAfFrameNumber = -1;
        if (mFaceDetector == null) {
            mFaceDetector = new FaceDetectManager();
        }
        mFaceDetector.setListener(this);
        // At most one prompt is shown per start, checked in this order: guide, then market score,
        // then sticker tip; mCameraData is dropped after the score so the score is not shown
        // again.
        if (isOpenCameraSucc() && isShowGuide()) {
            processShowGuide();
        } else if (mCameraData != null && mCameraData.needShowMarketScore()) {
            mCameraView.showMarketScore();
            mCameraData = null;
        } else if (isShowStickerTip() && mCameraView != null) {
            //贴纸tips
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCameraView.showStickerTip();
                    CameraPreference.setStickerTipsFlag(mContext, true);
                }
            });
        }
        // Resets the render texture so that the new session renders from a fresh state.
        if (mEditApi != null) {
            mEditApi.resetTexture();
        }
        mIsPreviewStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCameraView.processEnterAnim();
            }
        });

        // Reports the open-to-preview time in milliseconds, for example an open at 10000 and a
        // preview at 10420 report 420.
        if (mCameraStartOpenTime != 0) {
            int duration = (int) (System.currentTimeMillis() - mCameraStartOpenTime);
            SelfieStatis.event(mContext, "Selfie_15_1", null, duration);
        }
    }

    /**
     * The sticker tip needs recording support, the tips flag, and a take-picture count above 3, so
     * it can appear from the fourth counted capture onward.
     */
    private boolean isShowStickerTip() {
        return AppConfig.SUPPORT_RECORD &&
                CameraPreference.isShowStickerTips(mContext)
                && CameraPreference.getV30AfterTakePicCount(mContext) > 3;
    }

    /**
     * The exposure control is offered only when the camera supports exposure and the user has
     * turned on exposure adjusting.
     */
    protected void processExposureSeekbar() {
        if (mCameraView != null) {
            mCameraView.supportExposure(isSupportExposure() && CameraPreference.isAdjustExposure(mContext));
        }
    }

    /**
     * The vertical guide, type 0, is offered only on phones that are not mid or low end; otherwise
     * the horizontal guide, type 1, is offered.
     */
    private void processShowGuide() {
        if (!isMidOrLowPhone() && GuideConfig.isCameraVerticalGuide(mContext)) {
            mCameraView.showGuide(0);
        } else if (GuideConfig.isCameraHorizontalGuide(mContext)) {
            mCameraView.showGuide(1);
        }
    }

    /**
     * Same conditions as processShowGuide: && binds tighter than ||, so this reads as (not low end
     * and vertical) or horizontal.
     */
    private boolean isShowGuide() {
        return !isMidOrLowPhone() && GuideConfig.isCameraVerticalGuide(mContext)
                || GuideConfig.isCameraHorizontalGuide(mContext);

    }

    /**
     * Only records the failure; isOpenCameraSucc then returns false, which affects the guide and
     * the camera reuse in resumeState.
     */
    @Override
    public void onCameraOpenFailed(int errorType) {
        AppLog.info(" onCameraOpenFailed ");
        setOpenCameraFailed();
    }


    private void setOpenCameraSucc() {
        mOpenCameraSucc = true;
    }

    private void setOpenCameraFailed() {
        mOpenCameraSucc = false;
    }

    /**
     * 拍照回调
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onImageAvailable(PGImageReader reader) {
        // Still-capture path from the image reader: the bytes are copied and the image is closed
        // at once. The JPEG is written to a temporary file on a new thread while the bytes are
        // decoded here, rotated or cropped, submitted for face detection, and wrapped into the
        // preview data.
        AppLog.info(" luxutag capture end pre ");
        PGImage image = reader.acquireNextImage();
        final byte[] data = image.getBytes();
        image.close();
        final String tmpCapturePath = getTmpCapturePath();
        new Thread() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(tmpCapturePath);
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
        // The image is written out before this check, so the file exists even when the camera is
        // already closed.
        if (mBestieCamera == null) {
            onTakeFailed(0);
            processStopLight();
            return;
        }
        int orientation = mOrientationDetector.computePictureOrientation(mBestieCamera.isFrontCamera());
        PGSize pgSize = mBestieCamera.getPictureSize();
        // Uses the longer side of the picture, for example 4000 for 4000x3000. If it is within the
        // configured maximum, the bytes are decoded as they are; otherwise scalePicture reduces
        // them to that maximum.
        int length = pgSize.getWidth() > pgSize.getHeight() ? pgSize.getWidth() : pgSize.getHeight();
        Bitmap rotatePhoto = null;
        if (length <= BestieConfig.getMaxPreviewPictureLength(mContext, length)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            rotatePhoto = BitmapFactory.decodeStream(bais);
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            rotatePhoto = BitmapUtils.scalePicture(data, BestieConfig.getMaxPreviewPictureLength(mContext, length), false);
        }
        Bitmap grid11Bitmap = rotatePhoto;
        // A 1:1 single grid both crops and rotates through getGrid11Bitmap; any other type is only
        // rotated by the picture orientation.
        if (mTakePicHandle.isSingleAnd11GridType()) {
            grid11Bitmap = BitmapUtil.getGrid11Bitmap(rotatePhoto, orientation);
            SelfieStatis.event(mContext, "Selfie_2_8", "1:1单格");
        } else {
            grid11Bitmap = BitmapUtils.rotateBitmap(rotatePhoto, orientation);
            SelfieStatis.event(mContext, "Selfie_2_8", "4:3单格");
        }
        // The source bitmap is recycled only when the crop or rotation returned a new bitmap; if
        // the same object came back, it stays in use.
        if (rotatePhoto != grid11Bitmap) {
            rotatePhoto.recycle();
        }
        if (mFaceDetector == null) {
            onTakeFailed(0);
            processStopLight();
            return;
        }
        // Clears the capture guard and restores the ringer mode only after the bitmap is ready, so
        // a new shot or focus cannot start during decoding.
        resetInCapture();
        processresetMute();
        AppLog.info(" luxutag capture end ");
        if (grid11Bitmap != null && mFaceDetector != null) {
            Frame<Bitmap> frame = new Frame<>();
            frame.data = grid11Bitmap;
            frame.width = grid11Bitmap.getWidth();
            frame.height = grid11Bitmap.getHeight();
            frame.sourceType = 1;
            frame.orientation = 0;
            // Pending preview frames are dropped so that the still is detected next; the flag
            // keeps pauseState from stopping the detector before that result arrives.
            mFaceDetector.clearQueue();
            mFaceDetector.submitBitmap(frame, 1);
            mDestoryFaceDetectorOnFinish = true;

            PreviewData previewData = getPreviewData();
            previewData.setJpegPath(tmpCapturePath);
            previewData.setPreviewBitmap(grid11Bitmap);
            previewData.setPictureOrientation(orientation);
            previewData.setCaptureScreen(false);
            captureFinish(previewData);
        } else {
            onTakeFailed(0);
            processStopLight();
        }
    }

    /**
     * Every capture uses the same temp.jpg in the app's files directory, so each shot overwrites
     * the previous one.
     */
    private String getTmpCapturePath() {
        return mContext.getFilesDir().getAbsolutePath() + File.separator + "temp.jpg";
    }

    /**
     * Counts the shot, posts the preview event, then sends MSG_CAPETURE_FINISH with the press
     * point truncated to whole pixels in arg1 and arg2.
     */
    private void captureFinish(PreviewData previewData) {
        BestieAppPreference.addTakePicCount(mContext);
        postShowPreviewEvent(previewData);

        Message message = mHandler.obtainMessage(MSG_CAPETURE_FINISH);
        message.arg1 = (int) mPressX;
        message.arg2 = (int) mPressY;
        mHandler.sendMessage(message);
    }

    /**
     * 通过EventBus发送显示预览事件
     */
    private void postShowPreviewEvent(final PreviewData previewData) {
        RequestShowPreviewEvent event = new RequestShowPreviewEvent();
        event.setPreviewData(previewData);
        EventBus.getDefault().post(event);
    }

    protected void postShowVideoPreviewEvent(VideoPreviewData previewData) {
        RequestShowPreviewForVideoEvent event = new RequestShowPreviewForVideoEvent();
        event.setVideoPreviewData(previewData);
        EventBus.getDefault().post(event);
    }

    public int getCurrentEffectPosition() {
        return mCurrentEffectPosition;
    }

    private void onTakeFailed(int errorCode) {
        mCameraView.takeFailed(errorCode);
    }

    /**
     * Takes the skin color from the first detected face only. For a front camera with sensor
     * orientation 90 the screen orientation is turned by 180, for example 270 becomes 90. The face
     * rectangle is mapped to frame coordinates before sampling.
     */
    private void calculateSkinBenchmark(DetectResult<byte[]> result) {
        int orientation = mOrientationDetector.getScreenOrientation();
        if (mBestieCamera != null && mBestieCamera.isFrontCamera() && mBestieCamera.getCameraOrientation() == 90) {
            orientation = (orientation + 180) % 360;
        }
        RectF screenRect = new RectF();
        FaceInfoRate faceInfoRate = result.faces[0];
        if (faceInfoRate != null) {
            screenRect.set(faceInfoRate.faceLeft, faceInfoRate.faceTop, faceInfoRate.faceRight, faceInfoRate.faceBottom);
            screenRect = mDetectorHandle.transformRect(result.rotation,
                    result.width, screenRect, 1, orientation, isFrontCamera());
            double[] benchmark = null;
            byte[] data = result.data;
            // Samples only when the buffer holds at least 1.49 bytes for each cell of the rotation
            // × width area; for 640 and 480 that is 457728 bytes.
            if (data != null && data.length >= result.rotation * result.width * 1.49f) {
                benchmark = mEditApi.getBenchmarkSkinColor(result.data, result.rotation, result.width,
                        Math.round(screenRect.left), Math.round(screenRect.top),
                        Math.round(screenRect.right), Math.round(screenRect.bottom), orientation, false);
            }
            if (benchmark != null) {
                mCameraEffectHandle.setFaceSkinBenchmarkForLiveEffect(benchmark);
            }
        }
    }

    /**
     * Draws the face boxes at a scale of 1.0 on both axes, then updates the tilt-shift and face
     * filter effects for these faces.
     */
    protected void faceDetectSuccess(DetectResult<byte[]> result) {
        FaceInfoRate[] faceRects = result.faces;
        operationView(faceRects, 1.0f, 1.0f);
        startTiltShiftEffect(faceRects);
    }

    private void operationView(FaceInfoRate[] facesRate, float scaleX, float scaleY) {
        if (mCameraView != null) {
            mCameraView.setFaces(facesRate, scaleX, scaleY, false);
            mCameraView.refreshFaceView(true);
        }
    }

    /**
     * With no face, both face-driven effects are removed and the face overlay is hidden.
     */
    protected void faceDetectFailed() {
        mCameraEffectHandle.removeTiltShiftEffect();
        mCameraEffectHandle.removeFilterFace();
        mCameraView.refreshFaceView(false);
    }

    /**
     * Returns false when no camera exists, for example between pause and the next open.
     */
    final boolean isFrontCamera() {
        return mBestieCamera == null ? false : mBestieCamera.isFrontCamera();
    }

    /**
     * Front switching is offered only when more than one camera id exists; if the list cannot be
     * read it stays false. Blur is offered only where live blur is supported, and the third flag
     * only on phones that are not low end.
     */
    @Override
    public void attachView(IView v) {
        mCameraView = (IStickerCameraView) v;
        mCameraView.getGLSurfaceView().setVisibility(View.VISIBLE);
        boolean isCanOpenFront = false;
        try {
            isCanOpenFront = PGCameraManager.getInstance().getCameraIdList().length > 1;
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
        SettingProvider provider = new SettingProvider(mContext);
        boolean hasUpdateVersion = provider.hasUnreadSetting();

        int timerSecond = mTimerHandle.getTimerSecond();
        mCameraView.initCapabilities(timerSecond, !GAdapter.IS_NOT_SUPPORT_BLUR_LIVE,
                isMidOrLowPhone() ? false : true, isCanOpenFront, hasUpdateVersion);
        mEditApi.onCreate(mCameraView.getGLSurfaceView());
    }

    @Override
    public void detachView() {
        mCameraView = null;
    }

    /**
     * Synchronized with pause and the session methods; it registers for recording events before
     * the camera is reopened.
     */
    @Override
    public synchronized void resume() {
        AppLog.info("onResume camera presenter");
        mVideoRecordHandle.setVideoRecordListener(this);
        resumeState(false);
    }

    /**
     * With addFragment true, an open camera is reused and only its session is rebuilt; otherwise
     * the exposure UI is reset and a new camera is opened. The sound, edit API, idle timer and
     * shake detector are set up only when no open failed.
     */
    protected void resumeState(boolean addFragment) {
        updateBlurState(CameraPreference.isBlurEnable(mContext));
        updateVignetteState(CameraPreference.isVignetteEnable(mContext));
        updateLightState(isFrontCamera(), CameraPreference.isLightEnable(mContext));
        updateTouchTakePicState(CameraPreference.isTouchTakePicEnable(mContext));
        updateSelectMultiGridUI(CameraPreference.getMultiGridPosition(mContext, -1));
        updateWideAngleUIState(CameraPreference.isWideAngleEnable(mContext));
        selectEffect(CameraPreference.getCurrentEffectId(mContext), false);

        boolean openCameraFailed = false;
        if (addFragment && isOpenCameraSucc() && mBestieCamera != null) {
            restartPreview();
        } else {
            if (mCameraView != null) {
                mCameraView.restoreExposureDefault();
            }
            openCameraFailed = !processOpenCamera();
        }
        // Also clears the focus and capture flags, so a shot that was in progress when the screen
        // paused cannot block the next one.
        resumeDefault();
        if (!openCameraFailed) {
            mBestieCamera.setEnableSound(!CameraPreference.isTakePicMute(mContext));
            mEditApi.onResume((Activity) mContext, mCameraView.getGLSurfaceView());
            mScreenSaveHandlerThread = new HandlerThread("ScreenSaveHandlerThread");
            mScreenSaveHandlerThread.start();
            // Idle messages fire on the background thread and are passed to mHandler, where the
            // screen saver and the preview stop run.
            mScreenSaveHandler = new Handler(mScreenSaveHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_ON_USER_ACTION) {
                        Message message = mHandler.obtainMessage(MSG_ON_USER_ACTION);
                        mHandler.sendMessage(message);
                    }
                }
            };
            // Starts the first 90-second idle countdown; onUserInteraction restarts it.
            recordUserAction();
            if (CameraPreference.isSensorSwitchCamera(mContext)) {
                SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
                mShakeDetector.start(sensorManager);
            }
        }
    }

    private void restartPreview() {
        requestStartCameraPreviewSession();
    }

    /**
     * Builds a new BestieCamera on every call. It takes the id from the stored slot, falls back to
     * the other slot, and returns false only when both slots are empty. The open result arrives
     * later through the callback registered just before openCamera.
     */
    private boolean processOpenCamera() {
        boolean openCameraFailed = false;
        AppLog.info(" onCreateImpl onResume processOpenCamera start ");
        mCameraStartOpenTime = System.currentTimeMillis();
        mBestieCamera = new BestieCamera();
        if (!mBestieCamera.hasFrontCamera()) {
            mCameraView.disableSwitchCamera();
        }
        mCameraIds = mBestieCamera.getCameraIds();
        if (mCameraIds == null || (mCameraIds[0] == null && mCameraIds[1] == null)) {
            openCameraFailed = true;
            setOpenCameraFailed();
            if (mCameraView != null) {
                mCameraView.showSnackBar(mContext.getString(R.string.camera_open_failed));
            }
        } else {
            mCurrentCameraId = mCameraIds[CameraPreference.getCurrentCameraId(mContext)];
            // Falls back to the other slot when the stored slot is empty.
            if (mCurrentCameraId == null) {
                mCurrentCameraId = mCameraIds[0] != null ? mCameraIds[0] : mCameraIds[1];
            }
            // The switch button is enabled only on the back camera outside multi-grid mode.
            boolean isBackCamera = mCurrentCameraId.equals(mCameraIds[0]);
            mCameraView.updateSwitchBtn(isBackCamera && !mTakePicHandle.isMulti());
            mBestieCamera.initializeParameters(mCurrentCameraId);
            String cameraId = mCurrentCameraId;
            mBestieCamera.setBestieCameraCallback(this);
            mBestieCamera.openCamera(cameraId);
            AppLog.info(" onCreateImpl onResume processOpenCamera end ");
        }
        return !openCameraFailed;
    }

    /**
     * On a retake, focus moves to the grid position being redone and that shot is removed so it
     * can be taken again; otherwise all shots are cleared and focus returns to position 0.
     */
    @Override
    public void onAdd() {
        initCameraEffect();
        resumeState(true);
        if (isReTakePhoto()) {
            repetCameraFocus(mTakePicHandle.isGridSegmetType(), mCameraData.getReCameraPosition());
            mTakePicHandle.removeTakePic(mCameraData.getReCameraPosition());
        } else {
            mTakePicHandle.clearTakePic();
            updateMultiGridFocus(mTakePicHandle.isGridSegmetType(), 0, null);
        }

    }

    /**
     * Reads the stored level with 2 as the default and applies skin smoothing and whitening for
     * that level.
     */
    private void setSkinEffectLevel() {
        mCurrentFaceLevel = CameraPreference.getCurrentSkinLevel(mContext, 2);
        mCameraEffectHandle.addSkinAndWhiteEffectByLevel(mCurrentFaceLevel);
    }

    /**
     * Cancels a recording in progress before the camera closes, so the recorder and the edit API
     * stop recording and the view leaves record mode.
     */
    @Override
    public synchronized void pause() {
        if (mVideoRecordHandle != null) {
            mVideoRecordHandle.setVideoRecordListener(null);
            if (mVideoRecordHandle.isRecording()) {
                mVideoRecordHandle.cancelRecordVideo();
                if (mCameraView != null) {
                    mCameraView.resumeNormalCameraMode();
                }
                if (mEditApi != null) {
                    mEditApi.stopRecord();
                }
                mCameraView.exitRecordMode();
            }
        }
        if (mCameraView != null) {
            mCameraView.hideLoading();
        }
        processCloseCamera();
        pauseState();
        if (mEditApi != null) {
            mEditApi.resetTexture();
        }
    }

    /**
     * Tears down everything that resumeState set up, except that the face detector survives while
     * a still's result is pending. It also saves the current filter position and drops any pending
     * filter scroll.
     */
    protected void pauseState() {
        if (mFaceDetector != null && !mDestoryFaceDetectorOnFinish) {
            mFaceDetector.removeListener();
            mFaceDetector.stop();
            mFaceDetector = null;
        }
        removeUserAction();
        if (mScreenSaveHandlerThread != null) {
            mScreenSaveHandlerThread.quit();
        }
        mScreenSaveHandlerThread = null;
        mScreenSaveHandler = null;
        if (mFocusManager != null) {
            mFocusManager.setEnable(false);
            mFocusManager.stopSensorFocus();
        }
        mHasSessionCreated.set(false);
        if (mEditApi != null) {
            mEditApi.onPause();
        }
        if (mContext != null) {
            CameraPreference.setCurrentEffectId(mContext, mCurrentEffectPosition);
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SCROLL_FILTERPOS);
        }
        if (CameraPreference.isSensorSwitchCamera(mContext) && mShakeDetector != null) {
            mShakeDetector.stop();
        }
    }

    /**
     * Closes the camera for pause: unlike releaseCamera it also closes the view's camera and hides
     * faces, and it leaves mIsPreviewStarted unchanged.
     */
    private void processCloseCamera() {
        if (mSurfaceTexture != null) {
            AppLog.info("destroy: surfaceTexture release");
            mSurfaceTexture = null;
        }
        if (mCameraView != null) {
            mCameraView.closeCamera();
            mCameraView.refreshFaceView(false);
            mCameraView.releaseTexture();
        }
        if (mBestieCamera != null) {
            AppLog.info(" Close camera at pause ");
            mBestieCamera.closeCamera();
            mBestieCamera.setBestieCameraCallback(null);
            mBestieCamera = null;
        }
    }

    /**
     * Stops the preview but keeps the camera open; the idle screen saver and onRemove use it.
     */
    private void processStopPreview() {
        if (mCameraView != null) {
            mCameraView.closeCamera();
            mCameraView.refreshFaceView(false);
        }
        if (mBestieCamera != null) {
            mBestieCamera.stopPreview();
        }
    }

    @Override
    public void onlyCloseCamera() {
        releaseCamera();
    }

    /**
     * Drops the SurfaceTexture reference, releases the view's texture, closes the camera and marks
     * the preview as not started, so processStartCapture refuses to capture until the preview
     * restarts.
     */
    private void releaseCamera() {
        if (mSurfaceTexture != null) {
            AppLog.info("destroy: surfaceTexture release");
            mSurfaceTexture = null;
        }
        if (mCameraView != null) {
            mCameraView.releaseTexture();
        }
        if (mBestieCamera != null) {
            AppLog.info(" Close camera at pause ");
            mBestieCamera.closeCamera();
            mBestieCamera.setBestieCameraCallback(null);
            mBestieCamera = null;
        }
        mIsPreviewStarted = false;
    }

    @Override
    public void onRemove() {
        processStopPreview();
        pauseState();
    }

    /**
     * After this, mEditApi is null; the GL-side methods check for null before using it.
     */
    @Override
    public void destroy() {
        if (mBestieCamera != null) {
            mBestieCamera.setBestieCameraCallback(null);
        }
        mHandler.removeMessages(MSG_RESET_FOCUS);
        mEditApi.onDestroy();
        mEditApi = null;
    }

    /**
     * Returns true only when it cancelled a recording; otherwise it turns the fill light setting
     * off and lets the back press go through.
     */
    @Override
    public boolean handleBackPressed() {
        boolean isHandleBackPressed = false;
        if (isRecording()) {
            mVideoRecordHandle.cancelRecordVideo();
            if (mCameraView != null) {
                mCameraView.resumeNormalCameraMode();
            }
            mEditApi.stopRecord();
            mCameraView.exitRecordMode();
            isHandleBackPressed = true;
        } else {
            Context context = mContext;
            //补光灯按返回键关闭
            if (CameraPreference.isLightEnable(context)) {
                CameraPreference.toggleLight(context, false);
            }
        }
        return isHandleBackPressed;
    }

    /**
     * Has three outcomes: while recording, the press stops the recording and counts as handled;
     * when idle, it starts a screen-grab capture; during a capture it returns false. Nothing
     * happens unless the camera is open.
     */
    @Override
    public boolean startCapture(float pressX, float pressY) {
        boolean isCapture = false;
        if (mBestieCamera != null && mBestieCamera.hasCameraOpened()) {
            if (mVideoRecordHandle.isRecording()) {
                mCameraView.recordButtonAnim(true);
                mCameraView.showLoading();
                mVideoRecordHandle.stopRecord(true);
                mBestieCamera.stopPreview();
                isCapture = true;
            } else if (!mIsInCapture) {
                processAnalytics();
                processMuteCamera();
                // Both finish flags are cleared at capture start, so whichever of
                // MSG_CAPETURE_FINISH and onTakePicAnimFinish comes last finishes this capture.
                mTakePicAnimFinish = false;
                mCaptureFinish = false;
                AppLog.info(" luxutag capture start ");
                mPressX = pressX;
                mPressY = pressY;
                setInCapture();
                mCameraView.takePicAfter();
                // The grab runs on the GL thread, which owns the rendered frame; stopPreview is
                // called after the grab is queued, not after it has run.
                mCameraView.getGLSurfaceView().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        captureScreenBySingle();
                    }
                });
                mBestieCamera.stopPreview();
                isCapture = true;
            }
        }
        return isCapture;
    }

    /**
     * Runs on the GL thread. The finally block clears the capture guard and restores the ringer
     * mode on every path, including the early return when no frame was read.
     */
    final void captureScreenBySingle() {
        // Passes the preview height before its width, so a 1280x720 preview is read as 720 then
        // 1280. A 1:1 single grid is then cropped and the uncropped frame recycled.
        if (mEditApi == null) {
            AppLog.error(" editApi is null ");
            return;
        }
        Bitmap captureScreen = null;
        int orientation = 0;
        try {
            orientation = mOrientationDetector.getScreenOrientation();
            statistics("Selfie_1_18", orientation);
            int mirror = captureScreenMirror();
            captureScreen = mEditApi.getLiveFrame(mirror,
                    0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth(), 0, 100);
            AppLog.info("  captureScreenBySingle end " + multiTakePicCount + "," + captureScreen + ",mirror=" + mirror + ", orientation=" + orientation);
            if (captureScreen == null) {
                if (mCameraView != null) {
                    mCameraView.showSnackBar(mContext.getString(R.string.takepic_failed));
                }
                AppLog.info("  captureScreenBySingle end error 1 ");

                return;
            }
            if (mTakePicHandle.isSingleAnd11GridType()) {
                Bitmap temp = BitmapUtil.getGrid11Bitmap(captureScreen, 0);
                SelfieStatis.event(mContext, "Selfie_2_8", "1:1单格");
                BitmapUtil.recyle(captureScreen);
                captureScreen = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            resetInCapture();
            processresetMute();
        }
        PreviewData previewData = getPreviewData();
        previewData.setPreviewBitmap(captureScreen);
        previewData.setCaptureScreen(true);
        captureFinish(previewData);

    }

    /**
     * 是否使用了贴纸，使用了外部贴纸
     */
    @Override
    public boolean isUseSticker() {
        return false;
    }

    /**
     * 使用贴纸后
     * @param isVideo true-视频
     */
    protected void useStickerAfter(boolean isVideo) {
    }

    /**
     * 点击拍照按钮
     */
    @Override
    public void multiTakePic() {
        // A second tap while a grid shot runs is ignored; the mask is shown at once and the grab
        // itself runs later on the GL thread.
        if (isInTakePic) {
            AppLog.info("  captureScreenByMulti ing isInTakePic = true");
            return;
        }
        multiTakePicCount++;
        AppLog.info("  captureScreenByMulti start " + multiTakePicCount);
        isInTakePic = true;
        mCameraView.showMaskForMultiGrid();
        mCameraView.getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                captureScreenByMulti();
            }
        });
    }

    final void captureScreenByMulti() {
        // Grabs the rendered frame, finds the grid cell it belongs to, and stores it in
        // TakePicHandle, which decides whether all cells are filled. The finally block clears
        // isInTakePic on every path, including early returns and exceptions.
        try {
            if (mEditApi == null) {
                AppLog.error(" editApi is null ");
                return;
            }
            int orientation = mOrientationDetector.getScreenOrientation();
            statistics("Selfie_1_18", orientation);
            int mirror = captureScreenMirror();
            Bitmap captureScreen = mEditApi.getLiveFrame(mirror,
                    0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth(), 0, 100);
            AppLog.info("  captureScreenByMulti end " + multiTakePicCount + "," + captureScreen + ",mirror=" + mirror + ", orientation=" + orientation);
            if (captureScreen == null) {
                if (mCameraView != null) {
                    mCameraView.showSnackBar(mContext.getString(R.string.takepic_failed));
                }
                AppLog.info("  captureScreenByMulti end error 1 ");
                return;
            }
            // -1 means append the next shot; on a retake it is replaced by the position being
            // redone.
            int repetPostion = -1;
            if (isReTakePhoto() && mCameraData != null) {
                repetPostion = mCameraData.getReCameraPosition();
                AppLog.info(" printImageArrays aaaaaa repet position = " + repetPostion + ",takePicSize=" + mTakePicHandle.getTakePicSize());
            }
            // The display size is set before getGridRect and addTakePic, which work in grid
            // display pixels.
            PGSize gridSize = mCameraView.getGridDisplaySize();
            mTakePicHandle.setDisplaySize(gridSize.getWidth(), gridSize.getHeight());
            Rect rect = getGridRect(repetPostion, true);
            if (!mTakePicHandle.addTakePic(captureScreen, repetPostion, rect, true)) {
                if (mCameraView != null) {
                    mCameraView.showSnackBar(mContext.getString(R.string.takepic_failed));
                }
                AppLog.info("  captureScreenByMulti end error 2 ");
                return;
            }

            //刷新 ui
            Message message = mHandler.obtainMessage(MSG_MULTIGRID_POSITION);
            message.arg1 = mTakePicHandle.getTakePicSize();
            message.obj = mTakePicHandle.getImageArrays();
            mHandler.sendMessage(message);
            AppLog.info("  captureScreenByMulti i =" + multiTakePicCount + ", isTakePicFinish = " + mTakePicHandle.isTakePicFinish() + "," + message.arg1);

            // Once every cell is filled, the grid type is reported for new shots only, not for
            // retakes; the finish step and the multi preview are then posted to the main thread in
            // that order.
            if (mTakePicHandle.isTakePicFinish()) {
                if (!isReTakePhoto()) {
                    int pos = CameraPreference.getMultiGridPosition(mContext, -1);
                    String eventName = SelfieStatis.getMultiGridSubEventId(pos);
                    SelfieStatis.event(mContext, "Selfie_2_8", eventName);

                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCaptureFinish(0, 0);
                    }
                });
                mHandler.post(new ShowMultiPreviewRunnable(this));
                if (isUseSticker()) {
                    useStickerAfter(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isInTakePic = false;
        }
    }

    /**
     * A front camera with sensor orientation 90 uses a different mirror code than every other
     * case; both single and grid grabs use this value.
     */
    private int captureScreenMirror() {
        int mirror = 2;
        if (isFrontCamera() && mBestieCamera != null && mBestieCamera.getCameraOrientation() == 90) {
            mirror = 9;
        }
        return mirror;
    }

    /**
     * Returns a cell rectangle only for segmented grid types and null otherwise. When adding, the
     * next cell is the current shot count, for example 2 after two shots, unless a retake position
     * overrides it. Without adding, a retake counts back from the shot count, and otherwise the
     * last remaining cell is used.
     */
    private Rect getGridRect(int repetPostion, boolean isAdd) {
        if (mTakePicHandle.isGridSegmetType()) {
            int cameraPosition;
            if (isReTakePhoto() && !isAdd) {
                cameraPosition = mTakePicHandle.getTakePicSize() - mCameraData.getReCameraPosition();
            } else {
                //end position
                cameraPosition = isAdd ? mTakePicHandle.getTakePicSize() : mTakePicHandle.getSurplusNum() - 1;
                if (repetPostion != -1) {
                    cameraPosition = repetPostion;
                }
            }
            return mCameraView.getGridRect(cameraPosition);
        }
        return null;
    }

    /**
     * A retake is in effect only while camera data exists and has not been reset by
     * resetMultiState.
     */
    private boolean isReTakePhoto() {
        return mCameraData != null && !mCameraData.isResetMulti();
    }


    /**
     * Flags the camera data as reset, which ends retake mode, and drops all stored grid shots.
     */
    private void resetMultiState() {
        if (mCameraData != null) {
            mCameraData.setResetMulti(true);
        }
        mTakePicHandle.clearTakePic();
    }

    /**
     * Collects the grid shots, grid type, current effect chain and skin level for the preview
     * screen; mirroring is set only for a front camera with mirroring enabled.
     */
    final PreviewData getPreviewData() {
        PreviewData previewData = new PreviewData();
        previewData.setImageArray(mTakePicHandle.getImageArrays());
        previewData.setGridType(mTakePicHandle.getGridType());
        previewData.setEffects(mCameraEffectHandle.getCurEffectQueue());
        previewData.setSkinLevelIndex(mCameraEffectHandle.getSkinLevelIndex());
        boolean isMirror = isEnableMirror();
        previewData.setEnableMirror(mBestieCamera != null ? mBestieCamera.isFrontCamera() && isMirror : false);
        return previewData;
    }

    /**
     * 魅族手机的前置镜像设置需要取反
     */
    private boolean isEnableMirror() {
        boolean isMirror = CameraPreference.isFrontMirrorEnable(mContext);
        if (GAdapter.IS_MEIZU) {
            isMirror = isMirror ? false : true;
        }
        return isMirror;
    }

    /**
     * Sends one statistics event per setting at every capture: camera slot, filter name once
     * filters are loaded, skin level, light, vignette, blur, timer seconds and wide angle.
     */
    private void processAnalytics() {
        if (mCurrentCameraId != null && mCameraIds != null) {
            if (mCurrentCameraId.equals(mCameraIds[0])) {
                SelfieStatis.event(mContext, "Selfie_1_0");
            } else {
                SelfieStatis.event(mContext, "Selfie_1_1");
            }
        }
        if (mFilterProvider != null) {
            FiltersData filtersData = mFilterProvider.getSupportFilters(null);
            if (filtersData.isInit) {
                Filter filter = filtersData.getFilter(mCurrentEffectPosition);
                if (filter != null) {
                    SelfieStatis.event(mContext, "Selfie_1_5", filter.getEnName());
                }
            }
        }

        SelfieStatis.event(mContext, "Selfie_1_4", String.valueOf(mCurrentFaceLevel));

        if (mIsLightEnable) {
            SelfieStatis.event(mContext, "Selfie_2_1", "enable");
        } else {
            SelfieStatis.event(mContext, "Selfie_2_1", "disable");
        }

        if (mIsVignetteEnable) {
            SelfieStatis.event(mContext, "Selfie_2_4", "enable");
        } else {
            SelfieStatis.event(mContext, "Selfie_2_4", "disable");
        }

        if (mIsBlurEnable) {
            SelfieStatis.event(mContext, "Selfie_2_0", "enable");
        } else {
            SelfieStatis.event(mContext, "Selfie_2_0", "disable");
        }

        if (CameraPreference.getTimerSecond(mContext) != 0) {
            int timerSecond = CameraPreference.getTimerSecond(mContext);
            SelfieStatis.event(mContext, "Selfie_2_6", String.valueOf(timerSecond) + "s");
        } else {
            SelfieStatis.event(mContext, "Selfie_2_6", "disable");
        }
        if (mIsWideAngleEnable) {
            SelfieStatis.event(mContext, "Selfie_2_21", "enable");
        } else {
            SelfieStatis.event(mContext, "Selfie_2_21", "disable");
        }
    }

    /**
     * 拍照免打扰
     */
    private void processMuteCamera() {
        // Paired with processresetMute, which restores the ringer mode that SoundManager saves
        // here, when the shot ends.
        if (CameraPreference.isTakePicMute(mContext)) {
            SoundManager.instance().setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
    }

    /**
     * Restores the saved ringer mode only when mute-on-capture is on, the same condition under
     * which processMuteCamera silenced it.
     */
    private void processresetMute() {
        if (CameraPreference.isTakePicMute(mContext)) {
            SoundManager.instance().restoreSysRingerMode();
        }
    }

    private void setInCapture() {
        mIsInCapture = true;
    }

    private void resetInCapture() {
        mIsInCapture = false;
    }

    private void startCaptureAnim(float x, float y) {
        mCameraView.startPointAnim(x, y);
    }


    private void stopCaptureAnim() {
        mCameraView.stopPointAnim();
    }

    /**
     * Starts the view's fill light only when the light setting is on, and returns that setting.
     */
    private boolean processStartLight() {
        boolean startLight = CameraPreference.isLightEnable(mContext);
        if (startLight) {
            mCameraView.startLight();
        }
        return startLight;
    }

    private void processStopLight() {
        if (CameraPreference.isLightEnable(mContext)) {
            mCameraView.stopLight();
        }
    }


    /**
     * Clears the focus and capture flags, resets the view and turns the fill light off; it runs on
     * resume and when the front camera goes idle.
     */
    private void resumeDefault() {
        isInFocusing = false;
        resetInCapture();
        mCameraView.resumeDefault();
        processStopLight();
    }

    @Override
    public void autoFocus() {
        // Focus is triggered only outside a capture, where touch focus is allowed, and when a
        // repeating request can be built from the preview builder.
        if (!mIsInCapture && isTouchFocus() && mBestieCamera != null) {
            PGCaptureRequest.Builder builder = mBestieCamera.getPreviewBuilder();
            AppLog.info(" focustag autoFocus 1,  " + builder);

            if (builder != null) {
                builder.set(PGCaptureRequest.CONTROL_AF_MODE, 1);
                builder.set(PGCaptureRequest.CONTROL_AF_TRIGGER, 1);
                mBestieCamera.requestRepeatingPreview(builder, mPrintStatePreviewCallback);
                mIsCanHandleAFResult.set(true);
                AppLog.info(" focustag autoFocus 2 ");
            }
        }
    }

    /**
     * Sends a cancel trigger and, when the camera's focus mode setting is 4, puts that mode back
     * on the request before repeating it.
     */
    @Override
    public void cancelAutoFocus() {
        AppLog.info(" focustag cancelAutoFocus ");
        PGCaptureRequest.Builder builder = mBestieCamera.getPreviewBuilder();
        if (builder != null) {
            builder.set(PGCaptureRequest.CONTROL_AF_TRIGGER, 2);
            int focusModeSetting = (mBestieCamera.getFocusMode());
            if (focusModeSetting == 4) {
                builder.set(PGCaptureRequest.CONTROL_AF_MODE, 4);
            }
            mBestieCamera.requestRepeatingPreview(builder, mPrintStatePreviewCallback);
        }
    }

    /**
     * Locking and unlocking map onto a trigger and a cancel; no separate lock request is built.
     */
    @Override
    public void lockAutoFocus() {
        AppLog.info(" focustag lockAutoFocus ");
        autoFocus();
    }

    @Override
    public void unLockAutoFocus() {
        AppLog.info(" focustag unLockAutoFocus ");
        cancelAutoFocus();
    }

    @Override
    public boolean capture() {
        AppLog.info(" luxutag focustag capture ");
        return true;
    }

    /**
     * Only sets the regions on the preview builder; they take effect with the next request built
     * from it, such as the one autoFocus sends. Either array may be null and is then left
     * unchanged.
     */
    @Override
    public void onSetAutoFocusArea(PGMeteringRectangle[] afRegions, PGMeteringRectangle[] aeRegions) {
        if(null == mBestieCamera) return;
        PGCaptureRequest.Builder builder = mBestieCamera.getPreviewBuilder();
        if (builder != null) {
            if (afRegions != null) {
                builder.set(PGCaptureRequest.CONTROL_AF_REGIONS, afRegions);
            }
            if (aeRegions != null) {
                builder.set(PGCaptureRequest.CONTROL_AE_REGIONS, aeRegions);
            }
            AppLog.info(" foucstag onSetAutoFocusArea " + afRegions + "," + aeRegions);
        }
    }

    /**
     * Maps the focus manager's state names onto the indicator at the saved tap point, but only
     * while a tap-to-focus runs.
     */
    @Override
    public void onFocusStateChanged(String focusAreaState, int callbackFrameCount) {
        AppLog.debug(" foucstag onFocusStateChanged focusState = " + focusAreaState
                + ",failCode=" + callbackFrameCount + "  , isInFocusing=" + isInFocusing);
        if (isInFocusing) {
            if (focusAreaState.equals("STATE_FOCUSING")) {
                focusStart(mFocusX, mFocusY);
            } else if (focusAreaState.equals("STATE_SUCCESS")) {
                focusSuccess(mFocusX, mFocusY);
            } else if (focusAreaState.equals("STATE_FAIL")) {
                focusFailed(mFocusX, mFocusY);
            } else if (focusAreaState.equals("STATE_IDLE")) {
                resetFocus();
            }
        }
    }

    /**
     * Falls back to 1x1 when no view is attached.
     */
    @Override
    public PGSize getFocusAreaSize() {
        PGSize pgSize = new PGSize(1, 1);
        if (mCameraView != null) {
            pgSize = mCameraView.getFocusAreaSize();
        }
        AppLog.debug(" foucstag getFocusAreaSize pgSize = " + pgSize);
        return pgSize;
    }

    @Override
    public void onFocusAreaChanged(int afRectLeft, int afRectTop, int afRectRight, int afRectBottom, int afWidth, int afHeight) {
        AppLog.info(" foucstag onFocusAreaChanged " + afRectLeft + "," + afRectTop + "," + afRectRight + "," + afRectBottom + "," + afWidth + "," + afHeight);
    }

    /**
     * 创建相机预览会话
     */
    @Override
    public synchronized void requestStartCameraPreviewSession() {
        // Does nothing until the camera is open or once a session exists; both onCameraOpened and
        // restartPreview depend on this guard.
        if (null == mBestieCamera || !mBestieCamera.hasCameraOpened()) {
            AppLog.info("Camera not opened!");
            return;
        } else {
            if (mHasSessionCreated.get()) {
                AppLog.info("Session alread created!");
                return;
            }
        }
        AppLog.info("hasCreated=" + mHasSessionCreated.get() + "/" + mBestieCamera.hasCameraOpened());
        mSurfaceTextureName = mCameraView.getSurfaceTextureName();
        mSurfaceTexture = mCameraView.getSurfaceTexture();
        // The first-frame listener is installed before the surfaces are created, so the first
        // preview frame goes through it.
        mSurfaceTexture.setOnFrameAvailableListener(mFirstPreviewFrameListener);
        PGSurface previewSurface[] = mBestieCamera.createPreviewSurfaces(mSurfaceTexture);
        PGSurface surface[] = mBestieCamera.createPictureSurfaces();
        mBestieCamera.createCameraSession(previewSurface, surface);
        // The preview size is read after the session is created; live rendering and both screen
        // grabs use it.
        mPreviewSize = mBestieCamera.getPreviewSize();
        mHasSessionCreated.set(true);
    }

    /**
     * Does nothing until filters have loaded or when the generator returns no pick.
     */
    @Override
    public void randomEffect() {
        FiltersData filtersData = mFilterProvider.getSupportFilters(null);
        if (filtersData.isInit) {
            FilterRandomGenerator.RandomCheckedInfo info = FilterRandomGenerator.instance().startRandom();
            if (info != null) {
                randomFilterProcess(filtersData, info);
            }
        }
    }

    /**
     * Selects the first filter whose key matches the pick; if none matches, the filter stays the
     * same, but the picked vignette setting is still applied.
     */
    protected void randomFilterProcess(FiltersData filtersData, FilterRandomGenerator.RandomCheckedInfo info) {
        List<Filter> list = filtersData.filters;
        for (int i = 0; i < list.size(); i++) {
            Filter filter = list.get(i);
            if (filter.getKey().equals(info.key)) {
                selectEffect(i, true);
                break;
            }
        }
        //更改暗角类型
        toggleVignetteInner(info.vignette);
    }

    @Override
    public void selectEffect(int index, boolean doAnim) {
        // Passing this as the callback means that a list not yet loaded makes the call a no-op,
        // and onFiltersInitFinish applies the stored filter once loading ends.
        FiltersData filtersData = mFilterProvider.getSupportFilters(this);
        if (filtersData.isInit) {
            Filter filterInfo = filtersData.getFilter(index);
            mCameraEffectHandle.addFilterEffect(filterInfo.getKey());
            mCurrentEffectPosition = index;
            if (mCameraView != null) {
                //泰语需要调整滤镜名字号
                String language = Util.getLanguage(mContext);
                // For Thai, the five base filter names use size 35 and all other names 50.
                if (language != null && language.toLowerCase().equals("th")) {
                    String cnName = filterInfo.getCnName();
                    if (cnName.equals("原片") || cnName.equals("暖春") || cnName.equals("盛夏") || cnName.equals("金秋") || cnName.equals("寒冬")) {
                        mCameraView.setEffectNameTextSize(35);
                    } else {
                        mCameraView.setEffectNameTextSize(50);
                    }
                }

                int gridPosition = CameraPreference.getMultiGridPosition(mContext, -1);
                MultiGridType type = MultiGridType.convert(gridPosition);
                // A locked filter shows the lock only on a single grid type; on grid types it is
                // shown unlocked.
                if (FilterProvider.isLocked(mContext, filterInfo.getKey()) && type.isSingle()) {
                    mCameraView.showLockIcon();
                    mCameraView.updateFilterLockState(mCurrentEffectPosition, true);
                } else {
                    mCameraView.hideLockIcon();
                    mCameraView.updateFilterLockState(mCurrentEffectPosition, false);
                }
                mCameraView.setCurrentFilter(filterInfo.getName(), index, doAnim);
            }

        }
    }

    /**
     * Wraps below zero to the last filter, for example position 0 in a list of 30 goes to 29.
     */
    @Override
    public void selectPrevEffect() {
        mCurrentEffectPosition--;
        if (mCurrentEffectPosition < 0) {
            mCurrentEffectPosition = getSupportFilters().size() - 1;
        }
        SelfieStatis.event(mContext, "Selfie_1_2");
        selectEffect(mCurrentEffectPosition, true);
    }

    /**
     * Wraps past the end back to 0, for example position 29 in a list of 30 goes to 0.
     */
    @Override
    public void selectNextEffect() {
        mCurrentEffectPosition++;
        if (mCurrentEffectPosition >= getSupportFilters().size()) {
            mCurrentEffectPosition = 0;
        }
        SelfieStatis.event(mContext, "Selfie_1_2");
        selectEffect(mCurrentEffectPosition, true);
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        boolean handleVolume = false;
        // The camera key and D-pad center take a picture at the center of the GL view unless a
        // guide is showing, and only then is the key reported as handled.
        if ((keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && !mCameraView.isGuideShowing()) {
            Rect rect = getCameraRect();
            processStartCapture(rect.centerX(), rect.centerY());
            handleVolume = true;
        }
        return handleVolume;
    }

    /**
     * Only when recording is supported: while grid shots are under way, a long press takes a
     * picture at the view center instead of recording; otherwise it starts or stops a recording.
     */
    @Override
    public void longClickTakePic() {
        if (AppConfig.SUPPORT_RECORD) {
            if (isNotCanRecord()) {
                mCameraView.recordButtonAnim(true);
                Rect rect = new Rect();
                mCameraView.getGLSurfaceView().getGlobalVisibleRect(rect);
                processStartCapture(rect.centerX(), rect.centerY());
            } else {
                processRecord();
            }
        }
    }

    @Override
    public boolean isNotCanRecord() {
        return mTakePicHandle.isMulti() && mTakePicHandle.isTakingPic();
    }

    /**
     * 长按开始或结束录像
     */
    private void processRecord() {
        // Starting puts the view into sticker camera mode, reports statistics and clears the
        // sticker tip flag; stopping shows a loading state and asks the recorder to stop.
        mCameraView.processLongPressRecordingUI();
        if (!mVideoRecordHandle.isRecording()) {
            mCameraView.resumeStickerCameraMode();
            mVideoRecordHandle.startRecord();
            if (!mTakePicHandle.isMulti() && isUseSticker()) {
                SelfieStatis.event(mContext, "Selfie_2_17");
            }
            SelfieStatis.event(mContext, "Selfie_2_19");
            useStickerAfter(true);
            CameraPreference.setStickerTipsFlag(mContext, false);
        } else {
            mCameraView.showLoading();
            mVideoRecordHandle.stopRecord(true);
        }
    }

    @Override
    public void processStartCapture(float x, float y) {
        // Refuses to capture before the preview has started and shows the open-failed message;
        // otherwise the view runs its own capture logic.
        if (!mIsPreviewStarted) {
            if (mCameraView != null) {
                mCameraView.showSnackBar(mContext.getString(R.string.camera_open_failed));
            }
        } else if (mCameraView == null) {
            AppLog.error(" processStartCapture cameraview is null ");
        } else {
            mCameraView.processCaptureLogic(x, y);
        }
    }

    @Override
    public void onLongPressScreen() {
        // Long press on the screen records only while touch-to-capture is on.
        if (mIsTouchTakePicEnable) {
            longClickTakePic();
        }
    }

    @Override
    public void onSingleTapUpScreen(float x, float y) {
        // Without touch-to-capture, a tap focuses; with it, a tap either stops a running recording
        // or starts a capture.
        if (!CameraPreference.isTouchTakePicEnable(mContext)) {
            AppLog.info(" onSingleTapUpScreen() not touchpic enable ");
            touchFocus(x, y);
            statistics("Selfie_2_11", null);
        } else if (mVideoRecordHandle.isRecording()) {
            mCameraView.recordButtonAnim(true);
            mCameraView.showLoading();
            mVideoRecordHandle.stopRecord(true);
            mBestieCamera.stopPreview();
        } else {
            processStartCapture(x, y);
            statistics("Selfie_2_12", null);
            statistics("Selfie_2_10", "触屏");
        }
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Volume keys are consumed except while recording.
     */
    @Override
    public boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event) {
        return !isRecording();
    }

    @Override
    public boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event) {
        return !isRecording();
    }

    /**
     * Removes the pending idle message and posts a new one, so the 90 seconds count from the last
     * interaction.
     */
    @Override
    public void onUserInteraction() {
        removeUserAction();
        recordUserAction();
    }

    @Override
    public boolean isRecording() {
        return mVideoRecordHandle.isRecording();
    }

    @Override
    public void handleBluetoothEvent(int data) {
        // Ignored while a guide shows; every event restarts the idle timer. Code 1 captures, code
        // 4 switches camera when more than one exists, and code 2 moves to the next filter. Codes
        // 4 and 2 first cancel a pending delayed capture, and then stop there.
        if (mCameraView != null && !mCameraView.isGuideShowing()) {
            removeUserAction();
            recordUserAction();
            switch (data) {
                case 1://拍照
                    SelfieStatis.event(mContext, "Selfie_1_12");
                    Rect camera = getCameraRect();
                    processStartCapture(camera.centerX(), camera.centerY());
                    break;
                case 4: {//摄像头切换
                    if (isEnabledBluetooth()) {
                        if (mCameraView != null && mCameraView.processCancelDelayCapture()) {
                            AppLog.info(" processCancelDelayCapture is cancel ");
                            return;
                        }
                        SelfieStatis.event(mContext, "Selfie_1_13");
                        boolean isCanOpenFront = false;
                        try {
                            isCanOpenFront = PGCameraManager.getInstance().getCameraIdList().length > 1;
                            if (isCanOpenFront) {
                                switchCamera();
                            }
                        } catch (PGCameraAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 2://滤镜
                    if (isEnabledBluetooth()) {
                        SelfieStatis.event(mContext, "Selfie_1_14");
                        if (mCameraView != null && mCameraView.processCancelDelayCapture()) {
                            AppLog.info(" processCancelDelayCapture is cancel ");
                            return;
                        }
                        selectNextEffect();
                    } else {
                        // With Bluetooth off, code 2 takes a picture instead.
                        Rect rect = getCameraRect();
                        processStartCapture(rect.centerX(), rect.centerY());
                    }
                    break;
            }

        }
    }

    @Override
    public void enterGallery() {
        // Opens the gallery only outside a capture, then resets the grid UI and drops stored grid
        // shots and retake state.
        if (!mIsInCapture) {
            ((BestieNavigator) ((Activity) mContext).getApplication()).startGallery(mContext, 0, 1, null);
            SelfieStatis.event(mContext, "Selfie_1_6");
            initSelectGridUI(CameraPreference.getMultiGridPosition(mContext, -1));
            resetMultiState();
        }
    }


    /**
     * Releases any onCameraOpened that is blocked on the condition.
     */
    @Override
    public void glCreated() {
        AppLog.info("glCreated!");
        mPreviewCondition.open();
    }

    /**
     * Closing the condition makes the next onCameraOpened wait for a new GL surface.
     */
    @Override
    public void glDestroyed() {
        AppLog.info("glDestroyed!");
        mPreviewCondition.close();
        if (mSurfaceTexture != null) {
            mSurfaceTexture = null;
        }
    }

    @Override
    public void switchCamera() {
        // Refused during a capture, during focus, before a session exists, or with fewer than two
        // cameras.
        if (mIsInCapture || isInFocusing || !mHasSessionCreated.get()) {
            return;
        }

        try {
            boolean isCanOpenFront = PGCameraManager.getInstance().getCameraIdList().length > 1;
            if (!isCanOpenFront) return;
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
            return;
        }

        if (mCameraView != null) {
            mCameraView.resetFocus();
            mCameraView.closeCamera();
            mCameraView.refreshFaceView(false);

            if (GuideConfig.isCameraShake(mContext)) {
                mCameraView.showShakeSwitchGuide();
            }
        }
        if (mFaceDetector != null) {
            mFaceDetector.removeListener();
        }
        mFocusManager.setEnable(false);
        mFocusManager.stopSensorFocus();
        // The camera is closed and waited on before the slot changes; the session flag is cleared
        // so the reopened camera gets a new session through onCameraOpened.
        mBestieCamera.closeCameraAndWait(false);
        mHasSessionCreated.set(false);

        boolean isBackCamera = mCurrentCameraId.equals(mCameraIds[0]);
        if (isBackCamera) {
            mCurrentCameraId = mCameraIds[1];
            CameraPreference.setCurrentCameraId(mContext, 1);
        } else {
            mCurrentCameraId = mCameraIds[0];
            CameraPreference.setCurrentCameraId(mContext, 0);
        }
        mBestieCamera.initializeParameters(mCurrentCameraId);
        mBestieCamera.openCamera(mCurrentCameraId);
        // isBackCamera still describes the camera before the switch, so moving from back to front
        // disables the switch button, and moving to back enables it only outside multi-grid mode.
        mCameraView.updateSwitchBtn(isBackCamera || mTakePicHandle.isMulti() ? false : true);
        mCameraView.restoreExposureDefault();
        isInFocusing = false;
    }

    /**
     * Flips the stored vignette setting and applies the effect and view state through
     * toggleVignetteInner, which randomFilterProcess also uses.
     */
    @Override
    public void toggleVignette() {
        boolean enable = !CameraPreference.isVignetteEnable(mContext);
        mIsVignetteEnable = enable;
        toggleVignetteInner(enable);
    }

    protected void toggleVignetteInner(boolean enable) {
        CameraPreference.toggleVignette(mContext, enable);
        updateVignetteState(enable);
    }

    /**
     * The timer handle moves to its next timer value and the view shows it.
     */
    @Override
    public void clickTimer() {
        int timerSecond = mTimerHandle.recordTimer();
        mCameraView.updateTimerState(timerSecond);
    }

    /**
     * The field follows the flip, but the setting and the effect change only where live blur is
     * supported.
     */
    @Override
    public void toggleBlur() {
        boolean enable = !CameraPreference.isBlurEnable(mContext);
        mIsBlurEnable = enable;
        toggleBlurInner(enable);
    }

    private void toggleBlurInner(boolean enable) {
        if (!GAdapter.IS_NOT_SUPPORT_BLUR_LIVE) {
            CameraPreference.toggleBlur(mContext, enable);
            updateBlurState(enable);
        }
    }

    /**
     * Only the setting and field change here; the view and light are updated elsewhere.
     */
    @Override
    public void toggleLight() {
        boolean enable = !CameraPreference.isLightEnable(mContext);
        mIsLightEnable = enable;
        CameraPreference.toggleLight(mContext, enable);
    }

    /**
     * Flips and stores the wide-angle setting, then updates the field and the view.
     */
    @Override
    public void toggleWideAngle() {
        boolean isWideAngleEnable = !CameraPreference.isWideAngleEnable(mContext);
        CameraPreference.toggleWideAngle(mContext, isWideAngleEnable);
        updateWideAngleUIState(isWideAngleEnable);
    }

    private void updateWideAngleUIState(boolean isWideAngleEnable) {
        mIsWideAngleEnable = isWideAngleEnable;
        if (mCameraView != null) {
            mCameraView.updateWideAngleState(isWideAngleEnable);
        }
    }

    /**
     * The on-screen capture button is hidden while touch-to-capture is on.
     */
    @Override
    public void toggleTouchTakePic() {
        boolean enable = !CameraPreference.isTouchTakePicEnable(mContext);
        mIsTouchTakePicEnable = enable;
        CameraPreference.toggleTouchTakePic(mContext, enable);
        mCameraView.showOrHideScreenTakeButton(!enable);
    }

    /**
     * Returns an empty list until filters have loaded, so callers that index by
     * mCurrentEffectPosition check isEmpty first.
     */
    @Override
    public List<Filter> getSupportFilters() {
        FiltersData filtersData = mFilterProvider.getSupportFilters(this);
        return !filtersData.isInit ? new ArrayList<Filter>() : filtersData.filters;
    }

    /**
     * Called for every preview frame after the first; rendering is skipped once the edit API is
     * destroyed or the view is detached.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        AppLog.info("onFrameAvailable mEditApi = " + mEditApi + " mCameraView = " + mCameraView);
        if (mEditApi != null && mCameraView != null) {
            live(surfaceTexture, mCameraView.getDisplaySize());
        }
    }

    /**
     * Skips a frame when the effect chain is empty; otherwise it renders the texture with preview
     * and screen sizes, both orientations and the camera facing.
     */
    final void live(SurfaceTexture texture, PGSize screenSize) {
        Queue queue = mEditApi.getCurEffectQueue();
        if (queue == null || queue.size() == 0) {
            AppLog.error(" live effectQueue=" + queue);
            return;
        }
        boolean frontCamera = isFrontCamera();
        mEditApi.live(texture, mSurfaceTextureName, mPreviewSize.getWidth(), mPreviewSize.getHeight(),
                screenSize.getWidth(), screenSize.getHeight(), mOrientationDetector.getCameraOrientation(),
                mOrientationDetector.getScreenOrientation(), frontCamera);
    }

    CameraOrientationDetector mOrientationDetector;

    /**
     * Each YUV frame is submitted for face detection with its display size, facing and
     * orientations; where GAdapter.IS_USE_YUV_RENDER is set, the same bytes are also rendered.
     */
    @Override
    public void onYUVFrameAvailable(byte[] data) {
        if (null == mBestieCamera || null == mCameraView) return;
        PGSize sSize = mCameraView.getDisplaySize();
        Frame<byte[]> frame = new Frame<>();
        frame.data = data;
        frame.width = mPreviewSize.getWidth();
        frame.height = mPreviewSize.getHeight();
        frame.orientation = mOrientationDetector.computeFaceDetectorOrientation(isFrontCamera());
        frame.displayWidth = sSize.getWidth();
        frame.displayHeight = sSize.getHeight();
        frame.frontCamera = isFrontCamera();
        frame.cameraOrientation = mOrientationDetector.getCameraOrientation();
        frame.screenOrientation = mOrientationDetector.getScreenOrientation();

        if (mFaceDetector != null) {
            mFaceDetector.submitFrame(frame, 0);
        }

        if (GAdapter.IS_USE_YUV_RENDER) {
            mEditApi.live(data, mPreviewSize.getWidth(), mPreviewSize.getHeight(), sSize.getWidth(), sSize.getHeight(),
                    mOrientationDetector.getCameraOrientation(), mOrientationDetector.getScreenOrientation(), isFrontCamera());
        }
    }

    /**
     * Applies the chosen skin level, reports it and stores it so that initCameraEffect restores it
     * later.
     */
    @Override
    public void addCameraEffect(int index) {
        SelfieStatis.event(mContext, "Selfie_1_15", String.valueOf(index));
        mCameraEffectHandle.addSkinAndWhiteEffectByLevel(index);
        mCurrentFaceLevel = index;
        CameraPreference.setCurrentSkinLevel(mContext, mCurrentFaceLevel);
    }

    /**
     * Tilt-shift follows the blur setting on every face result. The face filter is updated only
     * when the view's tilt-shift rectangle has a non-zero center on both axes, otherwise it is
     * removed. The orientation gets the same 180 turn as in calculateSkinBenchmark.
     */
    private synchronized void startTiltShiftEffect(FaceInfoRate[] rects) {
        IFaceView iFaceView = mCameraView.getFaceView();
        if (iFaceView != null) {
            Rect rect = iFaceView.getTiltShiftRectToPreview();
            float x = rect.centerX();
            float y = rect.centerY();
            int orientation = mOrientationDetector.getScreenOrientation();
            if (mBestieCamera.isFrontCamera() && mBestieCamera.getCameraOrientation() == 90) {

                orientation = (orientation + 180) % 360;

            }
            boolean blurEnable = CameraPreference.isBlurEnable(mContext);
            if (blurEnable) {
                mCameraEffectHandle.addTiltShiftEffect(rects, orientation, isFrontCamera());
            } else {
                mCameraEffectHandle.removeTiltShiftEffect();
            }
            //过滤补偿人脸检测
            if (0 != x && 0 != y) {
                mCameraEffectHandle.updateFilterFace(rects, orientation, isFrontCamera());
            } else {
                mCameraEffectHandle.removeFilterFace();
            }
        }

    }

    /**
     * Maps a 0 to 1 slider ratio linearly onto the camera's exposure range. For example, min -12
     * and max 12 at 0.75 give -12 + 18 = 6; the cast truncates, so 0.1 gives 2 and then -10.
     */
    @Override
    public void changeExposure(float ratio) {
        if (mBestieCamera == null) {
            AppLog.info(" changeExposure bestieCamera is null ");
            return;
        }
        int minExposure = mBestieCamera.getMinExposure();
        int maxExposure = mBestieCamera.getMaxExposure();
        int range = maxExposure - minExposure;
        int exposure = minExposure + (int) (range * ratio);
        AppLog.info(" changeExposure " + exposure + "," + ratio);
        mBestieCamera.setExposure(exposure);
    }

    @Override
    public boolean isSupportExposure() {
        return mBestieCamera == null ? false : mBestieCamera.isSupportExposure();
    }

    /**
     * The texture and video orientation are reset only when the screen orientation actually
     * changes, not on every sensor report.
     */
    @Override
    public void changeOrientation(int orientation) {
        int oldScreenOrientation = mOrientationDetector.getScreenOrientation();
        mOrientationDetector.changeScreenOrientation(orientation);
        int newScreenOrientation = mOrientationDetector.getScreenOrientation();
        if (oldScreenOrientation != newScreenOrientation) {
            if (mEditApi != null) {
                mEditApi.resetTexture();
            }
            if (mVideoRecordHandle != null && mBestieCamera != null) {
                mVideoRecordHandle.resetVideoOrientation(mBestieCamera.getCameraOrientation(), isFrontCamera());
            }
        }
    }

    private void updateBlurState(boolean enable) {
        mIsBlurEnable = enable;
        mCameraView.updateBlurState(enable);
    }

    private void updateVignetteState(boolean enable) {
        if (enable) {
            mCameraEffectHandle.addVignetteEffect();
        } else {
            mCameraEffectHandle.removeVignetteEffect();
        }
        mIsVignetteEnable = enable;
        mCameraView.updateVignetteState(enable);
    }

    /**
     * quick is the light setting that gets stored; enable says whether the light is offered at
     * all, which resumeState ties to the front camera.
     */
    private void updateLightState(boolean enable, boolean quick) {
        mIsLightEnable = quick;
        mCameraView.updateLightState(enable, quick);
    }

    private void updateTouchTakePicState(boolean enable) {
        mIsTouchTakePicEnable = enable;
        mCameraView.updateTouchTakePicState(enable);
    }

    /**
     * Reads the default adapter's enabled state; handleBluetoothEvent uses it to choose what codes
     * 4 and 2 do.
     */
    private boolean isEnabledBluetooth() {
        boolean isEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        return isEnabled;
    }

    /**
     * Cancels the pending idle message without posting a new one, so the screen saver stays off
     * until the next interaction.
     */
    @Override
    public void removeScreenSave() {
        removeUserAction();
    }

    private void removeUserAction() {
        if (mScreenSaveHandler != null) {
            mScreenSaveHandler.removeMessages(MSG_ON_USER_ACTION);
        }
    }

    /**
     * Posts the delayed idle message on the background handler; it does nothing between pause and
     * resume, when the handler is null.
     */
    private void recordUserAction() {
        if (mScreenSaveHandler != null) {
            mScreenSaveHandler.sendEmptyMessageDelayed(MSG_ON_USER_ACTION, NO_USER_ACTION_DELTA_MILLIS);
        }
    }

    /**
     * Gets the GL view's visible rectangle in screen coordinates; its center is where key and
     * Bluetooth captures aim.
     */
    private Rect getCameraRect() {
        Rect rect = new Rect();
        mCameraView.getGLSurfaceView().getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Other half of the end-of-capture handshake: if the capture message came first, the shot
     * finishes here with the saved press point; otherwise the flag tells MSG_CAPETURE_FINISH to
     * finish it.
     */
    @Override
    public void onTakePicAnimFinish() {
        if (mCaptureFinish) {
            mCaptureFinish = false;
            onCaptureFinish(mPressX, mPressY);
        } else {
            setTakePicAnimFinish();
        }
    }

    @Override
    public boolean isOpenCameraSucc() {
        return mOpenCameraSucc;
    }

    private void setTakePicAnimFinish() {
        mTakePicAnimFinish = true;
    }

    /**
     * Stops the point animation and the fill light, then posts the capture-finish event.
     */
    final void onCaptureFinish(float x, float y) {
        stopCaptureAnim();
        processStopLight();
        EventBus.getDefault().post(new RequestCapetureFinishEvent());
    }

    @Override
    public void selectMultiGrid(int position) {
        // Stores the grid position, rebuilds the grid UI and drops any stored shots before
        // updating the lock state.
        CameraPreference.setMultiGridPosition(mContext, position);
        initSelectGridUI(position);
        resetMultiState();
        MultiGridType type = MultiGridType.convert(position);
        List<Filter> filters = getSupportFilters();
        // Until the filter list has loaded there is no lock to show; selectEffect shows it then.
        if (filters.isEmpty()) {
            return;
        }
        Filter filter = filters.get(mCurrentEffectPosition);
        // The lock icon shows only for a locked filter on a single grid type.
        if (FilterProvider.isLocked(mContext, filter.getKey()) && type.isSingle()) {
            mCameraView.showLockIcon();
            mCameraView.updateFilterLockState(mCurrentEffectPosition, true);
        } else {
            mCameraView.hideLockIcon();
            mCameraView.updateFilterLockState(mCurrentEffectPosition, false);
        }
    }

    @Override
    public void longPressMultiGrid() {
        Context context = mContext;
        // Marks the grid tip as seen, then resets to position 0 unless the current type is already
        // the single 4:3 type. Afterwards a locked filter shows its lock for any grid type.
        if (!CameraPreference.isShowMultiGridTip(context)) {
            CameraPreference.setShowMultiGridTipState(context, true);
        }
        int position = CameraPreference.getMultiGridPosition(context, -1);
        if (!MultiGridType.convert(position).isSingleAnd43GridType()) {
            CameraPreference.setMultiGridPosition(context, 0);
            initSelectGridUI(0);
            if (mCameraView != null) {
                mCameraView.updateLongMultiGridAfterUI();
            }
        }
        List<Filter> filtersList = getSupportFilters();
        if (filtersList.isEmpty()) {
            return;
        }
        Filter filter = filtersList.get(mCurrentEffectPosition);
        if (FilterProvider.isLocked(context, filter.getKey())) {
            mCameraView.showLockIcon();
            mCameraView.updateFilterLockState(mCurrentEffectPosition, true);
        }
    }

    @Override
    public boolean isPreviewStarted() {
        return mIsPreviewStarted;
    }

    @Override
    public void touchFocus(float x, float y) {
        AppLog.info(" foucstag touchFocus " + x + "," + y + ",isInFocusing=" + isInFocusing + ", mIsInCapture=" + mIsInCapture);
        // One focus at a time: taps during focusing or a capture are ignored, and the saved point
        // is where later states are drawn.
        if (!isInFocusing && !mIsInCapture) {
            isInFocusing = true;
            mFocusX = x;
            mFocusY = y;
            mFocusManager.onTouch(x, y, isTouchFocus());
        }
    }

    @Override
    public void clickEffectEntry() {
        // Runs once for users who are not new while the red point is on. After clearing the point,
        // it scrolls to the keyed filter 1000 ms later unless that filter is already selected.
        boolean isNewUser = BestieAppPreference.isNewUser(mContext);
        boolean isshowEffectEntryRedPoint = BestieAppPreference.isShowEffectEntryRedPoint(mContext);
        if (!isNewUser && isshowEffectEntryRedPoint) {
            BestieAppPreference.setEffectEntryRedPointState(mContext,false);
            if (mCameraView != null) {
                FiltersData filtersData = mFilterProvider.getSupportFilters(null);
                if (filtersData.isInit) {
                    int pos = mFilterProvider.getFilterPositionByKey(FOCUS_FILTERKEY);
                    if (mCurrentEffectPosition != pos) {
                        Message message = mHandler.obtainMessage(MSG_SCROLL_FILTERPOS);
                        message.arg1 = pos;
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                }
            }
        }
    }

    /**
     * Touch focus is always allowed on the back camera, and on the front camera only where the
     * device flag does not forbid it.
     */
    private boolean isTouchFocus() {
        return !GAdapter.IS_NOT_SUPPORT_FRONTT_TOUCHFOCUS || !isFrontCamera();
    }

    @Override
    public void unlockFilter() {
        // Unlocks the current filter by spending diamonds when possible; otherwise it offers app
        // sharing when a network is available, else it shows the no-network state. The share
        // callbacks take no action.
        if (DiamondModel.canUnlock(mContext)) {
            DiamondModel.unlockConsumeDiamond(mContext);
            List<Filter> filters = getSupportFilters();
            Filter filter = filters.get(mCurrentEffectPosition);
            FilterProvider.unLock(mContext, filter.getKey());
            if (mCameraView != null) {
                mCameraView.hideLockIcon();
                mCameraView.updateFilterLockState(mCurrentEffectPosition, false);
            }

        } else if (NetworkUtils.isNetworkAvailable(mContext)) {
            SharedUtil.shareApp(mContext, new SharedUtil.IShareAppCallback() {
                @Override
                public void onShareSuccess(String source) {
                }

                @Override
                public void onShareFail() {
                }

                @Override
                public void onShareCancel() {
                }
            });
        } else {
            mCameraView.showNoNetwork();
        }

    }

    @Override
    public void trialFilter() {

    }

    @Override
    public void showUnlockFilterDialog() {
        if (mCameraView != null) {
            List<Filter> filters = getSupportFilters();
            Filter filter = filters.get(mCurrentEffectPosition);
            mCameraView.showUnlockFilterDialog(filter.getKey());
        }
    }


    /**
     * Same steps as initSelectGridUI except for the view call: on multi-grid types low-end phones
     * show blur and vignette as off, and the light is offered only on a single grid with the front
     * camera.
     */
    private void updateSelectMultiGridUI(int position) {
        MultiGridType type = MultiGridType.convert(position);
        if (mCameraView != null) {
            mCameraView.updateSelectMultiGridUI(position, type);
            // 双图、多图使用中低端机只能关闭实时暗角和模糊功能
            boolean accordSystem = !type.isMulti() || !isMidOrLowPhone();
            mCameraView.updateBlurState(accordSystem && CameraPreference.isBlurEnable(mContext));
            mCameraView.updateVignetteState(accordSystem && CameraPreference.isVignetteEnable(mContext));
            boolean lightState = type.isSingle() && isFrontCamera();
            mCameraView.updateLightState(lightState, CameraPreference.isLightEnable(mContext));
        }
        // The grid type is passed to TakePicHandle even without a view, since captures depend on
        // it.
        mTakePicHandle.setGridType(type);

    }

    private void initSelectGridUI(int position) {
        MultiGridType type = MultiGridType.convert(position);
        if (mCameraView != null) {
            mCameraView.initSelectGridUI(position, type);
            // 双图、多图使用中低端机只能关闭实时暗角和模糊功能
            boolean accordSystem = !type.isMulti() || !isMidOrLowPhone();
            mCameraView.updateBlurState(accordSystem && CameraPreference.isBlurEnable(mContext));
            mCameraView.updateVignetteState(accordSystem && CameraPreference.isVignetteEnable(mContext));
            boolean lightState = type.isSingle() && isFrontCamera();
            mCameraView.updateLightState(lightState, CameraPreference.isLightEnable(mContext));

        }
        mTakePicHandle.setGridType(type);

    }

    /**
     * Moves the view's grid focus to a position, optionally with the stored shot paths.
     */
    final void updateMultiGridFocus(boolean isSegmented, int position, List<String> paths) {
        if (mCameraView != null) {
            mCameraView.updateMultiGridFocus(isSegmented, position, paths);
        }
    }

    private void repetCameraFocus(boolean isSegmented, int position) {
        if (mCameraView != null) {
            mCameraView.repetCameraFocusPos(isSegmented, position);
        }
    }

    /**
     * Removes a pending reset so that the indicator is not cleared while focusing runs.
     */
    private void focusStart(float x, float y) {
        if (mCameraView != null) {
            mCameraView.focusStart(x, y);
        }
        mHandler.removeMessages(MSG_RESET_FOCUS);
    }

    /**
     * Shows success, ends the focus run, and replaces any pending reset with one due in 1000 ms.
     */
    private void focusSuccess(float x, float y) {
        if (mCameraView != null) {
            mCameraView.focusSuccess(x, y);
        }
        isInFocusing = false;
        mHandler.removeMessages(MSG_RESET_FOCUS);
        mHandler.sendEmptyMessageDelayed(MSG_RESET_FOCUS, 1000);
    }

    /**
     * Same timing as focusSuccess, but the indicator shows a failure.
     */
    private void focusFailed(float x, float y) {
        if (mCameraView != null) {
            mCameraView.focusFailed(x, y);
        }
        isInFocusing = false;
        mHandler.removeMessages(MSG_RESET_FOCUS);
        mHandler.sendEmptyMessageDelayed(MSG_RESET_FOCUS, 1000);
    }

    /**
     * Ends the focus run and clears the view's indicator; it runs on the delayed message and on
     * the idle state.
     */
    final void resetFocus() {
        AppLog.info(" foucstag resetFocus ");
        isInFocusing = false;
        if (mCameraView != null) {
            mCameraView.resetFocus();
        }
    }

    protected VideoRecordHandle mVideoRecordHandle;

    @Override
    public void setCameraData(CameraData cameraData) {
        mCameraData = cameraData;
    }

    private void statistics(String eventId, Object value) {
        SelfieStatis.event(mContext, eventId, value);
    }

    /**
     * Only a successful result with faces sets the skin benchmark; the frame bytes are then
     * released from the result.
     */
    @Override
    public void onPreFaceDetectFinish(DetectResult result, int resultCode) {
        if (resultCode == 0 && result.faces != null) {
            calculateSkinBenchmark(result);
            result.data = null;
        }
    }

    @Override
    public void onFaceDetectFinish(DetectResult result, int resultCode) {
        // Code 0 carries preview detection results. Any other code is taken as the still's result:
        // the detector kept alive for it is stopped, and the result is posted on the event bus.
        if (resultCode == 0) {
            if (result.faces != null) {
                faceDetectSuccess(result);
            } else {
                faceDetectFailed();
            }
        } else {
            if (mFaceDetector != null && mDestoryFaceDetectorOnFinish) {
                mFaceDetector.removeListener();
                mFaceDetector.stop();
                mFaceDetector = null;
                mDestoryFaceDetectorOnFinish = false;
            }
            RequestPreviewFaceDetectFinishEvent event = new RequestPreviewFaceDetectFinishEvent();
            event.result = result;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Applies the stored filter to the effect chain at once on the calling thread, then on
     * mHandler selects it in the view, shows the red point when due, and scrolls to it.
     */
    @Override
    public void onFiltersInitFinish(FiltersData filtersData) {
        Filter filter = filtersData.getFilter(mCurrentEffectPosition);
        mCameraEffectHandle.addFilterEffect(filter.getKey());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectEffect(CameraPreference.getCurrentEffectId(mContext), false);
                //进入首页显示效果入口小红点
                boolean isNewUser = BestieAppPreference.isNewUser(mContext);
                boolean isShowEffectEntryRedPoint = BestieAppPreference.isShowEffectEntryRedPoint(mContext);
                if (!isNewUser && isShowEffectEntryRedPoint){
                    mCameraView.showEffectEntryRedPoint();
                }

                if (DiamondModel.isUseDiamond(mContext)) mCameraView.scrollToFilterPosition(CameraPreference.getCurrentEffectId(mContext));
                else mCameraView.scrollToFilterPosition(CameraPreference.getCurrentEffectId(mContext));
            }
        });
    }

    /**
     * Shows the filter panel only after filters have loaded, and hides the on-screen capture
     * button while it is open.
     */
    @Override
    public void clickEffectBtn() {
        FiltersData data = mFilterProvider.getSupportFilters(this);
        if (!data.isInit) {
            return;
        }
        mCameraView.showOrHideScreenTakeButton(true);
        mCameraView.showEffectLayout(data.filters);
    }

    /**
     * Enters record mode and starts the edit API's recording, with a LivePreviewCallback for this
     * presenter and the checker's support result inverted.
     */
    @Override
    public void onRecordStart() {
        mCameraView.enterRecordMode();
        mEditApi.startRecord(new LivePreviewCallback(this), !SupportChecker.isSupported(), SVideoUtil.getRecordParam());
    }

    /**
     * Leaves loading and record mode; restartPreview builds a session only if none exists, because
     * of the guard in requestStartCameraPreviewSession.
     */
    @Override
    public void onRecordFail(Throwable e) {
        mCameraView.hideLoading();
        restartPreview();
        mCameraView.exitRecordMode();
    }

    /**
     * Stops the edit API's recording, leaves record mode and stops the preview if a camera still
     * exists.
     */
    @Override
    public void onRecordStop() {
        AppLog.info("onRecordStop");
        AppLog.trace("CameraPresenterImpl");
        mEditApi.stopRecord();
        mCameraView.exitRecordMode();
        if (mBestieCamera != null) {
            mBestieCamera.stopPreview();
        }
    }

    /**
     * When the time limit is reached the recording is stopped and the view shows loading while it
     * leaves record mode.
     */
    @Override
    public void onRecordTimeExceed() {
        mVideoRecordHandle.stopRecord(true);
        mBestieCamera.stopPreview();
        mCameraView.showLoading();
        mCameraView.exitRecordMode();
    }

    @Override
    public void onRecordUpdated(float progressRate) {
        // Passes the recorder's progress straight to the view.
        mCameraView.updateRecordProgress(progressRate);
    }

    @Override
    public void hearShake() {
        // Acts on at most one shake per 1000 ms and never while recording; for shakes at 0, 400
        // and 1200 ms, only the first and the last switch cameras.
        long now = System.currentTimeMillis();
        long deltaShakeTime = now - mPrevHearShakeTime;
        if (deltaShakeTime >= 1000L
                && !mVideoRecordHandle.isRecording()) {
            mPrevHearShakeTime = now;
            mCameraView.processHideShake();
            mCameraView.processHideGridList();
            switchCamera();
        }
    }
}
