/*
 * Holds a fixed table from PGCaptureRequest parameter numbers to Camera1 parameter names, filled
 * once in the constructor; convertParam is a plain lookup in it.
 */
package us.renbenix.camerasdk.core.impl;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCaptureRequest;

/**
 * Maps a PGCaptureRequest key number to the Camera1 parameter that carries it, as
 * CaptureResultKeyConvert does for results. CONTROL_AE_MODE shares "flash-mode" with FLASH_MODE:
 * on Camera1 the auto, on and red-eye AE modes are flash modes. A key with no Camera1 counterpart
 * gives null.
 */
final class CameraParameterConvert1 {
    /**
     * Keys are boxed parameter numbers; each name comes from CaptureResultKeyConvert, so requests
     * and results use identical Camera1 strings.
     */
    private final Map<Integer, String> mMap = new HashMap<>();

    CameraParameterConvert1() {
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_ANTIBANDING_MODE, CaptureResultKeyConvert.KEY_ANTIBANDING);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_EXPOSURE_COMPENSATION, CaptureResultKeyConvert.KEY_EXPOSURE_COMPENSATION);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_LOCK, CaptureResultKeyConvert.KEY_AUTO_EXPOSURE_LOCK);
        // AE mode and flash mode both map to the flash-mode name, so both read and write the one
        // Camera1 setting.
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_MODE, CaptureResultKeyConvert.KEY_FLASH_MODE);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_REGIONS, CaptureResultKeyConvert.KEY_METERING_AREAS);
        // The AE target fps range is carried by Camera1's preview fps range.
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AE_TARGET_FPS_RANGE, CaptureResultKeyConvert.KEY_PREVIEW_FPS_RANGE);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AF_MODE, CaptureResultKeyConvert.KEY_FOCUS_MODE);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AF_REGIONS, CaptureResultKeyConvert.KEY_FOCUS_AREAS);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AWB_LOCK, CaptureResultKeyConvert.KEY_AUTO_WHITEBALANCE_LOCK);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_AWB_MODE, CaptureResultKeyConvert.KEY_WHITE_BALANCE);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_SCENE_MODE, CaptureResultKeyConvert.KEY_SCENE_MODE);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_VIDEO_STABILIZATION_MODE, CaptureResultKeyConvert.KEY_VIDEO_STABILIZATION);
        mMap.put(PGCaptureRequest.CAMERA_CONTROL_EFFECT_MODE, CaptureResultKeyConvert.KEY_EFFECT);
        mMap.put(PGCaptureRequest.CAMERA_FLASH_MODE, CaptureResultKeyConvert.KEY_FLASH_MODE);
        // JPEG orientation becomes the Camera1 rotation parameter.
        mMap.put(PGCaptureRequest.CAMERA_JPEG_ORIENTATION, CaptureResultKeyConvert.KEY_ROTATION);
        mMap.put(PGCaptureRequest.CAMERA_JPEG_QUALITY, CaptureResultKeyConvert.KEY_JPEG_QUALITY);
        mMap.put(PGCaptureRequest.CAMERA_JPEG_THUMBNAIL_QUALITY, CaptureResultKeyConvert.KEY_JPEG_THUMBNAIL_QUALITY);
        // Eighteen numbers map to seventeen distinct names, the flash-mode name being shared.
        mMap.put(PGCaptureRequest.CAMERA_LENS_FOCAL_LENGTH, CaptureResultKeyConvert.KEY_FOCAL_LENGTH);
    }

    /**
     * Any number not in the table returns null rather than throwing, so callers must check for
     * null.
     */
    String convertParam(int parameterNumber) {
        return mMap.get(parameterNumber);
    }
}
