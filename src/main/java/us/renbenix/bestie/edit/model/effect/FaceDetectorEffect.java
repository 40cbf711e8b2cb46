/*
 * Converts a face description (FaceInfoRate) into pixel landmark points for a given image size,
 * and renders full-size images from file paths. The big-image path rejects empty paths, reads the
 * image's width and height, and rebuilds the three point lists for that size. It then asks the
 * edit core to render with the photo's EXIF orientation and forwards the result to handleCallBack.
 * Subclasses share the point lists and the face info; mNeedAdapterFace lets the small-image path
 * skip reconverting.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Rect;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.androidsdk.PGFaceMakeUp;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.utils.Exif;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceLandmarks;

public abstract class FaceDetectorEffect<K> extends NormalEffect <K,String,String> {
    /**
     * Face data supplied by the caller; every conversion reads it, so it must be non-null before
     * any prepare step runs.
     */
    FaceInfoRate mFaceInfoRate;
    /**
     * Starts true so the first small image converts landmarks; the small-image path clears it
     * after converting, and setting it back to true forces one more conversion.
     */
    boolean mNeedAdapterFace = true;

    /**
     * Rebuilt by convertFaceInfoByWH; afterwards each eye list holds 8 points and the mouth list
     * 12, in a fixed order.
     */
    List<PGFaceMakeUp.PGMakeUpPoint> mLeft = new ArrayList<>();
    List<PGFaceMakeUp.PGMakeUpPoint> mRight = new ArrayList<>();
    List<PGFaceMakeUp.PGMakeUpPoint> mMouth = new ArrayList<>();

    public FaceDetectorEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi);
        mFaceInfoRate = faceInfoRate;
    }

    /**
     * Replaces the face data only; the point lists keep their old values until the next
     * conversion, so pair this with setNeedAdapterFace(true) when the small image should use the
     * new face.
     */
    public void setFaceInfoRate(FaceInfoRate faceInfoRate) {
        mFaceInfoRate = faceInfoRate;
    }

    /**
     * Whether the face landmarks are recomputed for the next small image.
     * @param needAdapterFace
     */
    public void setNeedAdapterFace(boolean needAdapterFace) {
        mNeedAdapterFace = needAdapterFace;
    }

    /**
     * Both paths go through TextUtils.isEmpty, so null and "" fail alike; through makeBigImage the
     * thrown message becomes the status-1 result.
     */
    @Override
    void prepareBigImage(String inputImgPath,String outputImgPath) throws Exception{
        if(TextUtils.isEmpty(inputImgPath)) {
            throw new Exception("input path is null");
        }

        if(TextUtils.isEmpty(outputImgPath)){
            throw new Exception("output path is null");
        }

        // Converts every time, ignoring mNeedAdapterFace, so the lists end up sized to the full
        // image and replace any small-image points.
        int[] imgBound = BitmapUtil.getImgBound(inputImgPath);
        convertFaceInfoByWH(imgBound[0], imgBound[1]);
    }

    /**
     * Rendering is asynchronous; the status and object the edit core reports are passed unchanged
     * to handleCallBack.
     */
    @Override
    <T> void realMakeBigImage(String inputImgPath, String outputImgPath, final IMakeCallBack<T> callBack){
        mEditCoreApi.make(inputImgPath, outputImgPath, Exif.getPhotoOrientation(inputImgPath), new IPGEditCallback(){
            @Override
            public void onEditFinish(int editStatus, Object object) {
                handleCallBack(editStatus, object, callBack);
            }
        });
    }

    protected void convertFaceInfoByWH(int imgWidth, int imgHeight) {
        // Clearing first keeps each list at a fixed length; without it, repeated conversions would
        // append a second set of points after the old ones.
        mLeft.clear();
        mRight.clear();
        mMouth.clear();

        EyeLandmarks lefResultEyeLandmarks = mFaceInfoRate.leftEye.mirrorAndScale(imgWidth, imgHeight, false);
        EyeLandmarks rightResultEyeMarks = mFaceInfoRate.rightEye.mirrorAndScale(imgWidth, imgHeight, false);
        FaceLandmarks faceMarks = mFaceInfoRate.mouth.mirrorAndScale(imgWidth, imgHeight, false);

        // Order is inner corner, outer corner, upper lid, lower lid, pupil, inner brow, brow
        // center, outer brow; the right eye below uses the same order. Casting truncates, so an x
        // of 120.9 becomes 120.
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.innerCorner.x, (int) lefResultEyeLandmarks.innerCorner.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.outerCorner.x, (int) lefResultEyeLandmarks.outerCorner.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.upperLid.x, (int) lefResultEyeLandmarks.upperLid.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.lowerLid.x, (int) lefResultEyeLandmarks.lowerLid.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.pupil.x, (int) lefResultEyeLandmarks.pupil.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.browInner.x, (int) lefResultEyeLandmarks.browInner.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.browCenter.x, (int) lefResultEyeLandmarks.browCenter.y));
        mLeft.add(new PGFaceMakeUp.PGMakeUpPoint((int) lefResultEyeLandmarks.browOuter.x, (int) lefResultEyeLandmarks.browOuter.y));

        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.innerCorner.x, (int) rightResultEyeMarks.innerCorner.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.outerCorner.x, (int) rightResultEyeMarks.outerCorner.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.upperLid.x, (int) rightResultEyeMarks.upperLid.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.lowerLid.x, (int) rightResultEyeMarks.lowerLid.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.pupil.x, (int) rightResultEyeMarks.pupil.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.browInner.x, (int) rightResultEyeMarks.browInner.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.browCenter.x, (int) rightResultEyeMarks.browCenter.y));
        mRight.add(new PGFaceMakeUp.PGMakeUpPoint((int) rightResultEyeMarks.browOuter.x, (int) rightResultEyeMarks.browOuter.y));

        // Despite its name this list starts with five nose points (top, tip, bottom, left, right),
        // then four lip points, the two mouth corners and the chin.
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.noseTop.x, (int) faceMarks.noseTop.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.noseTip.x, (int) faceMarks.noseTip.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.noseBottom.x, (int) faceMarks.noseBottom.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.noseLeft.x, (int) faceMarks.noseLeft.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.noseRight.x, (int) faceMarks.noseRight.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.upperLipTop.x, (int) faceMarks.upperLipTop.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.upperLipBottom.x, (int) faceMarks.upperLipBottom.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.lowerLipTop.x, (int) faceMarks.lowerLipTop.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.lowerLipBottom.x, (int) faceMarks.lowerLipBottom.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.mouthLeftCorner.x, (int) faceMarks.mouthLeftCorner.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.mouthRightCorner.x, (int) faceMarks.mouthRightCorner.y));
        mMouth.add(new PGFaceMakeUp.PGMakeUpPoint((int) faceMarks.chin.x, (int) faceMarks.chin.y));
    }

    /**
     * Scales each bound and truncates: faceLeft 0.25 with xRatio 800 gives left 200. It reads the
     * passed faceInfoRate, not mFaceInfoRate.
     */
    protected Rect getFaceRect(float xRatio, float yRatio, FaceInfoRate faceInfoRate) {
            Rect faceRect = new Rect();
            faceRect.left = (int) (faceInfoRate.faceLeft * xRatio);
            faceRect.top = (int) (faceInfoRate.faceTop * yRatio);
            faceRect.right = (int) (faceInfoRate.faceRight * xRatio);
            faceRect.bottom = (int) (faceInfoRate.faceBottom * yRatio);

            return faceRect;
    }
}
