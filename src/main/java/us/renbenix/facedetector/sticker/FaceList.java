/*
 * Keeps a reusable list of FaceInfo objects and turns the normalized eye and mouth positions of
 * each visible face into placement for each sticker. computeStickerInfo only handles the first
 * visibleFaceCount faces, so setVisibleCount has to come before it. computeStickerInfo first
 * scales every face to pixels. For each visible face it then works out the eye distance and the
 * eye–mouth centre, and from those each sticker's screen size, texture scale, rotated centre, and
 * centre normalized against the longer screen side. Stickers on faces past the visible count, and
 * every sticker when mirror is false, get normalization 10 instead.
 */
package us.renbenix.facedetector.sticker;

import android.graphics.Matrix;

import java.util.ArrayList;

import us.renbenix.common.log.AppLog;

public class FaceList {
    /**
     * Starts at 0, so computeStickerInfo does nothing until setVisibleCount is called; resize does
     * not change this value.
     */
    private int visibleFaceCount = 0;
    public ArrayList<FaceInfo> faces = new ArrayList<FaceInfo>();

    /**
     * Rebuilds the list only when the size differs, so the same count keeps the existing FaceInfo
     * objects and their sticker maps. A new size gives fresh FaceInfo objects with empty sticker
     * maps, and 0 leaves the list empty.
     */
    public void resize(int faceCount) {
        if (faces.size() != faceCount) {
            faces.clear();
            faces = new ArrayList<FaceInfo>(faceCount);
            for (int i = 0; i < faceCount; i++) {
                faces.add(new FaceInfo());
            }
        }
    }

    public ArrayList<FaceInfo> getFaces() {
        return faces;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleFaceCount = visibleCount;
        // The count is clamped to the list size: with 3 faces, setVisibleCount(5) stores 3.
        if (visibleFaceCount > faces.size()) {
            visibleFaceCount = faces.size();
        }

        // computeStickerInfo will not touch faces from index visibleCount on, so every sticker on
        // them is set here to normalization 10, the value the non-mirror path also uses.
        if (visibleFaceCount < faces.size()) {
            for (int i = visibleCount; i < faces.size(); i++) {
                for (Sticker2 s : faces.get(i).stickers.values()) {
                    s.normalizationX = 10;
                    s.normalizationY = 10;
                }
            }
        }

    }

