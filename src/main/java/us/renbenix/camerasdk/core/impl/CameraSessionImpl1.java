/*
 * Implements a capture session on the legacy android.hardware.Camera API, choosing what each
 * request does from the surfaces it targets. The constructor sorts the given surfaces into one
 * preview surface and a set of picture surfaces, writes their sizes into the camera parameters and
 * posts onConfigured. setRepeatingRequest either starts preview with a reusable frame buffer and
 * per-frame reports, or starts a still-capture loop that recursiveTakePicture continues until
 * stopRepeating clears its flag; capture handles one still, or one focus and metering update while
 * preview runs. Autofocus progress lives in mAfState and mAfTriggerState, which every report
 * copies into its result through a CameraResultStateHolder, and all client callbacks are posted
 * through proxies to a Handler. close calls stopRepeating and then drops the camera, after which
 * capture, setRepeatingRequest and stopRepeating throw IllegalStateException.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureFailure;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.impl.adapter.CameraAdapter;
import us.renbenix.camerasdk.core.support.CameraResultStateHolder;
import us.renbenix.camerasdk.core.support.PGImageFormat;
import us.renbenix.camerasdk.core.support.PGImageReader;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.common.log.AppLog;

/**
 * The flags below are written on the calling thread and also read or written inside camera
 * callbacks. Every camera operation goes through mCamera.getRaw(), so nothing here touches the
 * camera once close has cleared mCamera.
 */
final class CameraSessionImpl1 implements PGCameraSession {
    private static final String TAG = "CameraSessionImpl1";
    //相机
    private CameraDeviceImpl1 mCamera;
    //是否关闭
    private boolean mClosed;
    //预览surface
    private PGSurface mPreviewSurface;
    //拍照surface的Set
    private HashSet<PGSurface> mPictureSurfaceSet;

    /**
     * Autofocus state reported in every result: focusTrigger sets it to 3 or 1, the autofocus
     * callback moves it to 4 on success or 5 on failure, and focusCancel sets 0 or 6.
     */
    int mAfState = 0;
    /**
     * Trigger state reported with mAfState: 1 while a triggered focus runs, 0 once its callback
     * arrives, 2 after a cancel.
     */
    int mAfTriggerState = 0;

    /**
     * While true, the repeating preview callback skips its started, progressed and completed
     * reports, so a preview-targeted capture reports alone; capture sets it for that branch and
     * clears it on exit or when setParameters fails.
     */
    boolean mPriority = false;
    //是否开启系统快门声,默认开启
    private boolean mIsEnableShutterSound = true;
    //上一次设置的CaptureCallback是否非null
    private boolean mHasCallBack = false;
    /**
     * Buffer given to the camera for setPreviewCallbackWithBuffer; reallocated whenever
     * setRepeatingRequest starts preview and queued back after each frame.
     */
    byte[] mPreBuffer = null;
    /**
     * True from a successful startPreview until stopPreview or a picture is taken; gates focus
     * triggers, preview captures and reinstalling the repeating frame callback.
     */
    boolean mIsPreviewing = false;
    /**
     * The repeating preview frame callback, installed again after a capture's one-shot frame
     * callback has replaced it while preview keeps running.
     */
    private Camera.PreviewCallback mRepeatingPreviewCallback = null;
    /**
     * Set by a repeating picture request and cleared by stopRepeating; recursiveTakePicture checks
     * it before each following shot, so clearing it ends the loop after the picture in flight.
     */
    private final AtomicBoolean mIsCaptureRepetion = new AtomicBoolean(false);

    /**
     * Order matters: surfaces must be classified before adjustParameterSize reads mPreviewSurface
     * and mPictureSurfaceSet, and all sizes are applied in one setParameters call. A rejected
     * setParameters becomes PGCameraAccessException code 7 and no onConfigured is posted.
     */
    protected CameraSessionImpl1(List<PGSurface> surfaceList, PGCameraDevice cameraDevice, PGCameraSession.PGSessionStateCallback stateCallback, Handler handler) throws PGCameraAccessException {
        mCamera = (CameraDeviceImpl1) cameraDevice;
        mPictureSurfaceSet = new HashSet<PGSurface>();
        StateCallbackProxy stateCallbackProxy = new StateCallbackProxy(stateCallback, handler);
        Camera.Parameters parameters = mCamera.getRaw().getParameters();
        //将surface进行分类
        configOutput(surfaceList);
        adjustParameterSize(parameters);
        try {
            mCamera.getRaw().setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new PGCameraAccessException(7, e.getMessage());
        }
        // Posted at the end of construction, so the callback receives a fully built session; it
        // runs on the handler, not inline.
        stateCallbackProxy.onConfigured(this);
    }


