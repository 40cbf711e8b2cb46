/*
 * Positions the two tilt-shift circles from the first face rect: a squashed top circle near the
 * face and a round bottom circle four distances below, both at the face's centre X. Nothing is set
 * when rects[0] is null.
 */
package us.renbenix.selfie.camera.model.effect;

import us.renbenix.edit.sdk.core.effect.PGTiltShiftSelfieCircleEffect;
import us.renbenix.facedetector.FaceInfoRate;

public class PGTiltShiftSelfieCircleEffectImpl extends PGTiltShiftSelfieCircleEffect {


    @Override
    public void setParams(final FaceInfoRate[] mFaceRects, final int orientation, final boolean isBasedOnWidth) {
        FaceInfoRate mFaceInfoRect = mFaceRects[0];
        if (mFaceInfoRect != null) {
            float x = mFaceInfoRect.faceLeft;
            float y = mFaceInfoRect.faceTop;
            float w = mFaceInfoRect.faceRight;
            float h = mFaceInfoRect.faceBottom;
            float distance;

            // w and h hold the right and bottom edges; mirroring swaps and flips them, e.g. left
            // 0.2, right 0.4 become 0.6 and 0.8.
            if (isBasedOnWidth) {
                // 前置镜像, 人脸左右位置需要颠倒
                float ox = 1 - w;
                w = 1 - x;
                x = ox;
             }

            float centerX = (w + x) / 2;
            float centerY = (h + y) / 2;
            distance = (float) Math.sqrt(Math.pow((w - x), 2) + Math.pow((h - y), 2)) / 2;
            // Orientation only shrinks the radius; circles are always stacked along Y.
            if (orientation == 90 || orientation == 270) {
                distance *= 0.75f;
            }

            float topY = centerY - distance / 4;
            float bottomY = topY + 4 * distance;

            float topWidth = distance;
            float bottomWidth = bottomY - topY - distance;
            setTopCircleCenterX(centerX);
            setTopCircleCenterY(topY);
            setTopCircleNoBlurRange(topWidth);
            setTopCircleGradientBlurRange(0.15f);
            setTopCircleScaleX(1.0f);
            setTopCircleScaleY(0.7f);

            setBottomCircleCenterX(centerX);
            setBottomCircleCenterY(bottomY);
            setBottomCircleNoBlurRange(bottomWidth);
            setBottomCircleGradientBlurRange(0.15f);
            setBottomCircleScaleX(1.0f);
            setBottomCircleScaleY(1.0f);
        }
    }
}
