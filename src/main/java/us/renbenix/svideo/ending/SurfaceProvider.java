package us.renbenix.svideo.ending;

import us.renbenix.svideo.frame.SurfaceFrame;

/**
 * Called once per surface ending, and the frame supplies surface, bitmap and timestamp.
 */
public interface SurfaceProvider {
    /**
     * get surface next frame
     */
    SurfaceFrame getFrame();
}