    public void computeStickerInfo(int scW, int scH, boolean mirror) {
        // 计算每一个脸的feature在屏幕空间的坐标
        scaleFaceFeatures(scW, scH);
        // 计算每一个贴图的最终顶点矩阵
        for (int i = 0; i < visibleFaceCount; i++) {
            FaceInfo faceInfo = faces.get(i);

            // Integer division truncates the midpoint before it becomes a float: eyes at x 101 and
            // 200 give 150, not 150.5.
            float leftEyeAndRightEyeCenterX = (faceInfo.scaledLeftEyeX + faceInfo.scaledRightEyeX) / 2;
            float leftEyeAndRightEyeCenterY =
                    (faceInfo.scaledLeftEyeY + faceInfo.scaledRightEyeY) / 2;

            // 眼睛和嘴的点的中心(注意这个不是鼻子和嘴唇)
            faceInfo.eyeAndMouthCenterX = (leftEyeAndRightEyeCenterX + faceInfo.scaledMouthX) / 2;
            // The midpoint of the eye midpoint and the mouth; it anchors the sticker offsets and
            // the rotation.
            faceInfo.eyeAndMouthCenterY = (faceInfo.scaledMouthY + leftEyeAndRightEyeCenterY) / 2;

            float leftAndRightEyeVectorX = (float) (faceInfo.scaledLeftEyeX - faceInfo.scaledRightEyeX);
            float leftAndRightEyeVectorY = (float) (faceInfo.scaledLeftEyeY - faceInfo.scaledRightEyeY);
            // Pixel distance between the eyes. Every sticker size and offset below is a percentage
            // of it, so stickers grow with the face.
            faceInfo.eyeDistance = (float) Math.sqrt(
                    leftAndRightEyeVectorX * leftAndRightEyeVectorX + leftAndRightEyeVectorY * leftAndRightEyeVectorY);

            for (Sticker2 s : faceInfo.stickers.values()) {
                // When mirror is false, each sticker of a visible face gets normalization 10 and
                // keeps the other values it already had.
                if (!mirror) {
                    s.normalizationX = 10;
                    s.normalizationY = 10;
                    continue;
                }

                // With eyeDistance 200 and the default ratios 150 and 93.75, the sticker is 300 by
                // 187.5 pixels.
                s.stickerScreenWidth = faceInfo.eyeDistance / 100.0f * s.stickerWidthRatio;
                s.stickerScreenHeight = faceInfo.eyeDistance / 100.0f * s.stickerHeightRatio;

                // X adds the offset and Y subtracts it. With eyeDistance 200 and the defaults
                // -76.5 and 90, the top-left corner is 153 px left of the anchor and 180 px above
                // it.
                s.textureAbsX = faceInfo.eyeAndMouthCenterX + (faceInfo.eyeDistance / 100.0f) * s.offsetXRatio;
                s.textureAbsY = faceInfo.eyeAndMouthCenterY - (faceInfo.eyeDistance / 100.0f) * s.offsetYRatio;

                // With the default texture sizes, 300 / 200 and 187.5 / 125 both give 1.5.
                s.texScaleX = s.stickerScreenWidth / s.textureWidth;
                s.texScaleY = s.stickerScreenHeight / s.textureHeight;

                // The centre is found from the top-left corner; with the numbers above it lands 3
                // px left of the anchor and 86.25 px above it, before rotation.
                s.texCenterX = s.textureAbsX + s.stickerScreenWidth / 2.0f;
                s.texCenterY = s.textureAbsY + s.stickerScreenHeight / 2.0f;

                float from[] = {s.texCenterX, s.texCenterY};
                Matrix matrix = new Matrix();

                matrix.reset();

                // Rotates the centre by noseLength degrees around the eye–mouth anchor, so the
                // sticker keeps its place on the face as the head tilts.
                matrix.postRotate(faceInfo.noseLength, faceInfo.eyeAndMouthCenterX, faceInfo.eyeAndMouthCenterY);

                matrix.mapPoints(from);

                s.texCenterX = from[0];
                s.texCenterY = from[1];

                // Dividing both axes by the longer side gives x and y one common scale.
                float max = scW > scH ? scW : scH;

                // Offset from the screen centre in units of the longer side, where scW / 2 is
                // integer division. On 720x1280, a centre at (360, 1280) gives (0, 0.5).
                s.normalizationX = (s.texCenterX - scW / 2) / max;
                s.normalizationY = (s.texCenterY - scH / 2) / max;

                // The same angle used for the matrix rotation, stored on the sticker.
                s.faceDegree = faceInfo.noseLength;

                AppLog.log("computeStickerInfo mFaceDegree = " + faceInfo.noseLength + "   rightEyeX = " + faceInfo.scaledRightEyeX + " scW = " + scW + " scH  = " + scH);
                AppLog.log("computeStickerInfo leftEyeY = " + faceInfo.scaledLeftEyeY + "   rightEyeY = " + faceInfo.scaledRightEyeY + " eyeAndMouthCenterX= " + faceInfo.eyeAndMouthCenterX + " eyeAndMouthCenterY = " + faceInfo.eyeAndMouthCenterY);
                AppLog.log("computeStickerInfo eyeDistance = " + faceInfo.eyeDistance + "   stickerTextScreenWidth = " + s.stickerScreenWidth + "  stickerTextScreenHeight =  " + s.stickerScreenHeight);
                AppLog.log("computeStickerInfo stickerTextureAbsVx = " + s.textureAbsX + "   stickerTextureAbsVy = " + s.textureAbsY + "  mStickerTexScaleX =  " + s.texScaleX + " mStickerTexScaleY = " + s.texScaleY);
                AppLog.log("computeStickerInfo mStickerTexCenterX = " + s.texCenterX + "   mStickerTexCenterY = " + s.texCenterY + "  mNormalizationX =  " + s.normalizationX + " mNormalizationY = " + s.normalizationY);
            }
        }
    }

    /**
     * Runs over every face, not only the visible ones. The (int) cast truncates, so 0.5 * 721
     * gives 360.
     */
    private void scaleFaceFeatures(int texWidth, int texHeight) {
        for (FaceInfo f : faces) {
            f.scaledLeftEyeX = (int) (f.leftEyeX * texWidth);
            f.scaledLeftEyeY = (int) (f.leftEyeY * texHeight);

            f.scaledRightEyeX = (int) (f.rightEyeX * texWidth);
            f.scaledRightEyeY = (int) (f.rightEyeY * texHeight);

            f.scaledMouthX = (int) (f.mouthCenterX * texWidth);
            f.scaledMouthY = (int) (f.mouthCenterY * texHeight);
        }
    }

    @Override
    public String toString() {
        // Builds one block per face. The entries after headTop have no comma between them.
        String ret = "";
        for (FaceInfo faceInfo : faces) {
            ret += "----------------------------------"
                    + "faceLeft:" + faceInfo.faceLeft + ","
                    + "faceRight:" + faceInfo.faceRight + ","
                    + "faceTop:" + faceInfo.faceTop + ","
                    + "faceBottom:" + faceInfo.faceBottom + ","
                    + "leftEyeX:" + faceInfo.leftEyeX + ","
                    + "leftEyeY:" + faceInfo.leftEyeY + ","
                    + "rightEyeX:" + faceInfo.rightEyeX + ","
                    + "rightEyeY:" + faceInfo.rightEyeY + ","
                    + "noseX:" + faceInfo.noseX + ","
                    + "noseY:" + faceInfo.noseY + ","
                    + "headTop:" + faceInfo.headTop
                    + "mouthLeftX:" + faceInfo.mouthLeftX
                    + "mouthLeftY:" + faceInfo.mouthLeftY
                    + "mouthRightX:" + faceInfo.mouthRightX
                    + "mouthRightY:" + faceInfo.mouthRightY;

        }
        return ret;
    }


}
