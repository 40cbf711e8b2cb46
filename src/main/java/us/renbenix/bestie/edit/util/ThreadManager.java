/*
 * Keeps one process-wide holder for a fixed pool of four worker threads, created lazily by
 * getInstance and rebuilt after destory shuts the pool down.
 */
package us.renbenix.bestie.edit.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    static ThreadManager sInstance;

    /**
     * At most four tasks run at once; later ones wait in the pool's queue.
     */
    Executor mExecutor = Executors.newFixedThreadPool(4);

    private ThreadManager() {

    }

    /**
     * Synchronized on the class, so two threads calling this at once cannot both create an
     * instance.
     */
    public static synchronized ThreadManager getInstance() {

        if (null == sInstance) {
            initialization();
        }

        return sInstance;
    }

    public static void initialization() {
        sInstance = new ThreadManager();
    }

    /**
     * A null task is rejected here with a RuntimeException; after destory, a reference held to the
     * old instance still points at a shut-down pool, which rejects new tasks.
     */
    public void execute(Runnable runnable) {
        if (null == runnable) {
            throw new RuntimeException("执行的任务不能为空!!!");
        }
        mExecutor.execute(runnable);
    }

    /**
     * Shuts down the current pool and clears the reference; the next getInstance builds a fresh instance with a new pool.
     */
    public synchronized static void destory() {
        if (null != sInstance && sInstance.mExecutor instanceof ExecutorService) {
            ((ExecutorService) sInstance.mExecutor).shutdown();
        }
        sInstance = null;
    }
}
