/*
 * Turns a string parameter value into the camera2 CameraMetadata integer constant for a given
 * PGCaptureResult key. The constructor fills mReturenMap with one string-to-constant table per
 * supported result number. These cover antibanding, AE mode, AF mode, AWB mode, effect, scene
 * mode, flash mode and video stabilization. returnValue finds the key's table first and then the
 * value inside it. A key with no table has its string parsed according to the key's declared type
 * instead. A string missing from an existing table gives null rather than an exception.
 */
package us.renbenix.camerasdk.core.impl;

import android.hardware.camera2.CameraMetadata;

import java.util.HashMap;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.common.log.AppLog;

final class CaptureResultValueConvert {
    private static final String PIXEL_FORMAT_YUV422SP = "yuv422sp";
    private static final String PIXEL_FORMAT_YUV420SP = "yuv420sp";
    private static final String PIXEL_FORMAT_YUV422I = "yuv422i-yuyv";
    private static final String PIXEL_FORMAT_YUV420P = "yuv420p";
    private static final String PIXEL_FORMAT_RGB565 = "rgb565";
    private static final String PIXEL_FORMAT_JPEG = "jpeg";
    private static final String PIXEL_FORMAT_BAYER_RGGB = "bayer-rggb";

    /**
     * Focus-mode spellings that the CONTROL_AF_MODE table accepts as input.
     */
    private static final String FOCUS_MODE_AUTO = "auto";
    private static final String FOCUS_MODE_INFINITY = "infinity";
    private static final String FOCUS_MODE_MACRO = "macro";
    private static final String FOCUS_MODE_FIXED = "fixed";
    private static final String FOCUS_MODE_EDOF = "edof";
    private static final String FOCUS_MODE_CONTINUOUS_VIDEO = "continuous-video";
    private static final String FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";


    /**
     * Antibanding spellings; each matches exactly one camera2 antibanding constant.
     */
    private static final String ANTIBANDING_OFF = "off";
    private static final String ANTIBANDING_50HZ = "50hz";
    private static final String ANTIBANDING_60HZ = "60hz";
    private static final String ANTIBANDING_AUTO = "auto";


    //特效
    private static final String EFFECT_NONE = "none";
    /**
     * Effect spellings for the CONTROL_EFFECT_MODE table, which maps "none" to the off constant.
     */
    private static final String EFFECT_MONO = "mono";
    private static final String EFFECT_NEGATIVE = "negative";
    private static final String EFFECT_SOLARIZE = "solarize";
    private static final String EFFECT_SEPIA = "sepia";
    private static final String EFFECT_POSTERIZE = "posterize";
    private static final String EFFECT_WHITEBOARD = "whiteboard";
    private static final String EFFECT_BLACKBOARD = "blackboard";
    private static final String EFFECT_AQUA = "aqua";

    //情景模式
    private static final String SCENE_MODE_AUTO = "auto";
    /**
     * Scene spellings for the CONTROL_SCENE_MODE table; matching is case-sensitive, as with every
     * table here.
     */
    private static final String SCENE_MODE_ACTION = "action";
    private static final String SCENE_MODE_PORTRAIT = "portrait";
    private static final String SCENE_MODE_LANDSCAPE = "landscape";
    private static final String SCENE_MODE_NIGHT = "night";
    private static final String SCENE_MODE_NIGHT_PORTRAIT = "night-portrait";
    private static final String SCENE_MODE_THEATRE = "theatre";
    private static final String SCENE_MODE_BEACH = "beach";
    private static final String SCENE_MODE_SNOW = "snow";
    private static final String SCENE_MODE_SUNSET = "sunset";
    private static final String SCENE_MODE_STEADYPHOTO = "steadyphoto";
    private static final String SCENE_MODE_FIREWORKS = "fireworks";
    private static final String SCENE_MODE_SPORTS = "sports";
    private static final String SCENE_MODE_PARTY = "party";
    private static final String SCENE_MODE_CANDLELIGHT = "candlelight";
    private static final String SCENE_MODE_BARCODE = "barcode";
    private static final String SCENE_MODE_HDR = "hdr";

