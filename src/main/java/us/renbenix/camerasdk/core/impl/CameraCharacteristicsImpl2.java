/*
 * Adapts one Android camera2 device's static characteristics to the PGCameraCharacteristics
 * interface. The constructor fills two lookup tables and then reads the platform
 * CameraCharacteristics for the given camera id. get turns a PG key into its platform key through
 * the key's support number, reads the value and wraps platform value types into PG types with
 * PGConvert. getKeys works the other way, turning the platform's reported keys into PG keys by
 * name and caching the result. The two tables are filled separately, so a characteristic needs an
 * entry in both to be listed and readable, and no locking guards the key cache.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.ColorSpaceTransform;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.params.PGBlackLevelPattern;
import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
import us.renbenix.camerasdk.core.params.PGStreamConfigurationMap;
import us.renbenix.camerasdk.core.util.PGConvert;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGRational;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.core.util.PGSizeF;

/**
 * TargetApi only tells lint that the camera2 calls below need API 21 (Lollipop); it adds no
 * runtime check, so whatever creates this class has to do so only where camera2 exists.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CameraCharacteristicsImpl2 implements PGCameraCharacteristics {
    /**
     * Snapshot of the platform characteristics for one camera, fetched once in the constructor;
     * every branch of get reads from it and nothing reassigns it afterwards.
     */
    private CameraCharacteristics mCameraCharacteristics;
    /**
     * Cache of translated keys that getKeys fills on first use; the constructor sets it to an
     * empty set, so the null test in getKeys only matters if that changes, and when no platform
     * key has a name entry the set stays empty and every call scans again.
     */
    private Set<PGCameraCharacteristics.Key<?>> mKeys;
    /**
     * Support number of a PG key to the platform key read by get; a PG key with no entry makes the
     * lookup return null, and since HashMap.put replaces, two PG keys sharing a number would leave
     * only the later platform key.
     */
    private Map<Integer, CameraCharacteristics.Key> mCharacteristicMap = new HashMap();
    /**
     * Platform key name, as returned by CameraCharacteristics.Key.getName, to the PG key that
     * getKeys reports; matching is by string so it does not depend on key object identity.
     */
    private Map<String, PGCameraCharacteristics.Key> mSupportKeysMap = new HashMap<>();

    /**
     * Fills mCharacteristicMap and must run before any get call; each line pairs a PG constant,
     * through its support number, with the platform constant of the same name.
     * FLASH_INFO_TORCH_AVAILABLE has no entry here because get answers it before touching this
     * map.
     */
    private void mapCharacteristic() {
        mCharacteristicMap.put(COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES.getSupportNumer(), CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES);
        mCharacteristicMap.put(CONTROL_AE_AVAILABLE_ANTIBANDING_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        mCharacteristicMap.put(CONTROL_AE_AVAILABLE_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        mCharacteristicMap.put(CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES.getSupportNumer(), CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        mCharacteristicMap.put(CONTROL_AE_COMPENSATION_RANGE.getSupportNumer(), CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        mCharacteristicMap.put(CONTROL_AE_COMPENSATION_STEP.getSupportNumer(), CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        mCharacteristicMap.put(CONTROL_AF_AVAILABLE_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        mCharacteristicMap.put(CONTROL_AVAILABLE_EFFECTS.getSupportNumer(), CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS);
        mCharacteristicMap.put(CONTROL_AVAILABLE_SCENE_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        mCharacteristicMap.put(CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        mCharacteristicMap.put(CONTROL_AWB_AVAILABLE_MODES.getSupportNumer(), CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        mCharacteristicMap.put(CONTROL_MAX_REGIONS_AE.getSupportNumer(), CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        mCharacteristicMap.put(CONTROL_MAX_REGIONS_AWB.getSupportNumer(), CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        mCharacteristicMap.put(CONTROL_MAX_REGIONS_AF.getSupportNumer(), CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        mCharacteristicMap.put(EDGE_AVAILABLE_EDGE_MODES.getSupportNumer(), CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
        mCharacteristicMap.put(FLASH_INFO_AVAILABLE.getSupportNumer(), CameraCharacteristics.FLASH_INFO_AVAILABLE);
        mCharacteristicMap.put(HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES.getSupportNumer(), CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES);
        mCharacteristicMap.put(JPEG_AVAILABLE_THUMBNAIL_SIZES.getSupportNumer(), CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES);
        mCharacteristicMap.put(LENS_INFO_AVAILABLE_APERTURES.getSupportNumer(), CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        mCharacteristicMap.put(LENS_INFO_AVAILABLE_FILTER_DENSITIES.getSupportNumer(), CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES);
        mCharacteristicMap.put(LENS_INFO_AVAILABLE_FOCAL_LENGTHS.getSupportNumer(), CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        mCharacteristicMap.put(LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION.getSupportNumer(), CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        mCharacteristicMap.put(LENS_INFO_HYPERFOCAL_DISTANCE.getSupportNumer(), CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        mCharacteristicMap.put(LENS_INFO_MINIMUM_FOCUS_DISTANCE.getSupportNumer(), CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        mCharacteristicMap.put(LENS_INFO_FOCUS_DISTANCE_CALIBRATION.getSupportNumer(), CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
        mCharacteristicMap.put(LENS_FACING.getSupportNumer(), CameraCharacteristics.LENS_FACING);
        mCharacteristicMap.put(NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES.getSupportNumer(), CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        mCharacteristicMap.put(REQUEST_MAX_NUM_OUTPUT_RAW.getSupportNumer(), CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW);
        mCharacteristicMap.put(REQUEST_MAX_NUM_OUTPUT_PROC.getSupportNumer(), CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC);
        mCharacteristicMap.put(REQUEST_MAX_NUM_OUTPUT_PROC_STALLING.getSupportNumer(), CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING);
        mCharacteristicMap.put(REQUEST_PIPELINE_MAX_DEPTH.getSupportNumer(), CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH);
        mCharacteristicMap.put(REQUEST_PARTIAL_RESULT_COUNT.getSupportNumer(), CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT);
        mCharacteristicMap.put(REQUEST_AVAILABLE_CAPABILITIES.getSupportNumer(), CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        mCharacteristicMap.put(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM.getSupportNumer(), CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // The platform value for this key is a StreamConfigurationMap, which get wraps through the
        // PGStreamConfigurationMap branch instead of returning it raw.
        mCharacteristicMap.put(SCALER_STREAM_CONFIGURATION_MAP.getSupportNumer(), CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        mCharacteristicMap.put(SCALER_CROPPING_TYPE.getSupportNumer(), CameraCharacteristics.SCALER_CROPPING_TYPE);
        mCharacteristicMap.put(SENSOR_INFO_ACTIVE_ARRAY_SIZE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        mCharacteristicMap.put(SENSOR_INFO_SENSITIVITY_RANGE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        mCharacteristicMap.put(SENSOR_INFO_COLOR_FILTER_ARRANGEMENT.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        mCharacteristicMap.put(SENSOR_INFO_EXPOSURE_TIME_RANGE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        mCharacteristicMap.put(SENSOR_INFO_MAX_FRAME_DURATION.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION);
        mCharacteristicMap.put(SENSOR_INFO_PHYSICAL_SIZE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        mCharacteristicMap.put(SENSOR_INFO_PIXEL_ARRAY_SIZE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        mCharacteristicMap.put(SENSOR_INFO_WHITE_LEVEL.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL);
        mCharacteristicMap.put(SENSOR_INFO_TIMESTAMP_SOURCE.getSupportNumer(), CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
        mCharacteristicMap.put(SENSOR_REFERENCE_ILLUMINANT1.getSupportNumer(), CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1);
        mCharacteristicMap.put(SENSOR_REFERENCE_ILLUMINANT2.getSupportNumer(), CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2);
        mCharacteristicMap.put(SENSOR_CALIBRATION_TRANSFORM1.getSupportNumer(), CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
        mCharacteristicMap.put(SENSOR_CALIBRATION_TRANSFORM2.getSupportNumer(), CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2);
        mCharacteristicMap.put(SENSOR_COLOR_TRANSFORM1.getSupportNumer(), CameraCharacteristics.SENSOR_COLOR_TRANSFORM1);
        mCharacteristicMap.put(SENSOR_COLOR_TRANSFORM2.getSupportNumer(), CameraCharacteristics.SENSOR_COLOR_TRANSFORM2);
        mCharacteristicMap.put(SENSOR_FORWARD_MATRIX1.getSupportNumer(), CameraCharacteristics.SENSOR_FORWARD_MATRIX1);
        mCharacteristicMap.put(SENSOR_FORWARD_MATRIX2.getSupportNumer(), CameraCharacteristics.SENSOR_FORWARD_MATRIX2);
        mCharacteristicMap.put(SENSOR_BLACK_LEVEL_PATTERN.getSupportNumer(), CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
        mCharacteristicMap.put(SENSOR_MAX_ANALOG_SENSITIVITY.getSupportNumer(), CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        mCharacteristicMap.put(SENSOR_ORIENTATION.getSupportNumer(), CameraCharacteristics.SENSOR_ORIENTATION);
        mCharacteristicMap.put(SENSOR_AVAILABLE_TEST_PATTERN_MODES.getSupportNumer(), CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES);
        mCharacteristicMap.put(STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES.getSupportNumer(), CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        mCharacteristicMap.put(STATISTICS_INFO_MAX_FACE_COUNT.getSupportNumer(), CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        mCharacteristicMap.put(STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES.getSupportNumer(), CameraCharacteristics.STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES);
        mCharacteristicMap.put(TONEMAP_MAX_CURVE_POINTS.getSupportNumer(), CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS);
        mCharacteristicMap.put(TONEMAP_AVAILABLE_TONE_MAP_MODES.getSupportNumer(), CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES);
        mCharacteristicMap.put(INFO_SUPPORTED_HARDWARE_LEVEL.getSupportNumer(), CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        mCharacteristicMap.put(SYNC_MAX_LATENCY.getSupportNumer(), CameraCharacteristics.SYNC_MAX_LATENCY);
    }

    /**
     * Fills mSupportKeysMap, used only by getKeys; a characteristic added here without a matching
     * line in mapCharacteristic would be listed by getKeys while get has no platform key for its
     * support number.
     */
    private void mapGetSupportKeys() {
        mSupportKeysMap.put(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES.getName(), PGCameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES.getName(), PGCameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES.getName(), PGCameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES.getName(), PGCameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE.getName(), PGCameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP.getName(), PGCameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES.getName(), PGCameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS.getName(), PGCameraCharacteristics.CONTROL_AVAILABLE_EFFECTS);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES.getName(), PGCameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES.getName(), PGCameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES.getName(), PGCameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_MAX_REGIONS_AE.getName(), PGCameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB.getName(), PGCameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        mSupportKeysMap.put(CameraCharacteristics.CONTROL_MAX_REGIONS_AF.getName(), PGCameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        mSupportKeysMap.put(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES.getName(), PGCameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);
        mSupportKeysMap.put(CameraCharacteristics.FLASH_INFO_AVAILABLE.getName(), PGCameraCharacteristics.FLASH_INFO_AVAILABLE);
        mSupportKeysMap.put(CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES.getName(), PGCameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES);
        mSupportKeysMap.put(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES.getName(), PGCameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES.getName(), PGCameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES.getName(), PGCameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS.getName(), PGCameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION.getName(), PGCameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE.getName(), PGCameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE.getName(), PGCameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        mSupportKeysMap.put(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION.getName(), PGCameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
        mSupportKeysMap.put(CameraCharacteristics.LENS_FACING.getName(), PGCameraCharacteristics.LENS_FACING);
        mSupportKeysMap.put(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES.getName(), PGCameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW.getName(), PGCameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC.getName(), PGCameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING.getName(), PGCameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH.getName(), PGCameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT.getName(), PGCameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT);
        mSupportKeysMap.put(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES.getName(), PGCameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        mSupportKeysMap.put(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM.getName(), PGCameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        mSupportKeysMap.put(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP.getName(), PGCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        mSupportKeysMap.put(CameraCharacteristics.SCALER_CROPPING_TYPE.getName(), PGCameraCharacteristics.SCALER_CROPPING_TYPE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE.getName(), PGCameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE.getName(), PGCameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT.getName(), PGCameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE.getName(), PGCameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION.getName(), PGCameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE.getName(), PGCameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE.getName(), PGCameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_WHITE_LEVEL.getName(), PGCameraCharacteristics.SENSOR_INFO_WHITE_LEVEL);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE.getName(), PGCameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1.getName(), PGCameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT1);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2.getName(), PGCameraCharacteristics.SENSOR_REFERENCE_ILLUMINANT2);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1.getName(), PGCameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM1);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2.getName(), PGCameraCharacteristics.SENSOR_CALIBRATION_TRANSFORM2);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_COLOR_TRANSFORM1.getName(), PGCameraCharacteristics.SENSOR_COLOR_TRANSFORM1);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_COLOR_TRANSFORM2.getName(), PGCameraCharacteristics.SENSOR_COLOR_TRANSFORM2);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_FORWARD_MATRIX1.getName(), PGCameraCharacteristics.SENSOR_FORWARD_MATRIX1);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_FORWARD_MATRIX2.getName(), PGCameraCharacteristics.SENSOR_FORWARD_MATRIX2);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN.getName(), PGCameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY.getName(), PGCameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_ORIENTATION.getName(), PGCameraCharacteristics.SENSOR_ORIENTATION);
        mSupportKeysMap.put(CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES.getName(), PGCameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES);
        mSupportKeysMap.put(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES.getName(), PGCameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        mSupportKeysMap.put(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT.getName(), PGCameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        mSupportKeysMap.put(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES.getName(), PGCameraCharacteristics.STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES);
        mSupportKeysMap.put(CameraCharacteristics.TONEMAP_MAX_CURVE_POINTS.getName(), PGCameraCharacteristics.TONEMAP_MAX_CURVE_POINTS);
        mSupportKeysMap.put(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES.getName(), PGCameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES);
        mSupportKeysMap.put(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL.getName(), PGCameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        mSupportKeysMap.put(CameraCharacteristics.SYNC_MAX_LATENCY.getName(), PGCameraCharacteristics.SYNC_MAX_LATENCY);
    }

    /**
     * Builds both tables first and then queries the platform; a CameraAccessException from
     * getCameraCharacteristics propagates out of the constructor, so no instance exists without a
     * characteristics snapshot.
     */
    protected CameraCharacteristicsImpl2(Context context,String cameraId) throws CameraAccessException {
        mapCharacteristic();
        mapGetSupportKeys();
        // The context must return the camera service for CAMERA_SERVICE, since the result is cast
        // to CameraManager and used directly.
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.mCameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        // Starting with an empty, non-null set lets getKeys take its scan branch on the first
        // call.
        mKeys = new HashSet<>();
    }


    /**
     * Translates a PG key to a value: after the torch case, it tests key.getType() against the PG
     * wrapper types in a fixed order, and the first match casts the platform value to the paired
     * android type and converts it with PGConvert. For example, a key typed PGSizeF goes support
     * number, platform key, SizeF, PGSizeF. Results are unchecked casts to T, so a mismatch
     * between the key's declared type and the real value surfaces as a ClassCastException where
     * the caller uses the result. A null key fails the identity test and then throws
     * NullPointerException at key.getType().
     */
    @Override
    public <T> T get(Key<T> key) {
        // Torch availability is always reported as supported
        if(key == FLASH_INFO_TORCH_AVAILABLE){
            // Matched by identity, so only that exact constant takes this path, and the camera
            // snapshot is not consulted for it.
            return (T)Boolean.valueOf(true);
        }else if(key.getType().isAssignableFrom(PGSize.class)){
            // isAssignableFrom is true when the key's type is PGSize or any supertype of it, so
            // for a broad key type the earliest branch in this chain decides which conversion
            // runs.
            return (T) PGConvert.convert((Size)mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGSize[].class)){
            // The array form is tested separately from PGSize because a PGSize[] type is not
            // assignable from PGSize.class, and the platform value is then a Size array.
            return (T) PGConvert.convert((Size[])mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGStreamConfigurationMap.class)){
            return (T) PGConvert.convert((StreamConfigurationMap) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGColorSpaceTransform.class)){
            return (T) PGConvert.convert((ColorSpaceTransform) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGBlackLevelPattern.class)){
            return (T) PGConvert.convert((BlackLevelPattern) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGSizeF.class)){
            return (T) PGConvert.convert((SizeF) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGRational.class)){
            return (T) PGConvert.convert((Rational) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGRange[].class)){
            return (T) PGConvert.convert((Range<Integer>[])  mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else if(key.getType().isAssignableFrom(PGRange.class)){
            // The Double element type is erased as well, so whatever Range the platform stores for
            // this key is handed to PGConvert as is.
            return (T) PGConvert.convert((Range<Double>) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer())));
        }else {

            // Any type that matches no PG wrapper gets the platform object back unconverted, so
            // its runtime type is whatever camera2 stores for that key.
            return (T) mCameraCharacteristics.get(mCharacteristicMap.get(key.getSupportNumer()));
        }
    }

    /**
     * Returns a new ArrayList on every call, so callers can change the list without touching the
     * cache; its order follows HashSet iteration, not the order the platform reports keys in.
     */
    @Override
    public List<Key<?>> getKeys() {
        // A platform key this camera reports without an entry in mapGetSupportKeys is skipped and
        // not returned. To expose a new camera2 characteristic, it has to be added there, and in
        // mapCharacteristic as well so that get can read it.
        List<Key<?>> list = null;
        // Keys are mapped once and cached in mKeys
        if(mKeys!=null && mKeys.size()>0){
            // Later calls copy the cache and never reread the platform key list.
            list = new ArrayList<Key<?>>(mKeys);
        }else{
            // First call, or every call while nothing has matched: walks the keys this camera
            // reports, each identified by its name string.
            for(CameraCharacteristics.Key key : mCameraCharacteristics.getKeys()){
                if(mSupportKeysMap.get(key.getName()) == null){
                    continue;
                }
                // Adding to a set means two platform names that map to the same PG key yield one
                // entry.
                mKeys.add(mSupportKeysMap.get(key.getName()));
            }
            // Built after the scan, so a scan that matched nothing gives an empty list rather than
            // null.
            list = new ArrayList<Key<?>>(mKeys);
        }


        // Both branches assign list, so the result is never null, though it can be empty.
        return list;
    }

}
