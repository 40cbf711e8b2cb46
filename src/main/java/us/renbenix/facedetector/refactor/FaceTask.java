/*
 * Base for detection tasks: keeps the FaceDetector that does the work and an optional listener,
 * set after construction, that subclasses call when they finish.
 */
package us.renbenix.facedetector.refactor;

/**
 * <p>由FaceDetector执行检测人脸的任务</p>
 */
public abstract class FaceTask implements Task {

    protected final FaceDetector executor;

    protected ResultListener listener;


    public FaceTask(FaceDetector executor) {
        this.executor = executor;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