    //对焦距离
    private static final int FOCUS_DISTANCE_OPTIMAL_INDEX = 1;
    private static final int FOCUS_DISTANCE_NEAR_INDEX = 0;
    private static final int FOCUS_DISTANCE_FAR_INDEX = 2;

    //闪光灯
    private static final String FLASH_MODE_OFF = "off";
    /**
     * These flash spellings are divided between two tables: AE mode takes auto, on and red-eye,
     * and FLASH_MODE takes off and torch.
     */
    private static final String FLASH_MODE_AUTO = "auto";
    private static final String FLASH_MODE_ON = "on";
    private static final String FLASH_MODE_RED_EYE = "red-eye";
    private static final String FLASH_MODE_TORCH = "torch";

    //白平衡
    private static final String WHITE_BALANCE_AUTO = "auto";
    /**
     * White balance spellings for the CONTROL_AWB_MODE table.
     */
    private static final String WHITE_BALANCE_INCANDESCENT = "incandescent";
    private static final String WHITE_BALANCE_FLUORESCENT = "fluorescent";
    private static final String WHITE_BALANCE_WARM_FLUORESCENT = "warm-fluorescent";
    private static final String WHITE_BALANCE_DAYLIGHT = "daylight";
    private static final String WHITE_BALANCE_CLOUDY_DAYLIGHT = "cloudy-daylight";
    private static final String WHITE_BALANCE_TWILIGHT = "twilight";
    private static final String WHITE_BALANCE_SHADE = "shade";

    //帧率范围
    private static final int PREVIEW_FPS_MIN_INDEX = 0;
    private static final int PREVIEW_FPS_MAX_INDEX = 1;

