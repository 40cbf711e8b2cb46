package us.renbenix.svideo.recorder;

/**
 * Process-wide recorder settings.
 */
public class RecorderOptions {
    /**
     * Record from the camera's GL surface where the device supports it.
     */
    public static boolean enabled = false;
}
