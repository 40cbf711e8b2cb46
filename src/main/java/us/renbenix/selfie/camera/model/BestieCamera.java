/*
 * Wraps the camera SDK to open a camera, feed a preview plus a YUV frame stream, and take
 * full-quality JPEG stills with chosen focus, frame-rate and exposure settings. Opening, closing,
 * session setup and every SDK callback run on one background HandlerThread, and results reach the
 * caller through IBestieCameraCallback on that thread. The device, session and request builders
 * are shared fields written on that thread and read by public methods. The code needs this order:
 * getCameraIds, openCamera, then after onCameraOpened initializeParameters and both
 * create*Surfaces calls, then createCameraSession. capture, setExposure and the close methods act
 * on what those steps left behind.
 */
package us.renbenix.selfie.camera.model;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieConfig;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.camerasdk.core.support.PGImage;
import us.renbenix.camerasdk.core.support.PGImageFormat;
import us.renbenix.camerasdk.core.support.PGImageReader;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGRational;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.common.log.AppLog;

public class BestieCamera {

    /**
     * Set once from the SDK's Camera2 check, and decides whether the YUV reader uses YUV_420_888
     * or NV21.
     */
    private final boolean mIsUsingCamera2;

    private PGSize mPreviewSize;

    private PGSize mPictureSize;

    /**
     * Stays null until onOpened succeeds and is nulled again on close or error, so hasCameraOpened
     * and onConfigured use it to tell whether a camera is live.
     */
    PGCameraDevice mCameraDevice;

    PGCaptureRequest mPreviewRequest;

    PGCameraSession mCaptureSession;

    PGCaptureRequest.Builder mPreviewRequestBuilder;

    private PGCaptureRequest.Builder mPictureBuilder;

    private PGImageReader mImageReader;

    private PGImageReader mYUVImageReader;

    IBestieCameraCallback mBestieCameraCallback;

    /**
     * -1 means no supported autofocus mode was found, and both request builders then leave
     * CONTROL_AF_MODE untouched.
     */
    private int mFocusMode = -1;

    /**
     * Set when a close arrives while an open is still in flight, so that onOpened shuts the
     * just-opened device down instead of keeping it.
     */
    AtomicBoolean mHasCloseCameraCalled = new AtomicBoolean(false);

    /**
     * True from the moment the open is issued until onOpened, onError or an open exception, and
     * the close methods use it to decide whether to defer.
     */
    boolean mOpenPending;

    boolean mEnableSound = true;

    /**
     * Index into mExposureValues that resetExposure reads; initializeParameters sets it to the
     * middle slot.
     */
    private int mExposureIndex = 0;

    private int mExposureMax;

    private int mExposureMin;

    /**
     * Compensation steps ordered from highest at index 0 down to lowest, filled by
     * initializeParameters.
     */
    private int[] mExposureValues;

    /**
     * The compensation value that buildPreviewRequest and buildCaptureRequest send.
     */
    private int mCurrExposureValue;

    private PGCameraCharacteristics mCameraCharacteristics;

    private int mCameraOrientation;

    private int[] mFpsRange;

    /**
     * Camera the cached picture size was chosen for, so a camera switch forces a new choice.
     */
    private String mLastCameraId;

    /**
     * Camera the cached preview size was chosen for, kept apart from the picture cache.
     */
    private String mLastCameraTwoId;

    String mCameraId;

    /**
     * Slot 0 holds the camera with lens facing 0 and slot 1 the one with lens facing 1, and
     * isFrontCamera compares against slot 0.
     */
    private String[] mCameraIds;

    private HandlerThread mCameraHandlerThread;

    /**
     * Becomes null once stopBackgroundThread runs, after which nothing more can be posted to the
     * camera thread.
     */
    Handler mCameraHandler;

    /**
     * When false, the next YUV frame is not passed on and the flag goes back to true, so one frame
     * is skipped.
     */
    boolean isCallback = true;

    /**
     * The caller of closeCameraAndWait blocks on this until the camera thread has done the close
     * work.
     */
    final ConditionVariable mCloseWaiter = new ConditionVariable();

