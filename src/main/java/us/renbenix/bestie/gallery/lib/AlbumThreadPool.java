/*
 * Runs jobs on at most two daemon threads and queues the rest in order. Each submitted job is
 * wrapped in a Worker that is at once the runnable, the Future handed back and the context passed
 * to the job, so a job can poll the same cancel flag its caller sets. The worker publishes the
 * result under its own monitor, wakes any waiting get, then tells the listener on the pool thread.
 */
package us.renbenix.bestie.gallery.lib;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import us.renbenix.common.log.AppLog;

/**
 * Runs the album's queries and decodes off the main thread. Its threads end when idle.
 */
public class AlbumThreadPool {
    private static final String TAG = "AlbumThreadPool";
    private static final int THREADS = 2;

    public interface JobContext {
        boolean isCancelled();
    }

    public interface Job<T> {
        T run(JobContext jc);
    }

    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(THREADS, THREADS, 2,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    public AlbumThreadPool() {
        // Lets even the core threads end after two idle seconds.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public <T> Future<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> worker = new Worker<T>(job, listener);
        mExecutor.execute(worker);
        return worker;
    }

    private static class Worker<T> implements Runnable, Future<T>, JobContext {
        private final Job<T> mJob;
        private final FutureListener<T> mListener;
        /**
         * Set on the caller's thread and read on the worker's, so it is volatile.
         */
        private volatile boolean mCancelled;
        private boolean mDone;
        private T mResult;

        Worker(Job<T> job, FutureListener<T> listener) {
            mJob = job;
            mListener = listener;
        }

        @Override
        public void run() {
            T result = null;
            // A job cancelled before it starts never runs; both it and a job that throws end with
            // a null result.
            if (!mCancelled) {
                try {
                    result = mJob.run(this);
                } catch (Throwable t) {
                    AppLog.e(TAG, "job failed", t);
                }
            }
            synchronized (this) {
                mResult = result;
                mDone = true;
                notifyAll();
            }
            // Called after the monitor is released, so a listener that calls get returns at once.
            if (mListener != null) {
                mListener.onFutureDone(this);
            }
        }

        @Override
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public synchronized T get() {
            while (!mDone) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupted wait gives null, like a failed job.
                    return null;
                }
            }
            return mResult;
        }
    }
}
