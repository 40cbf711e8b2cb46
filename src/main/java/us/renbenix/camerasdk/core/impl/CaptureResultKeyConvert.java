/*
 * Builds a fixed lookup from PGCaptureResult result numbers to string parameter keys such as
 * "flash-mode" or "focus-mode". The constructor fills the lookup once, and convertResult reads it
 * afterwards. The constructor calls one private helper per group of results, and each helper only
 * puts entries into the shared mMap. Results with no parameter counterpart are still put, with a
 * null value. convertResult therefore gives null for them exactly as it does for numbers that were
 * never put. Nothing removes entries after construction, and convertResult does no work beyond a
 * single HashMap read.
 */
package us.renbenix.camerasdk.core.impl;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCaptureResult;

final class CaptureResultKeyConvert {
    /**
     * Parameter key spellings that appear as values in mMap; KEY_ISO and KEY_SHARPNESS are
     * private, so only this class can refer to them.
     */
    protected static final String KEY_ANTIBANDING = "antibanding";
    protected static final String KEY_FLASH_MODE = "flash-mode";
    protected static final String KEY_FOCAL_LENGTH = "focal-length";
    protected static final String KEY_AUTO_EXPOSURE_LOCK = "auto-exposure-lock";
    private static final String KEY_ISO = "iso";
    protected static final String KEY_PREVIEW_SIZE = "preview-size";
    private static final String KEY_SHARPNESS = "sharpness";
    protected static final String KEY_ZOOM = "zoom";
    protected static final String KEY_VERTICAL_VIEW_ANGLE = "vertical-view-angle";
    protected static final String KEY_HORIZONTAL_VIEW_ANGLE = "horizontal-view-angle";
    protected static final String KEY_JPEG_THUMBNAIL_WIDTH = "jpeg-thumbnail-width";
    protected static final String KEY_JPEG_THUMBNAIL_HEIGHT = "jpeg-thumbnail-height";
    protected static final String KEY_GPS_ALTITUDE = "gps-altitude";
    protected static final String KEY_JPEG_THUMBNAIL_SIZE = "jpeg-thumbnail-size";
    protected static final String KEY_MAX_EXPOSURE_COMPENSATION = "max-exposure-compensation";
    protected static final String KEY_MIN_EXPOSURE_COMPENSATION = "min-exposure-compensation";
    protected static final String KEY_EXPOSURE_COMPENSATION = "exposure-compensation";
    protected static final String KEY_EXPOSURE_COMPENSATION_STEP = "exposure-compensation-step";
    protected static final String KEY_AUTO_EXPOSURE_LOCK_SUPPORTED = "auto-exposure-lock-supported";
    protected static final String KEY_VIDEO_STABILIZATION = "video-stabilization";
    protected static final String KEY_VIDEO_STABILIZATION_SUPPORTED = "video-stabilization-supported";
    protected static final String KEY_MAX_ZOOM = "max-zoom";
    protected static final String KEY_ZOOM_SUPPORTED = "zoom-supported";
    protected static final String KEY_SMOOTH_ZOOM_SUPPORTED = "smooth-zoom-supported";
    protected static final String KEY_ZOOM_RATIOS = "zoom-ratios";
    protected static final String KEY_AUTO_WHITEBALANCE_LOCK = "auto-whitebalance-lock";
    protected static final String KEY_AUTO_WHITEBALANCE_LOCK_SUPPORTED = "auto-whitebalance-lock-supported";
    protected static final String KEY_PREVIEW_FRAME_RATE = "preview-frame-rate";
    protected static final String KEY_PREVIEW_FPS_RANGE = "preview-fps-range";
    protected static final String KEY_PREVIEW_FORMAT = "preview-format";
    protected static final String KEY_PICTURE_FORMAT = "picture-format";
    protected static final String KEY_JPEG_THUMBNAIL_QUALITY = "jpeg-thumbnail-quality";
    protected static final String KEY_MAX_NUM_DETECTED_FACES_HW = "max-num-detected-faces-hw";
    protected static final String KEY_MAX_NUM_DETECTED_FACES_SW = "max-num-detected-faces-sw";
    protected static final String KEY_MAX_NUM_FOCUS_AREAS = "max-num-focus-areas";
    protected static final String KEY_MAX_NUM_METERING_AREAS = "max-num-metering-areas";
    protected static final String KEY_ROTATION = "rotation";
    protected static final String KEY_GPS_LATITUDE = "gps-latitude";
    protected static final String KEY_GPS_LONGITUDE = "gps-longitude";
    protected static final String KEY_GPS_PROCESSING_METHOD = "gps-processing-method";
    protected static final String KEY_GPS_TIMESTAMP = "gps-timestamp";
    protected static final String KEY_JPEG_QUALITY = "jpeg-quality";
    protected static final String KEY_RECORDING_HINT = "recording-hint";
    protected static final String KEY_VIDEO_SNAPSHOT_SUPPORTED = "video-snapshot-supported";
    protected static final String KEY_PREFERRED_PREVIEW_SIZE_FOR_VIDEO = "preferred-preview-size-for-video";
    protected static final String KEY_WHITE_BALANCE = "whitebalance";
    protected static final String KEY_FOCUS_MODE = "focus-mode";
    protected static final String KEY_FOCUS_AREAS = "focus-areas";
    protected static final String KEY_FOCUS_DISTANCES = "focus-distances";
    protected static final String KEY_METERING_AREAS = "metering-areas";
    protected static final String KEY_VIDEO_SIZE = "video-size";
    protected static final String KEY_PICTURE_SIZE = "picture-size";

