/*
 * Exposes the preview's rotation and size, and lets callers register byte-frame consumers or
 * surface frame listeners. Each surface frame listener is registered together with a surface
 * request listener. Removal takes only the frame listener.
 */
package us.renbenix.svideo.callback;

public interface PreviewSource {

    int getVideoRotation();

    int getPreviewWidth();

    int getPreviewHeight();

    void addPreviewDataCallback(FrameConsumer dataCallback);

    void removePreviewDataCallback(FrameConsumer dataCallback);

    void addSurfaceDataListener(FrameReadyListener readyListener, SurfaceRequestListener requestListener);

    void removeSurfaceDataListener(FrameReadyListener readyListener);
}
