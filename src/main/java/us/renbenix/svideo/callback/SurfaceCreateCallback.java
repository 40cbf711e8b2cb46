/*
 * Callback that is handed a Surface. SurfaceRequestListener.onRequestSurface takes one of these.
 */
package us.renbenix.svideo.callback;

import android.view.Surface;

public interface SurfaceCreateCallback {
    void onSurfaceCreate(Surface surface);
}
