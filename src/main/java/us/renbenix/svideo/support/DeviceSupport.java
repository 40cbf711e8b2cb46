package us.renbenix.svideo.support;

/**
 * What the device's GL can do for the video ending.
 */
public class DeviceSupport {
    /**
     * A model set to read pixels can't read frames through an EGL image.
     */
    public static boolean isEglImageUnsupported() {
        return SupportChecker.isReadPixels();
    }
}
