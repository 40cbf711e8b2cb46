/*
 * Describes one camera capture result as a read-only view that callers query with typed keys. Each
 * Key pairs an integer result number with the value's class, and a matching plain int constant
 * repeats that number, from 1000 (COLOR_CORRECTION_MODE) up to 1064 (BLACK_LEVEL_LOCK) in the same
 * order. A caller passes a Key to get, and the key's type parameter fixes the return type, so no
 * cast is needed at the call site. getKeys lists the keys a result holds, and getRequest,
 * getSequenceId and getFrameNumber link the result back to its request and frame.
 */
package us.renbenix.camerasdk.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;

import java.util.List;

import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
import us.renbenix.camerasdk.core.params.PGFace;
import us.renbenix.camerasdk.core.params.PGLensShadingMap;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.params.PGRggbChannelVector;
import us.renbenix.camerasdk.core.params.PGTonemapCurve;
import us.renbenix.camerasdk.core.util.PGPair;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGRational;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.core.util.PGTypeReference;

public interface PGCaptureResult {

    /**
     * For scalar keys like this one the stored class is the primitive int.class, not
     * Integer.class, so getType returns a primitive class; code that checks or casts values by
     * getType must treat the primitive and boxed classes as the same.
     */
    Key<Integer> COLOR_CORRECTION_MODE = new Key<>(1000, int.class);

    Key<PGColorSpaceTransform> COLOR_CORRECTION_TRANSFORM = new Key<>(1001, PGColorSpaceTransform.class);

    Key<PGRggbChannelVector> COLOR_CORRECTION_GAINS = new Key<>(1002, PGRggbChannelVector.class);

    Key<Integer> COLOR_CORRECTION_ABERRATION_MODE = new Key<>(1003, int.class);

    Key<Integer> CONTROL_AE_ANTIBANDING_MODE = new Key<>(1004, int.class);

    Key<Integer> CONTROL_AE_EXPOSURE_COMPENSATION = new Key<>(1005, int.class);

    Key<Boolean> CONTROL_AE_LOCK = new Key<>(1006, boolean.class);

    Key<Integer> CONTROL_AE_MODE = new Key<>(1007, int.class);

    /**
     * Array-valued keys use the array class literal directly, so getType here returns
     * PGMeteringRectangle[].class with its element type intact.
     */
    Key<PGMeteringRectangle[]> CONTROL_AE_REGIONS = new Key<>(1008, PGMeteringRectangle[].class);

    /**
     * A parameterized type such as PGRange<Integer> has no class literal, so an anonymous
     * PGTypeReference subclass carries it in. The Key then stores only what getRawType returns, so
     * getType does not tell callers the Integer element type.
     */
    Key<PGRange<Integer>> CONTROL_AE_TARGET_FPS_RANGE = new Key<PGRange<Integer>>(1009, new PGTypeReference<PGRange<Integer>>() {
    });

    Key<Integer> CONTROL_AE_PRECAPTURE_TRIGGER = new Key<>(1010, int.class);

    Key<Integer> CONTROL_AE_STATE = new Key<>(1011, int.class);

    Key<Integer> CONTROL_AF_MODE = new Key<>(1012, int.class);

    Key<PGMeteringRectangle[]> CONTROL_AF_REGIONS = new Key<>(1013, PGMeteringRectangle[].class);

    Key<Integer> CONTROL_AF_TRIGGER = new Key<>(1014, int.class);

    Key<Integer> CONTROL_AF_STATE = new Key<>(1015, int.class);

    Key<Boolean> CONTROL_AWB_LOCK = new Key<>(1016, boolean.class);

    Key<Integer> CONTROL_AWB_MODE = new Key<>(1017, int.class);

    Key<PGMeteringRectangle[]> CONTROL_AWB_REGIONS = new Key<>(1018, PGMeteringRectangle[].class);

    Key<Integer> CONTROL_CAPTURE_INTENT = new Key<>(1019, int.class);

    Key<Integer> CONTROL_AWB_STATE = new Key<>(1020, int.class);

