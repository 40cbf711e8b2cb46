/*
 * Finds a face in a bitmap with a multi-face tracker library and turns its landmark array into a
 * FaceInfoRate of coordinates divided by the image size. initTracker must run before detect,
 * because detectFace returns null while the tracker field is null. init only records a size and
 * creates the native detector handles. detect chooses the size to track at; detectFace converts
 * the bitmap to NV21, runs the tracker and reads the first face's landmarks. release frees the
 * handles and the tracker.
 */
package us.renbenix.facedetector;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.uls.multifacetrackerlib.UlsMultiTracker;
import com.uls.multifacetrackerlib.UlsMultiTracker.UlsTrackerInterfaceType;
import com.venpoo.lenna.Lenna;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.sticker.FaceList;

public class FaceDetector {

    /**
     * Stays null if construction, activation or initialisation throws, which makes every detect
     * call return null.
     */
    private UlsMultiTracker tracker; // ULSee multi-face tracker
    private long lennaHandle = 0;
    private long lennaDetectHandle = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Passed to the tracker constructor as the number of faces to follow; detectFace reads only
     * face 0.
     */
    private int maxFaces = 2;
    private boolean disposed = false;
    /**
     * Checked by release: while true, the handles and the tracker are kept alive.
     */
    private boolean retain = false;

