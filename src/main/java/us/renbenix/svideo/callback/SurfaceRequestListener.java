/*
 * Requests a Surface, passing the SurfaceCreateCallback to which the Surface can be handed.
 */
package us.renbenix.svideo.callback;

public interface SurfaceRequestListener {
    void onRequestSurface(SurfaceCreateCallback callback);
}
