/*
 * Gives typed, read-only access to camera properties. Each property has a plain int number and a
 * Key constant that pairs the same number with the Java type of its value. A caller passes a Key
 * to get and receives a value already typed as that Key's T, so no cast is needed at the call
 * site. getKeys lists the keys an implementation holds. The int constants and the Keys are two
 * views of one numbering, so a number changed in one place must be changed in the other.
 */
package us.renbenix.camerasdk.core;

import android.graphics.Rect;

import java.util.List;

import us.renbenix.camerasdk.core.params.PGBlackLevelPattern;
import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
import us.renbenix.camerasdk.core.params.PGStreamConfigurationMap;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGRational;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.core.util.PGSizeF;
import us.renbenix.camerasdk.core.util.PGTypeReference;

/**
 * Function: camera characteristics, like Android Camera2 CameraCharacteristics
 */
public interface PGCameraCharacteristics {
    /**
     * Interface fields are implicitly public static final. The numbers start at 2000 but skip
     * values (2011, 2025, 2029, 2030, 2034, 2038 to 2043, 2045 to 2047), so code must not assume
     * that every number in the range has a constant or a key.
     */
    int CAMERA_COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES = 2000;
    int CAMERA_CONTROL_AE_AVAILABLE_ANTIBANDING_MODES = 2001;
    int CAMERA_CONTROL_AE_AVAILABLE_MODES = 2002;
    int CAMERA_CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES = 2003;
    int CAMERA_CONTROL_AE_COMPENSATION_RANGE = 2004;
    int CAMERA_CONTROL_AE_COMPENSATION_STEP = 2005;
    int CAMERA_CONTROL_AF_AVAILABLE_MODES = 2006;
    int CAMERA_CONTROL_AVAILABLE_EFFECTS = 2007;
    int CAMERA_CONTROL_AVAILABLE_SCENE_MODES = 2008;
    int CAMERA_CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES = 2009;
    int CAMERA_CONTROL_AWB_AVAILABLE_MODES = 2010;
    int CAMERA_CONTROL_MAX_REGIONS_AE = 2012;
    int CAMERA_CONTROL_MAX_REGIONS_AWB = 2013;
    int CAMERA_CONTROL_MAX_REGIONS_AF = 2014;
    int CAMERA_EDGE_AVAILABLE_EDGE_MODES = 2015;
    int CAMERA_FLASH_INFO_AVAILABLE = 2016;
    /**
     * This value lies outside the 2000 to 2077 block used by the other constants;
     * FLASH_INFO_TORCH_AVAILABLE below is built with the same value.
     */
    int CAMERA_FLASH_INFO_TORCH_AVAILABLE = 4194304;
    int CAMERA_HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES = 2017;
    int CAMERA_JPEG_AVAILABLE_THUMBNAIL_SIZES = 2018;
    int CAMERA_LENS_INFO_AVAILABLE_APERTURES = 2019;
    int CAMERA_LENS_INFO_AVAILABLE_FILTER_DENSITIES = 2020;
    int CAMERA_LENS_INFO_AVAILABLE_FOCAL_LENGTHS = 2021;
    int CAMERA_LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION = 2022;
    int CAMERA_LENS_INFO_HYPERFOCAL_DISTANCE = 2023;
    int CAMERA_LENS_INFO_MINIMUM_FOCUS_DISTANCE = 2024;
    int CAMERA_LENS_INFO_FOCUS_DISTANCE_CALIBRATION = 2026;
    int CAMERA_LENS_FACING = 2027;
    int CAMERA_NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES = 2028;
    int CAMERA_REQUEST_MAX_NUM_OUTPUT_RAW = 2031;
    int CAMERA_REQUEST_MAX_NUM_OUTPUT_PROC = 2032;
    int CAMERA_REQUEST_MAX_NUM_OUTPUT_PROC_STALLING = 2033;
    int CAMERA_REQUEST_PIPELINE_MAX_DEPTH = 2035;
    int CAMERA_REQUEST_PARTIAL_RESULT_COUNT = 2036;
    int CAMERA_REQUEST_AVAILABLE_CAPABILITIES = 2037;
    int CAMERA_SCALER_AVAILABLE_MAX_DIGITAL_ZOOM = 2044;
    int CAMERA_SCALER_STREAM_CONFIGURATION_MAP = 2048;
    int CAMERA_SCALER_CROPPING_TYPE = 2049;
    int CAMERA_SENSOR_INFO_ACTIVE_ARRAY_SIZE = 2050;
    int CAMERA_SENSOR_INFO_SENSITIVITY_RANGE = 2051;
    int CAMERA_SENSOR_INFO_COLOR_FILTER_ARRANGEMENT = 2052;
    int CAMERA_SENSOR_INFO_EXPOSURE_TIME_RANGE = 2053;
    int CAMERA_SENSOR_INFO_MAX_FRAME_DURATION = 2054;
    int CAMERA_SENSOR_INFO_PHYSICAL_SIZE = 2055;
    int CAMERA_SENSOR_INFO_PIXEL_ARRAY_SIZE = 2056;
    int CAMERA_SENSOR_INFO_WHITE_LEVEL = 2057;
    int CAMERA_SENSOR_INFO_TIMESTAMP_SOURCE = 2058;
    int CAMERA_SENSOR_REFERENCE_ILLUMINANT1 = 2059;
    int CAMERA_SENSOR_REFERENCE_ILLUMINANT2 = 2060;
    int CAMERA_SENSOR_CALIBRATION_TRANSFORM1 = 2061;
    int CAMERA_SENSOR_CALIBRATION_TRANSFORM2 = 2062;
    int CAMERA_SENSOR_COLOR_TRANSFORM1 = 2063;
    int CAMERA_SENSOR_COLOR_TRANSFORM2 = 2064;
    int CAMERA_SENSOR_FORWARD_MATRIX1 = 2065;
    int CAMERA_SENSOR_FORWARD_MATRIX2 = 2066;
    int CAMERA_SENSOR_BLACK_LEVEL_PATTERN = 2067;
    int CAMERA_SENSOR_MAX_ANALOG_SENSITIVITY = 2068;
    int CAMERA_SENSOR_ORIENTATION = 2069;
    int CAMERA_SENSOR_AVAILABLE_TEST_PATTERN_MODES = 2070;
    int CAMERA_STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES = 2071;
    int CAMERA_STATISTICS_INFO_MAX_FACE_COUNT = 2072;
    int CAMERA_STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES = 2073;
    int CAMERA_TONEMAP_MAX_CURVE_POINTS = 2074;
    int CAMERA_TONEMAP_AVAILABLE_TONE_MAP_MODES = 2075;
    int CAMERA_INFO_SUPPORTED_HARDWARE_LEVEL = 2076;
    int CAMERA_SYNC_MAX_LATENCY = 2077;

