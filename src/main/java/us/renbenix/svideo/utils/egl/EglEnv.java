/*
 * Sets up EGL for GLES 2 drawing into a Surface or into a 1x1 pbuffer. The constructor initialises
 * the default display, picks one RGB888 config, creates a context (optionally shared with another)
 * and then the surface, checking each step and throwing on the first refusal. Callers make it
 * current on the drawing thread, draw, swap, and finally release it, which unbinds everything
 * before destroying it.
 */
package us.renbenix.svideo.utils.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL display, GLES 2 context and window surface over a Surface (a video encoder's input, for
 * one). Throws RuntimeException when EGL refuses.
 */
public class EglEnv {
    /**
     * The surface feeds a video encoder.
     */
    public static final int FLAG_RECORDABLE = 1;
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private final EGLDisplay display;
    private final EGLContext context;
    private final EGLSurface eglSurface;
    private final Surface surface;

    /**
     * sharedContext may be null; window: draw into surface, else into a 1x1 off-screen buffer.
     */
    public EglEnv(Surface surface, EGLContext sharedContext, boolean window, int flags) {
        this.surface = surface;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        check(display != EGL14.EGL_NO_DISPLAY && EGL14.eglInitialize(display, version, 0, version, 1), "eglInitialize");
        // Without FLAG_RECORDABLE the list reads ..., EGL_NONE, 1, EGL_NONE, and since EGL stops
        // at the first EGL_NONE, the stray 1 is ignored and no recordable attribute is requested.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is asked for, and a count of 0 means nothing matched, which fails the
        // check.
        check(EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0, "eglChooseConfig");
        // A shared context lets textures made in sharedContext be drawn from this context.
        context = EGL14.eglCreateContext(display, configs[0],
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        check(context != null && context != EGL14.EGL_NO_CONTEXT, "eglCreateContext");
        eglSurface = window
                ? EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0)
                : EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        check(eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE, "eglCreateSurface");
    }

    private static void check(boolean ok, String call) {
        if (!ok) {
            // The message names the failed call and EGL's last error code for this thread in hex.
            throw new RuntimeException(call + " failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public void makeCurrent() {
        check(EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context), "eglMakeCurrent");
    }

    /**
     * Unlike makeCurrent, a failure here comes back as false rather than being thrown.
     */
    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(display, eglSurface);
    }

    /**
     * Frees the EGL objects, and the Surface too when releaseSurface.
     */
    public void release(boolean releaseSurface) {
        // Unbinding first means the surface and context are destroyed at once rather than only
        // marked while still current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, eglSurface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        // The Surface stays the caller's unless releaseSurface is set, and a null Surface is
        // skipped.
        if (releaseSurface && surface != null) {
            surface.release();
        }
    }
}
