/*
 * Translates camera setting values both ways between the integer constants carried by
 * PGCaptureRequest keys and the lowercase strings of the string-based camera parameters, such as
 * flash, scene, effect, white balance, focus, antibanding and video stabilization. The constructor
 * fills two tables, each keyed by a key's getParameterNumer(): mGetMap turns an integer into a
 * string, and mReturenMap turns a string back into an integer. getValue reads mGetMap and
 * returnValue reads mReturenMap. When a parameter has no table, getValue stringifies the value and
 * returnValue parses the string by the key's primitive type.
 */
package us.renbenix.camerasdk.core.impl;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureRequest.Key;
import us.renbenix.common.log.AppLog;

/**
 * 相机值转换类，封装了setparameters和getParameters对应的值之间的改变
 */
final class CameraValueConvert {

    /**
     * Flash strings are split over two parameters: "off" and "torch" belong to the FLASH_MODE
     * tables, while "auto", "on" and "red-eye" belong to the CONTROL_AE_MODE tables, so converting
     * a flash string needs the key that holds it.
     */
    private final static String FLASH_MODE_OFF = "off";
    private final static String FLASH_MODE_AUTO = "auto";
    private final static String FLASH_MODE_ON = "on";
    private final static String FLASH_MODE_RED_EYE = "red-eye";
    private final static String FLASH_MODE_TORCH = "torch";

    /**
     * Scene strings for the CONTROL_SCENE_MODE tables, where integers 0 and 2 to 16 carry a string
     * and integers 1 and 17 are present but map to null.
     */
    private final static String SCENE_MODE_AUTO = "auto";
    private final static String SCENE_MODE_ACTION = "action";
    private final static String SCENE_MODE_PORTRAIT = "portrait";
    private final static String SCENE_MODE_LANDSCAPE = "landscape";
    private final static String SCENE_MODE_NIGHT = "night";
    private final static String SCENE_MODE_NIGHT_PORTRAIT = "night-portrait";
    private final static String SCENE_MODE_THEATRE = "theatre";
    private final static String SCENE_MODE_BEACH = "beach";
    private final static String SCENE_MODE_SNOW = "snow";
    private final static String SCENE_MODE_SUNSET = "sunset";
    private final static String SCENE_MODE_STEADYPHOTO = "steadyphoto";
    private final static String SCENE_MODE_FIREWORKS = "fireworks";
    private final static String SCENE_MODE_SPORTS = "sports";
    private final static String SCENE_MODE_PARTY = "party";
    private final static String SCENE_MODE_CANDLELIGHT = "candlelight";
    private final static String SCENE_MODE_BARCODE = "barcode";
    private final static String SCENE_MODE_HDR = "hdr";

    /**
     * Auto-White Balance (AWB) modes.
     */
    private final static String WHITE_BALANCE_AUTO = "auto";
    private final static String WHITE_BALANCE_INCANDESCENT = "incandescent";
    private final static String WHITE_BALANCE_FLUORESCENT = "fluorescent";
    private final static String WHITE_BALANCE_WARM_FLUORESCENT = "warm-fluorescent";
    private final static String WHITE_BALANCE_DAYLIGHT = "daylight";
    private final static String WHITE_BALANCE_CLOUDY_DAYLIGHT = "cloudy-daylight";
    private final static String WHITE_BALANCE_TWILIGHT = "twilight";
    private final static String WHITE_BALANCE_SHADE = "shade";

    /**
     * Image Post-Processing Special Effect modes.
     */
    private final static String EFFECT_NONE = "none";
    private final static String EFFECT_MONO = "mono";
    private final static String EFFECT_NEGATIVE = "negative";
    private final static String EFFECT_SOLARIZE = "solarize";
    private final static String EFFECT_SEPIA = "sepia";
    private final static String EFFECT_POSTERIZE = "posterize";
    private final static String EFFECT_WHITEBOARD = "whiteboard";
    private final static String EFFECT_BLACKBOARD = "blackboard";
    private final static String EFFECT_AQUA = "aqua";

