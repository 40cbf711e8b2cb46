/*
 * Runs work on a shared cached thread pool, or posts it to the main thread's looper.
 */
package us.renbenix.network.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread, or posts it to the main thread.
 */
public final class AsyncTasks {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static Handler sMainHandler;

    private AsyncTasks() {
    }

    public static void runAsync(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Synchronized so that the handler is made only once. Posting queues the work even when called
     * on the main thread.
     */
    public static synchronized void runOnMainThread(Runnable runnable) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }
}