    Key<Integer> CONTROL_EFFECT_MODE = new Key<>(1021, int.class);

    Key<Integer> CONTROL_MODE = new Key<>(1022, int.class);

    Key<Integer> CONTROL_SCENE_MODE = new Key<>(1023, int.class);

    Key<Integer> CONTROL_VIDEO_STABILIZATION_MODE = new Key<>(1024, int.class);

    Key<Integer> EDGE_MODE = new Key<>(1025, int.class);

    Key<Integer> FLASH_MODE = new Key<>(1026, int.class);

    Key<Integer> FLASH_STATE = new Key<>(1027, int.class);

    Key<Integer> HOT_PIXEL_MODE = new Key<>(1028, int.class);

    Key<Location> JPEG_GPS_LOCATION = new Key<>(1029, Location.class);

    Key<Integer> JPEG_ORIENTATION = new Key<>(1030, int.class);

    /**
     * Quality is typed as byte, so get returns a Byte, and a value read from here must be widened
     * before use as an int.
     */
    Key<Byte> JPEG_QUALITY = new Key<>(1031, byte.class);

    Key<Byte> JPEG_THUMBNAIL_QUALITY = new Key<>(1032, byte.class);

    Key<PGSize> JPEG_THUMBNAIL_SIZE = new Key<>(1033, PGSize.class);

    Key<Float> LENS_APERTURE = new Key<>(1034, float.class);

    Key<Float> LENS_FILTER_DENSITY = new Key<>(1035, float.class);

    Key<Float> LENS_FOCAL_LENGTH = new Key<>(1036, float.class);

    Key<Float> LENS_FOCUS_DISTANCE = new Key<>(1037, float.class);

    /**
     * Same type-reference route as the FPS range key, so getType gives back only the raw pair
     * type, without the two Float parameters.
     */
    Key<PGPair<Float, Float>> LENS_FOCUS_RANGE = new Key<PGPair<Float, Float>>(1038, new PGTypeReference<PGPair<Float, Float>>() {
    });

    Key<Integer> LENS_OPTICAL_STABILIZATION_MODE = new Key<>(1039, int.class);

    Key<Integer> LENS_STATE = new Key<>(1040, int.class);

    Key<Integer> NOISE_REDUCTION_MODE = new Key<>(1041, int.class);

    Key<Byte> REQUEST_PIPELINE_DEPTH = new Key<>(1042, byte.class);

    Key<Rect> SCALER_CROP_REGION = new Key<>(1043, Rect.class);

    Key<Long> SENSOR_EXPOSURE_TIME = new Key<>(1044, long.class);

    Key<Long> SENSOR_FRAME_DURATION = new Key<>(1045, long.class);

    Key<Integer> SENSOR_SENSITIVITY = new Key<>(1046, int.class);

    Key<Long> SENSOR_TIMESTAMP = new Key<>(1047, long.class);

    Key<PGRational[]> SENSOR_NEUTRAL_COLOR_POINT = new Key<>(1048, PGRational[].class);

    /**
     * Uses the type-reference route for an array of generic pairs, which Java cannot write as a
     * class literal such as PGPair<Double, Double>[].class.
     */
    Key<PGPair<Double, Double>[]> SENSOR_NOISE_PROFILE = new Key<PGPair<Double, Double>[]>(1049, new PGTypeReference<PGPair<Double, Double>[]>() {
    });

    Key<Float> SENSOR_GREEN_SPLIT = new Key<>(1050, float.class);

    Key<int[]> SENSOR_TEST_PATTERN_DATA = new Key<>(1051, int[].class);

    Key<Integer> SENSOR_TEST_PATTERN_MODE = new Key<>(1052, int.class);

    Key<Long> SENSOR_ROLLING_SHUTTER_SKEW = new Key<>(1053, long.class);

    Key<Integer> SHADING_MODE = new Key<>(1054, int.class);

    Key<Integer> STATISTICS_FACE_DETECT_MODE = new Key<>(1055, int.class);

    Key<PGFace[]> STATISTICS_FACES = new Key<>(1056, PGFace[].class);

