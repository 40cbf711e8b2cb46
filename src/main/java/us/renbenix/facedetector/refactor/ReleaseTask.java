/*
 * Queued task that frees the detector's native handles and tracker.
 */
package us.renbenix.facedetector.refactor;

public class ReleaseTask extends FaceTask {

    public ReleaseTask(FaceDetector executor) {
        super(executor);
    }

    @Override
    public void run() {
        executor.release();
    }
}
