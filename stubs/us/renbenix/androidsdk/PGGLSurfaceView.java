/*
 * Stand-in for the native engine's GL view (a GPU renderer that can't be had). It takes the
 * licence key the code hands it: with an empty key its engine refuses (handle 0), so actions run
 * on it fail inside; there is no GL context, so its listener is never told of one. Actions run
 * one at a time on the view's own render thread.
 */
package us.renbenix.androidsdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PGGLSurfaceView extends GLSurfaceView {
    // One render thread, ended when idle for a second.
    private final ExecutorService mRenderThread = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private long mHandle;
    private PGGLListener mListener;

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
}