    /**
     * Binds the preview output before startPreview. A texture takes precedence over a holder; with
     * neither, or with no preview surface, nothing is bound. An IOException from the camera
     * reaches setRepeatingRequest, which turns it into code 8.
     */
    private void preparePreviewSurface() throws IOException {
        if (mPreviewSurface == null) {
            return;
        }
        if (mPreviewSurface.getPreviewTexture() != null) {
            mCamera.getRaw().setPreviewTexture(mPreviewSurface.getPreviewTexture());
        } else if (mPreviewSurface.getPreviewHolder() != null) {
            mCamera.getRaw().setPreviewDisplay(mPreviewSurface.getPreviewHolder());
        }
    }

    /**
     * Writes the requested sizes into the given parameters without applying them, so callers must
     * hand them to the camera afterwards. The preview size is set only when it differs. Format-256
     * picture surfaces set the picture size, and YUV_420_888 or 17 surfaces must equal the preview
     * size or IllegalArgumentException is thrown. HashSet iteration order is unspecified, so with
     * several format-256 surfaces of different sizes, whichever is visited last sets the picture
     * size.
     */
    private void adjustParameterSize(Camera.Parameters parameters) {
        if (mPreviewSurface != null && !equalSize(mPreviewSurface.getSize(), parameters.getPreviewSize())) {
            parameters.setPreviewSize(mPreviewSurface.getSize().getWidth(), mPreviewSurface.getSize().getHeight());
        }
        if (mPictureSurfaceSet != null) {
            Iterator<PGSurface> iterator = mPictureSurfaceSet.iterator();
            while (iterator.hasNext()) {
                PGSurface pgSurface = iterator.next();
                // A format-256 surface whose size already matches falls to the else-if, whose
                // format test fails, so it changes nothing.
                if (!equalSize(pgSurface.getSize(), parameters.getPictureSize()) && pgSurface.getPictureReader().getPGImageFormat() == 256) {
                    parameters.setPictureSize(pgSurface.getSize().getWidth(), pgSurface.getSize().getHeight());
                } else if ((pgSurface.getPictureReader().getPGImageFormat() == PGImageFormat.YUV_420_888 || pgSurface.getPictureReader().getPGImageFormat() == 17)
                        && !pgSurface.getSize().equals(mPreviewSurface.getSize())) {
                    throw new IllegalArgumentException("Yuv picture data size must be equals to preview size");
                }
            }
        }
    }

    /**
     * Compares field by field because PGSize and Camera.Size are different types.
     */
    private static boolean equalSize(PGSize pgSize, Camera.Size cameraSize) {
        return pgSize.getWidth() == cameraSize.width && pgSize.getHeight() == cameraSize.height;
    }

    /**
     * A surface flagged as both preview and picture counts as preview, a later preview surface
     * replaces an earlier one, repeated picture surfaces collapse in the HashSet, and surfaces
     * with neither flag are dropped. A null list leaves both outputs empty.
     */
    private void configOutput(List<PGSurface> surfaceList) {
        if (surfaceList != null) {
            for (PGSurface surface : surfaceList) {
                if (surface.isPreviewOutput()) {
                    mPreviewSurface = surface;
                } else if (surface.isPictureOutput()) {
                    mPictureSurfaceSet.add(surface);
                }
            }
        }
    }

    @Override
    public synchronized void close() {
        stopRepeating();
        mClosed = true;
        mCamera = null;
        mPreviewSurface = null;
        mPictureSurfaceSet = null;
    }

    /**
     * True when at least one target is a picture output; an empty target collection gives false.
     */
    private boolean isPictureOutput(PGCaptureRequest pgCaptureRequest) {
        boolean isPicture = false;
        Iterator<PGSurface> iterator = pgCaptureRequest.getTarget().iterator();
        while (iterator.hasNext()) {
            PGSurface pgSurface = iterator.next();
            isPicture |= pgSurface.isPictureOutput();
        }
        return isPicture;
    }

