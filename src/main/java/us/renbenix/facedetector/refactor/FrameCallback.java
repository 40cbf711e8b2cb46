/*
 * Delivers a finished frame result twice: at once to onPreFaceDetectFinish on the calling thread,
 * then posted to the main thread for onFaceDetectFinish, both under the manager's lock.
 */
package us.renbenix.facedetector.refactor;

class FrameCallback implements ResultListener<DetectResult<byte[]>> {

    final FaceDetectManager manager;

    FrameCallback(FaceDetectManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(DetectResult<byte[]> result, int tag) {
        synchronized (manager) {
            if (manager.listener != null) {
                manager.listener.onPreFaceDetectFinish(result, tag);
            }

            if (manager.handler != null) {
                manager.handler.post(new FrameCallbackTask(this, result, tag));
            }
        }
    }
}
