package us.renbenix.svideo.frame;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * One frame drawn to the recorder's surface: the surface, the frame as a bitmap and its time.
 */
public class SurfaceFrame {
    private final Surface surface;
    private final Bitmap bitmap;
    private final long timestampNs;

    public SurfaceFrame(Surface surface, Bitmap bitmap, long timestampNs) {
        this.surface = surface;
        this.bitmap = bitmap;
        this.timestampNs = timestampNs;
    }

    public Surface getSurface() {
        return surface;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
