/*
 * Runs on the main looper and passes the frame result and tag to the listener's final callback if
 * one is still set.
 */
package us.renbenix.facedetector.refactor;

class FrameCallbackTask implements Runnable {
    final FrameCallback owner;
    final DetectResult result;
    final int tag;

    FrameCallbackTask(FrameCallback owner, DetectResult result, int tag) {
        this.owner = owner;
        this.result = result;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (owner.manager.listener != null) {
            owner.manager.listener.onFaceDetectFinish(result, tag);
        }
    }
}