    /**
     * Each Key uses the same number as the CAMERA_ constant of matching name; for example,
     * LENS_FACING and CAMERA_LENS_FACING are both 2027. Key inherits equals and hashCode from
     * Object, so a new Key with the same number and type is not equal to the shared instance here.
     * Callers should pass these constants.
     */
    Key<int[]> COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES = new Key<>(2000, int[].class);
    Key<int[]> CONTROL_AE_AVAILABLE_ANTIBANDING_MODES = new Key<>(2001, int[].class);
    Key<int[]> CONTROL_AE_AVAILABLE_MODES = new Key<>(2002, int[].class);
    /**
     * A generic value type cannot be named with a class literal, since PGRange<Integer>[].class is
     * not legal Java. Keys like this one therefore use the PGTypeReference constructor with an
     * anonymous subclass.
     */
    Key<PGRange<Integer>[]> CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES = new Key<>(2003, new PGTypeReference<PGRange<Integer>[]>() {
    });
    Key<PGRange<Integer>> CONTROL_AE_COMPENSATION_RANGE = new Key<>(2004, new PGTypeReference<PGRange<Integer>>() {
    });
    Key<PGRational> CONTROL_AE_COMPENSATION_STEP = new Key<>(2005, PGRational.class);
    Key<int[]> CONTROL_AF_AVAILABLE_MODES = new Key<>(2006, int[].class);
    Key<int[]> CONTROL_AVAILABLE_EFFECTS = new Key<>(2007, int[].class);
    Key<int[]> CONTROL_AVAILABLE_SCENE_MODES = new Key<>(2008, int[].class);
    Key<int[]> CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES = new Key<>(2009, int[].class);
    Key<int[]> CONTROL_AWB_AVAILABLE_MODES = new Key<>(2010, int[].class);
    /**
     * For scalar keys the type is a primitive class such as int.class, which Java types as
     * Class<Integer>. getType() therefore returns int.class, not Integer.class, and a check like
     * getType() == Integer.class is false for these keys. The boxed Integer is still what get
     * hands back, because T is Integer.
     */
    Key<Integer> CONTROL_MAX_REGIONS_AE = new Key<>(2012, int.class);
    Key<Integer> CONTROL_MAX_REGIONS_AWB = new Key<>(2013, int.class);
    Key<Integer> CONTROL_MAX_REGIONS_AF = new Key<>(2014, int.class);
    Key<int[]> EDGE_AVAILABLE_EDGE_MODES = new Key<>(2015, int[].class);
    Key<Boolean> FLASH_INFO_AVAILABLE = new Key<>(2016, boolean.class);
    /**
     * This key uses the wrapper Boolean.class, while FLASH_INFO_AVAILABLE uses boolean.class. The
     * two keys report different Class objects from getType() even though both are Key<Boolean>.
     */
    Key<Boolean> FLASH_INFO_TORCH_AVAILABLE = new Key<>(4194304, Boolean.class);
    Key<int[]> HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES = new Key<>(2017, int[].class);
    Key<PGSize[]> JPEG_AVAILABLE_THUMBNAIL_SIZES = new Key<>(2018, PGSize[].class);
    Key<float[]> LENS_INFO_AVAILABLE_APERTURES = new Key<>(2019, float[].class);
    Key<float[]> LENS_INFO_AVAILABLE_FILTER_DENSITIES = new Key<>(2020, float[].class);
    Key<float[]> LENS_INFO_AVAILABLE_FOCAL_LENGTHS = new Key<>(2021, float[].class);
    Key<int[]> LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION = new Key<>(2022, int[].class);
    Key<Float> LENS_INFO_HYPERFOCAL_DISTANCE = new Key<>(2023, float.class);
    Key<Float> LENS_INFO_MINIMUM_FOCUS_DISTANCE = new Key<>(2024, float.class);
    Key<Integer> LENS_INFO_FOCUS_DISTANCE_CALIBRATION = new Key<>(2026, int.class);
    Key<Integer> LENS_FACING = new Key<>(2027, int.class);
    Key<int[]> NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES = new Key<>(2028, int[].class);
    Key<Integer> REQUEST_MAX_NUM_OUTPUT_RAW = new Key<>(2031, int.class);
    Key<Integer> REQUEST_MAX_NUM_OUTPUT_PROC = new Key<>(2032, int.class);
    Key<Integer> REQUEST_MAX_NUM_OUTPUT_PROC_STALLING = new Key<>(2033, int.class);
    /**
     * The value comes back typed as Byte. In a direct assignment it unboxes and widens to an int
     * variable, but it cannot be assigned to an Integer variable. The same holds for
     * SENSOR_REFERENCE_ILLUMINANT2.
     */
    Key<Byte> REQUEST_PIPELINE_MAX_DEPTH = new Key<>(2035, byte.class);
    Key<Integer> REQUEST_PARTIAL_RESULT_COUNT = new Key<>(2036, int.class);
    Key<int[]> REQUEST_AVAILABLE_CAPABILITIES = new Key<>(2037, int[].class);
    Key<Float> SCALER_AVAILABLE_MAX_DIGITAL_ZOOM = new Key<>(2044, float.class);
    Key<PGStreamConfigurationMap> SCALER_STREAM_CONFIGURATION_MAP = new Key<>(2048, PGStreamConfigurationMap.class);
    Key<Integer> SCALER_CROPPING_TYPE = new Key<>(2049, int.class);
    /**
     * The value type is the platform's android.graphics.Rect rather than one of the PG value
     * classes used elsewhere in this list.
     */
    Key<Rect> SENSOR_INFO_ACTIVE_ARRAY_SIZE = new Key<>(2050, Rect.class);
    /**
     * The sensitivity range has Integer bounds, while SENSOR_INFO_EXPOSURE_TIME_RANGE below has
     * Long bounds. A Class object cannot record a type argument, so both keys keep only the class
     * that getRawType returns.
     */
    Key<PGRange<Integer>> SENSOR_INFO_SENSITIVITY_RANGE = new Key<>(2051, new PGTypeReference<PGRange<Integer>>() {
    });
    Key<Integer> SENSOR_INFO_COLOR_FILTER_ARRANGEMENT = new Key<>(2052, int.class);
    Key<PGRange<Long>> SENSOR_INFO_EXPOSURE_TIME_RANGE = new Key<>(2053, new PGTypeReference<PGRange<Long>>() {
    });
    Key<Long> SENSOR_INFO_MAX_FRAME_DURATION = new Key<>(2054, long.class);
    Key<PGSizeF> SENSOR_INFO_PHYSICAL_SIZE = new Key<>(2055, PGSizeF.class);
    Key<PGSize> SENSOR_INFO_PIXEL_ARRAY_SIZE = new Key<>(2056, PGSize.class);
    Key<Integer> SENSOR_INFO_WHITE_LEVEL = new Key<>(2057, int.class);
    Key<Integer> SENSOR_INFO_TIMESTAMP_SOURCE = new Key<>(2058, int.class);
    Key<Integer> SENSOR_REFERENCE_ILLUMINANT1 = new Key<>(2059, int.class);
    Key<Byte> SENSOR_REFERENCE_ILLUMINANT2 = new Key<>(2060, byte.class);
    Key<PGColorSpaceTransform> SENSOR_CALIBRATION_TRANSFORM1 = new Key<>(2061, PGColorSpaceTransform.class);
    Key<PGColorSpaceTransform> SENSOR_CALIBRATION_TRANSFORM2 = new Key<>(2062, PGColorSpaceTransform.class);
    Key<PGColorSpaceTransform> SENSOR_COLOR_TRANSFORM1 = new Key<>(2063, PGColorSpaceTransform.class);
    Key<PGColorSpaceTransform> SENSOR_COLOR_TRANSFORM2 = new Key<>(2064, PGColorSpaceTransform.class);
    Key<PGColorSpaceTransform> SENSOR_FORWARD_MATRIX1 = new Key<>(2065, PGColorSpaceTransform.class);
    Key<PGColorSpaceTransform> SENSOR_FORWARD_MATRIX2 = new Key<>(2066, PGColorSpaceTransform.class);
    Key<PGBlackLevelPattern> SENSOR_BLACK_LEVEL_PATTERN = new Key<>(2067, PGBlackLevelPattern.class);
    Key<Integer> SENSOR_MAX_ANALOG_SENSITIVITY = new Key<>(2068, int.class);
    Key<Integer> SENSOR_ORIENTATION = new Key<>(2069, int.class);
    Key<int[]> SENSOR_AVAILABLE_TEST_PATTERN_MODES = new Key<>(2070, int[].class);
    Key<int[]> STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES = new Key<>(2071, int[].class);
    Key<Integer> STATISTICS_INFO_MAX_FACE_COUNT = new Key<>(2072, int.class);
    Key<boolean[]> STATISTICS_INFO_AVAILABLE_HOT_PIXEL_MAP_MODES = new Key<>(2073, boolean[].class);
    Key<Integer> TONEMAP_MAX_CURVE_POINTS = new Key<>(2074, int.class);
    Key<int[]> TONEMAP_AVAILABLE_TONE_MAP_MODES = new Key<>(2075, int[].class);
    Key<Integer> INFO_SUPPORTED_HARDWARE_LEVEL = new Key<>(2076, int.class);
    Key<Integer> SYNC_MAX_LATENCY = new Key<>(2077, int.class);