    /**
     * Anti-Banding modes.
     */
    private final static String ANTIBANDING_OFF = "off";
    private final static String ANTIBANDING_50HZ = "50hz";
    private final static String ANTIBANDING_60HZ = "60hz";
    private final static String ANTIBANDING_AUTO = "auto";

    /**
     * Focus modes.
     */
    private final static String FOCUS_MODE_AUTO = "auto";
    private final static String FOCUS_MODE_INFINITY = "infinity";
    private final static String FOCUS_MODE_MACRO = "macro";
    private final static String FOCUS_MODE_FIXED = "fixed";
    private final static String FOCUS_MODE_EDOF = "edof";
    private final static String FOCUS_MODE_CONTINUOUS_VIDEO = "continuous-video";
    private final static String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";

    /**
     * Pixel formats.
     */
    private final static String PIXEL_FORMAT_YUV422SP = "yuv422sp";
    private final static String PIXEL_FORMAT_YUV420SP = "yuv420sp";
    private final static String PIXEL_FORMAT_YUV422I = "yuv422i-yuyv";
    private final static String PIXEL_FORMAT_YUV420P = "yuv420p";
    private final static String PIXEL_FORMAT_RGB565 = "rgb565";
    private static final String PIXEL_FORMAT_BAYER_RGGB = "bayer-rggb";
    private static final String PIXEL_FORMAT_JPEG = "jpeg";

    /**
     * The index of the near distance of the focus distances array.
     */
    private final static int FOCUS_DISTANCE_NEAR_INDEX = 0;

    /**
     * The index of the optimal distance of the focus distances array.
     */
    private final static int FOCUS_DISTANCE_OPTIMAL_INDEX = 1;

    /**
     * The index of the far distance of the focus distances array.
     */
    private final static int FOCUS_DISTANCE_FAR_INDEX = 2;

    /**
     * The index of the minimum preview fps.
     */
    private final static int PREVIEW_FPS_MIN_INDEX = 0;

    /**
     * The index of the maximum preview fps.
     */
    private final static int PREVIEW_FPS_MAX_INDEX = 1;
    /**
     * String forms of the video stabilization switch; getValue turns 0 and 1 into these and
     * returnValue turns them back.
     */
    private static final String FALSE = "false";
    private static final String TRUE = "true";

    /**
     * Integer-to-string tables, one per parameter number. An inner value may be null, and getValue
     * returns it as is, so a null result can mean either an unlisted integer or an integer mapped
     * to null on purpose.
     */
    Map<Integer, Map<Integer, String>> mGetMap = new HashMap<Integer, Map<Integer, String>>();

    /**
     * Each registration puts one table into one of the two maps under its key's parameter number;
     * if two registrations used the same number in the same map, the later put would replace the
     * earlier table. A parameter with no registered table takes the pass-through path of getValue
     * or returnValue.
     */
    CameraValueConvert() {

        mapGetLensInfoFocusDistanceCalibration();
        mapGetLensFacing();
        mapGetRequestAvailableCapabilities();
        mapGetScalerCroppingType();
        mapGetSensorInfoColorFilterArrangement();
        mapGetSensorInfoTimestampSource();
        mapGetSensorReferenceIlluminant();
        mapGetInfoSupportedHardwareLevel();
        mapGetSyncMaxLatency();
        mapGetColorCorrectionMode();
        mapGetControlAeAntibandingMode();
        mapGetControlAeMode();
        mapGetControlAfMode();
        mapGetControlAwbMode();
        mapGetControlCaptureIntent();
        mapGetControlEffectMode();
        mapGetControlMode();
        mapGetSceneMode();
        mapGetVideoStabilizationMode();
        mapGetEdgeMode();
        mapGetFlashMode();
        mapGetHotPixelMode();
        mapGetLensOpticalStabilizationMode();
        mapGetLensEductionMode();
        mapGetSensorTestPattenMode();
        mapGetShadingMode();
        mapGetStatisticsFaceDetectMode();
        mapGetStatisticsEndShadingMapMode();
        mapGetTonemapMode();

        mapGetAeState();
        mapGetAfState();
        mapGetAwbState();
        mapGetFlashState();
        mapGetLensState();
        mapGetStatisticSceneFlicker();


        // return
        mapReturnControlAeAntibandingMode();
        mapReturnControlAeMode();
        mapReturnControlAfMode();
        mapReturnControlAwbMode();
        mapReturnControlEffectMode();
        mapReturnSceneMode();
        mapReturnFlashMode();
        mapReturnVideoStabilization();
    }

