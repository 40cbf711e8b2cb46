/*
 * Builds a FaceInfoRate from fixed ratios instead of detection, with matching EyeLandmarks and
 * FaceLandmarks objects. Each call creates new objects, so a caller can change one result without
 * affecting the next. The scalar fields agree with the point objects in the same way as the
 * tracker-built result, and checkSuccess is set false.
 */
package us.renbenix.facedetector;

import android.graphics.PointF;

public class FaceInfoRateFactory {
    public static FaceInfoRate create() {
        FaceInfoRate info = new FaceInfoRate();
        // headTop is faceTop minus 0.1, as in FaceDetector: 0.26666668 - 0.1 gives about
        // 0.16666669 after float rounding.
        info.headTop = 0.16666669f;
        info.faceLeft = 0.15555556f;
        info.faceTop = 0.26666668f;
        info.faceRight = 0.7866667f;
        info.faceBottom = 0.74f;
        // The eye values equal each eye's pupil point, and noseX and noseY equal mouth.noseTip.
        info.leftEyeX = 0.32444444f;
        info.leftEyeY = 0.39666668f;
        info.rightEyeX = 0.6244444f;
        info.rightEyeY = 0.39666668f;
        info.noseX = 0.48f;
        info.noseY = 0.54f;
        info.mouthLeftX = 0.38f;
        info.mouthLeftY = 0.675f;
        info.mouthRightX = 0.58f;
        info.mouthRightY = 0.6716667f;
        // The centre is the mean of the corners: (0.38 + 0.58) / 2 = 0.48 and (0.675 + 0.6716667)
        // / 2 = 0.67333335.
        info.mouthCenterX = 0.48f;
        info.mouthCenterY = 0.67333335f;
        info.leftEye = createLeftEye();
        info.rightEye = createRightEye();
        info.mouth = createMouth();
        // landmarks and nosePoint stay null, and noseLength stays 0.
        info.noseScale = 0;
        info.noseRotation = 0;
        info.setCheckSuccess(false);
        return info;
    }

    private static EyeLandmarks createLeftEye() {
        // center is not set here, so it stays null for both eyes.
        EyeLandmarks leftEye = new EyeLandmarks();
        leftEye.innerCorner = new PointF(0.37333333f, 0.39666668f);
        leftEye.outerCorner = new PointF(0.25777778f, 0.38333333f);
        leftEye.upperLid = new PointF(0.31555554f, 0.37333333f);
        leftEye.lowerLid = new PointF(0.31555554f, 0.40333334f);
        leftEye.pupil = new PointF(0.32444444f, 0.39666668f);
        leftEye.browInner = new PointF(0.40444446f, 0.31166667f);
        leftEye.browCenter = new PointF(0.30222222f, 0.31166667f);
        leftEye.browOuter = new PointF(0.19333333f, 0.32f);
        leftEye.pitch = 0;
        leftEye.yaw = 0;
        return leftEye;
    }

    private static EyeLandmarks createRightEye() {
        EyeLandmarks rightEye = new EyeLandmarks();
        rightEye.innerCorner = new PointF(0.56222224f, 0.395f);
        rightEye.outerCorner = new PointF(0.6755555f, 0.37833333f);
        rightEye.upperLid = new PointF(0.61777776f, 0.37f);
        rightEye.lowerLid = new PointF(0.62f, 0.4f);
        rightEye.pupil = new PointF(0.6244444f, 0.39666668f);
        rightEye.browInner = new PointF(0.5288889f, 0.30833334f);
        rightEye.browCenter = new PointF(0.6288889f, 0.30666667f);
        rightEye.browOuter = new PointF(0.74222225f, 0.31166667f);
        rightEye.pitch = 0;
        rightEye.yaw = 0;
        return rightEye;
    }

    private static FaceLandmarks createMouth() {
        FaceLandmarks mouth = new FaceLandmarks();
        mouth.noseTop = new PointF(0.46444446f, 0.39166668f);
        mouth.noseTip = new PointF(0.48f, 0.54f);
        mouth.noseBottom = new PointF(0.48f, 0.58f);
        mouth.noseLeft = new PointF(0.37777779f, 0.55833334f);
        mouth.noseRight = new PointF(0.5688889f, 0.55333334f);
        mouth.upperLipTop = new PointF(0.48222223f, 0.6566667f);
        mouth.upperLipBottom = new PointF(0.48222223f, 0.6766667f);
        mouth.lowerLipTop = new PointF(0.48222223f, 0.685f);
        mouth.lowerLipBottom = new PointF(0.48222223f, 0.7216667f);
        mouth.mouthLeftCorner = new PointF(0.38f, 0.675f);
        mouth.mouthRightCorner = new PointF(0.58f, 0.6716667f);
        mouth.chin = new PointF(0.49333334f, 0.8283333f);
        return mouth;
    }
}
