package us.renbenix.androidsdk;

import javax.microedition.khronos.opengles.GL10;

/**
 * Told when a PGGLSurfaceView's GL context is made and when it goes.
 */
public interface PGGLListener {
    void glCreated(GL10 gl);

    void glDestroyed();
}
