/*
 * Removes a blemish at one chosen point, as a face-beauty subclass. The point is stored as
 * fractions of width and height and is read by initFaceBeautyParams, so it must be set before
 * either path runs. prepareBigImage throws without it, and the full-size path clears it
 * afterwards, so each point serves one full-size render.
 */
package us.renbenix.bestie.edit.model.effect;

import android.graphics.PointF;

import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.face.PGFaceCleanAcneEffect;
import us.renbenix.facedetector.FaceInfoRate;

public class FaceCleanEffect extends FaceBeautyEffect {

    public static final String TAG = "FaceCleanEffect";

    public static final float STANDARD_CLEAN_RADIUS = 13f;

    private PointF mReadyApplyPoint;

    public FaceCleanEffect(PGEditCoreAPI editCoreAPI, FaceInfoRate faceInfoRate) {
        super(editCoreAPI, faceInfoRate);
    }

    public void applyEffectPointF(PointF pointF) {
        mReadyApplyPoint = pointF;
    }

    @Override
    void prepareBigImage(String input, String output) throws Exception {
        super.prepareBigImage(input, output);
        if (mReadyApplyPoint == null) {
            throw new Exception("PointF is null");
        }
    }

    @Override
    <T> void realMakeBigImage(String src, String dst, IMakeCallBack<T> callBack) {
        super.realMakeBigImage(src, dst, callBack);
        // The point has already been read by initFaceBeautyParams inside the superclass call, so
        // clearing it here does not affect the running job.
        mReadyApplyPoint = null;
    }

    @Override
    protected void initFaceBeautyParams(int w, int h) {
        PGFaceCleanAcneEffect.PGFaceAcnePoint point = new PGFaceCleanAcneEffect.PGFaceAcnePoint();
        point.setRadius(getRadius(w, h));
        // For example, (0.5, 0.25) on a 2000x1000 image gives pixel position (1000, 250).
        point.setPosition((int) (mReadyApplyPoint.x * w), (int) (mReadyApplyPoint.y * h));
        mFaceEffect.setAcnePoint(point);
    }

    private int getRadius(int w, int h) {
        final double standardCleanPixels = 1280 * 720;
        // The radius scales with the square root of the pixel area: 1280x720 gives 13, and
        // 2560x1440 has four times the pixels and gives 26.
        int radius = (int) Math.sqrt(Math.pow(STANDARD_CLEAN_RADIUS, 2) * w * h / standardCleanPixels);
        return radius;
    }
}
