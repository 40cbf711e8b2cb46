/*
 * Declares the parameter vocabulary for a capture request. Each setting is a static Key that pairs
 * an int parameter number with the Class of its value, and the keys are grouped by category. The
 * interface exposes a finished request's target surfaces, its values by key, its key list and its
 * tag. An abstract Builder takes surfaces, key/value pairs and a tag, and returns a request from
 * build(). Values are read back through the same generic Key, so get(CONTROL_AE_MODE) is typed
 * Integer at compile time.
 */
package us.renbenix.camerasdk.core;

import android.graphics.Rect;
import android.location.Location;

import java.util.Collection;
import java.util.List;

import us.renbenix.camerasdk.core.params.PGColorSpaceTransform;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.params.PGRggbChannelVector;
import us.renbenix.camerasdk.core.params.PGTonemapCurve;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.camerasdk.core.util.PGTypeReference;

public interface PGCaptureRequest {

    //region COLOR_CORRECTION
    int CAMERA_COLOR_CORRECTION_MODE = 0;
    int CAMERA_COLOR_CORRECTION_TRANSFORM = 1;
    int CAMERA_COLOR_CORRECTION_GAINS = 2;
    int CAMERA_COLOR_CORRECTION_ABERRATION_MODE = 3;
    /**
     * Interface fields are implicitly public static final, so each Key here is created once when
     * the interface initializes and is shared by all callers. Integer-valued keys pass int.class,
     * which the compiler accepts as Class<Integer>. getType() therefore yields the primitive
     * class, and Class.isInstance on a boxed Integer returns false.
     */
    PGCaptureRequest.Key<Integer> COLOR_CORRECTION_MODE = new Key<>(CAMERA_COLOR_CORRECTION_MODE, int.class);

    Key<PGColorSpaceTransform> COLOR_CORRECTION_TRANSFORM = new Key<>(CAMERA_COLOR_CORRECTION_TRANSFORM, PGColorSpaceTransform.class);

    Key<PGRggbChannelVector> COLOR_CORRECTION_GAINS = new Key<>(CAMERA_COLOR_CORRECTION_GAINS, PGRggbChannelVector.class);

    Key<Integer> COLOR_CORRECTION_ABERRATION_MODE = new Key<>(CAMERA_COLOR_CORRECTION_ABERRATION_MODE, int.class);
    //endregion

    //region CONTROL_AE
    int CAMERA_CONTROL_AE_ANTIBANDING_MODE = 10;
    int CAMERA_CONTROL_AE_EXPOSURE_COMPENSATION = 11;
    int CAMERA_CONTROL_AE_LOCK = 12;
    int CAMERA_CONTROL_AE_MODE = 13;
    int CAMERA_CONTROL_AE_REGIONS = 14;
    int CAMERA_CONTROL_AE_TARGET_FPS_RANGE = 15;
    int CAMERA_CONTROL_AE_PRECAPTURE_TRIGGER = 16;
    Key<Integer> CONTROL_AE_ANTIBANDING_MODE = new Key<>(CAMERA_CONTROL_AE_ANTIBANDING_MODE, int.class);

    Key<Integer> CONTROL_AE_EXPOSURE_COMPENSATION = new Key<>(CAMERA_CONTROL_AE_EXPOSURE_COMPENSATION, int.class);

    /**
     * Boolean keys likewise carry boolean.class rather than Boolean.class, so code that branches
     * on getType() must compare against the primitive class.
     */
    Key<Boolean> CONTROL_AE_LOCK = new Key<>(CAMERA_CONTROL_AE_LOCK, boolean.class);

    Key<Integer> CONTROL_AE_MODE = new Key<>(CAMERA_CONTROL_AE_MODE, int.class);

    Key<PGMeteringRectangle[]> CONTROL_AE_REGIONS = new Key<>(CAMERA_CONTROL_AE_REGIONS, PGMeteringRectangle[].class);

    /**
     * A class literal cannot name a parameterized type such as PGRange<Integer>, so this key goes
     * through the PGTypeReference constructor. The empty anonymous subclass body is what makes a
     * subclass of PGTypeReference<PGRange<Integer>> exist at all.
     */
    Key<PGRange<Integer>> CONTROL_AE_TARGET_FPS_RANGE = new Key<>(CAMERA_CONTROL_AE_TARGET_FPS_RANGE, new PGTypeReference<PGRange<Integer>>() {
    });

    Key<Integer> CONTROL_AE_PRECAPTURE_TRIGGER = new Key<>(CAMERA_CONTROL_AE_PRECAPTURE_TRIGGER, int.class);
    //endregion

