package us.renbenix.facedetector.refactor;

/**
 * <p>任务完成后的回调函数</p>
 *
 * @param <T> 任务完成后回调的结果类型
 */
public interface ResultListener<T> {

    /**
     * 结果回调
     * @param result 回调结果
     * @param flag 用来标志这个结果的任务标识id
     */
    void onResult(T result, int flag);
}
