/*
 * Hosts one content pane: a new pane is attached to this view and laid out at its size, and each
 * layout, frame and touch event passes to it while the render lock is held. requestRender only
 * posts an invalidate, so drawing happens later in onDraw.
 */
package us.renbenix.bestie.gallery.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;

/**
 * The view the album pages draw in: it lays out, draws and hands touches to the content pane of
 * the page in front. Work that must not run in the middle of a frame takes the render lock.
 */
public class GLController extends View {
    /**
     * Reentrant, so code already holding the lock on the main thread can take it again.
     */
    private final ReentrantLock mRenderLock = new ReentrantLock();
    private GLBaseView mContentView;

    public GLController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentPane(GLBaseView content) {
        // Setting the same pane again neither lays it out again nor redraws.
        if (mContentView == content) {
            return;
        }
        mContentView = content;
        if (content != null) {
            content.attachToRoot(this);
            // Before the first layout the size is 0 by 0; onLayout lays the pane out again once
            // the view is sized.
            content.layout(0, 0, getWidth(), getHeight());
        }
        requestRender();
    }

    public void lockRenderThread() {
        mRenderLock.lock();
    }

    public void unlockRenderThread() {
        mRenderLock.unlock();
    }

    public void requestRender() {
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            lockRenderThread();
            try {
                mContentView.layout(0, 0, right - left, bottom - top);
            } finally {
                unlockRenderThread();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mContentView == null) {
            return;
        }
        lockRenderThread();
        try {
            // A fresh canvas wrapper each frame starts with alpha 1 and an empty save stack.
            mContentView.render(new GLESCanvas(canvas));
        } finally {
            unlockRenderThread();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return false;
        }
        lockRenderThread();
        try {
            mContentView.dispatchTouchEvent(event);
        } finally {
            unlockRenderThread();
        }
        // Claims every event while a pane is set, so the view keeps getting the whole gesture.
        return true;
    }
}
