/*
 * Abstract renderer base that holds up to three queued frames and a callback, and logs the time
 * between calls to make. addFrame drops a frame instead of blocking when the queue is full.
 */
package us.renbenix.renderer;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

import us.renbenix.renderer.frame.Frame;

/**
 * 
 * 渲染工作的基类
 * 
 */
public abstract class Renderer {

    /**
     * Uses MAX_FRAME_CACHE_COUNT, a static constant that is set before any instance fields.
     */
    protected LinkedBlockingQueue<Frame> mFrameCache = new LinkedBlockingQueue<Frame>(MAX_FRAME_CACHE_COUNT);
    protected RendererActionCallback mRendererActionCallback;

    protected static final int MAX_FRAME_CACHE_COUNT = 3;

    private long mLastMakeTime = 0;

    public Renderer() {
    }

    /**
     * The first call only records the time; each later call logs the milliseconds since the
     * previous call and stores the new time.
     */
    public void make(long lastTime) {

        if (0 == mLastMakeTime) {
            mLastMakeTime = System.currentTimeMillis();
        } else {
            long lCurMakeTime = System.currentTimeMillis();
            Log.i("Renderer", "Time between 2 frames:" + (lCurMakeTime - mLastMakeTime));
            mLastMakeTime = lCurMakeTime;
        }

    }

    public void addFrame(Frame frame) {
        try {
            // add throws IllegalStateException when three frames are already queued; it is caught,
            // so the new frame is discarded.
            mFrameCache.add(frame);
        } catch (IllegalStateException e) {
            Log.i("", "Queue is full, ignore frame!");
        }
    }

    public void clearFrames() {
        mFrameCache.clear();
    }

    public void setRendererActionCallback(RendererActionCallback callback) {
        this.mRendererActionCallback = callback;
    }

}
