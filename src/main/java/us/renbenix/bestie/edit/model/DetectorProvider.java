/*
 * Runs face detection on a bitmap on a ThreadManager worker and reports start, success or failure
 * to a single registered callback on the main looper. The worker copies the bitmap, posts the
 * start notice, detects on the copy, posts the outcome, then frees the copy and the detector. Each
 * posted runnable reads mDetectorCallback only when it runs, so notices posted while no callback
 * is set are dropped. getDefaultFaceInfoRate builds a fixed face layout with values between 0 and
 * 1, marked as not checked.
 */
package us.renbenix.bestie.edit.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceDetector;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceLandmarks;

/**
 * 本地检测
 */
public class DetectorProvider {

    /**
     * Read on the main thread at the moment each posted runnable runs, so a callback set or
     * cleared after detection starts still decides who receives later notices.
     */
    IDetectorCallback mDetectorCallback;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread posts it.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passing null silences notices that are already posted but have not yet run.
     */
    public void setDetectorCallback(IDetectorCallback detectorCallback) {
        mDetectorCallback = detectorCallback;
    }

    /**
     * Each detection calls startDetector first and then one of detectorSuccess or detectorFail.
     */
    public interface IDetectorCallback {
        void startDetector();
        void detectorSuccess(FaceInfoRate infoRate);
        void detectorFail();
    }

