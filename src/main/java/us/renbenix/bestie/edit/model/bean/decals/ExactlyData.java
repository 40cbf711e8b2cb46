/*
 * Turns a bit mask into a list of face landmark points: each of the 19 low bits, from 0x1 to
 * 0x40000, adds one point, and higher bits are ignored.
 */
package us.renbenix.bestie.edit.model.bean.decals;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸关键点数据，按位码选取关联点
 */
public class ExactlyData extends ExpressionData {
    /**
     * Points are appended in bit order, from the face corners through head, eyes, nose, cheeks and
     * mouth to the chin; code 0x180 yields [left eye, right eye] and 0 yields an empty list. Index
     * order matters because ExactlyHandle.applyRelative mirrors the mark when it picks an even
     * index.
     */
    public List<PointF> getPointF(int code) {
        List<PointF> pointFs = new ArrayList<>();
        if ((code & 0x1) == 0x1) {
            pointFs.add(getPointF_FaceLeftTop());
        }
        if ((code & 0x2) == 0x2) {
            pointFs.add(getPointF_FaceLeftBottom());
        }
        if ((code & 0x4) == 0x4) {
            pointFs.add(getPointF_FaceRightTop());
        }
        if ((code & 0x8) == 0x8) {
            pointFs.add(getPointF_FaceRightBottom());
        }

        if ((code & 0x10) == 0x10) {
            pointFs.add(getPointF_HeadCenter());
        }
        if ((code & 0x20) == 0x20) {
            pointFs.add(getPointF_HeadTop());
        }
        if ((code & 0x40) == 0x40) {
            pointFs.add(getPointF_HeadBottom());
        }

        if ((code & 0x80) == 0x80) {
            pointFs.add(getPointF_LeftEye());
        }
        if ((code & 0x100) == 0x100) {
            pointFs.add(getPointF_RightEye());
        }
        if ((code & 0x200) == 0x200) {
            pointFs.add(getPointF_LeftRightEye());
        }

        if ((code & 0x400) == 0x400) {
            pointFs.add(getPointF_NoseCenter());
        }
        if ((code & 0x800) == 0x800) {
            pointFs.add(getPointF_NoseTop());
        }
        if ((code & 0x1000) == 0x1000) {
            pointFs.add(getPointF_NoseBottom());
        }

        if ((code & 0x2000) == 0x2000) {
            pointFs.add(getPointF_LeftCheek());
        }
        if ((code & 0x4000) == 0x4000) {
            pointFs.add(getPointF_RightCheek());
        }

        if ((code & 0x8000) == 0x8000) {
            pointFs.add(getPointF_MouthCenter());
        }
        if ((code & 0x10000) == 0x10000) {
            pointFs.add(getPointF_MouthLeft());
        }
        if ((code & 0x20000) == 0x20000) {
            pointFs.add(getPointF_MouthRight());
        }

        if ((code & 0x40000) == 0x40000) {
            pointFs.add(getPointF_ContourChin());
        }

        return pointFs;
    }

}
