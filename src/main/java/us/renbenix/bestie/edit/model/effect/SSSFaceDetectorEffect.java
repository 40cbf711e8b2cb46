/*
 * Small-image variant whose input is an image file path. Prepare converts landmarks to that
 * image's size once, and rendering runs an edit-core preview with rotation 0, passing the result
 * to handleCallBack.
 */
package us.renbenix.bestie.edit.model.effect;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class SSSFaceDetectorEffect extends FaceDetectorEffect<String> {
    public SSSFaceDetectorEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    void prepareSmallImage(String inputImgPath) throws Exception {
        // Only null is rejected here; an empty path passes, unlike the big-image check.
        if(inputImgPath == null) {
                throw new Exception("input bitmap is null");
        }

        if(mNeedAdapterFace) {
            int[] widthAndHeight = BitmapUtil.getImgBound(inputImgPath);
            convertFaceInfoByWH(widthAndHeight[0], widthAndHeight[1]);
            // Clearing the flag skips reading the file on later previews until
            // setNeedAdapterFace(true) is called.
            mNeedAdapterFace = false;
        }
    }

    @Override
    <T> void realMakeSmallImage(String inputImgPath, final IMakeCallBack<T> callBack){
        mEditCoreApi.preview(inputImgPath, 0, new IPGEditCallback() {
            @Override
            public void onEditFinish(int editStatus, Object object) {
                handleCallBack(editStatus, object, callBack);
            }
        });
    }
}