    /**
     * The video stabilization table accepts only these exact lower-case strings, so "TRUE" or
     * "True" yields null.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    private static final String ISO = "iso";

    private static final String KEY_VIDEO_STABILIZATION = "video-stabilization";

    /**
     * Maps a result number to that result's string-to-constant table. Each inner map is created
     * once in the constructor and never replaced afterwards by this class.
     */
    Map<Integer,Map<String, Integer> > mReturenMap = new HashMap<Integer,Map<String, Integer> >();
    /**
     * Each helper builds a fresh inner map and stores it under its own result number. After
     * construction, returnValue only reads.
     */
    CaptureResultValueConvert() {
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
     * "false" gives the stabilization OFF constant and "true" gives ON; any other text gives null
     * from returnValue.
     */
    private void mapReturnVideoStabilization() {

        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FALSE,CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
        map.put(TRUE,CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON);
        mReturenMap.put(PGCaptureResult.CONTROL_VIDEO_STABILIZATION_MODE.getResultNumer(),map);

    }

    /**
     * One-to-one table; for example, "50hz" yields CONTROL_AE_ANTIBANDING_MODE_50HZ.
     */
    private void mapReturnControlAeAntibandingMode() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(ANTIBANDING_OFF,CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF);
        map.put(ANTIBANDING_50HZ,CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ);
        map.put(ANTIBANDING_60HZ,CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ);
        map.put(ANTIBANDING_AUTO,CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        mReturenMap.put(PGCaptureResult.CONTROL_AE_ANTIBANDING_MODE.getResultNumer(),map);
    }

    /**
     * Only the three flash strings that turn on auto exposure with flash appear here. For the AE
     * mode key, "off" and "torch" therefore yield null, while for the FLASH_MODE key they yield
     * FLASH_MODE_OFF and FLASH_MODE_TORCH.
     */
    private void mapReturnControlAeMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FLASH_MODE_AUTO,CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
        map.put(FLASH_MODE_ON,CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        map.put(FLASH_MODE_RED_EYE,CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
        mReturenMap.put(PGCaptureResult.CONTROL_AE_MODE.getResultNumer(),map);
    }


    /**
     * Seven strings map onto six constants, because two of them share the off constant.
     */
    private void mapReturnControlAfMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FOCUS_MODE_INFINITY,CameraMetadata.CONTROL_AF_MODE_OFF);
        map.put(FOCUS_MODE_FIXED,CameraMetadata.CONTROL_AF_MODE_OFF);
        // "infinity" and "fixed" have autofocus switched off, so both yield CONTROL_AF_MODE_OFF.
        // "auto" yields CONTROL_AF_MODE_AUTO.
        map.put(FOCUS_MODE_AUTO,CameraMetadata.CONTROL_AF_MODE_AUTO);
        // Each remaining focus string has its own camera2 AF constant; for example, "macro" yields
        // CONTROL_AF_MODE_MACRO.
        map.put(FOCUS_MODE_MACRO,CameraMetadata.CONTROL_AF_MODE_MACRO);
        map.put(FOCUS_MODE_CONTINUOUS_VIDEO,CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        map.put(FOCUS_MODE_CONTINUOUS_PICTURE,CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        map.put(FOCUS_MODE_EDOF,CameraMetadata.CONTROL_AF_MODE_EDOF);
        mReturenMap.put(PGCaptureResult.CONTROL_AF_MODE.getResultNumer(),map);
    }


    /**
     * Both of the first two puts use the key "auto", and the second replaces the first. As a
     * result, "auto" yields CONTROL_AWB_MODE_AUTO, and no string in this table yields
     * CONTROL_AWB_MODE_OFF.
     */
    private void mapReturnControlAwbMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(WHITE_BALANCE_AUTO,CameraMetadata.CONTROL_AWB_MODE_OFF);
        map.put(WHITE_BALANCE_AUTO,CameraMetadata.CONTROL_AWB_MODE_AUTO);
        map.put(WHITE_BALANCE_INCANDESCENT,CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT);
        map.put(WHITE_BALANCE_FLUORESCENT,CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT);
        map.put(WHITE_BALANCE_WARM_FLUORESCENT,CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT);
        map.put(WHITE_BALANCE_DAYLIGHT,CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT);
        map.put(WHITE_BALANCE_CLOUDY_DAYLIGHT,CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT);
        map.put(WHITE_BALANCE_TWILIGHT,CameraMetadata.CONTROL_AWB_MODE_TWILIGHT);
        map.put(WHITE_BALANCE_SHADE,CameraMetadata.CONTROL_AWB_MODE_SHADE);
        mReturenMap.put(PGCaptureResult.CONTROL_AWB_MODE.getResultNumer(),map);
    }


    /**
     * "none" yields CONTROL_EFFECT_MODE_OFF; each other effect string yields the constant of the
     * same name.
     */
    private void mapReturnControlEffectMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(EFFECT_NONE,CameraMetadata.CONTROL_EFFECT_MODE_OFF);
        map.put(EFFECT_MONO,CameraMetadata.CONTROL_EFFECT_MODE_MONO);
        map.put(EFFECT_NEGATIVE,CameraMetadata.CONTROL_EFFECT_MODE_NEGATIVE);
        map.put(EFFECT_SOLARIZE,CameraMetadata.CONTROL_EFFECT_MODE_SOLARIZE);
        map.put(EFFECT_SEPIA,CameraMetadata.CONTROL_EFFECT_MODE_SEPIA);
        map.put(EFFECT_POSTERIZE,CameraMetadata.CONTROL_EFFECT_MODE_POSTERIZE);
        map.put(EFFECT_WHITEBOARD,CameraMetadata.CONTROL_EFFECT_MODE_WHITEBOARD);
        map.put(EFFECT_BLACKBOARD,CameraMetadata.CONTROL_EFFECT_MODE_BLACKBOARD);
        map.put(EFFECT_AQUA,CameraMetadata.CONTROL_EFFECT_MODE_AQUA);
        mReturenMap.put(PGCaptureResult.CONTROL_EFFECT_MODE.getResultNumer(),map);
    }