    /**
     * Detection runs on a ThreadManager worker, and results come back through mMainHandler.
     * startDetector is posted once detection has its own copy of the bitmap, so the caller may
     * release the bitmap then; a recycled bitmap posts it directly followed by detectorFail.
     */
    public void startDetector(final Context context, final Bitmap bitmap) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Checked on the worker, so a bitmap recycled between the call and the task
                // running is caught here.
                if (BitmapUtil.isRecycled(bitmap)) {
                    preformDetectorStart();
                    preformDetectorFail();
                    return;
                }
                // The copy keeps the source's config and mutability; detection and the final
                // recycle touch only this copy, never the caller's bitmap.
                Bitmap bigBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                preformDetectorStart();
                FaceDetector faceDetector = new FaceDetector();
                faceDetector.init(bigBitmap.getWidth(), bigBitmap.getHeight());
                faceDetector.init(bigBitmap.getWidth(), bigBitmap.getHeight());
                // A tracker is created only when init did not leave one.
                if (faceDetector.getTracker() == null) {
                    faceDetector.initTracker();
                }
                FaceInfoRate faceInfo = faceDetector.detect(bigBitmap);
                if (faceInfo != null) {
                    // The mouth center is the midpoint of the two corners, e.g. left X 0.38 and
                    // right X 0.58 give 0.48.
                    faceInfo.mouthCenterX = (faceInfo.mouthLeftX + faceInfo.mouthRightX) / 2;
                    faceInfo.mouthCenterY = (faceInfo.mouthLeftY + faceInfo.mouthRightY) / 2;
                    // Marks the result as a real detection, unlike getDefaultFaceInfoRate, which
                    // sets false.
                    faceInfo.setCheckSuccess(true);
                    preformDetectorSuccess(faceInfo);
                } else {
                    preformDetectorFail();
                }
                // Runs after the outcome is posted; the FaceInfoRate itself is handed to the
                // callback and is not released here.
                BitmapUtil.recyle(bigBitmap);
                faceDetector.release();
            }
        });
    }

    /**
     * Posts rather than calls, so the callback runs on the main thread; the success and fail
     * methods follow the same pattern.
     */
    public void preformDetectorStart() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDetectorCallback != null) {
                    mDetectorCallback.startDetector();
                }
            }
        });

    }

    public void preformDetectorSuccess(final FaceInfoRate faceInfoRate) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDetectorCallback != null) {
                    mDetectorCallback.detectorSuccess(faceInfoRate);
                }
            }
        });
    }

    public void preformDetectorFail() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDetectorCallback != null) {
                    mDetectorCallback.detectorFail();
                }
            }
        });
    }

    /**
     * Builds a new object on each call, so callers may change it freely. Mouth center agrees with
     * the midpoint rule used after detection: X (0.38 + 0.58) / 2 = 0.48 and Y (0.675 + 0.6716667)
     * / 2 = 0.67333335.
     */
    public static FaceInfoRate getDefaultFaceInfoRate() {
        FaceInfoRate faceInfoRate = new FaceInfoRate();
        faceInfoRate.headTop = 0.16666669f;
        faceInfoRate.faceLeft = 0.15555556f;
        faceInfoRate.faceTop = 0.26666668f;
        faceInfoRate.faceRight = 0.7866667f;
        faceInfoRate.faceBottom = 0.74f;
        faceInfoRate.leftEyeX = 0.32444444f;
        faceInfoRate.leftEyeY = 0.39666668f;
        faceInfoRate.rightEyeX = 0.6244444f;
        faceInfoRate.rightEyeY = 0.39666668f;
        faceInfoRate.noseX = 0.48f;
        faceInfoRate.noseY = 0.54f;
        faceInfoRate.mouthLeftX = 0.38f;
        faceInfoRate.mouthLeftY = 0.675f;
        faceInfoRate.mouthRightX = 0.58f;
        faceInfoRate.mouthRightY = 0.6716667f;
        faceInfoRate.mouthCenterX = 0.48f;
        faceInfoRate.mouthCenterY = 0.67333335f;

        // The landmark objects repeat the flat fields: each pupil equals its eye's X and Y, the
        // nose tip equals noseX and noseY, and the mouth corners equal the mouthLeft and
        // mouthRight points.
        faceInfoRate.leftEye = getDefaultLeftEye();
        faceInfoRate.rightEye = getDefaultRightEye();
        faceInfoRate.mouth = getDefaultMouth();

        faceInfoRate.noseScale = 0;
        faceInfoRate.noseRotation = 0;
        faceInfoRate.setCheckSuccess(false);
        return faceInfoRate;
    }

    private static EyeLandmarks getDefaultLeftEye() {
        EyeLandmarks eyeInfo = new EyeLandmarks();
        eyeInfo.innerCorner = new PointF(0.37333333f, 0.39666668f);
        eyeInfo.outerCorner = new PointF(0.25777778f, 0.38333333f);
        eyeInfo.upperLid = new PointF(0.31555554f, 0.37333333f);
        eyeInfo.lowerLid = new PointF(0.31555554f, 0.40333334f);
        eyeInfo.pupil = new PointF(0.32444444f, 0.39666668f);
        eyeInfo.browInner = new PointF(0.40444446f, 0.31166667f);
        eyeInfo.browCenter = new PointF(0.30222222f, 0.31166667f);
        eyeInfo.browOuter = new PointF(0.19333333f, 0.32f);
        eyeInfo.pitch = 0;
        eyeInfo.yaw = 0;
        return eyeInfo;
    }

    private static EyeLandmarks getDefaultRightEye() {
        EyeLandmarks eyeInfo = new EyeLandmarks();
        eyeInfo.innerCorner = new PointF(0.56222224f, 0.395f);
        eyeInfo.outerCorner = new PointF(0.6755555f, 0.37833333f);
        eyeInfo.upperLid = new PointF(0.61777776f, 0.37f);
        eyeInfo.lowerLid = new PointF(0.62f, 0.4f);
        eyeInfo.pupil = new PointF(0.6244444f, 0.39666668f);
        eyeInfo.browInner = new PointF(0.5288889f, 0.30833334f);
        eyeInfo.browCenter = new PointF(0.6288889f, 0.30666667f);
        eyeInfo.browOuter = new PointF(0.74222225f, 0.31166667f);
        eyeInfo.pitch = 0;
        eyeInfo.yaw = 0;
        return eyeInfo;
    }

    /**
     * Returns the nose, lip and chin points together in one FaceLandmarks, which goes into the
     * mouth field.
     */
    private static FaceLandmarks getDefaultMouth() {
        FaceLandmarks faceInfo = new FaceLandmarks();
        faceInfo.noseTop = new PointF(0.46444446f, 0.39166668f);
        faceInfo.noseTip = new PointF(0.48f, 0.54f);
        faceInfo.noseBottom = new PointF(0.48f, 0.58f);
        faceInfo.noseLeft = new PointF(0.37777779f, 0.55833334f);
        faceInfo.noseRight = new PointF(0.5688889f, 0.55333334f);
        faceInfo.upperLipTop = new PointF(0.48222223f, 0.6566667f);
        faceInfo.upperLipBottom = new PointF(0.48222223f, 0.6766667f);
        faceInfo.lowerLipTop = new PointF(0.48222223f, 0.685f);
        faceInfo.lowerLipBottom = new PointF(0.48222223f, 0.7216667f);
        faceInfo.mouthLeftCorner = new PointF(0.38f, 0.675f);
        faceInfo.mouthRightCorner = new PointF(0.58f, 0.6716667f);
        faceInfo.chin = new PointF(0.49333334f, 0.8283333f);
        return faceInfo;
    }
}