    Key<PGLensShadingMap> STATISTICS_LENS_SHADING_CORRECTION_MAP = new Key<>(1057, PGLensShadingMap.class);

    Key<Integer> STATISTICS_SCENE_FLICKER = new Key<>(1058, int.class);

    Key<Boolean> STATISTICS_HOT_PIXEL_MAP_MODE = new Key<>(1059, boolean.class);

    Key<Point[]> STATISTICS_HOT_PIXEL_MAP = new Key<>(1060, Point[].class);

    Key<Integer> STATISTICS_LENS_SHADING_MAP_MODE = new Key<>(1061, int.class);

    Key<PGTonemapCurve> TONEMAP_CURVE = new Key<>(1062, PGTonemapCurve.class);

    Key<Integer> TONEMAP_MODE = new Key<>(1063, int.class);

    Key<Boolean> BLACK_LEVEL_LOCK = new Key<>(1064, boolean.class);

    /**
     * These plain int copies of the key numbers are compile-time constants, so unlike the Key
     * objects above they can serve as switch case labels. Each one must equal the number of the
     * Key with the same name suffix, for example CAMERA_CONTROL_AE_MODE and CONTROL_AE_MODE both
     * hold 1007.
     */
    int CAMERA_COLOR_CORRECTION_MODE = 1000;

    int CAMERA_COLOR_CORRECTION_TRANSFORM = 1001;

    int CAMERA_COLOR_CORRECTION_GAINS = 1002;

    int CAMERA_COLOR_CORRECTION_ABERRATION_MODE = 1003;

    int CAMERA_CONTROL_AE_ANTIBANDING_MODE = 1004;

    int CAMERA_CONTROL_AE_EXPOSURE_COMPENSATION = 1005;

    int CAMERA_CONTROL_AE_LOCK = 1006;

    int CAMERA_CONTROL_AE_MODE = 1007;

    int CAMERA_CONTROL_AE_REGIONS = 1008;

    int CAMERA_CONTROL_AE_TARGET_FPS_RANGE = 1009;

    int CAMERA_CONTROL_AE_PRECAPTURE_TRIGGER = 1010;

    int CAMERA_CONTROL_AE_STATE = 1011;

    int CAMERA_CONTROL_AF_MODE = 1012;

    int CAMERA_CONTROL_AF_REGIONS = 1013;

    int CAMERA_CONTROL_AF_TRIGGER = 1014;

    int CAMERA_CONTROL_AF_STATE = 1015;

    int CAMERA_CONTROL_AWB_LOCK = 1016;

    int CAMERA_CONTROL_AWB_MODE = 1017;

    int CAMERA_CONTROL_AWB_REGIONS = 1018;

    int CAMERA_CONTROL_CAPTURE_INTENT = 1019;

    int CAMERA_CONTROL_AWB_STATE = 1020;

    int CAMERA_CONTROL_EFFECT_MODE = 1021;

    int CAMERA_CONTROL_MODE = 1022;

    int CAMERA_CONTROL_SCENE_MODE = 1023;

    int CAMERA_CONTROL_VIDEO_STABILIZATION_MODE = 1024;

    int CAMERA_EDGE_MODE = 1025;

    int CAMERA_FLASH_MODE = 1026;

    int CAMERA_FLASH_STATE = 1027;

    int CAMERA_HOT_PIXEL_MODE = 1028;

    int CAMERA_JPEG_GPS_LOCATION = 1029;

    int CAMERA_JPEG_ORIENTATION = 1030;

    int CAMERA_JPEG_QUALITY = 1031;

    int CAMERA_JPEG_THUMBNAIL_QUALITY = 1032;

    int CAMERA_JPEG_THUMBNAIL_SIZE = 1033;

    int CAMERA_LENS_APERTURE = 1034;

    int CAMERA_LENS_FILTER_DENSITY = 1035;

    int CAMERA_LENS_FOCAL_LENGTH = 1036;

    int CAMERA_LENS_FOCUS_DISTANCE = 1037;