    //region CONTROL
    int CAMERA_CONTROL_AF_MODE = 20;
    int CAMERA_CONTROL_AF_REGIONS = 21;
    int CAMERA_CONTROL_AF_TRIGGER = 22;
    int CAMERA_CONTROL_AWB_LOCK = 30;
    int CAMERA_CONTROL_AWB_MODE = 31;
    int CAMERA_CONTROL_AWB_REGIONS = 32;
    int CAMERA_CONTROL_CAPTURE_INTENT = 40;
    int CAMERA_CONTROL_MODE = 50;
    int CAMERA_CONTROL_SCENE_MODE = 60;
    int CAMERA_CONTROL_VIDEO_STABILIZATION_MODE = 70;
    /**
     * Effect mode takes 190, outside the 20 to 70 span used by the rest of this region, so the
     * numbers follow no strict order. Key never checks them for clashes, so a new number has to
     * differ from every other CAMERA_ constant here. As it stands, all of them are distinct.
     */
    int CAMERA_CONTROL_EFFECT_MODE = 190;
    Key<Integer> CONTROL_AF_MODE = new Key<>(CAMERA_CONTROL_AF_MODE, int.class);
    Key<PGMeteringRectangle[]> CONTROL_AF_REGIONS = new Key<>(CAMERA_CONTROL_AF_REGIONS, PGMeteringRectangle[].class);
    Key<Integer> CONTROL_AF_TRIGGER = new Key<>(CAMERA_CONTROL_AF_TRIGGER, int.class);

    Key<Boolean> CONTROL_AWB_LOCK = new Key<>(CAMERA_CONTROL_AWB_LOCK, boolean.class);

    Key<Integer> CONTROL_AWB_MODE = new Key<>(CAMERA_CONTROL_AWB_MODE, int.class);

    Key<PGMeteringRectangle[]> CONTROL_AWB_REGIONS = new Key<>(CAMERA_CONTROL_AWB_REGIONS, PGMeteringRectangle[].class);

    Key<Integer> CONTROL_CAPTURE_INTENT = new Key<>(CAMERA_CONTROL_CAPTURE_INTENT, int.class);

    Key<Integer> CONTROL_MODE = new Key<>(CAMERA_CONTROL_MODE, int.class);

    Key<Integer> CONTROL_SCENE_MODE = new Key<>(CAMERA_CONTROL_SCENE_MODE, int.class);

    Key<Integer> CONTROL_VIDEO_STABILIZATION_MODE = new Key<>(CAMERA_CONTROL_VIDEO_STABILIZATION_MODE, int.class);
    Key<Integer> CONTROL_EFFECT_MODE = new Key<>(CAMERA_CONTROL_EFFECT_MODE, int.class);
    //endregion

    int CAMERA_EDGE_MODE = 80;
    int CAMERA_FLASH_MODE = 90;
    int CAMERA_HOT_PIXEL_MODE = 100;

    Key<Integer> EDGE_MODE = new Key<>(CAMERA_EDGE_MODE, int.class);

    Key<Integer> FLASH_MODE = new Key<>(CAMERA_FLASH_MODE, int.class);

    Key<Integer> HOT_PIXEL_MODE = new Key<>(CAMERA_HOT_PIXEL_MODE, int.class);

    //region JPEG
    int CAMERA_JPEG_GPS_LOCATION = 110;
    int CAMERA_JPEG_ORIENTATION = 111;
    int CAMERA_JPEG_QUALITY = 112;
    int CAMERA_JPEG_THUMBNAIL_QUALITY = 113;
    int CAMERA_JPEG_THUMBNAIL_SIZE = 114;
    Key<Location> JPEG_GPS_LOCATION = new Key<>(CAMERA_JPEG_GPS_LOCATION, Location.class);

    Key<Integer> JPEG_ORIENTATION = new Key<>(CAMERA_JPEG_ORIENTATION, int.class);

    /**
     * The JPEG quality keys use byte.class, so their values are Java bytes in the signed range
     * -128 to 127.
     */
    Key<Byte> JPEG_QUALITY = new Key<>(CAMERA_JPEG_QUALITY, byte.class);

    Key<Byte> JPEG_THUMBNAIL_QUALITY = new Key<>(CAMERA_JPEG_THUMBNAIL_QUALITY, byte.class);

    Key<PGSize> JPEG_THUMBNAIL_SIZE = new Key<>(CAMERA_JPEG_THUMBNAIL_SIZE, PGSize.class);
    //endregion

    //region LENS
    int CAMERA_LENS_APERTURE = 120;
    int CAMERA_LENS_FILTER_DENSITY = 121;
    int CAMERA_LENS_FOCAL_LENGTH = 122;
    int CAMERA_LENS_FOCUS_DISTANCE = 123;
    int CAMERA_LENS_OPTICAL_STABILIZATION_MODE = 124;

    Key<Float> LENS_APERTURE = new Key<>(CAMERA_LENS_APERTURE, float.class);

    Key<Float> LENS_FILTER_DENSITY = new Key<>(CAMERA_LENS_FILTER_DENSITY, float.class);

    Key<Float> LENS_FOCAL_LENGTH = new Key<>(CAMERA_LENS_FOCAL_LENGTH, float.class);

    Key<Float> LENS_FOCUS_DISTANCE = new Key<>(CAMERA_LENS_FOCUS_DISTANCE, float.class);

    Key<Integer> LENS_OPTICAL_STABILIZATION_MODE = new Key<>(CAMERA_LENS_OPTICAL_STABILIZATION_MODE, int.class);
    //endregion

    int CAMERA_NOISE_REDUCTION_MODE = 200;


