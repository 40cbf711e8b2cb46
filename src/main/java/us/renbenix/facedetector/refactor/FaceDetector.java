/*
 * Finds and tracks faces with two native libraries: Lenna detects face rectangles in a possibly
 * downscaled image, and UlsMultiTracker is seeded with those rectangles and then follows them. For
 * camera frames, lastFaces holds the state: while it is null, a call runs detection and seeds the
 * tracker; once it is set, calls only update the tracker until it loses every face, which clears
 * lastFaces and resets the tracker. For bitmaps, the image is scaled so its longer side is 600
 * pixels, detected and tracked once, and the first face's landmarks become fractions of the image
 * size. Before init, or when the config flag is off, tracker is null and the detect methods return
 * null.
 */
package us.renbenix.facedetector.refactor;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.uls.multifacetrackerlib.UlsMultiTracker;
import com.venpoo.lenna.Lenna;

import java.util.List;

import us.renbenix.androidsdk.PGNativeMethod;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.config.AppConfig;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceLandmarks;

public class FaceDetector {

    /**
     * Native handles set by init; 0 means not created, and release skips destroying a handle that
     * is still 0.
     */
    private long lennaHandle = 0;
    private long detectHandle = 0;

    /**
     * Stays null when the config flag is off, init has not run, or construction, activation or
     * setup threw; every tracking path then returns null.
     */
    private UlsMultiTracker tracker = null;
    /**
     * Face limit passed to the tracker when it is constructed.
     */
    private int maxFaces = 2;
    /**
     * Rectangles in full-size frame coordinates that seeded the tracker; null makes the next
     * camera frame run detection first.
     */
    private RectF[] lastFaces;

    public void init() {
        // The detect handle is created from this library handle, so this order is required, and
        // release destroys them in reverse.
        lennaHandle = Lenna.lennaCreate("u2XXCCywQjmw2pIf/t92Eti3mp/mcUrYo7IDS3Jwfbg=");
        detectHandle = Lenna.lennaDetectCreate(lennaHandle);

        if (AppConfig.ENABLE_ULS_TRACKER) {
            try {

                Application application = ApplicationAdapter.getInstance().getApplication();
                tracker = new UlsMultiTracker(application, maxFaces, UlsMultiTracker.UlsTrackerInterfaceType.NV21_BYTEARRAY);
                // A failed activation throws into the catch below, which leaves tracker null
                // instead of failing init.
                if (!tracker.activate("")) {
                    throw new RuntimeException("ULSee Multi-Face Tracker activation failed. Please check your key.");
                }

                tracker.initialise();
                AppLog.c("FaceDetector  UlsMultiTracker init  ");

            } catch (Exception e) {
                tracker = null;
            }
        }

    }

    public void release() {
        // The detect handle goes first because it was created from the library handle.
        if (0 != detectHandle) {
            Lenna.lennaDetectDestroy(detectHandle);
        }

        if (0 != lennaHandle) {
            Lenna.lennaDestroy(lennaHandle);
        }

        if (AppConfig.ENABLE_ULS_TRACKER) {
            if (tracker != null) {
                tracker.dispose();
                tracker = null;
            }
        }

    }

    /**
     * Returns at most one face wrapped in an array, or null when the flag is off, there is no
     * tracker, or no face is found.
     */
    public FaceInfoRate[] detectFromBitmap(Frame<Bitmap> frame) {
        Bitmap input = frame.data;

        FaceInfoRate[] result = null;
        if (AppConfig.ENABLE_ULS_TRACKER) {
            FaceInfoRate r = trackBitmap(input);
            result = r == null ? null : new FaceInfoRate[]{r};
        }
        return result;
    }

    /**
     * Returns every face the tracker reports for a camera frame, or null when the flag is off or
     * nothing is tracked.
     */
    public FaceInfoRate[] detectFromFrame(Frame<byte[]> frame) {
        FaceInfoRate[] result = null;
        if (AppConfig.ENABLE_ULS_TRACKER) {
            result = trackFrame(frame);
        }
        return result;
    }

