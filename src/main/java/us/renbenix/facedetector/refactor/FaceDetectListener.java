/*
 * Receives frame results before the main-thread post, and final results after it.
 */
package us.renbenix.facedetector.refactor;

public interface FaceDetectListener {
    public void onPreFaceDetectFinish(DetectResult result, int tag);
    public void onFaceDetectFinish(DetectResult result, int tag);
}