    /**
     * Reverse of mapGetVideoStabilizationMode: "false" gives 0 and "true" gives 1, so getValue
     * followed by returnValue brings back the starting integer.
     */
    private void mapReturnVideoStabilization() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FALSE, 0);
        map.put(TRUE, 1);
        mReturenMap.put(PGCaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE.getParameterNumer(),map);
    }

    /**
     * String-to-integer tables for returnValue, keyed like mGetMap. It is declared below the
     * constructor but is still created before the constructor body runs, because Java runs
     * instance field initializers first.
     */
    Map<Integer, Map<String, Integer>> mReturenMap = new HashMap<Integer, Map<String, Integer>>();



    private void mapGetStatisticSceneFlicker() {
    }

    private void mapGetLensState() {
    }

    private void mapGetFlashState() {
    }

    private void mapGetAwbState() {
    }

    private void mapGetAfState() {
    }

    private void mapGetAeState() {
    }

    private void mapGetTonemapMode() {
    }

    private void mapGetStatisticsEndShadingMapMode() {
    }

    private void mapGetStatisticsFaceDetectMode() {
    }

    private void mapGetShadingMode() {
    }

    private void mapGetSensorTestPattenMode() {
    }

    private void mapGetLensEductionMode() {
    }

    private void mapGetLensOpticalStabilizationMode() {
    }

    private void mapGetHotPixelMode() {
    }

    /**
     * Integer 1 is present with a null value, so getValue for FLASH_MODE and 1 returns null rather
     * than "1"; any other unlisted integer, such as 3, also returns null, because a table exists
     * for this parameter.
     */
    private void mapGetFlashMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, FLASH_MODE_OFF);
        map.put(1, null);
        map.put(2, FLASH_MODE_TORCH);
        mGetMap.put(PGCaptureRequest.FLASH_MODE.getParameterNumer(), map);
    }


    /**
     * Only "off" and "torch" convert back here; "auto", "on" or "red-eye" under FLASH_MODE give
     * null from returnValue, since those strings live in the CONTROL_AE_MODE tables.
     */
    private void mapReturnFlashMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FLASH_MODE_OFF, 0);
        map.put(FLASH_MODE_TORCH, 2);
        mReturenMap.put(PGCaptureRequest.FLASH_MODE.getParameterNumer(),map);
    }

    private void mapGetEdgeMode() {
    }

    /**
     * 0 becomes "false" and 1 becomes "true"; any other integer yields null from getValue.
     */
    private void mapGetVideoStabilizationMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, FALSE);
        map.put(1, TRUE);
        mGetMap.put(PGCaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE.getParameterNumer(), map);
    }

    /**
     * Each string sits at its integer constant, e.g. 2 is "action" and 16 is "barcode". Entries 1
     * and 17 map to null, so getValue returns null for them, just as it does for an integer
     * outside 0 to 17.
     */
    private void mapGetSceneMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, SCENE_MODE_AUTO);
        map.put(1, null);
        map.put(2, SCENE_MODE_ACTION);
        map.put(3, SCENE_MODE_PORTRAIT);
        map.put(4, SCENE_MODE_LANDSCAPE);
        map.put(5, SCENE_MODE_NIGHT);
        map.put(6, SCENE_MODE_NIGHT_PORTRAIT);
        map.put(7, SCENE_MODE_THEATRE);
        map.put(8, SCENE_MODE_BEACH);
        map.put(9, SCENE_MODE_SNOW);
        map.put(10, SCENE_MODE_SUNSET);
        map.put(11, SCENE_MODE_STEADYPHOTO);
        map.put(12, SCENE_MODE_FIREWORKS);
        map.put(13, SCENE_MODE_SPORTS);
        map.put(14, SCENE_MODE_PARTY);
        map.put(15, SCENE_MODE_CANDLELIGHT);
        map.put(16, SCENE_MODE_BARCODE);
        map.put(17, null);
        mGetMap.put(PGCaptureRequest.CONTROL_SCENE_MODE.getParameterNumer(), map);
    }

    /**
     * Mirror of mapGetSceneMode without the null entries; e.g. "sunset" returns 10, and getValue
     * of 10 gives "sunset" again, while any string not listed returns null.
     */
    private void mapReturnSceneMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(SCENE_MODE_AUTO, 0);
        map.put(SCENE_MODE_ACTION, 2);
        map.put(SCENE_MODE_PORTRAIT, 3);
        map.put(SCENE_MODE_LANDSCAPE, 4);
        map.put(SCENE_MODE_NIGHT, 5);
        map.put(SCENE_MODE_NIGHT_PORTRAIT, 6);
        map.put(SCENE_MODE_THEATRE, 7);
        map.put(SCENE_MODE_BEACH, 8);
        map.put(SCENE_MODE_SNOW, 9);
        map.put(SCENE_MODE_SUNSET, 10);
        map.put(SCENE_MODE_STEADYPHOTO, 11);
        map.put(SCENE_MODE_FIREWORKS, 12);
        map.put(SCENE_MODE_SPORTS, 13);
        map.put(SCENE_MODE_PARTY, 14);
        map.put(SCENE_MODE_CANDLELIGHT, 15);
        map.put(SCENE_MODE_BARCODE, 16);
        mReturenMap.put(PGCaptureRequest.CONTROL_SCENE_MODE.getParameterNumer(),map);
    }


    private void mapGetControlMode() {

    }

    /**
     * Integers 0 to 8 map one to one onto the nine effect strings, and mapReturnControlEffectMode
     * holds the exact inverse, so every listed value round-trips unchanged.
     */
    private void mapGetControlEffectMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, EFFECT_NONE);
        map.put(1, EFFECT_MONO);
        map.put(2, EFFECT_NEGATIVE);
        map.put(3, EFFECT_SOLARIZE);
        map.put(4, EFFECT_SEPIA);
        map.put(5, EFFECT_POSTERIZE);
        map.put(6, EFFECT_WHITEBOARD);
        map.put(7, EFFECT_BLACKBOARD);
        map.put(8, EFFECT_AQUA);
        mGetMap.put(PGCaptureRequest.CONTROL_EFFECT_MODE.getParameterNumer(), map);
    }

    private void mapReturnControlEffectMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(EFFECT_NONE, 0);
        map.put(EFFECT_MONO, 1);
        map.put(EFFECT_NEGATIVE, 2);
        map.put(EFFECT_SOLARIZE, 3);
        map.put(EFFECT_SEPIA, 4);
        map.put(EFFECT_POSTERIZE, 5);
        map.put(EFFECT_WHITEBOARD, 6);
        map.put(EFFECT_BLACKBOARD, 7);
        map.put(EFFECT_AQUA, 8);
        mReturenMap.put(PGCaptureRequest.CONTROL_EFFECT_MODE.getParameterNumer(),map);

    }

    private void mapGetControlCaptureIntent() {
    }

    /**
     * Both 0 and 1 map to "auto", so the string table cannot invert this one exactly:
     * mapReturnControlAwbMode sends "auto" back to 1, and a round trip starting at 0 ends at 1.
     */
    private void mapGetControlAwbMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, WHITE_BALANCE_AUTO);
        map.put(1, WHITE_BALANCE_AUTO);
        map.put(2, WHITE_BALANCE_INCANDESCENT);
        map.put(3, WHITE_BALANCE_FLUORESCENT);
        map.put(4, WHITE_BALANCE_WARM_FLUORESCENT);
        map.put(5, WHITE_BALANCE_DAYLIGHT);
        map.put(6, WHITE_BALANCE_CLOUDY_DAYLIGHT);
        map.put(7, WHITE_BALANCE_TWILIGHT);
        map.put(8, WHITE_BALANCE_SHADE);
        mGetMap.put(PGCaptureRequest.CONTROL_AWB_MODE.getParameterNumer(), map);
    }

    /**
     * "auto" maps only to 1; the other strings send integers 2 to 8 back unchanged.
     */
    private void mapReturnControlAwbMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(WHITE_BALANCE_AUTO, 1);
        map.put(WHITE_BALANCE_INCANDESCENT, 2);
        map.put(WHITE_BALANCE_FLUORESCENT, 3);
        map.put(WHITE_BALANCE_WARM_FLUORESCENT, 4);
        map.put(WHITE_BALANCE_DAYLIGHT, 5);
        map.put(WHITE_BALANCE_CLOUDY_DAYLIGHT, 6);
        map.put(WHITE_BALANCE_TWILIGHT, 7);
        map.put(WHITE_BALANCE_SHADE, 8);
        mReturenMap.put(PGCaptureRequest.CONTROL_AWB_MODE.getParameterNumer(),map);
    }

    private void mapGetControlAfTrigger() {
    }

    /**
     * Integers 0 to 5 map to fixed, auto, macro, continuous-video, continuous-picture and edof,
     * and mapReturnControlAfMode holds the exact inverse.
     */
    private void mapGetControlAfMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, FOCUS_MODE_FIXED);
        map.put(1, FOCUS_MODE_AUTO);
        map.put(2, FOCUS_MODE_MACRO);
        map.put(3, FOCUS_MODE_CONTINUOUS_VIDEO);
        map.put(4, FOCUS_MODE_CONTINUOUS_PICTURE);
        map.put(5, FOCUS_MODE_EDOF);
        mGetMap.put(PGCaptureRequest.CONTROL_AF_MODE.getParameterNumer(), map);
    }

    private void mapReturnControlAfMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FOCUS_MODE_FIXED, 0);
        map.put(FOCUS_MODE_AUTO, 1);
        map.put(FOCUS_MODE_MACRO, 2);
        map.put(FOCUS_MODE_CONTINUOUS_VIDEO, 3);
        map.put(FOCUS_MODE_CONTINUOUS_PICTURE, 4);
        map.put(FOCUS_MODE_EDOF, 5);
        mReturenMap.put(PGCaptureRequest.CONTROL_AF_MODE.getParameterNumer(),map);
    }

    private void mapGetControlAePrecaptureTrigger() {
    }

    /**
     * Covers only integers 1 to 4; 1 maps to null and 0 has no entry, so both give null from
     * getValue, while 2 to 4 give "auto", "on" and "red-eye".
     */
    private void mapGetControlAeMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(1, null);
        map.put(2, FLASH_MODE_AUTO);
        map.put(3, FLASH_MODE_ON);
        map.put(4, FLASH_MODE_RED_EYE);
        mGetMap.put(PGCaptureRequest.CONTROL_AE_MODE.getParameterNumer(), map);
    }

    /**
     * Inverse of the non-null entries of mapGetControlAeMode; e.g. "red-eye" gives 4, and any
     * other string gives null.
     */
    private void mapReturnControlAeMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FLASH_MODE_AUTO, 2);
        map.put(FLASH_MODE_ON, 3);
        map.put(FLASH_MODE_RED_EYE, 4);
        mReturenMap.put(PGCaptureRequest.CONTROL_AE_MODE.getParameterNumer(),
                map);
    }

    /**
     * 0 to 3 map to off, 50hz, 60hz and auto, and mapReturnControlAeAntibandingMode holds the
     * exact inverse.
     */
    private void mapGetControlAeAntibandingMode() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, ANTIBANDING_OFF);
        map.put(1, ANTIBANDING_50HZ);
        map.put(2, ANTIBANDING_60HZ);
        map.put(3, ANTIBANDING_AUTO);
        mGetMap.put(PGCaptureRequest.CONTROL_AE_ANTIBANDING_MODE.getParameterNumer(), map);
    }

    private void mapReturnControlAeAntibandingMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(ANTIBANDING_OFF, 0);
        map.put(ANTIBANDING_50HZ, 1);
        map.put(ANTIBANDING_60HZ, 2);
        map.put(ANTIBANDING_AUTO, 3);
        mReturenMap.put(PGCaptureRequest.CONTROL_AE_ANTIBANDING_MODE.getParameterNumer(),
                map);
    }

    private void mapGetColorCorrectionMode() {
    }

    private void mapGetSyncMaxLatency() {
    }

    private void mapGetInfoSupportedHardwareLevel() {
    }

    private void mapGetSensorReferenceIlluminant() {
    }

    private void mapGetSensorInfoTimestampSource() {
    }

    private void mapGetSensorInfoColorFilterArrangement() {
    }

    private void mapGetScalerCroppingType() {
    }

    private void mapGetRequestAvailableCapabilities() {
    }

    private void mapGetLensFacing() {
    }

    private void mapGetLensInfoFocusDistanceCalibration() {
    }

    /**
     * Turns a value for the given parameter number into its string form. There are four cases:
     * with no table, the result is String.valueOf(value), which is the text "null" for a null
     * value; an Integer gives the table entry or null; a null value with a table gives null; and
     * any other type with a table throws IllegalArgumentException.
     */
    public String getValue(int parameterNumber, Object value) {
        String ret = null;
        Map<Integer, String> map = mGetMap.get(parameterNumber);
        if (null == map) {
            AppLog.log("Camera没有映射到这个参数,直接返回value值:" + value);
            // Pass-through: a parameter without a table and a value of 5 returns "5", and values
            // of other types are stringified the same way.
            ret = String.valueOf(value);
            return ret;
        }
        // Boxed Integer values are looked up directly; e.g. CONTROL_EFFECT_MODE with 4 returns
        // "sepia", and 9 returns null because it is not listed.
        if (value instanceof Integer) {
            ret = map.get((Integer) value);
            return ret;
        }
        // Reached only when a table exists and the value is not an Integer; a non-null value of
        // another type, such as a Long 4L, is rejected instead of converted.
        if (null != value) {
            AppLog.log("Camera没有映射到这个参数,参数值--->" + parameterNumber + ",直接返回value值:" + value);
            throw new IllegalArgumentException("这个值不是Integer类型，在这个地方再判断一下");
        } else {
            // A null value with a table is logged and returns null, the same result as an unlisted
            // integer.
            AppLog.log("Camera没有映射到这个参数,参数值--->" + parameterNumber + ",这个参数返回value值是null哟～");
        }
        return ret;
    }

    /**
     * Turns a string back into the value type for the key, the reverse of getValue. With a table
     * for the key's parameter number, the result is the Integer from that table, or null when the
     * string is not listed. Without a table, the string is parsed according to key.getType(). The
     * return type is Object, so callers cast it themselves.
     */
    public <T> Object returnValue(Key<T> key, String value) {
        Object ret = value;
        int parameterNumer = key.getParameterNumer();
        Map<String, Integer> map = mReturenMap.get(parameterNumer);
        if (null == map) {
            // isAssignableFrom(int.class) is true only when the key's type is the primitive int
            // itself; a key typed as Integer.class does not match and falls through to the last
            // branch, which keeps the string.
            if(key.getType().isAssignableFrom(int.class)){
                AppLog.log("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 int");
                // A string that is not a valid int, such as "1.5", makes parseInt throw
                // NumberFormatException out of this method.
                ret = Integer.parseInt(value);
            }else if(key.getType().isAssignableFrom(float.class)){
                AppLog.log("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 float");
                // Float parsing accepts forms such as "1.5" or "1e3", and here too a string that
                // cannot be parsed throws.
                ret = Float.parseFloat(value);
            }else if(key.getType().isAssignableFrom(byte.class)){
                AppLog.log("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 byte");
                ret = Byte.parseByte(value);
            }else{
                // Any other type, including boxed or array types, returns the original string
                // unchanged.
                AppLog.log("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 ???");
            }
            return ret;
        }
        // The lookup is exact and case-sensitive; e.g. under CONTROL_AWB_MODE, "daylight" gives 5
        // while "Daylight" gives null.
        Integer integer = map.get(value);
        if (integer != null) {
            ret = map.get(value);
        }else{
            // A string not in the table yields null rather than the raw string, so an unsupported
            // setting reads as absent to the caller.
            ret = null;
            value = null;
        }
        return ret;
    }
}