    /**
     * "auto" yields CONTROL_SCENE_MODE_DISABLED. "hdr" has no entry here, so returnValue gives
     * null for it.
     */
    private void mapReturnSceneMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(SCENE_MODE_AUTO,CameraMetadata.CONTROL_SCENE_MODE_DISABLED);
        map.put(SCENE_MODE_ACTION,CameraMetadata.CONTROL_SCENE_MODE_ACTION);
        map.put(SCENE_MODE_PORTRAIT,CameraMetadata.CONTROL_SCENE_MODE_PORTRAIT);
        map.put(SCENE_MODE_LANDSCAPE,CameraMetadata.CONTROL_SCENE_MODE_LANDSCAPE);
        map.put(SCENE_MODE_NIGHT,CameraMetadata.CONTROL_SCENE_MODE_NIGHT);
        map.put(SCENE_MODE_NIGHT_PORTRAIT,CameraMetadata.CONTROL_SCENE_MODE_NIGHT_PORTRAIT);
        map.put(SCENE_MODE_THEATRE,CameraMetadata.CONTROL_SCENE_MODE_THEATRE);
        map.put(SCENE_MODE_BEACH,CameraMetadata.CONTROL_SCENE_MODE_BEACH);
        map.put(SCENE_MODE_SNOW,CameraMetadata.CONTROL_SCENE_MODE_SNOW);
        map.put(SCENE_MODE_SUNSET,CameraMetadata.CONTROL_SCENE_MODE_SUNSET);
        map.put(SCENE_MODE_STEADYPHOTO,CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO);
        map.put(SCENE_MODE_FIREWORKS,CameraMetadata.CONTROL_SCENE_MODE_FIREWORKS);
        map.put(SCENE_MODE_SPORTS,CameraMetadata.CONTROL_SCENE_MODE_SPORTS);
        map.put(SCENE_MODE_PARTY,CameraMetadata.CONTROL_SCENE_MODE_PARTY);
        map.put(SCENE_MODE_CANDLELIGHT,CameraMetadata.CONTROL_SCENE_MODE_CANDLELIGHT);
        map.put(SCENE_MODE_BARCODE,CameraMetadata.CONTROL_SCENE_MODE_BARCODE);
        mReturenMap.put(PGCaptureResult.CONTROL_SCENE_MODE.getResultNumer(),map);
    }

    /**
     * Only "off" and "torch" have entries. For the FLASH_MODE key, "auto", "on" and "red-eye"
     * therefore yield null, because those strings live in the AE mode table.
     */
    private void mapReturnFlashMode(){
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put(FLASH_MODE_OFF,CameraMetadata.FLASH_MODE_OFF);
        map.put(FLASH_MODE_TORCH,CameraMetadata.FLASH_MODE_TORCH);
        mReturenMap.put(PGCaptureResult.FLASH_MODE.getResultNumer(),map);
    }

    /**
     * Returns an Integer constant for keys that have a table. For keys without one, it returns a
     * parsed Integer, Float or Byte, or the original String. The result is null when the value is
     * null or is not found in the key's table.
     */
    public <T> Object returnValue(PGCaptureResult.Key<T> key, String value) {
        // The log call runs before the null check, so a null value is logged as "value--->null".
        AppLog.debugWithTag("CameraAllTest", "value--->" + value, new Object[0]);
        Object returnValue = null;
        // A null value returns before any map access, whatever the key.
        if (value == null) {
            return null;
        }
        // 查找该参数的映射集合
        int resultNume = key.getResultNumer();
        // The int result number is autoboxed for the lookup; a null table means this key was never
        // registered in the constructor.
        Map<String, Integer> map = mReturenMap.get(resultNume);
        if(map == null){
            // isAssignableFrom(int.class) is true only when the key's type is the primitive int
            // class itself, so a boxed Integer type falls through to the last branch. For example,
            // "30" under an int-typed key returns Integer 30, while "abc" makes Integer.parseInt
            // throw NumberFormatException to the caller.
            if(key.getType().isAssignableFrom(int.class)){
                AppLog.debug("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 int");
                return Integer.parseInt(value);
            }else if(key.getType().isAssignableFrom(float.class)){
                AppLog.debug("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 float");
                return Float.parseFloat(value);
            }else if(key.getType().isAssignableFrom(byte.class)){
                AppLog.debug("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 byte");
                return Byte.parseByte(value);
            }else {
                AppLog.debug("CaptureResult没有映射到这个参数,直接返回value值:" + value + "  类型 ???");
                return value;
            }
        } else {
            // Both branches give map.get(value) or null, so an unknown or differently cased string
            // returns null. For example, "sepia" under the effect key yields
            // CONTROL_EFFECT_MODE_SEPIA, and "Sepia" yields null.
            if (map.get(value) != null) {
                returnValue = map.get(value);
            } else {
                returnValue = null;
            }
        }


        // Reached only on the table branch, so the result is either a boxed CameraMetadata
        // constant or null.
        return returnValue;

    }


}
