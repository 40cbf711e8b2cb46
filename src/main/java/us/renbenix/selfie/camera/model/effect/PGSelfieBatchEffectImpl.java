/*
 * Derives the two blur circles of the selfie batch effect from the first detected face and the
 * preview orientation, then passes them to the inherited setters. The face centre and half its
 * diagonal, distance, anchor both circles: the top one near the face with radius distance, the
 * bottom one about four distances away. That offset runs vertically at 0 and 180 degrees and
 * horizontally at 90 and 270. Only rects[0] is read, without a null check.
 */
package us.renbenix.selfie.camera.model.effect;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.edit.sdk.core.effect.PGSelfieBatchEffect;
import us.renbenix.facedetector.FaceInfoRate;

public class PGSelfieBatchEffectImpl extends PGSelfieBatchEffect {
    @Override
    public void setParams(FaceInfoRate[] rects, int previewOrientation, boolean isSmallSurface) {

        FaceInfoRate mFaceInfoRect = rects[0];

        float distance;

        float centerX = (mFaceInfoRect.faceRight + mFaceInfoRect.faceLeft) / 2;
        float centerY = (mFaceInfoRect.faceBottom + mFaceInfoRect.faceTop) / 2;
        // Example: left 0.4, right 0.6, top 0.3, bottom 0.5 give centre (0.5, 0.4) and distance
        // about 0.1414.
        distance = (float) Math.sqrt(Math.pow((mFaceInfoRect.faceRight - mFaceInfoRect.faceLeft), 2) + Math.pow((mFaceInfoRect.faceBottom - mFaceInfoRect.faceTop), 2)) / 2;

        float topX;
        float topY;
        float topScaleX;
        float topScaleY;

        float bottomX;
        float bottomY;
        float bottomWidth;
        // 下圆圆心的纵向修正量
        float bottomOffset;

        switch (previewOrientation) {
            case 0:
                if (GAdapter.IS_NEXUS_6 && isSmallSurface) {
                    topY = (centerY + distance / 4);
                    bottomY = (topY - 4 * distance);

                    bottomWidth = bottomY - topY + distance;
                    bottomOffset = (distance / 2 + bottomWidth / 2) * 3 / 4;
                } else {
                    // With the example: topY 0.3646, bottomY 0.9303, bottomWidth 0.4243,
                    // bottomOffset 0.1414, so the bottom centre ends near 0.7889.
                    topY = (centerY - distance / 4);
                    bottomY = (topY + 4 * distance);

                    bottomWidth = bottomY - topY - distance;
                    bottomOffset = (distance / 3 + bottomWidth / 3) * 3 / 4;
                }
                topX = centerX;
                bottomX = centerX;

                // The top circle is squashed along the axis joining both circles; at 90 and 270
                // that scale moves to X.
                topScaleX = 1;
                topScaleY = 0.7f;

                bottomY = bottomY - bottomOffset;
                break;
            case 90:
                if (GAdapter.IS_NEXUS_6 && isSmallSurface) {
                    topX = (centerX + distance / 4);
                    bottomX = (topX - 4 * distance);

                    bottomWidth = bottomX - topX + distance;
                } else {
                    topX = (centerX - distance / 4);
                    bottomX = (topX + 4 * distance);

                    // Outside the Nexus 6 branch the bottom radius is four distances minus one,
                    // i.e. three distances, in every orientation.
                    bottomWidth = Math.abs(bottomX - topX) - distance;
                }
                topY = centerY;
                bottomY = centerY;

                topScaleX = 0.7f;
                topScaleY = 1;
                break;
            case 180:

                if (GAdapter.IS_NEXUS_6 && isSmallSurface) {
                    topY = (centerY - distance / 4);
                    bottomY = (topY + 4 * distance);

                    bottomWidth = Math.abs(bottomY - topY) + distance;
                    bottomOffset = (distance / 3 + bottomWidth / 3) * 3 / 8;
                } else {
                    topY = (centerY + distance / 4);
                    bottomY = (topY - 4 * distance);

                    bottomWidth = Math.abs(bottomY - topY) - distance;
                    bottomOffset = (distance / 3 + bottomWidth / 3) * 3 / 4;
                }
                topX = centerX;
                bottomX = centerX;

                topScaleX = 1;
                topScaleY = 0.7f;

                // Adding the offset pulls the bottom circle, placed above the face in the default
                // branch, back toward it, as the subtraction does at 0.
                bottomY = bottomOffset + bottomY;
                break;
            case 270:

                if (GAdapter.IS_NEXUS_6 && isSmallSurface) {
                    topX = (centerX - distance / 4);
                    bottomX = (topX + 4 * distance);
                } else {
                    topX = (centerX + distance / 4);
                    bottomX = (topX - 4 * distance);
                }
                bottomWidth = Math.abs(bottomX - topX) - distance;

                topY = centerY;
                bottomY = centerY;

                topScaleX = 0.7f;
                topScaleY = 1;
                break;
            // Any other orientation returns before any setter runs, leaving earlier parameters in
            // place.
            default:
                return;
        }

        setTopCircleCenterX(topX);
        setTopCircleCenterY(topY);
        setTopCircleNoBlurRange(distance);
        // Gradient width is a fixed 0.15 for both circles regardless of face size.
        setTopCircleGradientBlurRange(0.15f);
        setTopCircleScaleX(topScaleX);
        setTopCircleScaleY(topScaleY);

        setBottomCircleCenterX(bottomX);
        setBottomCircleCenterY(bottomY);
        setBottomCircleNoBlurRange(bottomWidth);
        setBottomCircleGradientBlurRange(0.15f);
        setBottomCircleScaleX(1.0f);
        setBottomCircleScaleY(1.0f);

    }
}