    /**
     * The scaler, sensor, shading and statistics constants are interleaved with the keys that use
     * them. These ints are compile-time constants, so reordering the declarations does not change
     * any Key's number.
     */
    int CAMERA_SCALER_CROP_REGION = 130;
    Key<Integer> NOISE_REDUCTION_MODE = new Key<>(CAMERA_NOISE_REDUCTION_MODE, int.class);

    int CAMERA_SENSOR_EXPOSURE_TIME = 140;
    int CAMERA_SENSOR_FRAME_DURATION = 141;
    int CAMERA_SENSOR_SENSITIVITY = 142;
    int CAMERA_SENSOR_TEST_PATTERN_DATA = 143;
    int CAMERA_SENSOR_TEST_PATTERN_MODE = 144;
    Key<Rect> SCALER_CROP_REGION = new Key<>(CAMERA_SCALER_CROP_REGION, Rect.class);

    int CAMERA_SHADING_MODE = 150;

    Key<Long> SENSOR_EXPOSURE_TIME = new Key<>(CAMERA_SENSOR_EXPOSURE_TIME, long.class);

    Key<Long> SENSOR_FRAME_DURATION = new Key<>(CAMERA_SENSOR_FRAME_DURATION, long.class);

    Key<Integer> SENSOR_SENSITIVITY = new Key<>(CAMERA_SENSOR_SENSITIVITY, int.class);

    /**
     * The test pattern data key holds a whole int array, and its type is the array class
     * int[].class rather than a primitive.
     */
    Key<int[]> SENSOR_TEST_PATTERN_DATA = new Key<>(CAMERA_SENSOR_TEST_PATTERN_DATA, int[].class);

    Key<Integer> SENSOR_TEST_PATTERN_MODE = new Key<>(CAMERA_SENSOR_TEST_PATTERN_MODE, int.class);

    int CAMERA_STATISTICS_FACE_DETECT_MODE = 160;
    int CAMERA_STATISTICS_HOT_PIXEL_MAP_MODE = 161;
    int CAMERA_STATISTICS_LENS_SHADING_MAP_MODE = 162;
    Key<Integer> SHADING_MODE = new Key<>(CAMERA_SHADING_MODE, int.class);

    Key<Integer> STATISTICS_FACE_DETECT_MODE = new Key<>(CAMERA_STATISTICS_FACE_DETECT_MODE, int.class);

    Key<Boolean> STATISTICS_HOT_PIXEL_MAP_MODE = new Key<>(CAMERA_STATISTICS_HOT_PIXEL_MAP_MODE, boolean.class);

    Key<Integer> STATISTICS_LENS_SHADING_MAP_MODE = new Key<>(CAMERA_STATISTICS_LENS_SHADING_MAP_MODE, int.class);

    int CAMERA_TONEMAP_CURVE = 170;
    int CAMERA_TONEMAP_MODE = 171;
    int CAMERA_BLACK_LEVEL_LOCK = 180;
    Key<PGTonemapCurve> TONEMAP_CURVE = new Key<>(CAMERA_TONEMAP_CURVE, PGTonemapCurve.class);

    Key<Integer> TONEMAP_MODE = new Key<>(CAMERA_TONEMAP_MODE, int.class);

    Key<Boolean> BLACK_LEVEL_LOCK = new Key<>(CAMERA_BLACK_LEVEL_LOCK, boolean.class);

    public Collection<PGSurface> getTarget();

    public <T> T get(Key<T> key);

    /**
     * A Key is compared by identity because equals and hashCode are not overridden. Two Keys built
     * with the same number and type are therefore distinct, and lookups match only when the same
     * constant instance is used on both sides.
     */
    public static final class Key<T> {
        private int mParameterNumer;
        private Class<T> mType;

        public Key(int parameterNumer, Class<T> type) {
            this.mParameterNumer = parameterNumer;
            this.mType = type;
        }

        /**
         * Keeps only the Class returned by getRawType, through an unchecked cast. A Class object
         * cannot carry type arguments, so for CONTROL_AE_TARGET_FPS_RANGE the Integer in
         * PGRange<Integer> lives only in the Key's static type and not in mType.
         */
        public Key(int parameterNumer, PGTypeReference<T> type) {
            this.mParameterNumer = parameterNumer;
            this.mType = (Class<T>) type.getRawType();
        }

        public int getParameterNumer() {
            return this.mParameterNumer;
        }

        public Class<T> getType() {
            return this.mType;
        }
    }

    /**
     * Accumulates targets, key/value pairs and a tag before build(). Because set and get are
     * generic on the Key, a value whose type does not match the key's T is rejected by the
     * compiler rather than at runtime.
     */
    abstract class Builder {
        public abstract void addTarget(PGSurface surface);

        public abstract void removeTarget(PGSurface surface);

        public abstract PGCaptureRequest build();

        public abstract <T> void set(Key<T> key, T value);

        public abstract <T> T get(Key<T> key);

        public abstract void setTag(Object tag);
    }

    /**
     * Keys come back as Key<?>, so reading a value from this list generically needs a
     * wildcard-capturing helper or a cast.
     */
    List<Key<?>> getKeys();

    Object getTag();
}
