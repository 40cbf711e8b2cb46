/*
 * Drives the edit core's face-beauty operation for preview bitmaps and full-size files. Both paths
 * configure one shared PGFaceEffect with the eye and mouth point lists and a face rectangle
 * derived from mFaceInfoRate, then call initFaceBeautyParams so a subclass can add its own
 * settings. On the preview path, a success sets mNeedInitInput to false, so later previews skip
 * re-initialisation until setNeedInitInput(true) is called. The full-size path always initialises,
 * marks the effect for destruction and calls portraitEditorClean first. The core's status code
 * goes straight to handleCallBack.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.Bitmap;
import android.graphics.Rect;

import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.face.PGFaceEffect;
import us.renbenix.facedetector.FaceInfoRate;

public abstract class FaceBeautyEffect extends BSSFaceDetectorEffect {

    /**
     * One instance is reused across calls, and each path overwrites every field it needs.
     */
    PGFaceEffect mFaceEffect = new PGFaceEffect();
    boolean mNeedInitInput = true;

    //是否需要重新init pgEditSdk
    public void setNeedInitInput(boolean need) {
        mNeedInitInput = need;
    }

    public FaceBeautyEffect(PGEditCoreAPI editCoreAPI, FaceInfoRate faceInfoRate) {
        super(editCoreAPI, faceInfoRate);
    }

    /**
     * Called after the face fields are set, with the pixel size of the image being processed, so
     * parameters can scale to it.
     */
    abstract void initFaceBeautyParams(int w, int h);

    @Override
    <T> void realMakeSmallImage(Bitmap image, final IMakeCallBack<T> callBack) {
        int w = image.getWidth();
        int h = image.getHeight();

        Rect rect = getFaceRect(w, h, mFaceInfoRate);
        mFaceEffect.setIsInit(mNeedInitInput);
        mFaceEffect.setIsDestroy(false);
        mFaceEffect.setLeftEyePointList(mLeft);
        mFaceEffect.setRightEyePointList(mRight);
        mFaceEffect.setMouthPointList(mMouth);
        mFaceEffect.setFaceArea(rect);
        initFaceBeautyParams(w, h);
        AppLog.log("FaceBeautyEffect : realMakeSmallImage : faceBeauty start...");
        mEditCoreApi.faceBeauty(image, mFaceEffect, new IPGEditCallback() {
            @Override
            public void onEditFinish(int i, Object o) {
                AppLog.log("FaceBeautyEffect : realMakeSmallImage : faceBeauty end...");
                if (i == 0) {
                    // The flag is cleared only on success, so a failed preview initialises again
                    // next time.
                    mNeedInitInput = false;
                }
                // The raw status is passed through, so only codes equal to the STATUS_ constants
                // produce a callback.
                handleCallBack(i, o, callBack);
            }
        });
    }

    @Override
    <T> void realMakeBigImage(String src, final String dst, final IMakeCallBack<T> callBack) {
        // Size is read from the file bounds, with width in bound[0], so the face rectangle is in
        // full-resolution pixels.
        int[] bound = BitmapUtil.getImgBound(src);
        int w = bound[0];
        int h = bound[1];

        Rect rect = getFaceRect(w, h, mFaceInfoRate);
        mFaceEffect.setIsInit(true);
        mFaceEffect.setIsDestroy(true);
        mFaceEffect.setLeftEyePointList(mLeft);
        mFaceEffect.setRightEyePointList(mRight);
        mFaceEffect.setMouthPointList(mMouth);
        mFaceEffect.setFaceArea(rect);
        initFaceBeautyParams(w, h);
        // Clears portrait-editor state left by previews before the full-size run starts.
        destroyEffect();
        AppLog.log("FaceBeautyEffect : realMakeBigImage : faceBeauty start...");
        mEditCoreApi.faceBeauty(src, dst, DEFAULT_QUALITY, mFaceEffect, new IPGEditCallback() {
            @Override
            public void onEditFinish(int i, Object o) {
                AppLog.log("FaceBeautyEffect : realMakeBigImage : faceBeauty end...");
                handleCallBack(i, o, callBack);
            }
        });
    }

    public void destroyEffect() {
        AppLog.log("FaceBeautyEffect : destroyEffect : portraitEditorClean");
        mEditCoreApi.portraitEditorClean();
    }
}
