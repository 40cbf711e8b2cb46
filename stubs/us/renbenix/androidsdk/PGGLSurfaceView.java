/*
 * Stand-in for the native engine's GL view (a GPU renderer that can't be had). It takes the
 * licence key the code hands it: with an empty key its engine refuses (handle 0), so actions run
 * on it fail inside. There is no GL context: when the view is resumed its listener is told its
 * surface is made (with no GL10, null), and when paused that it is gone; the camera texture it
 * hands out is a SurfaceTexture under a fixed texture name. Actions and queued events run one at a
 * time on the view's own render thread.
 */
package us.renbenix.androidsdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PGGLSurfaceView extends GLSurfaceView {
    // One render thread, ended when idle for a second.
    private final ExecutorService mRenderThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private static final int TEXTURE_NAME = 1;
    private volatile long mHandle;
    private PGGLListener mListener;
    private SurfaceTexture mSurfaceTexture;

    public PGGLSurfaceView(Context context) {
        super(context);
    }

    public PGGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes a new engine for the key, freeing the one made for an earlier key.
     */
    public void setKey(String key) {
        PGNativeMethod.destroyAndroidSDK(mHandle);
        mHandle = PGNativeMethod.createAndroidSDK(key, getContext(), null);
    }

    public void setListener(PGGLListener listener) {
        mListener = listener;
    }

    public void renderAction(final PGRendererMethod method) {
        method.setRendererPointer(mHandle);
        mRenderThread.execute(new Runnable() {
            @Override
            public void run() {
                method.rendererAction();
            }
        });
    }

    @Override
    public void queueEvent(Runnable event) {
        mRenderThread.execute(event);
    }

    /**
     * Tells the listener, on the render thread, that the surface is made.
     */
    @Override
    public void onResume() {
        super.onResume();
        final PGGLListener listener = mListener;
        if (listener != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    listener.glCreated(null);
                }
            });
        }
    }

    /**
     * Lets queued work finish, then tells the listener the surface is gone, waiting for it.
     */
    @Override
    public void onPause() {
        super.onPause();
        final PGGLListener listener = mListener;
        if (listener == null) {
            return;
        }
        try {
            mRenderThread.submit(new Runnable() {
                @Override
                public void run() {
                    listener.glDestroyed();
                }
            }).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(TEXTURE_NAME);
        }
        return mSurfaceTexture;
    }

    public int getSurfaceTextureName() {
        return TEXTURE_NAME;
    }

    public synchronized void releaseTexture() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /**
     * Frees the engine and the texture; setKey makes a new engine.
     */
    public void destroy() {
        PGNativeMethod.destroyAndroidSDK(mHandle);
        mHandle = 0;
        releaseTexture();
    }
}