    protected static final String KEY_EFFECT = "effect";
    protected static final String KEY_SCENE_MODE = "scene-mode";

    /**
     * Maps a result number to a parameter key. A null value and an absent entry look the same
     * through convertResult, because HashMap.get returns null in both cases. The field has no
     * access modifier and is not final, so code elsewhere in the package can change it too.
     */
    Map<Integer, String> mMap = new HashMap<Integer, String>();

    /**
     * All filling happens here, so convertResult sees the complete table as soon as construction
     * ends. If two PGCaptureResult constants ever share a result number, the helper called later
     * decides the key, because HashMap.put replaces the earlier value.
     */
    CaptureResultKeyConvert() {
        // /颜色转换模式，目前camera1未发现。
        mapColorCorrection();
        // 自动曝光控制
        mapAe();
        // 自动对焦
        mapAf();
        // 自动白平衡
        mapAwb();
        // 相机输出流方式
        mapCaptureIntent();
        // 全局控制，控制3A算法
        mapControlMode();
        mapSceneMode();
        mapVideoStabilizationMode();
        mapEdgeMode();
        // 闪光灯
        mapFlashMode();
        mapHotPixelMode();
        mapJpeg();
        mapLens();
        mapSensor();
        mapShadingMode();
        mapStatistics();
        mapTonemap();
        mapBlackLevelLock();
        // api1 颜色效果
        mapEffectMode();
        mapIso();
        mapSharpness();
    }

    /**
     * All four colour correction entries hold null, so convertResult returns null for every colour
     * correction result.
     */
    private void mapColorCorrection() {
        // /颜色转换模式，目前camera1未发现。
        mMap.put(PGCaptureResult.COLOR_CORRECTION_MODE.getResultNumer(), null);
        mMap.put(PGCaptureResult.COLOR_CORRECTION_TRANSFORM.getResultNumer(),
                null);
        mMap.put(PGCaptureResult.COLOR_CORRECTION_GAINS.getResultNumer(), null);
        mMap.put(PGCaptureResult.COLOR_CORRECTION_ABERRATION_MODE
                .getResultNumer(), null);
    }

