/*
 * Holds a Bitmap face-detection result in one public field assigned directly.
 */
package us.renbenix.selfie.camera.event;

import android.graphics.Bitmap;

import us.renbenix.facedetector.refactor.DetectResult;

/**
 * 预览人脸检测完成事件
 */
public class RequestPreviewFaceDetectFinishEvent {
    public DetectResult<Bitmap> result;
}
