/*
 * Rejection policy that runs a rejected task on the thread that submitted it.
 */
package us.renbenix.network.download.base;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * RejectedExecutionHandler 实现类.任务直接在调用线程执行
 */
public class CallerRunsRejectPolicy extends AbstractRejectPolicy {

    @Override
    public void runRejected(Runnable r, ThreadPoolExecutor executor) {
        logRejection(" CallerRunsPolicy rejectedExp ");
        // If the pool is shut down, the task is dropped without running.
        if (!executor.isShutdown()) {
            r.run();
        }
    }

}
