/*
 * Base for thread pool rejection handlers: the final rejectedExecution forwards every rejected
 * task to runRejected, which subclasses implement.
 */
package us.renbenix.network.download.base;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * rejectedExecution 抽象类.
 */
public abstract class AbstractRejectPolicy implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
        runRejected(r, executor);
    }

    /**
     * Does nothing here; subclasses may override it to record rejections.
     */
    protected void logRejection(String message) {
    }

    public abstract void runRejected(final Runnable r, final ThreadPoolExecutor executor);
}