    /**
     * Does not create the tracker, so initTracker is still needed before detect.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        disposed = false;
        lennaHandle = Lenna.lennaCreate("YOUR_LENNA_LICENSE_KEY");
        lennaDetectHandle = Lenna.lennaDetectCreate(lennaHandle);

    }

    public void initTracker() {
        AppLog.log("FaceDetector  UlsMultiTracker init start ");
        // Repeat calls keep the existing tracker.
        if (tracker != null) {
            AppLog.log("FaceDetector  UlsMultiTracker already init ");
            return;
        }
        // initialize ULSee Multi-Face Tracker
        try {
            Application app = ApplicationAdapter.getInstance().getApplication();
            tracker = new UlsMultiTracker(app, maxFaces, UlsTrackerInterfaceType.NV21_BYTEARRAY);
            if (!tracker.activate("")) {
                throw new RuntimeException("ULSee Multi-Face Tracker activation failed. Please check your key.");
            }
            tracker.initialise();
            AppLog.log("FaceDetector  UlsMultiTracker init  ");
        } catch (Exception e) {
            tracker = null;
        }
    }

    public UlsMultiTracker getTracker() {
        AppLog.log("UlsMultiTracker mTracker = " + tracker);
        return tracker;
    }

    public void release() {
        try {
            disposed = true;
            if (!retain) {
                // Each handle is zeroed after it is destroyed, so a second release call skips it.
                if (0 != lennaDetectHandle) {
                    Lenna.lennaDetectDestroy(lennaDetectHandle);
                    lennaDetectHandle = 0;
                }
                if (0 != lennaHandle) {
                    Lenna.lennaDestroy(lennaHandle);
                    lennaHandle = 0;
                }
                if (tracker != null) {
                    tracker.dispose();
                    tracker = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FaceInfoRate detect(Bitmap bitmap) {
        FaceList faceList = new FaceList();
        faceList.resize(1);
        FaceInfoRate faceInfoRate;
        // Images over 600 pixels on either side are scaled so the longer side is 600: 1200 by 800
        // uses scale 0.5 and gives 600 by 400.
        if (bitmap.getHeight() > 600 || bitmap.getWidth() > 600) {
            Matrix matrix = new Matrix();
            float scale = 600f / Math.max(bitmap.getHeight(), bitmap.getWidth());
            matrix.postScale(scale, scale);
            Bitmap tempBitMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            AppLog.log("FaceDetector", "face check tempBitmap width:" + tempBitMap.getWidth()
                            + ", height:" + tempBitMap.getHeight());
            faceInfoRate = detectFace(tempBitMap, faceList);
            // The scaled copy is freed right after use. If no face is found on it, tracking is
            // retried on the full-size bitmap.
            tempBitMap.recycle();
            if (faceInfoRate == null) {
                faceInfoRate = detectFace(bitmap, faceList);
            }
        } else {
            faceInfoRate = detectFace(bitmap, faceList);
        }
        return faceInfoRate;
    }

    private FaceInfoRate detectFace(final Bitmap sourceImage, FaceList faceList) {
        // Always face 0, the first tracked face.
        int index = 0;
        long t = System.currentTimeMillis();
        if (tracker == null) {
            return null;
        }
        final int width = sourceImage.getWidth();
        final int height = sourceImage.getHeight();
        long nv21Start = System.currentTimeMillis();
        // The tracker was created for NV21 byte arrays, so the bitmap is converted first.
        final byte[] data = BitmapUtil.getNV21(sourceImage.getWidth(), sourceImage.getHeight(), sourceImage);
        AppLog.log("pmx NV21time :" + (System.currentTimeMillis() - nv21Start));
        long findFaceTime = System.currentTimeMillis();
        // Detection adds new faces, then update tracks them on the same frame and returns how many
        // are alive. A count below 1 means no face.
        tracker.findFacesAndAdd(data, sourceImage.getWidth(), sourceImage.getHeight(), index);
        AppLog.log("pmx FindFacesAndAddtime :" + (System.currentTimeMillis() - findFaceTime));
        long updateTime = System.currentTimeMillis();
        // update
        int alive = tracker.update(data, width, height);
        AppLog.log("pmx Updatetime :" + (System.currentTimeMillis() - updateTime));

        AppLog.log("test trackFaceWithULSee starting alive = " + alive);

        // Records the alive count in the list even when null is returned below.
        faceList.setVisibleCount(alive);
        if (alive < 1) {
            return null;
        }

        FaceInfoRate faceInfoRate = new FaceInfoRate();

        if (index >= alive) {
            AppLog.log("mPupils detect failed !!!!!111 ");
            return null;
        }
        // shape holds the x,y pairs of the tracked landmarks
        float[] shape = tracker.getShape(index);

        if (shape == null) {
            return null;
        }

        float[] rightEyeInner = {shape[84], shape[85]};
        float[] rightEyeOuter = {shape[90], shape[91]};
        float[] leftEyeOuter = {shape[72], shape[73]};
        float[] leftEyeInner = {shape[78], shape[79]};
        float[] mouthRight = {shape[108], shape[109]};
        float[] mouthLeft = {shape[96], shape[97]};
        float[] leftEyeCenter = {(leftEyeOuter[0] + leftEyeInner[0]) / 2.0f, (leftEyeOuter[1] + leftEyeInner[1]) / 2.0f};
        float[] rightEyeCenter = {(rightEyeInner[0] + rightEyeOuter[0]) / 2.0f, (rightEyeInner[1] + rightEyeOuter[1]) / 2.0f};

        faceInfoRate.leftEyeX = leftEyeCenter[0] / (height);
        faceInfoRate.leftEyeY = leftEyeCenter[1] / (width);
        faceInfoRate.rightEyeX = rightEyeCenter[0] / (height);
        faceInfoRate.rightEyeY = rightEyeCenter[1] / (width);
        faceInfoRate.mouthLeftX = mouthLeft[0] / (width);
        faceInfoRate.mouthLeftY = mouthLeft[1] / (height);
        faceInfoRate.mouthRightX = mouthRight[0] / (width);
        faceInfoRate.mouthRightY = mouthRight[1] / (height);
        faceInfoRate.mouthCenterX = (faceInfoRate.mouthLeftX + faceInfoRate.mouthRightX) / 2;
        faceInfoRate.mouthCenterY = (faceInfoRate.mouthLeftY + faceInfoRate.mouthRightY) / 2;

        // Face bounds are ratios of the image size. faceTop averages two y values, shape[51] and
        // shape[37], by dividing their sum by twice the height.
        faceInfoRate.faceLeft = shape[0] / (width);
        faceInfoRate.faceTop = (shape[51] + shape[37]) / (height * 2);
        faceInfoRate.faceRight = shape[32] / (width);
        faceInfoRate.faceBottom = shape[17] / (height);
        //判断faceTop 到头顶的一个距离
        faceInfoRate.headTop = faceInfoRate.faceTop - 0.1f;

        // An eye position is the mean of four lid landmarks divided by the size: x values 100,
        // 110, 100 and 110 with width 400 give 420 / 1600 = 0.2625.
        faceInfoRate.leftEyeX = (shape[76] + shape[74] + shape[80] + shape[82]) / (width * 4);
        faceInfoRate.leftEyeY = (shape[77] + shape[75] + shape[81] + shape[83]) / (height * 4);
        faceInfoRate.rightEyeX = (shape[88] + shape[86] + shape[92] + shape[94]) / (width * 4);
        faceInfoRate.rightEyeY = (shape[89] + shape[87] + shape[93] + shape[95]) / (height * 4);
        faceInfoRate.noseX = shape[60] / (width);
        faceInfoRate.noseY = shape[61] / (height);
        faceInfoRate.mouthLeftX = shape[96] / (width);
        faceInfoRate.mouthLeftY = shape[97] / (height);
        faceInfoRate.mouthRightX = shape[108] / (width);
        faceInfoRate.mouthRightY = shape[109] / (height);

        FaceLandmarks mouth = new FaceLandmarks();
        //生成leftEye和rightEye坐标
        EyeLandmarks leftEye = new EyeLandmarks();
        EyeLandmarks rightEye = new EyeLandmarks();
        //右眼内角 内眼角
        rightEye.innerCorner = normalizePoint(shape[84], shape[85], width, height);
        //右眼外角点 外眼角
        rightEye.outerCorner = normalizePoint(shape[90], shape[91], width, height);
        //右眼上眼线 上眼线
        rightEye.upperLid = normalizePoint((shape[88] + shape[86]) / 2, (shape[89] + shape[87]) / 2, width, height);
        //右眼下眼线 下眼线
        rightEye.lowerLid = normalizePoint((shape[92] + shape[94]) / 2, (shape[93] + shape[95]) / 2, width, height);
        //右眼眼球的中点上边四个点
        rightEye.pupil = normalizePoint((shape[88] + shape[86] + shape[92] + shape[94]) / 4,
                (shape[89] + shape[87] + shape[93] + shape[95]) / 4, width, height);
        //右眼眉的outer center inner点
        rightEye.browOuter = normalizePoint(shape[52], shape[53], width, height);
        rightEye.browCenter = normalizePoint(shape[44], shape[45], width, height);
        rightEye.browInner = normalizePoint(shape[48], shape[49], width, height);
        //鼻子的top tip  bottom点
        mouth.noseTop = normalizePoint(shape[54], shape[55], width, height);
        mouth.noseTip = normalizePoint(shape[60], shape[61], width, height);
        mouth.noseBottom = normalizePoint(shape[66], shape[67], width, height);
        mouth.noseLeft = normalizePoint(shape[62], shape[63], width, height);
        mouth.noseRight = normalizePoint(shape[70], shape[71], width, height);
        //嘴唇的top bottom点
        mouth.upperLipTop = normalizePoint(shape[102], shape[103], width, height);
        mouth.upperLipBottom = normalizePoint((shape[124] + shape[122]) / 2, (shape[125] + shape[123]) / 2, width, height);
        mouth.lowerLipTop = normalizePoint((shape[128] + shape[130]) / 2, (shape[129] + shape[131]) / 2, width, height);
        mouth.lowerLipBottom = normalizePoint(shape[114], shape[115], width, height);
        //嘴巴的左角和右角
        mouth.mouthLeftCorner = normalizePoint(shape[96], shape[97], width, height);
        mouth.mouthRightCorner = normalizePoint(shape[108], shape[109], width, height);
        //下巴 chin的中点
        mouth.chin = normalizePoint(shape[16], shape[17], width, height);

        //左眼 内角 内眼点
        leftEye.innerCorner = normalizePoint(shape[78], shape[79], width, height);
        //左眼 外眼角 外眼点
        leftEye.outerCorner = normalizePoint(shape[72], shape[73], width, height);
        //左眼 上眼线 上眼线点
        leftEye.upperLid = normalizePoint((shape[76] + shape[74]) / 2, (shape[77] + shape[75]) / 2, width, height);
        //左眼 下眼线 下眼线点
        leftEye.lowerLid = normalizePoint((shape[80] + shape[82]) / 2, (shape[81] + shape[83]) / 2, width, height);
        //左眼 眼球的中点 瞳孔点
        leftEye.pupil = normalizePoint((shape[76] + shape[74] + shape[80] + shape[82]) / 4,
                (shape[77] + shape[75] + shape[81] + shape[83]) / 4, width, height);
        //左眼 眉 内眉* center * outer
        leftEye.browInner = normalizePoint(shape[42], shape[43], width, height);
        leftEye.browCenter = normalizePoint(shape[38], shape[39], width, height);
        leftEye.browOuter = normalizePoint(shape[34], shape[35], width, height);

        faceInfoRate.leftEye = leftEye;
        faceInfoRate.rightEye = rightEye;
        faceInfoRate.mouth = mouth;

        long time = System.currentTimeMillis();
        AppLog.log("pmx time :" + (time - t));

        return faceInfoRate;
    }

    /**
     * Plain float division, so a width or height of 0 gives infinite or NaN coordinates.
     */
    public PointF normalizePoint(float x, float y, int width, int height){
        PointF point = new PointF();
        point.x = x / width;
        point.y = y / height;
        return point;
    }
}
