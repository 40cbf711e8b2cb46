package us.renbenix.svideo.support;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-model video settings and what they allow. A model is named as Build.MODEL, or as
 * Build.MODEL + "api" + the SDK level for that level alone (which wins).
 */
public class SupportChecker {
    /** The engine's writer records ("ff"); "no_video": the device has no video encoder to use. */
    private static final Map<String, String> CODECS = new HashMap<String, String>();
    private static final Map<String, String> YUV_COLORS = new HashMap<String, String>();
    private static final Map<String, String> READ_PIXELS = new HashMap<String, String>();

    public static synchronized void setModelCodec(String model, String codec) {
        CODECS.put(model, codec);
    }

    public static synchronized void setModelYUVColor(String model, String color) {
        YUV_COLORS.put(model, color);
    }

    public static synchronized void setReadPixels(String model, String readPixels) {
        READ_PIXELS.put(model, readPixels);
    }

    private static synchronized String valueOf(Map<String, String> values) {
        String value = values.get(Build.MODEL + "api" + Build.VERSION.SDK_INT);
        return value != null ? value : values.get(Build.MODEL);
    }

    /**
     * Whether the engine's writer records on this device instead of MediaCodec.
     */
    public static boolean isEngineCodec() {
        String codec = valueOf(CODECS);
        return "ff".equals(codec) || "no_video".equals(codec) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * Whether the device records from the camera's GL surface into MediaCodec's input surface.
     * Where it can't, the camera reads the frames back as pixels.
     */
    public static boolean isSupported() {
        return !isEngineCodec() && !isReadPixels();
    }

    /**
     * Whether frames are to be read back with glReadPixels, not through an EGL image or surface.
     */
    static boolean isReadPixels() {
        return "true".equals(valueOf(READ_PIXELS));
    }
}