    /**
     * Targets without a picture reader are skipped. Example: readers of formats 17 and 256 checked
     * against (YUV_420_888, 17) give true through the format-17 reader.
     */
    final boolean containsFormat(PGCaptureRequest pgCaptureRequest, int... formats) {
        boolean isContains = false;
        Iterator<PGSurface> iterator = pgCaptureRequest.getTarget().iterator();
        while (iterator.hasNext()) {
            PGSurface pgSurface = iterator.next();
            if (pgSurface.getPictureReader() != null) {
                for (int i = 0; i < formats.length; i++) {
                    isContains |= pgSurface.getPictureReader().getPGImageFormat() == formats[i];
                }
            }
        }
        return isContains;
    }

    /**
     * Returns the first matching reader in the target collection's iteration order, or null.
     * Callers test containsFormat with the same formats first, so the frame and picture callbacks
     * find a reader.
     */
    final PGImageReader getPGImageReader(PGCaptureRequest pgCaptureRequest, int... formats) {
        Iterator<PGSurface> iterator = pgCaptureRequest.getTarget().iterator();
        while (iterator.hasNext()) {
            PGSurface pgSurface = iterator.next();
            if (pgSurface.getPictureReader() != null) {
                for (int i = 0; i < formats.length; i++) {
                    if (pgSurface.getPictureReader().getPGImageFormat() == formats[i]) {
                        return pgSurface.getPictureReader();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void capture(final PGCaptureRequest request, final PGCameraSession.CaptureCallback callback, Handler handler) throws PGCameraAccessException {
        if (request == null) {
            throw new IllegalArgumentException("request must not be null");
        }
        AppLog.debug("0.capture start");
        checkNotClosed();
        // A handler is needed only when there is a callback; without one the calling thread's
        // looper is used, or IllegalArgumentException is thrown if it has none.
        handler = checkHandler(handler, callback);
        final CaptureCallbackProxy callbackProxy = new CaptureCallbackProxy(callback, handler);
        final CaptureRequestImpl1 requestImpl = (CaptureRequestImpl1) request;
        if (request.getTarget() != null && isPictureOutput(request)) {
            AppLog.debug("1.handle picture capture");
            final CaptureResultImpl1 result = new CaptureResultImpl1(request);
            final CameraResultStateHolder holder = new CameraResultStateHolder();
            AppLog.debug("2.onCaptureStarted mIsEnableShutterSound = "+mIsEnableShutterSound);
            // With shutter sound on, onCaptureStarted is posted by the shutter callback in
            // takePicture, so it is posted here only when sound is off.
            if (!mIsEnableShutterSound) {
                callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                    System.currentTimeMillis(), result.getFrameNumber());
            }
            final Camera.Parameters parameters = requestImpl.getRaw();

            AppLog.debug("3.adjustParameterSize");
            adjustParameterSize(parameters);
            //在拍照之前重新设置参数，防止有些参数不生效
            try {
                AppLog.debug("4.reset parameters");
                // A RuntimeException while applying the parameters becomes code 7 before any
                // capture starts.
                CameraAdapter.setParameterAdaptiveFlash(mCamera.getRaw(), parameters);
            } catch (RuntimeException e) {
                e.printStackTrace();
                throw new PGCameraAccessException(7, e.getMessage());
            }

            AppLog.debug("5.update state");
            // The snapshot takes the current AF fields and these parameters' flash mode, with -1
            // for the remaining slots.
            holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
            updateState2Result(result, holder);
            //同时获得yuv数据和jpeg数据
            if (containsFormat(request, PGImageFormat.YUV_420_888, 17)) {
                AppLog.debug("6.take frame");
                takeFramePictureAndIfTakePicture(request, holder, parameters, result, callbackProxy, false);
            } else if (containsFormat(request, 256)) {
                AppLog.debug("6.take picture");
                takePicture(request, holder, parameters, result, callbackProxy, false);
            }
            AppLog.debug("7.on capture progressed");
            // Posted once the capture has been started, without waiting for its camera callbacks.
            callbackProxy.onCaptureProgressed(CameraSessionImpl1.this, request, result);
        } else if (mPreviewSurface != null && request.getTarget().contains(mPreviewSurface)) {
            //只有在预览了之后才能进行聚焦
            if (mIsPreviewing) {
                AppLog.debug("1.handle preview capture");
                // The catch below also clears the flag, so a rejected setParameters does not leave
                // preview reports muted.
                mPriority = true;
                final CaptureResultImpl1 result = new CaptureResultImpl1(request);
                final CameraResultStateHolder holder = new CameraResultStateHolder();
                callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                    System.currentTimeMillis(), result.getFrameNumber());
                // The camera's current parameters are read rather than the request's, so only
                // focus and metering areas change; a null list keeps the existing areas.
                Camera.Parameters parameters = mCamera.getRaw().getParameters();
                List<Camera.Area> focusList = requestImpl.getAfArea();
                List<Camera.Area> meteringAreas = requestImpl.getAeArea();
                if (focusList != null) {
                    parameters.setFocusAreas(focusList);
                }
                if (meteringAreas != null) {
                    parameters.setMeteringAreas(meteringAreas);
                }
                try {
                    mCamera.getRaw().setParameters(parameters);
                } catch (RuntimeException e) {
                    mPriority = false;
                    throw new PGCameraAccessException(7, e.getMessage());
                }
                if (containsFormat(request, PGImageFormat.YUV_420_888, 17)) {
                    // The one-shot callback replaces the buffered repeating one, so after handing
                    // one frame to the YUV reader it reinstalls the repeating callback if preview
                    // still runs.
                    mCamera.getRaw().setOneShotPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            getPGImageReader(request, PGImageFormat.YUV_420_888, 17).enqueuePreparedImage(data);
                            if (mIsPreviewing && mRepeatingPreviewCallback != null) {
                                camera.setPreviewCallbackWithBuffer(mRepeatingPreviewCallback);
                            }
                        }
                    });
                }
                // Triggered after setParameters so the new focus areas are already applied;
                // mAfState may then change later in the autofocus callback.
                setFocusTrigger(requestImpl);
                // Progressed and completed are posted back to back without waiting for focus; the
                // two snapshots differ only if the autofocus callback runs in between.
                holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                updateState2Result(result, holder);
                callbackProxy.onCaptureProgressed(CameraSessionImpl1.this, request, result);
                holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                updateState2Result(result, holder);
                callbackProxy.onCaptureCompleted(CameraSessionImpl1.this, request, result);
                mPriority = false;
            }
            AppLog.debug("100.capture end");
        }
    }