    /**
     * Get a camera characteristic field value
     *
     * @param key the characteristic field key reference
     * @return the value of that key
     * @see #getKeys()
     */
    public <T> T get(Key<T> key);

    /**
     * Returns a list of the keys contained in PGCameraCharacteristics.
     */
    public List<Key<?>> getKeys();

    /**
     * Key of a camera characteristic: its number and value type.
     */
    final class Key<T> {
        /**
         * Set only by the two constructors and never exposed through a setter, so it does not
         * change after construction. Because a Class is always raw, for type-reference keys the
         * type argument (Integer in PGRange<Integer>) is not kept here.
         */
        private Class<T> mType;
        /**
         * The same number as the matching CAMERA_ int constant; it identifies the property apart
         * from its Java type.
         */
        private final int mSupportNumer;

        /**
         * Used when the value type can be written as a class literal, including primitive literals
         * such as int.class. No null check is made on type.
         */
        public Key(int supportNumer, Class<T> type) {
            this.mSupportNumer = supportNumer;
            this.mType = type;
        }

        /**
         * The cast to Class<T> is unchecked, so the compiler does not verify that getRawType's
         * result matches T. Any mismatch shows up only where the stored Class is used.
         */
        public Key(int supportNumer, PGTypeReference<T> typeReference) {
            this.mSupportNumer = supportNumer;
            this.mType = (Class<T>) typeReference.getRawType();
        }

        public final int getSupportNumer() {
            return mSupportNumer;
        }

        /**
         * Returns the stored Class as is: a primitive class for scalar keys, and only the raw
         * class for keys built from a PGTypeReference.
         */
        public Class<T> getType() {
            return mType;
        }
    }
}
