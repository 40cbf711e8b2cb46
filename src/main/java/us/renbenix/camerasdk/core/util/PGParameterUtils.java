package us.renbenix.camerasdk.core.util;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * Zoom and sensor geometry of a Camera1 camera. Camera1 reports no sensor size, so the largest
 * picture size stands for the active array, with its origin at 0,0.
 */
public final class PGParameterUtils {
    private PGParameterUtils() {
    }

    public static PGSize getLargestSupportedJpegSizeByArea(PGCameraPreferenceParameters parameters) {
        List<PGSize> sizes = parameters.getSupportedPictureSizes();
        return sizes == null || sizes.isEmpty() ? new PGSize(0, 0) : Collections.max(sizes, new PGSizeAreaComparator());
    }

    public static Rect getZoomRect(PGCameraPreferenceParameters parameters) {
        PGSize size = getLargestSupportedJpegSizeByArea(parameters);
        return new Rect(0, 0, size.getWidth(), size.getHeight());
    }

    public static Rect getZoomRect(Camera.Parameters parameters) {
        int width = 0;
        int height = 0;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if ((long) size.width * size.height > (long) width * height) {
                width = size.width;
                height = size.height;
            }
        }
        return new Rect(0, 0, width, height);
    }

    /**
     * The ratio of the highest zoom step (zoom-ratios are in hundredths), or 1 without zoom.
     */
    public static float getMaxZoomRatio(PGCameraPreferenceParameters parameters) {
        String ratios = parameters.get("zoom-ratios");
        if (!"true".equals(parameters.get("zoom-supported")) || ratios == null) {
            return 1f;
        }
        return Integer.parseInt(ratios.substring(ratios.lastIndexOf(',') + 1).trim()) / 100f;
    }

    public static float getMaxZoomRatio(Camera.Parameters parameters) {
        if (!parameters.isZoomSupported()) {
            return 1f;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        return ratios.get(ratios.size() - 1) / 100f;
    }

    /**
     * The zoom index whose ratio is closest to zoomRatio; 0 without zoom.
     */
    public static int findMostAccurateZoom(Camera.Parameters parameters, float zoomRatio) {
        if (!parameters.isZoomSupported()) {
            return 0;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        int best = 0;
        for (int i = 1; i < ratios.size(); i++) {
            if (Math.abs(ratios.get(i) - zoomRatio * 100) < Math.abs(ratios.get(best) - zoomRatio * 100)) {
                best = i;
            }
        }
        return best;
    }
}