    int CAMERA_LENS_FOCUS_RANGE = 1038;

    int CAMERA_LENS_OPTICAL_STABILIZATION_MODE = 1039;

    int CAMERA_LENS_STATE = 1040;

    int CAMERA_NOISE_REDUCTION_MODE = 1041;

    int CAMERA_REQUEST_PIPELINE_DEPTH = 1042;

    int CAMERA_SCALER_CROP_REGION = 1043;

    int CAMERA_SENSOR_EXPOSURE_TIME = 1044;

    int CAMERA_SENSOR_FRAME_DURATION = 1045;

    int CAMERA_SENSOR_SENSITIVITY = 1046;

    int CAMERA_SENSOR_TIMESTAMP = 1047;

    int CAMERA_SENSOR_NEUTRAL_COLOR_POINT = 1048;

    int CAMERA_SENSOR_NOISE_PROFILE = 1049;

    int CAMERA_SENSOR_GREEN_SPLIT = 1050;

    int CAMERA_SENSOR_TEST_PATTERN_DATA = 1051;

    int CAMERA_SENSOR_TEST_PATTERN_MODE = 1052;

    int CAMERA_SENSOR_ROLLING_SHUTTER_SKEW = 1053;

    int CAMERA_SHADING_MODE = 1054;

    int CAMERA_STATISTICS_FACE_DETECT_MODE = 1055;

    int CAMERA_STATISTICS_FACES = 1056;

    int CAMERA_STATISTICS_LENS_SHADING_CORRECTION_MAP = 1057;

    int CAMERA_STATISTICS_SCENE_FLICKER = 1058;

    int CAMERA_STATISTICS_HOT_PIXEL_MAP_MODE = 1059;

    int CAMERA_STATISTICS_HOT_PIXEL_MAP = 1060;

    int CAMERA_STATISTICS_LENS_SHADING_MAP_MODE = 1061;

    int CAMERA_TONEMAP_CURVE = 1062;

    int CAMERA_TONEMAP_MODE = 1063;

    /**
     * Highest number in use; a new key needs the next free number, 1065, both in its Key and in a
     * matching int constant here.
     */
    int CAMERA_BLACK_LEVEL_LOCK = 1064;

    <T> T get(Key<T> key);

    /**
     * Key does not override equals or hashCode, so two Key objects built with the same number and
     * type are different map keys and never compare equal. Lookups should use the shared constants
     * above, not fresh instances.
     */
    final class Key<T> {

        /**
         * Stays the same after construction, because neither field has a setter. The number is the
         * only link between a Key and its int constant.
         */
        private int mResultNumer;
        private Class<T> mType;

        public Key(int resultNumer, Class<T> type) {
            mResultNumer = resultNumer;
            mType = type;
        }

        /**
         * The cast to Class<T> is unchecked and erased at run time, so nothing here checks that
         * the raw type matches T. A wrong reference shows up later, when a caller uses the value
         * it got back.
         */
        public Key(int resultNumer, PGTypeReference<T> typeReference) {
            mResultNumer = resultNumer;
            mType = (Class<T>) typeReference.getRawType();
        }

        /**
         * Returns the number given at construction, which equals the matching CAMERA_ int constant
         * for each key declared in this interface.
         */
        public int getResultNumer() {
            return mResultNumer;
        }

        /**
         * May return a primitive class such as int.class, or a raw class that has lost its generic
         * parameters, depending on which constructor built the key.
         */
        public Class<T> getType() {
            return mType;
        }
    }

    /**
     * Identifies the sequence of requests this result belongs to, so results from different
     * submitted sequences can be told apart.
     */
    int getSequenceId();

    /**
     * A long counter per result; with getSequenceId it places this result in order among the
     * results that came before it.
     */
    long getFrameNumber();

    /**
     * Lists the keys this result holds. Callers can walk it to read every value through get
     * without naming each key.
     */
    List<Key<?>> getKeys();

    /**
     * Returns the request that produced this result, so a caller can compare the settings it asked
     * for with the values reported back here.
     */
    PGCaptureRequest getRequest();
}