    /**
     * Starts the camera thread at once, so every instance owns a live looper until
     * stopBackgroundThread.
     */
    public BestieCamera() {
        mCameraHandlerThread = createCameraThread();
        mCameraHandler = createCameraHandler(mCameraHandlerThread);
        AppLog.debug("Create camera handler");
        mIsUsingCamera2 = PGCameraManager.couldUseCamera2();
    }


    /**
     * Builds a two-slot id array by lens facing. A slot stays null when no camera has that facing,
     * a later camera with the same facing replaces an earlier one, and any access or runtime
     * failure returns null instead.
     */
    public String[] getCameraIds() {
        mCameraIds = new String[2];
        try {
            String[] cameraIdList = PGCameraManager.getInstance().getCameraIdList();
            for (final String cameraId : cameraIdList) {
                PGCameraCharacteristics characteristics = PGCameraManager.getInstance().getCameraCharacteristics(cameraId);

                // lens facing 0 goes to index 0, lens facing 1 to index 1
                if (characteristics.get(PGCameraCharacteristics.LENS_FACING).intValue() == 0) {
                    mCameraIds[0] = cameraId;
                }
                if (characteristics.get(PGCameraCharacteristics.LENS_FACING).intValue() == 1) {
                    mCameraIds[1] = cameraId;
                }
            }
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
            return null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return mCameraIds;
    }

    /**
     * Opening is asynchronous: the result comes only through onCameraOpened or onCameraOpenFailed,
     * and all of it runs on the camera thread.
     */
    public void openCamera(final String cameraId) {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                AppLog.debug("Start openCamera");
                try {
                    mOpenPending = true;
                    PGCameraManager.getInstance().openCamera(cameraId, new PGCameraDevice.PGCameraStateCallback() {
                        @Override
                        public void onOpened(PGCameraDevice camera) {
                            mOpenPending = false;
                            // A close was requested while this open was pending, so the device is
                            // closed at once and the thread stopped, and onCameraOpened is never
                            // sent.
                            if (mHasCloseCameraCalled.get()) {
                                AppLog.debug(" Close camera at onOpened! ");
                                camera.close();
                                mCameraDevice = null;
                                stopBackgroundThread();
                            } else {
                                mCameraDevice = camera;
                                // Takes the id from the opened device, which later size caching
                                // and isFrontCamera compare against.
                                mCameraId = mCameraDevice.getId();
                                AppLog.debug("Camera opened:" + mCameraId + "/" + mCameraDevice);
                                if (mBestieCameraCallback != null) {
                                    mBestieCameraCallback.onCameraOpened();
                                }
                            }
                        }

                        @Override
                        public void onError(PGCameraDevice camera, int error) {
                            AppLog.debug(" Open camera failed: " + error);
                            mOpenPending = false;
                            camera.close();
                            mCameraDevice = null;
                            // The device reported an error after the open began, so it is closed
                            // and the SDK error code goes to the caller.
                            cameraOpenFailedCallback(error);
                        }
                    }, mCameraHandler);
                } catch (PGCameraAccessException e) {
                    e.printStackTrace();
                    mOpenPending = false;
                    cameraOpenFailedCallback(e.getReason());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    mOpenPending = false;
                    // An IllegalArgumentException from the open is reported with the fixed code 3.
                    cameraOpenFailedCallback(3);
                }
            }
        });
    }

    final void cameraOpenFailedCallback(int error) {
        if (mBestieCameraCallback != null) {
            mBestieCameraCallback.onCameraOpenFailed(error);
        }
    }

    /**
     * Three cases on the camera thread: a live device is closed and the thread stopped, an open
     * still in flight is marked so onOpened closes it, and otherwise only the thread is stopped.
     */
    public void closeCamera() {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                // The session is closed before the device it belongs to.
                if (mCaptureSession != null) {
                    mCaptureSession.close();
                    AppLog.debug("Close capture session:" + mCaptureSession);
                    mCaptureSession = null;
                }
                if (mCameraDevice != null) {
                    mCameraDevice.close();
                    mCameraDevice = null;
                    AppLog.debug("Close camera");
                    stopBackgroundThread();
                } else if (mOpenPending) {
                    mHasCloseCameraCalled.set(true);
                } else {
                    stopBackgroundThread();
                }
            }
        });
    }

    /**
     * Tears down only the capture session and keeps the device open, so a new session can be built
     * on the same camera.
     */
    public void stopPreview() {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCaptureSession != null) {
                    mCaptureSession.close();
                    AppLog.debug("Close capture session:" + mCaptureSession);
                    mCaptureSession = null;
                }
            }
        });
    }

    /**
     * Like closeCamera, but it blocks the calling thread until the work is done. It must not be
     * called from the camera thread itself, since the posted runnable could then never run. With
     * stopHandler false the thread stays alive so the camera can be reopened.
     */
    public void closeCameraAndWait(final boolean stopHandler) {
        // Resetting the condition before posting makes block() wait for this close rather than
        // pass through on an earlier open().
        mCloseWaiter.close();
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCaptureSession != null) {
                    mCaptureSession.close();
                    mCaptureSession = null;
                    AppLog.debug("Close capture session");
                }
                if (mCameraDevice != null) {
                    mCameraDevice.close();
                    mCameraDevice = null;
                    AppLog.debug("Close camera");
                    if (stopHandler) {
                        stopBackgroundThread();
                    }
                } else {
                    if (stopHandler) {
                        if (mOpenPending) {
                            mHasCloseCameraCalled.set(true);
                        } else {
                            stopBackgroundThread();
                        }
                    }
                }
                // Opened in every branch, so the waiting caller is always released once the
                // runnable runs.
                mCloseWaiter.open();
            }
        });
        mCloseWaiter.block();
    }

    /**
     * Returns the on-screen preview surface and a YUV reader surface of the same size; both must
     * go to createCameraSession as preview targets.
     */
    public PGSurface[] createPreviewSurfaces(SurfaceTexture surfaceTexture) {
        // On the first call mLastCameraTwoId is null, so the null mPreviewSize alone forces the
        // size choice; after that only a camera change recomputes it.
        boolean isDifferentCamera = mLastCameraTwoId != null && !mLastCameraTwoId.equals(mCameraId);
        if (mPreviewSize == null || isDifferentCamera) {
            mPreviewSize = selectDesirablePreviewSize(mCameraId);
            mLastCameraTwoId = mCameraId;
        }
        PGSurface pgSurface = new PGSurface(surfaceTexture, mPreviewSize.getWidth(), mPreviewSize.getHeight());
        int format = mIsUsingCamera2 ? PGImageFormat.YUV_420_888 : ImageFormat.NV21;
        // The reader holds up to 4 frames.
        mYUVImageReader = PGImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(),
                format, 4);
        AppLog.debug("Set yuv image listener");
        mYUVImageReader.setOnImageAvailableListener(new PGImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(PGImageReader imageReader) {
                if (isCallback) {
                    // Each frame's bytes are copied out and the image closed at once, which frees
                    // its buffer before the callback runs.
                    PGImage pgImage = imageReader.acquireNextImage();
                    byte[] bytes = pgImage.getBytes();
                    pgImage.close();
                    if (mBestieCameraCallback != null) {
                        mBestieCameraCallback.onYUVFrameAvailable(bytes);
                    }
                } else {
                    isCallback = true;
                }
            }
        }, mCameraHandler);

        return new PGSurface[]{pgSurface, mYUVImageReader.getSurface()};
    }

    /**
     * Returns one JPEG reader surface at the chosen picture size, cached per camera like the
     * preview size.
     */
    public PGSurface[] createPictureSurfaces() {
        boolean isDifferentCamera = mLastCameraId != null && !mLastCameraId.equals(mCameraId);
        if (mPictureSize == null || isDifferentCamera) {
            mPictureSize = selectDesirablePictureSize(mCameraId);
            mLastCameraId = mCameraId;
        }
        // Holds at most 2 JPEG images, and the listener passes the reader itself, so the callback
        // must acquire and close each image.
        mImageReader = PGImageReader.newInstance(mPictureSize.getWidth(),
                mPictureSize.getHeight(), ImageFormat.JPEG, 2);

        mImageReader.setOnImageAvailableListener(new PGImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(PGImageReader imageReader) {
                if (mBestieCameraCallback != null) {
                    mBestieCameraCallback.onImageAvailable(imageReader);
                }
            }
        }, mCameraHandler);
        return new PGSurface[]{mImageReader.getSurface()};
    }

    /**
     * Both builders are made on the calling thread and need mCameraDevice set, so this must follow
     * onCameraOpened. Only the session creation is posted, and preview starts on its own in
     * onConfigured.
     */
    public void createCameraSession(PGSurface[] previewSurfaces, PGSurface[] pictureSurfaces) {
        // request templates: 1 for preview, 2 for still capture
        int previewTemplate = 1;
        int captureTemplate = 2;
        mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(previewTemplate);
        mPictureBuilder = mCameraDevice.createCaptureRequest(captureTemplate);
        // One list of every target, so a single session serves both the preview and the still
        // request.
        final List<PGSurface> surfaceList = new ArrayList<PGSurface>();
        for (int i = 0; i < previewSurfaces.length; i++) {
            surfaceList.add(previewSurfaces[i]);
            mPreviewRequestBuilder.addTarget(previewSurfaces[i]);
        }
        for (int i = 0; i < pictureSurfaces.length; i++) {
            surfaceList.add(pictureSurfaces[i]);
            mPictureBuilder.addTarget(pictureSurfaces[i]);
        }
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mCameraDevice.createCaptureSession(surfaceList,
                            new PGCameraSession.PGSessionStateCallback() {
                                @Override
                                public void onConfigured(PGCameraSession session) {
                                    // The camera may have closed between the post and
                                    // configuration; the new session is then ignored.
                                    if (mCameraDevice == null) {
                                        return;
                                    }
                                    mCaptureSession = session;
                                    mCaptureSession.enableShutterSound(mEnableSound);
                                    // Focus, fps and exposure come from initializeParameters,
                                    // which therefore has to run before this point.
                                    mPreviewRequest = buildPreviewRequest(mPreviewRequestBuilder);
                                    try {
                                        AppLog.debug("onConfigured setRepeatingRequest:" + mCaptureSession);
                                        mCaptureSession.setRepeatingRequest(mPreviewRequest, null, null);
                                        if (mBestieCameraCallback != null) {
                                            mBestieCameraCallback.onPreviewStarted();
                                        }
                                    } catch (PGCameraAccessException e) {
                                        e.printStackTrace();
                                    }
                                }


                                @Override
                                public void onConfigureFailed(PGCameraSession session) {
                                }
                            }, mCameraHandler);
                } catch (PGCameraAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the given builder as the preview builder, so later setExposure calls edit it. Does
     * nothing once the session or builder is gone.
     */
    public void requestRepeatingPreview(PGCaptureRequest.Builder builder, PGCameraSession.CaptureCallback callback) {
        if (mCaptureSession == null) {
            AppLog.warn("Capture session already closed!");
            return;
        }
        if (mPreviewRequestBuilder == null) {
            AppLog.warn("Preview request builder is null!");
            return;
        }
        try {
            mPreviewRequestBuilder = builder;
            mCaptureSession.setRepeatingRequest(builder.build(), callback, mCameraHandler);
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void setBestieCameraCallback(IBestieCameraCallback bestieCameraCallback) {
        mBestieCameraCallback = bestieCameraCallback;
    }

    public boolean hasCameraOpened() {
        return mCameraDevice != null;
    }

    /**
     * Sends one still request to the JPEG surface; the result comes back through onImageAvailable.
     * Nothing is sent without a session.
     */
    public void capture() {
        if (mPictureBuilder == null) {
            AppLog.error(" capture PictureBuilder is null ");
            return;
        }
        PGCaptureRequest pictureRequest = buildCaptureRequest(mPictureBuilder);
        try {
            if (mCaptureSession != null) {
                mCaptureSession.capture(pictureRequest, null, mCameraHandler);
            }
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
    }

    public PGSize getPreviewSize() {
        return mPreviewSize;
    }

    public PGSize getPictureSize() {
        return mPictureSize;
    }

    public int getFocusMode() {
        return mFocusMode;
    }

    /**
     * Reads camera traits synchronously to fill the focus mode, fps range, exposure table and
     * sensor orientation. Example with compensation range -12..12 and step 1/6: max floor(2.0)=2,
     * min ceil(-2.0)=-2, so the table is [12,6,0,-6,-12] and the start index (2-(-2))/2=2 picks 0.
     */
    public void initializeParameters(String cameraId) {
        try {
            mFocusMode = -1;
            PGCameraCharacteristics characteristics = PGCameraManager.getInstance().
                    getCameraCharacteristics(cameraId);
            int[] focusModes = characteristics.get(PGCameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            boolean hasContinuousFocusMode = false;
            boolean hasAutoFocusMode = false;
            // focus mode 4 is continuous picture, 1 is auto
            for (int i = 0; i < focusModes.length; i++) {
                AppLog.debug("Initialize focus mode:" + focusModes[i]);
                if (focusModes[i] == 4) {
                    hasContinuousFocusMode = true;
                }
                if (focusModes[i] == 1) {
                    hasAutoFocusMode = true;
                }
            }
            // Continuous focus is skipped when the Note 4 flag is set, which falls back to auto if
            // it is available.
            if (hasContinuousFocusMode && !GAdapter.IS_SAMSUNG_NOTE4) {
                mFocusMode = 4;
            } else if (hasAutoFocusMode) {
                mFocusMode = 1;
            }

            // Converts the SDK ranges into [lower, upper] int pairs for getPhotoPreviewFpsRange.
            PGRange[] oldRanges = characteristics.get(PGCameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            List<int[]> fpsRanges = new ArrayList<int[]>(oldRanges.length);
            for (PGRange range : oldRanges) {
                fpsRanges.add(new int[]{(Integer) range.getLower(), (Integer) range.getUpper()});
            }
            mFpsRange = getPhotoPreviewFpsRange(fpsRanges);

            PGRational exposureStep = characteristics.get(PGCameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
            PGRange range = characteristics.get(PGCameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            mExposureMax = (Integer) range.getUpper();
            mExposureMin = (Integer) range.getLower();
            int maxExposureValue = (int) Math.floor(mExposureMax * exposureStep.floatValue());
            int minExposureValue = (int) Math.ceil(mExposureMin * exposureStep.floatValue());

            // On Meizu devices the limits and table entries are whole EV units, so the example
            // range becomes max 2 and min -2 with the table [2,1,0,-1,-2].
            if (GAdapter.IS_MEIZU_DEVICE) {
                mExposureMax = maxExposureValue;
                mExposureMin = minExposureValue;
            }
            mExposureValues = new int[maxExposureValue - minExposureValue + 1];
            for (int i = minExposureValue; i <= maxExposureValue; i++) {
                if (GAdapter.IS_MEIZU_DEVICE) {
                    // Filled from the top down, so index 0 holds the largest value.
                    mExposureValues[maxExposureValue - i] = i;
                } else {
                    mExposureValues[maxExposureValue - i] = Math.round(i / exposureStep.floatValue());
                }
            }
            mExposureIndex = (maxExposureValue - minExposureValue) / 2;
            // Clamps the index to 0 for any odd range where max falls below min.
            if (mExposureIndex < 0) {
                mExposureIndex = 0;
            }
            mCameraOrientation = characteristics.get(PGCameraCharacteristics.SENSOR_ORIENTATION);
            mCameraCharacteristics = characteristics;
            // Brings the current exposure back to the middle entry, so a newly initialized camera
            // starts at neutral compensation.
            resetExposure();
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
    }

    public PGCaptureRequest.Builder getPreviewBuilder() {
        return mPreviewRequestBuilder;
    }

    /**
     * Counts cameras only: two or more counts as having a front camera, and an access failure
     * gives false.
     */
    public boolean hasFrontCamera() {
        boolean hasFrontCamera = true;
        try {
            int cameraNumber = PGCameraManager.getInstance().getCameraIdList().length;
            if (cameraNumber <= 1) {
                hasFrontCamera = false;
            }
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
            hasFrontCamera = false;
        }
        return hasFrontCamera;
    }

    /**
     * Needs at least one AF region and auto focus mode 1. The Meizu M032 flag forces true, and
     * with no traits loaded the answer is false.
     */
    public boolean isFocusAreaSupported() {
        if (mCameraCharacteristics == null) {
            return false;
        }
        if (GAdapter.IS_MEIZU_M032) {
            return true;
        }
        return (mCameraCharacteristics.get(PGCameraCharacteristics.CONTROL_MAX_REGIONS_AF).intValue() > 0
                && isSupported(1,
                mCameraCharacteristics.get(PGCameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)));
    }

    /**
     * False for a null or empty array, otherwise a linear search for the value.
     */
    private boolean isSupported(int value, int[] supported) {
        if (supported == null || supported.length == 0) {
            return false;
        }
        for (int i : supported) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs loaded traits and at least one AE region, and is always false for the front camera on
     * Galaxy S5.
     */
    public boolean isMeteringAreaSupported() {
        return mCameraCharacteristics != null
                && !(GAdapter.IS_SAMSUNG_S5 && isFrontCamera())
                && (mCameraCharacteristics.
                get(PGCameraCharacteristics.CONTROL_MAX_REGIONS_AE).intValue() > 0);
    }

    public boolean isFocusModeSupported() {
        if (mCameraCharacteristics == null) {
            return false;
        }
        return isSupported(1,
                mCameraCharacteristics.get(PGCameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
    }

    /**
     * Edits the shared still builder in place. The AF trigger is reset to 0 before each shot, and
     * quality is cast to byte because the key takes a byte.
     */
    private PGCaptureRequest buildCaptureRequest(PGCaptureRequest.Builder builder) {
        builder.set(PGCaptureRequest.CONTROL_AF_TRIGGER, 0);
        if (-1 != mFocusMode) {
            builder.set(PGCaptureRequest.CONTROL_AF_MODE, mFocusMode);
        }
        if (mFpsRange != null && mFpsRange.length > 1) {
            builder.set(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new PGRange<>(mFpsRange[0], mFpsRange[1]));
        }
        if (isSupportExposure()) {
            builder.set(PGCaptureRequest.CONTROL_AE_MODE, 1);
            builder.set(PGCaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, mCurrExposureValue);
        }
        builder.set(PGCaptureRequest.JPEG_QUALITY, (byte) 100);
        return builder.build();
    }

    /**
     * Same settings as the still request but without the AF trigger reset. It also changes the
     * builder it is given in place.
     */
    final PGCaptureRequest buildPreviewRequest(PGCaptureRequest.Builder builder) {
        if (-1 != mFocusMode) {
            builder.set(PGCaptureRequest.CONTROL_AF_MODE, mFocusMode);
        }
        if (mFpsRange != null && mFpsRange.length > 1) {
            builder.set(PGCaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new PGRange<>(mFpsRange[0], mFpsRange[1]));
        }
        if (isSupportExposure()) {
            builder.set(PGCaptureRequest.CONTROL_AE_MODE, 1);
            builder.set(PGCaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, mCurrExposureValue);
        }
        builder.set(PGCaptureRequest.JPEG_QUALITY, (byte) 100);
        return builder.build();
    }

    /**
     * First finds the lowest lower bound among ranges that contain 30000, then among ranges with
     * that lower bound picks the highest upper bound. Example: {15000,30000}, {30000,30000} and
     * {15000,24000} give a lower bound of 15000 and the result {15000,30000}. If no range contains
     * 30000, nothing matches and the result is null.
     */
    private int[] getPhotoPreviewFpsRange(List<int[]> frameRates) {
        if (frameRates.size() == 0) {
            return null;
        }
        int currentDefaultFps = 400000;
        for (int[] rate : frameRates) {
            int minFps = rate[0];
            int maxFps = rate[1];
            if (maxFps >= 30000 && minFps <= 30000 && currentDefaultFps > minFps) {
                currentDefaultFps = minFps;
            }
        }
        int index = -1;
        int maxFps = 0;
        for (int i = 0; i < frameRates.size(); i++) {
            int[] rate = frameRates.get(i);
            int minRate = rate[0];
            int maxRate = rate[1];
            if (minRate == currentDefaultFps && maxFps < maxRate) {
                maxFps = maxRate;
                index = i;
            }
        }
        return index >= 0 ? frameRates.get(index) : null;
    }

    private HandlerThread createCameraThread() {
        HandlerThread thread = new HandlerThread("CameraHandlerThread");
        thread.start();
        return thread;
    }

    /**
     * The null check makes repeat calls harmless. quit() ends the looper, and clearing the handler
     * stops further posts from reaching the camera thread.
     */
    final void stopBackgroundThread() {
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            mCameraHandlerThread = null;
            mCameraHandler = null;
            AppLog.debug("Destroy camera handler");
        }
    }

    private Handler createCameraHandler(HandlerThread handlerThread) {
        return new Handler(handlerThread.getLooper());
    }

    /**
     * Sorts sizes by height, tallest first, then takes the first near-3:4 size under the
     * configured height limit. If none fits it tries again with no limit, and if that fails it
     * takes the tallest size of any ratio. Returns null if the traits cannot be read.
     */
    private PGSize selectDesirablePreviewSize(String cameraId) {
        PGCameraManager inst = PGCameraManager.getInstance();
        PGSize desirablePreviewSize = null;
        try {
            PGCameraCharacteristics characteristics = inst.getCameraCharacteristics(cameraId);
            List<PGSize> previewSizes = Arrays.asList(characteristics.get(PGCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(SurfaceTexture.class));
            Collections.sort(previewSizes, new Comparator<PGSize>() {
                @Override
                public int compare(PGSize rhs, PGSize lhs) {
                    if (rhs.getHeight() > lhs.getHeight()) {
                        return -1;
                    } else if (rhs.getHeight() < lhs.getHeight()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            desirablePreviewSize = filterPreviewSize(previewSizes, BestieConfig.getMaxPreviewLength(ApplicationAdapter.getInstance().getApplication()));
            desirablePreviewSize = desirablePreviewSize != null ? desirablePreviewSize : filterPreviewSize(previewSizes, Integer.MAX_VALUE);
            desirablePreviewSize = desirablePreviewSize != null ? desirablePreviewSize : previewSizes.get(0);
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
        return desirablePreviewSize;
    }

    private PGSize selectDesirablePictureSize(String cameraId) {
        PGCameraManager inst = PGCameraManager.getInstance();
        PGSize desirablePictureSize = null;
        try {
            PGCameraCharacteristics characteristics = inst.getCameraCharacteristics(cameraId);
            List<PGSize> pictureSizes = Arrays.asList(characteristics.get(PGCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(ImageFormat.JPEG));
            Collections.sort(pictureSizes, new Comparator<PGSize>() {
                @Override
                public int compare(PGSize rhs, PGSize lhs) {
                    if (rhs.getHeight() > lhs.getHeight()) {
                        return -1;
                    } else if (rhs.getHeight() < lhs.getHeight()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // Pixel cap for stills: for example, 4000x3000 (12,000,000 pixels) is skipped while
            // 3264x2448 (7,990,272 pixels) is allowed.
            final int maxDesirablePixelNum = 8100000;
            desirablePictureSize = filterPictureSize(pictureSizes, maxDesirablePixelNum);
            // Falls back to the tallest JPEG size when no near-3:4 size fits under the cap.
            desirablePictureSize = desirablePictureSize != null ? desirablePictureSize : pictureSizes.get(0);
        } catch (PGCameraAccessException e) {
            e.printStackTrace();
        }
        return desirablePictureSize;
    }

    /**
     * Returns the first match in list order, so with the tallest-first sort this is the tallest
     * 3:4 size within the pixel cap, or null if none qualifies.
     */
    public PGSize filterPictureSize(List<PGSize> supportedSizes, int maxPixels) {
        for (PGSize size : supportedSizes) {
            if (size.getHeight() * size.getWidth() > maxPixels) {
                continue;
            }
            // keep only sizes close to a 3:4 aspect ratio
            float ratio = ((float) size.getHeight()) / size.getWidth();
            // 0.74 to 0.76 lets 2448/3264 = 0.75 through and rejects 1080/1920 = 0.5625.
            if (ratio < 0.74F || ratio > 0.76F) {
                continue;
            }
            return size;
        }
        return null;
    }

    /**
     * Same first-match rule as filterPictureSize, but it limits height rather than pixel count.
     */
    public PGSize filterPreviewSize(List<PGSize> supportedSizes, int maxHeight) {
        for (PGSize size : supportedSizes) {
            if (size.getHeight() > maxHeight) {
                continue;
            }
            float ratio = ((float) size.getHeight()) / size.getWidth();
            if (ratio < 0.74F || ratio > 0.76F) {
                continue;
            }
            return size;
        }
        return null;
    }

    public String getCurrCameraId() {
        return mCameraId;
    }

    public int getCameraOrientation() {
        return mCameraOrientation;
    }

    /**
     * Relies on getCameraIds having filled mCameraIds, and treats the lens-facing-0 camera as the
     * front one.
     */
    public boolean isFrontCamera() {
        return mCameraId != null && mCameraIds != null && mCameraId.equals(mCameraIds[0]);
    }

    /**
     * Exposure counts as unsupported when the device flag is set or when the compensation range is
     * exactly 0..0.
     */
    public boolean isSupportExposure() {
        if (GAdapter.IS_NOT_SUPPORT_EXPOSURE) {
            return false;
        }
        return !(mExposureMax == 0 && mExposureMin == 0);
    }

    /**
     * Returns a position relative to the middle slot, not the compensation value: with 5 entries,
     * index 2 gives 0 and index 0 gives 2. Returns 0 when no table is loaded.
     */
    public int getCurrentExposureValue() {
        if (mExposureValues != null && mExposureIndex <= mExposureValues.length - 1) {
            return mExposureValues.length / 2 - mExposureIndex;
        }
        return 0;
    }

    /**
     * The level is applied to the live preview at once and saved for later still captures, but
     * only when a preview builder exists.
     */
    public void setExposure(int level) {
        if (mPreviewRequestBuilder != null) {
            mPreviewRequestBuilder.set(PGCaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, level);
            requestRepeatingPreview(mPreviewRequestBuilder, null);
            mCurrExposureValue = level;
        }
    }

    /**
     * Falls back to 0 when no table has been built or the index falls outside it.
     */
    public void resetExposure() {
        if (mExposureValues != null && mExposureValues.length > mExposureIndex) {
            mCurrExposureValue = mExposureValues[mExposureIndex];
        } else {
            mCurrExposureValue = 0;
        }
    }

    public void setEnableSound(boolean enableSound) {
        mEnableSound = enableSound;
    }

    public int getMaxExposure() {
        return mExposureMax;
    }

    public int getMinExposure() {
        return mExposureMin;
    }

    /**
     * Every method is called on the camera thread.
     */
    public static interface IBestieCameraCallback {

        public void onCameraOpened();

        public void onCameraOpenFailed(int code);

        public void onPreviewStarted();

        /**
         * Receives the JPEG reader itself; the receiver must acquire and close the image.
         */
        public void onImageAvailable(PGImageReader imageReader);

        public void onYUVFrameAvailable(byte[] bytes);
    }
}
