/*
 * Callback that receives a frame as a Bitmap, a Surface and a timestamp, plus a boolean flag.
 */
package us.renbenix.svideo.callback;

import android.graphics.Bitmap;
import android.view.Surface;

public interface FrameReadyListener {
    void onFrameReady(boolean syncFrame2PreviewThread, Bitmap frameBitmap, Surface surface, long ts);
}
