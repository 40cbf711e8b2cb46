package us.renbenix.bestie.gallery.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import us.renbenix.bestie.gallery.lib.views.GLController;

/**
 * A main-thread handler whose messages run while the album view is not drawing a frame.
 */
public class SynchronizedHandler extends Handler {
    private final GLController mRoot;

    public SynchronizedHandler(GLController root) {
        super(Looper.getMainLooper());
        mRoot = root;
    }

    @Override
    public void dispatchMessage(Message msg) {
        mRoot.lockRenderThread();
        try {
            super.dispatchMessage(msg);
        } finally {
            mRoot.unlockRenderThread();
        }
    }
}
