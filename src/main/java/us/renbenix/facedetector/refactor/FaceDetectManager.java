/*
 * Runs face detection on one background thread fed by a two-slot queue and reports results to a
 * listener. The constructor starts the worker and queues initialisation first, the submit methods
 * queue per-frame tasks that report through a callback, and stop discards pending work, queues
 * release and ends the loop. Submitting, stopping and the callbacks all lock this object, so the
 * handler cannot be cleared in the middle of a callback's check.
 */
package us.renbenix.facedetector.refactor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceDetectManager {

    AtomicBoolean running = new AtomicBoolean(true);

    Handler handler = new Handler(Looper.getMainLooper());

    FaceDetectListener listener;

    private FaceDetector detector = new FaceDetector();

    /**
     * Capacity 2: add throws when the queue is full, so a frame submitted while two tasks wait is
     * dropped with a warning.
     */
    final LinkedBlockingQueue<Task> taskQueue = new LinkedBlockingQueue<Task>(2);

    public FaceDetectManager() {
        new TaskThread(this).start();
        InitTask task = new InitTask(detector);
        try {
            taskQueue.add(task);
        } catch (IllegalStateException ie) {
            Log.w("", "Queue is full!");
        }
    }

    public synchronized void submitFrame(Frame<byte[]> frame, int tag) {

        ByteFaceTask task = new ByteFaceTask(detector);
        task.input = frame;
        task.tag = tag;
        task.setListener(new FrameCallback(this));
        try {
            taskQueue.add(task);
        } catch (IllegalStateException ie) {
            Log.w("", "Queue is full!");
        }
    }

    public synchronized void submitBitmap(Frame<Bitmap> frame, int tag) {

        BitmapFaceTask task = new BitmapFaceTask(detector);
        task.input = frame;
        task.tag = tag;
        task.setListener(new BitmapCallback(this));
        try {
            taskQueue.add(task);
        } catch (IllegalStateException ie) {
            Log.w("", "Queue is full!");
        }
    }

    public synchronized void stop() {

        ReleaseTask task = new ReleaseTask(detector);
        try {
            // Pending frames are discarded so that release runs next.
            taskQueue.clear();
            taskQueue.add(task);
        } catch (IllegalStateException ie) {
            Log.w("", "Queue is full!");
        }

        handler = null;
        running.set(false);
    }

    public synchronized void clearQueue() {
        taskQueue.clear();
    }

    public void setListener(FaceDetectListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }
}