    /**
     * The AE mode result is tied to the "flash-mode" key, so it and FLASH_MODE (put in
     * mapFlashMode) both resolve to the same parameter. CaptureResultValueConvert then splits the
     * flash strings between the two results. The precapture trigger has no key and is put with
     * null.
     */
    private void mapAe() {
        // 自动曝光控制,该项设置在预览以及捕获时自动调节曝光强度
        mMap.put(PGCaptureResult.CONTROL_AE_ANTIBANDING_MODE.getResultNumer(),
                KEY_ANTIBANDING);
        // 调节自动曝光的调整值
        mMap.put(
                PGCaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION
                        .getResultNumer(), KEY_EXPOSURE_COMPENSATION);
        // 控制自动曝光锁定
        mMap.put(PGCaptureResult.CONTROL_AE_LOCK.getResultNumer(),
                KEY_AUTO_EXPOSURE_LOCK);
        // 自动曝光模式
        mMap.put(PGCaptureResult.CONTROL_AE_MODE.getResultNumer(),
                KEY_FLASH_MODE);
        // AE regions read from "metering-areas", while AF regions in mapAf read from
        // "focus-areas".
        mMap.put(PGCaptureResult.CONTROL_AE_REGIONS.getResultNumer(),
                KEY_METERING_AREAS);
        // 设置帧数范围
        mMap.put(PGCaptureResult.CONTROL_AE_TARGET_FPS_RANGE.getResultNumer(),
                KEY_PREVIEW_FPS_RANGE);
        // 预曝光模式
        mMap.put(PGCaptureResult.CONTROL_AE_PRECAPTURE_TRIGGER
                .getResultNumer(), null);
    }

    /**
     * Only the AF mode and AF regions get keys; the AF trigger is put with null.
     */
    private void mapAf() {
        // 自动对焦模式
        mMap.put(PGCaptureResult.CONTROL_AF_MODE.getResultNumer(),
                KEY_FOCUS_MODE);
        mMap.put(PGCaptureResult.CONTROL_AF_REGIONS.getResultNumer(),
                KEY_FOCUS_AREAS);
        mMap.put(PGCaptureResult.CONTROL_AF_TRIGGER.getResultNumer(), null);
    }

    /**
     * The AWB lock and mode get keys; AWB regions have no parameter counterpart and hold null.
     */
    private void mapAwb() {
        mMap.put(PGCaptureResult.CONTROL_AWB_LOCK.getResultNumer(),
                KEY_AUTO_WHITEBALANCE_LOCK);
        mMap.put(PGCaptureResult.CONTROL_AWB_MODE.getResultNumer(),
                KEY_WHITE_BALANCE);
        mMap.put(PGCaptureResult.CONTROL_AWB_REGIONS.getResultNumer(), null);
    }

    /**
     * Capture intent has no parameter key, so lookups for it give null.
     */
    private void mapCaptureIntent() {
        mMap.put(PGCaptureResult.CONTROL_CAPTURE_INTENT.getResultNumer(), null);
    }

    /**
     * The overall control mode is likewise held with a null key.
     */
    private void mapControlMode() {
        mMap.put(PGCaptureResult.CONTROL_MODE.getResultNumer(), null);
    }

    private void mapSceneMode() {
        mMap.put(PGCaptureResult.CONTROL_SCENE_MODE.getResultNumer(),
                KEY_SCENE_MODE);
    }

    /**
     * The literal has the same text as KEY_VIDEO_STABILIZATION, so either spelling yields an equal
     * string.
     */
    private void mapVideoStabilizationMode() {
        mMap.put(PGCaptureResult.CONTROL_VIDEO_STABILIZATION_MODE
                        .getResultNumer(), "video-stabilization"
        );
    }

    /**
     * Puts nothing. The EDGE_MODE result is put later by mapSharpness, which maps it to
     * "sharpness".
     */
    private void mapEdgeMode() {

    }

    /**
     * Same text as KEY_FLASH_MODE, so FLASH_MODE and CONTROL_AE_MODE both convert to "flash-mode".
     */
    private void mapFlashMode() {
        mMap.put(PGCaptureResult.FLASH_MODE.getResultNumer(), "flash-mode");
    }

    private void mapHotPixelMode() {
        mMap.put(PGCaptureResult.HOT_PIXEL_MODE.getResultNumer(), null);
    }

    /**
     * JPEG orientation reads from "rotation". The GPS location result holds null even though gps-*
     * keys are declared above. The literals have the same text as the matching KEY_ constants.
     */
    private void mapJpeg() {
        mMap.put(PGCaptureResult.JPEG_GPS_LOCATION.getResultNumer(), null);
        mMap.put(PGCaptureResult.JPEG_ORIENTATION.getResultNumer(), "rotation");
        mMap.put(PGCaptureResult.JPEG_QUALITY.getResultNumer(), "jpeg-quality");
        mMap.put(PGCaptureResult.JPEG_THUMBNAIL_QUALITY.getResultNumer(),
                "jpeg-thumbnail-quality");
        mMap.put(PGCaptureResult.JPEG_THUMBNAIL_SIZE.getResultNumer(),
                "jpeg-thumbnail-size");
    }