    private FaceInfoRate[] trackFrame(Frame<byte[]> frame) {
        byte[] data = frame.data;

        int w = frame.width;
        int h = frame.height;
        int rotation = frame.orientation;
        int mCurrentDegree = frame.screenOrientation;
        int sensorDegree = frame.cameraOrientation;
        boolean mIsMirror = frame.frontCamera;

        // downscale factor for detection, chosen from the shorter side
        int s = (w > h ? h : w);
        int d = 1;
        // Example: 1280x720 gives s = 720, so d = 3 and detection runs on 426x240; below 320 the
        // frame is used unscaled.
        if (s >= 960) {
            d = 4;
        } else if (s >= 720) {
            d = 3;
        } else if (s >= 320) {
            d = 2;
        }

        // Integer division truncates, so 1280 / 3 gives 426.
        int dw = w / d;
        int dh = h / d;

        byte[] detectData = null;
        if (d == 1) {
            detectData = data;
        } else {
            // The scaled copy holds one byte per scaled pixel; the tracker still receives the
            // full-size data further down.
            detectData = new byte[dw * dh];
            PGNativeMethod.scaleImageCPU(data, detectData, w, h, dw, dh);
        }

        FaceInfoRate[] result = null;

        if (tracker == null) {
            result = null;
        } else {
            // The direction is set on every call, but it only matters for the detection step that
            // follows when lastFaces is null.
            setDetectDirection(mCurrentDegree, sensorDegree, mIsMirror);
            if (lastFaces == null) {
                // detectRects multiplies coordinates by d, so these rectangles match the full-size
                // frame the tracker updates on.
                lastFaces = detectRects(detectData, dw, dh, d, mCurrentDegree);
                if (lastFaces == null) {
                    // No face was found, so the tracker is left alone and the next frame detects
                    // again.
                    return null;
                }

                // Initialise the faces to be tracked by passing the next expected (clockwise 90 degree rotation) orientation.

                int nextDegree = nextRotation(mCurrentDegree, sensorDegree);
                int[] orientations = new int[lastFaces.length];
                for (int i = 0; i < lastFaces.length; i++) {
                    orientations[i] = nextDegree;
                }
                // Earlier tracked faces are cleared before seeding with the new rectangles.
                tracker.resetTracker(-1);
                if (!tracker.addFaces(lastFaces, orientations)) {
                    throw new RuntimeException("Error adding faces");
                }
            }

            // The tracker always works on the original frame at w by h; c is the number of faces
            // it still follows.
            int c = tracker.update(data, w, h);

            if (c > 0) {
                // Turning landmarks into FaceInfoRate objects is handed to FaceShapeMapper with
                // the frame's rotation, size, face count and mirror flag; a null list gives a null
                // result.
                List<FaceInfoRate> list = FaceShapeMapper.buildFaces(rotation, w, h,c, tracker, mIsMirror);
                if (list == null) {
                    result = null;
                } else {
                    result = new FaceInfoRate[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        result[i] = list.get(i);
                    }
                }

            } else {
                // Tracking was lost: clearing lastFaces and resetting makes the next frame run
                // detection and reseed the tracker.
                lastFaces = null;
                tracker.resetTracker(-1);
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns the orientation one quarter turn on: 0 gives 90, 90 gives 180, 180 gives 270, 270
     * gives 0, and any other value also gives 0.
     */
    private int nextRotation(int rotation, int sensorDegree) {
        switch (rotation) {
            case 0:
                return 90;
            case 90:
                return 180;
            case 180:
                return 270;
            case 270:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Chooses the Lenna detect direction code from the screen and sensor angles. It starts at 3,
     * which is kept for sensor 90 with screen 0 and for sensor 270 with screen 180. Screen 90
     * gives 2 and screen 270 gives 0; screen 180 with sensor 90, or screen 0 with sensor 270,
     * gives 1; any other screen angle or sensor angle gives 0.
     */
    private void setDetectDirection(int curDegree, int sensorDegree, boolean isMirror) {
        int value = 3;
        if (sensorDegree == 90) {
            switch (curDegree) {
                case 0:
                    break;
                case 90:
                    value = 2;
                    // With sensor 90, this GAdapter device flag swaps 2 and 0 for mirrored frames.
                    if (GAdapter.IS_NEXUS_6 && isMirror) {
                        value = 0;
                    }
                    break;
                case 180:
                    value = 1;
                    break;
                case 270:
                    value = 0;
                    if (GAdapter.IS_NEXUS_6 && isMirror) {
                        value = 2;
                    }
                    break;
                default:
                    value = 0;
                    break;
            }
        } else if (sensorDegree == 270) {
            switch (curDegree) {
                case 0:
                    value = 1;
                    break;
                case 90:
                    value = 2;
                    // With sensor 270, a different GAdapter device flag swaps 2 and 0, this time
                    // for frames that are not mirrored.
                    if (GAdapter.IS_NEXUS_5X && !isMirror) {
                        value = 0;
                    }
                    break;
                case 180:
                    break;
                case 270:
                    value = 0;
                    if (GAdapter.IS_NEXUS_5X && !isMirror) {
                        value = 2;
                    }
                    break;
                default:
                    value = 0;
                    break;
            }
        } else {
            value = 0;
        }

        Lenna.lennaDetectSetDirection(detectHandle, value);
    }

    /**
     * Runs Lenna detection on a w by h image and turns each face's four corner points into an
     * axis-aligned RectF, multiplied by d to reach full-size coordinates. Which corners supply
     * each edge depends on degree. Returns null when there is no face, when degree is not 0, 90,
     * 180 or 270, or when any call throws.
     */
    private RectF[] detectRects(byte[] data, int w, int h, int d, int degree) {
        RectF[] faces = null;
        try {
            long faceResult = Lenna.lennaDetect(detectHandle, data, w, h);
            int c = Lenna.lennaDetectResultGetFaceCount(faceResult);
            // The native result is destroyed here or after the loop, once all its points have been
            // read.
            if (c == 0) {
                Lenna.lennaDetectResultDestroy(faceResult);
                faces = null;
            } else {
                faces = new RectF[c];
                for (int i = 0; i < c; i++) {
                    Point[] points = Lenna.lennaDetectResultGetFaceRect(faceResult, i);
                    float[] p0 = new float[]{points[0].x, points[0].y};
                    float[] p1 = new float[]{points[1].x, points[1].y};
                    float[] p2 = new float[]{points[2].x, points[2].y};
                    float[] p3 = new float[]{points[3].x, points[3].y};

                    switch (degree) {
                        case 0:
                            // Example with d = 3: point 3 at x 40, point 0 at y 30 and point 1 at
                            // (100, 90) give the rectangle 120, 90, 300, 270.
                            faces[i] = new RectF((int) p3[0] * d, (int) p0[1] * d, (int) p1[0] * d, (int) p1[1] * d);
                            break;
                        case 90:
                            faces[i] = new RectF((int) p3[0] * d, (int) p3[1] * d, (int) p0[0] * d, (int) p1[1] * d);
                            break;
                        case 180:
                            faces[i] = new RectF((int) p1[0] * d, (int) p3[1] * d, (int) p3[0] * d, (int) p0[1] * d);
                            break;
                        case 270:
                            faces[i] = new RectF((int) p2[0] * d, (int) p1[1] * d, (int) p1[0] * d, (int) p2[1] * d);
                            break;
                        default:
                            return null;
                    }

                }

                Lenna.lennaDetectResultDestroy(faceResult);
            }
        } catch (Exception e) {
            // Any failure in the native calls becomes null, which callers treat as no face.
            e.printStackTrace();
            faces = null;
        }
        return faces;
    }

    /**
     * Divides pixel coordinates by the image size, so points inside the image fall between 0 and
     * 1; (150, 300) in a 600x400 image becomes (0.25, 0.75).
     */
    public PointF normalizePoint(float x, float y, int w, int h) {
        PointF point = new PointF();
        point.x = x / w;
        point.y = y / h;
        return point;
    }

    /**
     * Runs a one-shot detect and track on a still image and returns the first face's landmarks as
     * fractions of the scaled image, or null when there is no tracker, no detected face, no
     * tracked face or no shape.
     */
    private FaceInfoRate trackBitmap(Bitmap input) {
        long begin = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        // The longer side becomes 600 pixels whether the input is larger or smaller: a 1200x800
        // input gives scale 0.5 and a 600x400 bitmap.
        float scale = 600f / Math.max(input.getHeight(), input.getWidth());
        matrix.postScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
        if (tracker == null) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Still images use direction 0 together with the 270 corner mapping in detectRects, and d
        // = 1 because the bitmap is not downscaled again.
        Lenna.lennaDetectSetDirection(detectHandle, 0);
        byte[] nv21 = BitmapUtil.getNV21(bitmap.getWidth(), bitmap.getHeight(), bitmap);

        RectF[] faces = detectRects(nv21, w, h, 1, 270);
        if (faces == null) {
            return null;
        }

        // Every face is seeded with orientation 0, unlike camera frames, which use the next
        // quarter turn.
        int[] orientations = new int[faces.length];
        for (int i = 0; i < faces.length; i++) {
            orientations[i] = 0;
        }

        // The tracker is reseeded with this image's faces, so lastFaces is cleared to make the
        // next camera frame detect afresh.
        lastFaces = null;
        tracker.resetTracker(-1);
        if (!tracker.addFaces(faces, orientations)) {
            throw new RuntimeException("Error adding faces");
        }

        long e = System.currentTimeMillis();
        // A single update on the same image returns how many of the seeded faces the tracker
        // holds.
        int ulSeeFaceNumber = tracker.update(nv21, w, h);
        AppLog.c("pmx Updatetime :" + (System.currentTimeMillis() - e));
        AppLog.c("test trackFaceWithULSee starting alive = " + ulSeeFaceNumber);

        FaceInfoRate faceInfo = null;
        if (ulSeeFaceNumber < 1) {
            return null;
        } else {
            faceInfo = new FaceInfoRate();

            if (ulSeeFaceNumber > 0) {
                // The shape is a flat array of x, y pairs: even indices are divided by w and odd
                // ones by h below, so every value is a fraction of the scaled image.
                float[] landmarkFloat = tracker.getShape(0);
                if (landmarkFloat == null) {
                    return null;
                }

                faceInfo.faceLeft = landmarkFloat[0] / w;
                // The face top is the mean of two landmark y values, which is why the sum is
                // divided by 2h.
                faceInfo.faceTop = (landmarkFloat[51] + landmarkFloat[37]) / (h * 2);
                faceInfo.faceRight = landmarkFloat[32] / w;
                faceInfo.faceBottom = landmarkFloat[17] / h;

                // The head top is placed a fixed tenth of the image height above the face top.
                faceInfo.headTop = faceInfo.faceTop - 0.1f;

                // Each eye centre is the mean of four landmark points; the same points give the
                // lid midpoints further down.
                float leftEyeCenterX = (landmarkFloat[76] + landmarkFloat[74] + landmarkFloat[80] + landmarkFloat[82]) / 4;
                float leftEyeCenterY = (landmarkFloat[77] + landmarkFloat[75] + landmarkFloat[81] + landmarkFloat[83]) / 4;
                faceInfo.leftEyeX = leftEyeCenterX / w;
                faceInfo.leftEyeY = leftEyeCenterY / h;


                float rightEyeCenterX = (landmarkFloat[88] + landmarkFloat[86] + landmarkFloat[92] + landmarkFloat[94]) / 4;
                float rightEyeCenterY = (landmarkFloat[89] + landmarkFloat[87] + landmarkFloat[93] + landmarkFloat[95]) / 4;
                faceInfo.rightEyeX = rightEyeCenterX / w;
                faceInfo.rightEyeY = rightEyeCenterY / h;

                faceInfo.noseX = landmarkFloat[60] / w;
                faceInfo.noseY = landmarkFloat[61] / h;

                faceInfo.mouthLeftX = landmarkFloat[96] / w;
                faceInfo.mouthLeftY = landmarkFloat[97] / h;

                faceInfo.mouthRightX = landmarkFloat[108] / w;
                faceInfo.mouthRightY = landmarkFloat[109] / h;

                // The mouth centre is the midpoint of the two corners, which are already
                // normalized.
                faceInfo.mouthCenterX = (faceInfo.mouthLeftX + faceInfo.mouthRightX) / 2;
                faceInfo.mouthCenterY = (faceInfo.mouthLeftY + faceInfo.mouthRightY) / 2;

                faceInfo.leftEye = new EyeLandmarks();
                faceInfo.rightEye = new EyeLandmarks();
                faceInfo.mouth = new FaceLandmarks();

                // Each feature point is normalized the same way; lids and inner lip edges use the
                // midpoint of two landmarks.
                faceInfo.rightEye.innerCorner = normalizePoint(landmarkFloat[84], landmarkFloat[85], w, h);
                faceInfo.rightEye.outerCorner = normalizePoint(landmarkFloat[90], landmarkFloat[91], w, h);
                faceInfo.rightEye.upperLid = normalizePoint((landmarkFloat[88] + landmarkFloat[86]) / 2,
                        (landmarkFloat[89] + landmarkFloat[87]) / 2, w, h);
                faceInfo.rightEye.lowerLid = normalizePoint((landmarkFloat[92] + landmarkFloat[94]) / 2,
                        (landmarkFloat[93] + landmarkFloat[95]) / 2, w, h);
                faceInfo.rightEye.pupil = normalizePoint(rightEyeCenterX, rightEyeCenterY, w, h);
                faceInfo.rightEye.browOuter = normalizePoint(landmarkFloat[52], landmarkFloat[53], w, h);
                faceInfo.rightEye.browCenter = normalizePoint(landmarkFloat[44], landmarkFloat[45], w, h);
                faceInfo.rightEye.browInner = normalizePoint(landmarkFloat[48], landmarkFloat[49], w, h);

                faceInfo.mouth.noseTop = normalizePoint(landmarkFloat[54], landmarkFloat[55], w, h);
                faceInfo.mouth.noseTip = normalizePoint(landmarkFloat[60], landmarkFloat[61], w, h);
                faceInfo.mouth.noseBottom = normalizePoint(landmarkFloat[66], landmarkFloat[67], w, h);
                faceInfo.mouth.noseLeft = normalizePoint(landmarkFloat[62], landmarkFloat[63], w, h);
                faceInfo.mouth.noseRight = normalizePoint(landmarkFloat[70], landmarkFloat[71], w, h);
                faceInfo.mouth.upperLipTop = normalizePoint(landmarkFloat[102], landmarkFloat[103], w, h);
                faceInfo.mouth.upperLipBottom = normalizePoint(
                        (landmarkFloat[124] + landmarkFloat[122]) / 2, (landmarkFloat[125] + landmarkFloat[123]) / 2, w, h);
                faceInfo.mouth.lowerLipTop = normalizePoint((landmarkFloat[128] + landmarkFloat[130]) / 2,
                        (landmarkFloat[129] + landmarkFloat[131]) / 2, w, h);
                faceInfo.mouth.lowerLipBottom = normalizePoint(landmarkFloat[114], landmarkFloat[115], w, h);
                faceInfo.mouth.mouthLeftCorner = normalizePoint(landmarkFloat[96], landmarkFloat[97], w, h);
                faceInfo.mouth.mouthRightCorner = normalizePoint(landmarkFloat[108], landmarkFloat[109], w, h);
                faceInfo.mouth.chin = normalizePoint(landmarkFloat[16], landmarkFloat[17], w, h);

                faceInfo.leftEye.innerCorner = normalizePoint(landmarkFloat[78], landmarkFloat[79], w, h);
                faceInfo.leftEye.outerCorner = normalizePoint(landmarkFloat[72], landmarkFloat[73], w, h);
                faceInfo.leftEye.upperLid = normalizePoint((landmarkFloat[76] + landmarkFloat[74]) / 2,
                        (landmarkFloat[77] + landmarkFloat[75]) / 2, w, h);
                faceInfo.leftEye.lowerLid = normalizePoint((landmarkFloat[80] + landmarkFloat[82]) / 2,
                        (landmarkFloat[81] + landmarkFloat[83]) / 2, w, h);
                faceInfo.leftEye.pupil = normalizePoint(leftEyeCenterX, leftEyeCenterY, w, h);
                faceInfo.leftEye.browInner = normalizePoint(landmarkFloat[42], landmarkFloat[43], w, h);
                faceInfo.leftEye.browCenter = normalizePoint(landmarkFloat[38], landmarkFloat[39], w, h);
                faceInfo.leftEye.browOuter = normalizePoint(landmarkFloat[34], landmarkFloat[35], w, h);


                // noseLength receives the tilt of the line between the eye centres in degrees, or
                // 0 when both centres share an x; a right eye 100 px further in x and 50 px
                // further in y gives atan(0.5), about 26.6.
                faceInfo.noseLength = (rightEyeCenterX - leftEyeCenterX) == 0 ? 0 : (float) Math.toDegrees(Math.atan((rightEyeCenterY - leftEyeCenterY) / (rightEyeCenterX - leftEyeCenterX)));

                AppLog.c("pmx time :" + (System.currentTimeMillis() - begin));

            } else {
                AppLog.c("mPupils detect failed !!!!!111 ");
                faceInfo = null;
            }
        }

        return faceInfo;
    }
}
