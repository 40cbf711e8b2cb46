/*
 * Queued task that creates the detector's native handles and tracker.
 */
package us.renbenix.facedetector.refactor;

public class InitTask extends FaceTask {

    public InitTask(FaceDetector executor) {
        super(executor);
    }

    @Override
    public void run() {
        executor.init();
    }
}