    /**
     * Focal length and focus distance get keys; focus distance maps to the plural
     * "focus-distances". Aperture, filter density and optical stabilization hold null.
     */
    private void mapLens() {
        mMap.put(PGCaptureResult.LENS_APERTURE.getResultNumer(), null);
        mMap.put(PGCaptureResult.LENS_FILTER_DENSITY.getResultNumer(), null);
        mMap.put(PGCaptureResult.LENS_FOCAL_LENGTH.getResultNumer(),
                KEY_FOCAL_LENGTH);
        mMap.put(PGCaptureResult.LENS_FOCUS_DISTANCE.getResultNumer(),
                KEY_FOCUS_DISTANCES);
        mMap.put(
                PGCaptureResult.LENS_OPTICAL_STABILIZATION_MODE
                        .getResultNumer(), null);
    }

    /**
     * All four sensor entries hold null. Sensor sensitivity is put separately, by mapIso.
     */
    private void mapSensor() {
        mMap.put(PGCaptureResult.SENSOR_EXPOSURE_TIME.getResultNumer(), null);
        mMap.put(PGCaptureResult.SENSOR_FRAME_DURATION.getResultNumer(), null);
        mMap.put(PGCaptureResult.SENSOR_TEST_PATTERN_DATA.getResultNumer(),
                null);
        mMap.put(PGCaptureResult.SENSOR_TEST_PATTERN_MODE.getResultNumer(),
                null);
    }

    /**
     * Shading mode has no key.
     */
    private void mapShadingMode() {
        mMap.put(PGCaptureResult.SHADING_MODE.getResultNumer(), null);
    }

    /**
     * Every statistics result holds null, so face detect, hot pixel map and lens shading map
     * lookups give null.
     */
    private void mapStatistics() {
        mMap.put(PGCaptureResult.STATISTICS_FACE_DETECT_MODE.getResultNumer(),
                null);
        mMap.put(PGCaptureResult.STATISTICS_HOT_PIXEL_MAP_MODE
                .getResultNumer(), null);
        mMap.put(PGCaptureResult.STATISTICS_LENS_SHADING_MAP_MODE
                .getResultNumer(), null);
    }

    /**
     * Both tonemap results hold null.
     */
    private void mapTonemap() {
        mMap.put(PGCaptureResult.TONEMAP_CURVE.getResultNumer(), null);
        mMap.put(PGCaptureResult.TONEMAP_MODE.getResultNumer(), null);
    }

    /**
     * Black level lock holds null.
     */
    private void mapBlackLevelLock() {
        mMap.put(PGCaptureResult.BLACK_LEVEL_LOCK.getResultNumer(), null);
    }

    /**
     * Effect mode reads from "effect"; the value strings it accepts are in
     * CaptureResultValueConvert.
     */
    private void mapEffectMode() {
        mMap.put(PGCaptureResult.CONTROL_EFFECT_MODE.getResultNumer(),
                KEY_EFFECT);
    }

    /**
     * Sensor sensitivity uses the private "iso" key.
     */
    private void mapIso() {
        mMap.put(PGCaptureResult.SENSOR_SENSITIVITY.getResultNumer(), KEY_ISO);
    }


    /**
     * The edge mode result is answered by the "sharpness" key.
     */
    private void mapSharpness() {
        mMap.put(PGCaptureResult.EDGE_MODE.getResultNumer(), KEY_SHARPNESS);
    }

    /**
     * Returns the key for a result number; for example, the number of LENS_FOCAL_LENGTH gives
     * "focal-length". The int is autoboxed to Integer for the HashMap lookup. A null result means
     * the number was either put with null or never put, and callers cannot tell which.
     */
    public String convertResult(int resultNumber) {
        return mMap.get(resultNumber);
    }
}