    /**
     * Grabs the next preview frame for the YUV reader, so preview must be running. With a
     * format-256 target the frame callback chains into takePicture, and the still follows the
     * frame; otherwise it reinstalls the repeating preview callback and completes the request
     * itself. isStillCapture is only passed on to takePicture.
     */
    private void takeFramePictureAndIfTakePicture(final PGCaptureRequest request,
        final CameraResultStateHolder holder,
        final Camera.Parameters parameters,
        final CaptureResultImpl1 result,
        final CaptureCallbackProxy callbackProxy,
        final boolean isStillCapture) {
        mCamera.getRaw().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                getPGImageReader(request, PGImageFormat.YUV_420_888, 17).enqueuePreparedImage(data);
                if (containsFormat(request, 256)) {
                    takePicture(request, holder, parameters, result, callbackProxy, isStillCapture);
                } else {
                    if (mIsPreviewing && mRepeatingPreviewCallback != null) {
                        camera.setPreviewCallbackWithBuffer(mRepeatingPreviewCallback);
                    }
                    holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                    updateState2Result(result, holder);
                    callbackProxy.onCaptureCompleted(CameraSessionImpl1.this, request, result);
                }
                AppLog.info("ImageSaver", "setOneShotPreviewCallback");
            }
        });
    }


    /**
     * Takes one still and hands its data to the format-256 reader. Preview callbacks are cleared
     * first through CameraAdapter, and a shutter callback that posts onCaptureStarted is
     * registered only when shutter sound is on. A RuntimeException while starting becomes
     * onCaptureFailed with code 6 instead of being thrown.
     */
    final void takePicture(final PGCaptureRequest request,
        final CameraResultStateHolder holder,
        final Camera.Parameters parameters,
        final CaptureResultImpl1 result,
        final CaptureCallbackProxy callbackProxy,
        final boolean isStillCapture) {
        try {
            CameraAdapter.clearPreviewCallbackBeforeTakePicture(mCamera.getRaw());
            Camera.ShutterCallback callback = mIsEnableShutterSound ? new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                        System.currentTimeMillis(), result.getFrameNumber());
                }
            } : null;
            mCamera.getRaw().takePicture(callback, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // CameraAdapter decides whether an explicit stopPreview is made; mIsPreviewing
                    // is cleared either way, so focus triggers and preview captures are refused
                    // until preview restarts.
                    if (CameraAdapter.isNeedStopPreviewAfterCapture()) {
                        camera.stopPreview();
                    }

                    mIsPreviewing = false;
                    getPGImageReader(request, 256).enqueuePreparedImage(data);
                    if (isStillCapture) {
                        // The next shot is started before this one's onCaptureCompleted is posted,
                        // so with shutter sound off the handler sees the next onCaptureStarted first.
                        recursiveTakePicture(camera, callbackProxy, request);
                    }
                    // The completed result carries AF state read when the picture arrives, not
                    // when the request was made.
                    holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                    updateState2Result(result, holder);
                    callbackProxy.onCaptureCompleted(CameraSessionImpl1.this, request, result);
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            callbackProxy.onCaptureFailed(CameraSessionImpl1.this, request, new CaptureFailureImpl1(request, 6));
        }
    }

    /**
     * The same result object is updated on every snapshot, so a posted callback that reads it
     * later sees the newest state.
     */
    final void updateState2Result(CaptureResultImpl1 result, CameraResultStateHolder holder) {
        result.updateState(holder);
    }

    /**
     * 设置聚焦
     */
    private void setFocusTrigger(CaptureRequestImpl1 requestImpl) {
        int AF = requestImpl.get(PGCaptureRequest.CONTROL_AF_TRIGGER);
        if (AF == 0) {
            AppLog.info("此时的TRIGGER的状态是IDEL，不触发聚焦动作");
        } else if (!mIsPreviewing) {
            AppLog.info("还没有开启预览，不能触发聚焦动作");
        } else {
            if (AF == 1) {
                AppLog.info("触发聚焦了，TRIGGER_TRIGGER");
                focusTrigger(requestImpl);
            } else if (AF == 2) {
                //触发聚焦取消了,取消聚焦
                focusCancel(requestImpl);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void focusTrigger(CaptureRequestImpl1 requestImpl) {
        int afMode = requestImpl.get(PGCaptureRequest.CONTROL_AF_MODE);
        if (afMode == 1
            || (afMode == 2)) {
            mAfState = 3;
            mAfTriggerState = 1;
            mCamera.getRaw().autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    AppLog.info(TAG, "onAutoFocus success 111 = " + success + " mAfState =  " + mAfState);
                    if (mAfState == 3) {
                        if (success) {
                            mAfState = 4;
                        } else {
                            mAfState = 5;
                        }
                        //不管AF成功还是失败，都置为IDLE
                        mAfTriggerState = 0;
                    }
                }
            });
        } else if (afMode == 4) {
            mAfState = 1;
            mAfTriggerState = 1;
            mCamera.getRaw().autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    AppLog.info(TAG, "onAutoFocus success 222 = " + success + " mAfState =  " + mAfState);
                    if (mAfState == 1) {
                        if (success) {
                            mAfState = 4;
                        } else {
                            mAfState = 5;
                        }
                        //不管AF成功还是失败，都置为IDLE
                        mAfTriggerState = 0;
                    }
                }
            });
        }
    }

    /**
     * 取消聚焦
     */
    private void focusCancel(CaptureRequestImpl1 requestImpl) {
        // Cancel writes 0 for modes 1 and 2 or 6 for mode 4, values the autofocus callbacks do not
        // match, so a late callback leaves them untouched. Other modes are ignored without calling
        // cancelAutoFocus.
        int afMode = requestImpl.get(PGCaptureRequest.CONTROL_AF_MODE);
        if (afMode == 1
            || (afMode == 2)) {
            //AUTO模式
            mCamera.getRaw().cancelAutoFocus();
            mAfState = 0;
            mAfTriggerState = 2;
        } else if (afMode == 4) {
            //连续模式
            mCamera.getRaw().cancelAutoFocus();
            mAfState = 6;
            mAfTriggerState = 2;
        }
    }

    /**
     * 记录本次是否带有回调
     *
     * @param callback 本次的回调
     * @return 本次与上一次的回调是否同为null或同为非null
     */
    private boolean checkCallBackExists(CaptureCallback callback) {
        // Example: null after non-null gives false, non-null after non-null gives true, and the
        // first call with a callback gives false because mHasCallBack starts false.
        boolean result = true;
        if (callback == null) {
            if (!mHasCallBack) {
                mHasCallBack = false;
            } else {
                result = false;
                mHasCallBack = false;
            }
        } else {
            if (!mHasCallBack) {
                result = false;
                mHasCallBack = true;
            } else {
                result = true;
                mHasCallBack = true;
            }
        }
        return result;
    }

    @Override
    public void setRepeatingRequest(PGCaptureRequest request, PGCameraSession.CaptureCallback callback, Handler handler) throws PGCameraAccessException {
        //目前的方式是预览和拍照都是通过该方法来实现的
        if (request == null) {
            throw new IllegalArgumentException("request must not be null");
        }
        checkNotClosed();
        handler = checkHandler(handler, callback);
        final CaptureCallbackProxy callbackProxy = new CaptureCallbackProxy(callback, handler);
        final CaptureRequestImpl1 requestImpl = (CaptureRequestImpl1) request;
        //capture preview surface
        if (mPreviewSurface != null && request.getTarget().contains(mPreviewSurface)) {
            boolean previewIsStop = !mIsPreviewing;//相机是否是停止的
            // Called for every preview request, even with preview stopped, so mHasCallBack always
            // tracks the latest request.
            boolean isHaveCallBack = checkCallBackExists(callback);//回调的有无是否与上一次相同
            //1、当前已经开启了预览
            //2、回调的有无与上一次相同
            //这两种情况满足，就直接返回，不必重新执行预览
            if (!previewIsStop && isHaveCallBack) {
                // On this path sizes are not adjusted and the buffer and frame callback stay as
                // they are.
                Camera.Parameters parameters = requestImpl.getRaw();
                // 重新设置一遍parameter
                try {
                    CameraAdapter.setParameterAdaptiveFlash(mCamera.getRaw(), parameters);
                } catch (RuntimeException e) {
                    throw new PGCameraAccessException(7, e.getMessage());
                }
                setFocusTrigger(requestImpl);
                AppLog.info("这里已经在预览了，数据正常返回");
                return;
            }
            final CaptureResultImpl1 result = new CaptureResultImpl1(request);
            final CameraResultStateHolder holder = new CameraResultStateHolder();
            final Camera.Parameters parameters = requestImpl.getRaw();
            adjustParameterSize(parameters);
            // A fresh buffer is queued before preview starts so the first frame has somewhere to
            // land.
            setPreviewBufferSize();
            mCamera.getRaw().addCallbackBuffer(mPreBuffer);
            //在预览之前重新设置参数，防止有些参数不生效
            try {
                CameraAdapter.setParameterAdaptiveFlash(mCamera.getRaw(), parameters);
            } catch (RuntimeException e) {
                throw new PGCameraAccessException(7, e.getMessage());
            }
            setFocusTrigger(requestImpl);
            holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
            updateState2Result(result, holder);
            // Shares the session lock with stopRepeating. When preview already runs but callback
            // presence changed, startPreview is skipped and only the frame callback is replaced.
            synchronized (this) {
                if (!mIsPreviewing) {
                    try {
                        preparePreviewSurface();
                        mCamera.getRaw().startPreview();
                        mIsPreviewing = true;
                    } catch (IOException e) {
                        // Both failures become code 8 with mIsPreviewing still false, so a later
                        // request tries startPreview again.
                        throw new PGCameraAccessException(8, "Prepare preview surface fail before start preview! Maybe texture has been released before start preview");
                    } catch (RuntimeException e) {
                        throw new PGCameraAccessException(8, "Start preview fail! Maybe texture has been released before start preview");
                    }
                }
                // Each frame feeds the YUV reader when present and reports unless mPriority is
                // set; the buffer must go back to the camera, or the buffered callback gets no
                // further frames.
                mRepeatingPreviewCallback = new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        if (camera != null) {
                            if (containsFormat(request, PGImageFormat.YUV_420_888, 17)) {
                                getPGImageReader(request, PGImageFormat.YUV_420_888, 17).enqueuePreparedImage(data);
                            }
                            if (!mPriority) {
                                callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                                    System.currentTimeMillis(), result.getFrameNumber());
                                holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                                updateState2Result(result, holder);
                                callbackProxy.onCaptureProgressed(CameraSessionImpl1.this, request, result);
                                holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
                                updateState2Result(result, holder);
                                callbackProxy.onCaptureCompleted(CameraSessionImpl1.this, request, result);
                            }
                            // place the buffer back
                            camera.addCallbackBuffer(mPreBuffer);
                        }
                    }
                };
                mCamera.getRaw().setPreviewCallbackWithBuffer(mRepeatingPreviewCallback);
            }
            holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
            updateState2Result(result, holder);
        } else if (mPictureSurfaceSet != null && isPictureOutput(request)) {
            //capture picture surface set
            mIsCaptureRepetion.set(true);
            final CaptureResultImpl1 result = new CaptureResultImpl1(request);
            final CameraResultStateHolder holder = new CameraResultStateHolder();
            // Posted here unless the shutter callback will post it, which needs both sound on and
            // a format-256 target.
            if (!mIsEnableShutterSound || !containsFormat(request, 256)) {
                callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                    System.currentTimeMillis(), result.getFrameNumber());
            }
            Camera.Parameters parameters = requestImpl.getRaw();
            adjustParameterSize(parameters);
            //在拍照之前重新设置参数，防止有些参数不生效
            try {
                mCamera.getRaw().setParameters(parameters);
            } catch (RuntimeException e) {
                throw new PGCameraAccessException(7, e.getMessage());
            }
            setFocusTrigger(requestImpl);
            holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
            updateState2Result(result, holder);
            //同时获得yuv数据和jpeg数据
            if (containsFormat(request, PGImageFormat.YUV_420_888, 17)) {
                takeFramePictureAndIfTakePicture(request, holder, parameters, result, callbackProxy, true);
            } else if (containsFormat(request, 256)) {
                takePicture(request, holder, parameters, result, callbackProxy, true);
            }
            callbackProxy.onCaptureProgressed(CameraSessionImpl1.this, request, result);
        }
    }


    /**
     * Runs from onPictureTaken for each later shot and returns once stopRepeating has cleared the
     * flag. Preview is restarted because taking the picture left it stopped, and the request's
     * parameters are reused without reapplying sizes or focus. Each shot gets a new result.
     */
    final void recursiveTakePicture(Camera camera, CaptureCallbackProxy callbackProxy, PGCaptureRequest request) {
        if (!mIsCaptureRepetion.get()) {
            return;
        }
        camera.startPreview();
        mIsPreviewing = true;
        final CaptureResultImpl1 result = new CaptureResultImpl1(request);
        final CameraResultStateHolder holder = new CameraResultStateHolder();
        CaptureRequestImpl1 requestImpl = (CaptureRequestImpl1) request;
        final Camera.Parameters parameters = requestImpl.getRaw();
        if (!mIsEnableShutterSound) {
            callbackProxy.onCaptureStarted(CameraSessionImpl1.this, request,
                System.currentTimeMillis(), result.getFrameNumber());
        }
        holder.updateState(mAfState, -1, parameters.getFlashMode(), -1, -1, mAfTriggerState, -1);
        updateState2Result(result, holder);
        //同时获得yuv数据和jpeg数据
        if (containsFormat(request, PGImageFormat.YUV_420_888, 17)) {
            takeFramePictureAndIfTakePicture(request, holder, parameters, result, callbackProxy, true);
        } else if (containsFormat(request, 256)) {
            takePicture(request, holder, parameters, result, callbackProxy, true);
        }
        callbackProxy.onCaptureProgressed(CameraSessionImpl1.this, request, result);
    }

    @Override
    public void stopRepeating() {
        checkNotClosed();
        synchronized (this) {
            if (mIsPreviewing) {
                mCamera.getRaw().setPreviewCallback(null);
                mCamera.getRaw().stopPreview();
                mIsPreviewing = false;
            }
            mIsCaptureRepetion.compareAndSet(true, false);
        }
    }


    @Override
    public PGCameraDevice getCameraDevice() {
        return mCamera;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean enableShutterSound(boolean status) {
        mIsEnableShutterSound = status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mIsEnableShutterSound ? mCamera.getRaw().enableShutterSound(true) : mCamera.getRaw().enableShutterSound(false);
        }
        return false;
    }

    private void checkNotClosed() {
        if (mClosed) {
            throw new IllegalStateException("Session has been closed; further changes are illegal.");
        }
    }

    /**
     * On a thread without a looper a posted callback could never run, so IllegalArgumentException
     * is thrown instead.
     */
    private static Handler checkHandler(Handler handler) {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            // 判断运行环境，是否有looper,没有就抛出异常
            if (looper == null) {
                throw new IllegalArgumentException(
                    "No handler given, and current thread has no looper!");
            }
            handler = new Handler(looper);
        }
        return handler;
    }

    /**
     * With no callback a null handler is allowed, since the proxies never post in that case.
     */
    private static <T> Handler checkHandler(Handler handler, T callback) {
        if (callback != null) {
            return checkHandler(handler);
        }
        return handler;
    }

    private void printParamSize(Camera.Parameters parameters) {
        Camera.Size previewSize = parameters.getPreviewSize();
        Camera.Size pictureSize = parameters.getPictureSize();
        AppLog.debug("sizelog", "before takePicture, previewSize:" + previewSize.width + "x" + previewSize.height + ", pictureSize:" + pictureSize.width + "x" + pictureSize.height);
    }

    /**
     * 按每个像素2个字节分配预览回调缓冲区
     */
    private void setPreviewBufferSize() {
        // Example: a 640x480 preview gives 640 * 480 * 2 = 614400 bytes.
        int bufSize = mPreviewSurface.getSize().getWidth()
            * mPreviewSurface.getSize().getHeight() * 2;
        mPreBuffer = new byte[bufSize];
    }

    /**
     * Wraps a possibly null CaptureCallback and posts each event as a Runnable, so events raised
     * on the caller's thread or in camera callbacks reach the client on one handler thread in
     * posting order. With a null callback every event is dropped. Arguments are passed as is, so a
     * result posted twice is the same object.
     */
    static class CaptureCallbackProxy extends PGCameraSession.CaptureCallback {

        /**
         * 回调通过此Handler按FIFO顺序投递，保证顺序非常重要
         */
        private final Handler handler;
        final PGCameraSession.CaptureCallback callback;

        /**
         * The handler is resolved through CameraDeviceImpl1.checkHandler only when a callback
         * exists.
         */
        public CaptureCallbackProxy(PGCameraSession.CaptureCallback callback, Handler handler) {
            if (callback != null) {
                handler = CameraDeviceImpl1.checkHandler(handler);
            }
            this.handler =  handler;
            this.callback = callback;
        }

        @Override
        public void onCaptureStarted(final PGCameraSession session, final PGCaptureRequest request, final long timestamp, final long frameNumber) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCaptureStarted(session, request, timestamp, frameNumber);
                    }
                });
            }
        }

        @Override
        public void onCaptureProgressed(final PGCameraSession session, final PGCaptureRequest request, final PGCaptureResult partialResult) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCaptureProgressed(session, request, partialResult);
                    }
                });
            }
        }

        @Override
        public void onCaptureCompleted(final PGCameraSession session, final PGCaptureRequest request, final PGCaptureResult result) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCaptureCompleted(session, request, result);
                    }
                });
            }
        }

        @Override
        public void onCaptureFailed(final PGCameraSession session, final PGCaptureRequest request, final PGCaptureFailure failure) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCaptureFailed(session, request, failure);
                    }
                });
            }
        }
    }

    /**
     * Uses the same posting scheme for session state; this class posts onConfigured from the
     * constructor and does not call onConfigureFailed.
     */
    static class StateCallbackProxy implements PGCameraSession.PGSessionStateCallback {

        private final Handler handler;

        final PGCameraSession.PGSessionStateCallback callback;

        public StateCallbackProxy(PGCameraSession.PGSessionStateCallback callback, Handler handler) {
            if (callback != null) {
                handler = CameraDeviceImpl1.checkHandler(handler);
            }
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onConfigured(final PGCameraSession session) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConfigured(session);
                    }
                });
            }
        }

        @Override
        public void onConfigureFailed(final PGCameraSession session) {
            if (callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onConfigureFailed(session);
                    }
                });
            }
        }
    }
}
