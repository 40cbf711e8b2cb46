package us.renbenix.network.download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a module's DownloadTasks on threads named after the module, and reports each task's
 * request to the CompleteCallback once it has run.
 */
class DownloadExecutor extends ThreadPoolExecutor {
    private CompleteCallback completeCallback;

    DownloadExecutor(final String name, int core, int max) {
        super(core, max, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-download-" + count.incrementAndGet());
            }
        });
    }

    void setCompleteCallback(CompleteCallback callback) {
        completeCallback = callback;
    }

    /** Pauses the task and drops it from the queue if it has not started. */
    void cancelTask(DownloadTask task) {
        if (task != null) {
            task.pause();
            remove(task);
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (completeCallback != null && r instanceof DownloadTask) {
            completeCallback.onComplete(((DownloadTask) r).getRequest());
        }
    }
}
