/*
 * Reads a Camera1 camera's parameters from a flattened "key=value;key=value" string. The string is
 * cached in shared preferences under the camera id, so the camera is opened only when no cached
 * string exists. The constructor parses the string into a map, and every getter reads that map.
 * List, size, fps-range, int and float values are parsed on each call, with missing values giving
 * null or 0. ISO and sharpness support are found by trying the ShemeFactory schemes against this
 * object in order.
 */
package us.renbenix.camerasdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import us.renbenix.camerasdk.core.params.sheme.AbsScheme;
import us.renbenix.camerasdk.core.params.sheme.ShemeFactory;

/**
 * A Camera1 camera's default parameters, read without holding the camera open: the flattened
 * parameter string is kept in shared preferences per camera id, and the camera is opened once to
 * read it when none is stored yet. Values read back as Camera.Parameters would give them.
 */
public class PGCameraPreferenceParameters implements IPGCameraParameters {
    private static final String PREFERENCE_NAME = "pg_camera_parameters";

    private final Map<String, String> mMap = new HashMap<>();

    public PGCameraPreferenceParameters(Context context, String cameraId) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String flattened = preferences.getString(cameraId, null);
        if (flattened == null) {
            // The camera id must be a decimal number, or parseInt throws. This is the only place
            // the camera is opened.
            Camera camera = Camera.open(Integer.parseInt(cameraId));
            try {
                flattened = camera.getParameters().flatten();
            } finally {
                // Released in finally, so the camera is freed even when reading its parameters
                // throws.
                camera.release();
            }
            // Caching the string means later instances for the same id skip opening the camera.
            preferences.edit().putString(cameraId, flattened).apply();
        }
        for (String pair : flattened.split(";")) {
            int index = pair.indexOf('=');
            // Each pair is split at its first '=', so "preview-size=640x480" maps "preview-size"
            // to "640x480". A value may itself contain '='. Pairs with no '=' or an empty key are
            // dropped.
            if (index > 0) {
                mMap.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
    }

    @Override
    public String get(String key) {
        return mMap.get(key);
    }

    @Override
    public void set(String key, String value) {
        // Changes only this in-memory map; neither the cached preference string nor the camera
        // sees the write.
        mMap.put(key, value);
    }

    private List<String> getList(String key) {
        String value = mMap.get(key);
        // A missing or empty value gives null rather than an empty list. The returned list is a
        // new ArrayList, so the caller may modify it.
        return TextUtils.isEmpty(value) ? null : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    private int getInt(String key) {
        try {
            // A missing key makes parseInt(null) throw NumberFormatException, so missing and
            // malformed values both read as 0.
            return Integer.parseInt(mMap.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float getFloat(String key) {
        try {
            return Float.parseFloat(mMap.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }

    private List<PGSize> getSizes(String key) {
        List<String> values = getList(key);
        if (values == null) {
            return null;
        }
        List<PGSize> sizes = new ArrayList<>(values.size());
        for (String value : values) {
            int x = value.indexOf('x');
            if (x > 0) {
                // "640x480" gives PGSize(640, 480). Entries with no 'x' after the first character
                // are skipped, but non-numeric sides throw NumberFormatException.
                sizes.add(new PGSize(Integer.parseInt(value.substring(0, x)), Integer.parseInt(value.substring(x + 1))));
            }
        }
        return sizes;
    }

    public List<PGSize> getSupportedPreviewSizes() {
        return getSizes("preview-size-values");
    }

    public List<PGSize> getSupportedPictureSizes() {
        return getSizes("picture-size-values");
    }

    public List<PGSize> getSupportedJpegThumbnailSizes() {
        return getSizes("jpeg-thumbnail-size-values");
    }

    /**
     * "(15000,30000),(30000,30000)" gives {15000, 30000} and {30000, 30000}.
     */
    public List<int[]> getSupportedPreviewFpsRange() {
        String value = mMap.get("preview-fps-range-values");
        if (value == null) {
            return null;
        }
        List<int[]> ranges = new ArrayList<>();
        // "(15000,30000),(30000,30000)" loses its '(' to become "15000,30000),30000,30000)".
        // Splitting on ')' plus an optional ',' then gives "15000,30000" and "30000,30000"; the
        // trailing empty piece is dropped by split.
        for (String range : value.replace("(", "").split("\\),?")) {
            String[] bounds = range.split(",");
            if (bounds.length == 2) {
                ranges.add(new int[]{Integer.parseInt(bounds[0].trim()), Integer.parseInt(bounds[1].trim())});
            }
        }
        return ranges;
    }

    public List<String> getSupportedFlashModes() {
        return getList("flash-mode-values");
    }

    public List<String> getSupportedFocusModes() {
        return getList("focus-mode-values");
    }

    public String getFocusMode() {
        return mMap.get("focus-mode");
    }

    public List<String> getSupportedWhiteBalance() {
        return getList("whitebalance-values");
    }

    public List<String> getSupportedColorEffects() {
        return getList("effect-values");
    }

    public List<String> getSupportedSceneModes() {
        return getList("scene-mode-values");
    }

    public List<String> getSupportedAntibanding() {
        return getList("antibanding-values");
    }

    public boolean isVideoStabilizationSupported() {
        // Only the exact string "true" counts as supported; a missing key gives false.
        return "true".equals(mMap.get("video-stabilization-supported"));
    }

    public int getMaxNumFocusAreas() {
        return getInt("max-num-focus-areas");
    }

    public int getMaxNumMeteringAreas() {
        return getInt("max-num-metering-areas");
    }

    public int getMaxNumDetectedFaces() {
        return getInt("max-num-detected-faces-hw");
    }

    public int getMinExposureCompensation() {
        return getInt("min-exposure-compensation");
    }

    public int getMaxExposureCompensation() {
        return getInt("max-exposure-compensation");
    }

    public float getExposureCompensationStep() {
        return getFloat("exposure-compensation-step");
    }

    public float getFocalLength() {
        return getFloat("focal-length");
    }

    public float getVerticalViewAngle() {
        return getFloat("vertical-view-angle");
    }

    public float getHorizontalViewAngle() {
        return getFloat("horizontal-view-angle");
    }

    public boolean isIsoSupported() {
        return supportedScheme(ShemeFactory.getISO()) != null;
    }

    /**
     * The lowest and highest numeric ISO values offered ("ISO100" counts as 100; "auto" is
     * skipped), or null when there is no ISO setting.
     */
    public PGRange<Integer> getIsoRange() {
        AbsScheme<String> scheme = supportedScheme(ShemeFactory.getISO());
        if (scheme == null) {
            return null;
        }
        Integer min = null;
        Integer max = null;
        // Each call builds fresh schemes and analyses them again, so the ISO lookup repeats on
        // every call.
        for (String value : scheme.getValse()) {
            // Non-digits are stripped, so "ISO100" gives 100, while "auto" becomes empty and is
            // skipped.
            String digits = value.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                int iso = Integer.parseInt(digits);
                min = min == null || iso < min ? iso : min;
                max = max == null || iso > max ? iso : max;
            }
        }
        // Values such as "auto" alone leave min null, so the range is null even though an ISO
        // scheme fits.
        return min == null ? null : new PGRange<>(min, max);
    }

    /**
     * Edge modes as camera2 numbers them: below, at and above the default sharpness (0, 1, 2)
     * where the camera has a sharpness setting, none otherwise.
     */
    public int[] getSupportedSharpness() {
        return supportedScheme(ShemeFactory.getSharpness()) != null ? new int[]{0, 1, 2} : new int[0];
    }

    private AbsScheme<String> supportedScheme(LinkedList<AbsScheme<String>> schemes) {
        // Schemes are tried in list order, and the first one that analyses without throwing and
        // reports support wins.
        for (AbsScheme<String> scheme : schemes) {
            try {
                // A scheme whose values key is absent fails inside analyse, for example
                // ValuesScheme calling contains on a null string. That failure is caught below and
                // counts as not supported.
                scheme.analyse(this);
                if (scheme.isSupport()) {
                    return scheme;
                }
            } catch (RuntimeException e) {
                // this camera has no such parameter; try the next scheme
            }
        }
        return null;
    }
}
