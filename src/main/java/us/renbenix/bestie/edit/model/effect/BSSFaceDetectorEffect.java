/*
 * Bitmap-based preview step for face effects: it validates the input bitmap, rescales face info to
 * its size when mNeedAdapterFace is set, and runs the core preview with the result passed to
 * handleCallBack.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;

import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class BSSFaceDetectorEffect extends FaceDetectorEffect<Bitmap> {


    public BSSFaceDetectorEffect(PGEditCoreAPI editCoreApi, FaceInfoRate faceInfoRate) {
        super(editCoreApi, faceInfoRate);
    }

    @Override
    void prepareSmallImage(Bitmap input) throws Exception {
        if (input == null) {
            throw new Exception("input bitmap is null");
        }

        // The flag is cleared after conversion, so later previews reuse the converted points until
        // something sets it again.
        if (mNeedAdapterFace) {
            convertFaceInfoByWH(input.getWidth(), input.getHeight());
            mNeedAdapterFace = false;
        }
    }

    @Override
    <T> void realMakeSmallImage(Bitmap input, final IMakeCallBack<T> back) {
        mEditCoreApi.preview(input, 0, new IPGEditCallback() {
            @Override
            public void onEditFinish(int errorCode, Object outBmp) {
                handleCallBack(errorCode, outBmp, back);
            }
        });
    }
}
