/*
 * Carries one face's key positions as ratios of the image width and height, plus eye and
 * nose/mouth landmark objects. FaceDetector fills it from tracker output, and FaceInfoRateFactory
 * fills it with fixed values. checkSuccess starts false, and only setCheckSuccess changes it.
 */
package us.renbenix.facedetector;

import android.graphics.PointF;

/**
 * 人脸关键信息
 */

public class FaceInfoRate {
    //人脸各个关键点的位置，都是相对图片原比例的宽和高的比
    //头顶
    public float headTop;
    //脸的左边
    public float faceLeft;
    //脸的顶部
    public float faceTop;
    //脸的右边
    public float faceRight;
    //脸的底部
    public float faceBottom;
    //左眼的x位置
    public float leftEyeX;
    //左眼的y位置
    public float leftEyeY;
    //右眼的x位置
    public float rightEyeX;
    //右眼的y位置
    public float rightEyeY;
    //鼻子的x位置
    public float noseX;
    //鼻子的y位置
    public float noseY;
    //嘴巴左边的x位置
    public float mouthLeftX;
    //嘴巴左边的y位置
    public float mouthLeftY;
    //嘴巴右边的x位置
    public float mouthRightX;
    //嘴巴右边的y位置
    public float mouthRightY;
    //嘴巴中心的x位置
    public float mouthCenterX;
    //嘴巴中心的y位置
    public float mouthCenterY;
    /**
     * Private behind its two accessors; false for a new object.
     */
    private boolean checkSuccess;

    /**
     * Use the same 0 to 1 coordinates as the float fields above. In both shown producers, leftEyeX
     * and leftEyeY equal leftEye.pupil, and likewise for the right eye.
     */
    public EyeLandmarks leftEye;
    public EyeLandmarks rightEye;

    /**
     * Holds nose and chin points as well as the lip and mouth corner points.
     */
    public FaceLandmarks mouth;

    public float[] landmarks;//人脸的点

    public float noseScale;
    public float noseRotation;
    public PointF nosePoint;
    public float noseLength;
    public float faceRightWithMargin;

    public void setCheckSuccess(boolean checkSuccess) {
        this.checkSuccess = checkSuccess;
    }
    public boolean isCheckSuccess(){
        return checkSuccess;
    }
    @Override
    public String toString() {
        // Leaves out landmarks, noseLength and faceRightWithMargin.
        return "FaceInfoRate{" +
                "headTop=" + headTop +
                ", faceLeft=" + faceLeft +
                ", faceTop=" + faceTop +
                ", faceRight=" + faceRight +
                ", faceBottom=" + faceBottom +
                ", leftEyeX=" + leftEyeX +
                ", leftEyeY=" + leftEyeY +
                ", rightEyeX=" + rightEyeX +
                ", rightEyeY=" + rightEyeY +
                ", noseX=" + noseX +
                ", noseY=" + noseY +
                ", mouthLeftX=" + mouthLeftX +
                ", mouthLeftY=" + mouthLeftY +
                ", mouthRightX=" + mouthRightX +
                ", mouthRightY=" + mouthRightY +
                ", mouthCenterX=" + mouthCenterX +
                ", mouthCenterY=" + mouthCenterY +
                ", mIsCheckSuccess=" + checkSuccess +
                ", leftEye=" + leftEye +
                ", rightEye=" + rightEye +
                ", mouth=" + mouth +
                ", noseScale=" + noseScale +
                ", noseRotation=" + noseRotation +
                ", nosePoint=" + nosePoint +
                '}';
    }
}
