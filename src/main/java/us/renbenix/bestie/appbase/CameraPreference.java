/*
 * Static getters and setters over one private SharedPreferences file that hold camera, beauty,
 * watermark and on-screen hint settings across launches. Each setter opens an editor, writes one
 * key and calls apply(), which updates the in-memory values at once and writes to disk in the
 * background, so a getter called right after sees the new value. Each getter reads one key with
 * its own default, which it returns until that key has been written. The class keeps no state, so
 * methods may be called in any order. setPhotoQuality is the one setter that checks its input.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class CameraPreference {
    /**
     * Default for the deprecated int camera id; the string camera id uses null as its default
     * instead.
     */
    public static final int LENS_FACING_FRONT = 0;

	/**
	 * Every key lives in this one file, so changing the name makes all stored settings fall back
	 * to their defaults.
	 */
	private static final String PREF_FILE_NAME = "camera_preferences";
	/**
	 * The string values, not the constant names, are what is saved, so changing a string resets
	 * that setting. Several strings differ from their names, for example KEY_CAMERA_TIMER is
	 * stored as camera_timer_se, so look up the string.
	 */
	private static final String KEY_CURRENT_EFFECT_ID = "current_effect_id";
	private static final String KEY_CURRENT_CAMERA_ID = "current_camera_id";
    private static final String KEY_IS_BLUR_ENABLE = "is_blur_enable";
    private static final String KEY_CAMERA_TIMER = "camera_timer_se";
    private static final String KEY_IS_FRONT_MIRROR_ENABLE = "is_front_mirror_enable";
    private static final String KEY_IS_TOUCHTAKEPIC_ENABLE = "is_touchtakepic_enable";
    private static final String KEY_IS_LIGHT_ENABLE = "is_light_enable";
    private static final String KEY_IS_WIDEANGLE_ENABLE = "is_wideangle_enable";
    private static final String KEY_IS_AUTO_SAVE_ORIGINAL_ENABLE = "is_auto_save_original_enable";
    /**
     * Kept apart from KEY_CURRENT_CAMERA_ID because it holds a String rather than an int;
     * SharedPreferences throws ClassCastException when a key is read as a different type from the
     * one stored.
     */
    private static final String KEY_CURRENT_CAMERA_ID_NEW = "key_current_camera_id";
    private static final String KEY_IS_MUTE_STATE_ENABLE = "is_mute_state_enable";
    private static final String KEY_WATERMARK_INDEX = "key_watermark_index";
    private static final String KEY_IS_EXPOSURE_ENABLE = "is_exposure_enable";
    private static final String KEY_CURRENT_SKIN_LEVEL = "current_skin_level";
    private static final String KEY_IS_VIGNETTE_ENABLE = "is_vignette_enable";
    private static final String KEY_IS_EYE_BAG_ENABLE = "is_eye_bag_enable";
    private static final String KEY_ADJUST_FACE_SHAPE_ENABLE = "key_adjust_face_shape_enable";
    private static final String KEY_WATERMARK_ANIM_ENABLE = "watermark_anim_enable";
    private static final String KEY_FILTER_ANIM_ENABLE = "filter_anim_enable";
    /**
     * Not the same key as KEY_IS_EXPOSURE_ENABLE: setExposureEnable and isAdjustExposure use this
     * one, toggleExposure and isExposureEnable use the other, and both default to true.
     */
    private static final String KEY_EXPOSURE_ENABLE = "key_camera_exposure_enable";
    private static final String KEY_WATERMARK_ENABLE = "key_watermark_enable";
    private static final String KEY_PREVIEW_UPGUIDE = "key_preview_upguide";
    private static final String KEY_IS_QUDOU_ENABLE = "is_qudou_enable";
    private static final String KEY_IS_SENSOR_SWITCHCAMERA = "key_is_sensor_switchcamera";
    private static final String KEY_WATERMARK_CLICK = "key_watermark_click";
    private static final String KEY_WIDEANGLE_REDPOINT = "key_wideangle_redpoint";
    private static final String KEY_30AFTER_TAKEPIC_COUNT = "key_v30after_sticker_takepiccount";
    private static final String KEY_SECONDLEVEL_REDPOINT = "key_camerabar_secondlevel_redpoint";
    private static final String KEY_STICKER_TIPS = "key_is_sticker_tip";
    private static final String KEY_SHOWMULTIGRID_TIP = "key_showmultigrid_tip";
    private static final String KEY_MULTIGRID_POS = "key_multigrid_pos";
    private static final String KEY_MULTIGRID_HOT = "key_multigrid_hot";

    /**
     * Valid range is 0 to 2, enforced when writing by setPhotoQuality.
     */
    public static final int PHOTO_QUALITY_SUPER = 0;
    public static final int PHOTO_QUALITY_HIGH = 1;
    public static final int PHOTO_QUALITY_CLEAR = 2;

    private static final String KEY_PHOTO_QUALITY = "key_photo_quality";

    /**
     * Fetched again on every call; MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getSharedPre(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setPhotoQuality(Context context, int photoQuality) {
        Editor editor = getSharedPre(context).edit();
        // Out-of-range input is stored as PHOTO_QUALITY_HIGH instead of being rejected: passing 5
        // or -1 writes 1, while passing 2 writes 2.
        if (photoQuality > -1 && photoQuality < 3) {
            editor.putInt(KEY_PHOTO_QUALITY, photoQuality);
        }
        else {
            editor.putInt(KEY_PHOTO_QUALITY, PHOTO_QUALITY_HIGH);
        }
        editor.apply();
    }

    public static int getPhotoQuality(Context context) {
        // Returns 1 until a value is saved; no range check is done on read.
        return getSharedPre(context).getInt(KEY_PHOTO_QUALITY, PHOTO_QUALITY_HIGH);
    }

    public static boolean isShowStickerTips(Context context) {
        // Defaults to true, so tips show until setStickerTipsFlag stores false.
        return getSharedPre(context).getBoolean(KEY_STICKER_TIPS, true);
    }

    public static void setStickerTipsFlag(Context context, boolean show) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_STICKER_TIPS, show);
        editor.apply();
    }

    /**
     * There is no increment here: callers read getV30AfterTakePicCount, change the value, and
     * write the new count back.
     */
    public static void setV30AfterTakePicCount(Context context, int count) {
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_30AFTER_TAKEPIC_COUNT, count);
        editor.apply();
    }

    public static int getV30AfterTakePicCount(Context context) {
        return getSharedPre(context).getInt(KEY_30AFTER_TAKEPIC_COUNT, 0);
    }

    public static void setCurrentSkinLevel(Context context, int currentSkinLevel) {
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_CURRENT_SKIN_LEVEL, currentSkinLevel);
        editor.apply();
    }

    /**
     * The caller supplies the fallback, so the default skin level is decided by each caller, not
     * by this class.
     */
    public static int getCurrentSkinLevel(Context context, int defaultValue) {
        return getSharedPre(context).getInt(KEY_CURRENT_SKIN_LEVEL, defaultValue);
    }

    /**
     * Despite the name, stores tag as given and does not flip the stored value:
     * toggleBlur(context, false) saves false whatever was there before. The other toggle methods
     * behave the same way.
     */
    public static void toggleBlur(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_BLUR_ENABLE, tag);
        editor.apply();
    }

    public static boolean isBlurEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_BLUR_ENABLE, false);
    }

    public static void toggleVignette(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_VIGNETTE_ENABLE, tag);
        editor.apply();
    }

    public static boolean isVignetteEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_VIGNETTE_ENABLE, false);
    }

    public static void toggleExposure(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_EXPOSURE_ENABLE, tag);
        editor.apply();
    }

    public static boolean isExposureEnable(Context context) {
        // Defaults to true, while blur and vignette default to false.
        return getSharedPre(context).getBoolean(KEY_IS_EXPOSURE_ENABLE, true);
    }

    /**
     * Named defaults read by isTouchTakePicEnable, isLightEnable and isWideAngleEnable.
     */
    private static final boolean DEFAULT_ENABLE_WIDEANGLE = false;
    private static final boolean DEFAULT_ENABLE_BLUR = false;
    private static final boolean DEFAULT_ENABLE_VIGNETTE = false;
    private static final boolean DEFAULT_ENABLE_LIGHT = false;
    private static final boolean DEFAULT_ENABLE_TOUCHTAKEPIC = true;
    private static final boolean DEFAULT_ENABLE_EXPOSURE = true;

    /**
     * 单击拍照 使用default值
     */
	public static boolean isTouchTakePicEnable(Context context) {
		return getSharedPre(context).getBoolean(KEY_IS_TOUCHTAKEPIC_ENABLE,
				DEFAULT_ENABLE_TOUCHTAKEPIC);
	}

	public static void toggleLight(Context context, boolean tag) {
		Editor editor = getSharedPre(context).edit();
		editor.putBoolean(KEY_IS_LIGHT_ENABLE, tag);
		editor.apply();
	}

    public static void toggleWideAngle(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_WIDEANGLE_ENABLE, tag);
        editor.apply();
    }

	public static void toggleTouchTakePic(Context context, boolean tag) {
		Editor editor = getSharedPre(context).edit();
		editor.putBoolean(KEY_IS_TOUCHTAKEPIC_ENABLE, tag);
		editor.apply();
	}

	/**
	 * Writes the key that isFilterAnim reads, which defaults to true until this stores a value.
	 */
	public static void toggleFilterAnim(Context context, boolean tag) {
		Editor editor = getSharedPre(context).edit();
		editor.putBoolean(KEY_FILTER_ANIM_ENABLE, tag);
		editor.apply();
	}

    public static boolean isLightEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_LIGHT_ENABLE, DEFAULT_ENABLE_LIGHT);
    }

    public static boolean isWideAngleEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_WIDEANGLE_ENABLE, DEFAULT_ENABLE_WIDEANGLE);
    }

	public static boolean isWatermarkAnim(Context context) {
		// Defaults to true, so watermark animation is on until setWatermarkAnim stores false.
		return getSharedPre(context).getBoolean(KEY_WATERMARK_ANIM_ENABLE, true);
	}

	public static boolean isFilterAnim(Context context) {
		return getSharedPre(context).getBoolean(KEY_FILTER_ANIM_ENABLE, true);
	}

	public static void setWatermarkAnim(Context context, boolean tag) {
		Editor editor = getSharedPre(context).edit();
		editor.putBoolean(KEY_WATERMARK_ANIM_ENABLE, tag);
		editor.apply();
	}

    public static int getTimerSecond(Context context) {
        // 0 until set; setTimerSecond stores any int as given.
        return getSharedPre(context).getInt(KEY_CAMERA_TIMER, 0);
    }

    public static void setTimerSecond(Context context, int second) {
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_CAMERA_TIMER, second);
        editor.apply();
    }

    public static void setFrontMirror(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_FRONT_MIRROR_ENABLE, tag);
        editor.apply();
    }

    public static boolean isFrontMirrorEnable(Context context) {
        // Defaults to true, so front-camera mirroring is on until turned off.
        return getSharedPre(context).getBoolean(KEY_IS_FRONT_MIRROR_ENABLE, true);
    }

    public static void setAutoSaveOriginal(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_AUTO_SAVE_ORIGINAL_ENABLE, tag);
        editor.apply();
    }

    public static boolean isAutoSaveOriginal(Context context) {
        // Defaults to false, unlike the mute, watermark and eye bag flags, which default to true.
        return getSharedPre(context).getBoolean(KEY_IS_AUTO_SAVE_ORIGINAL_ENABLE, false);
    }

    public static boolean isTakePicMute(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_MUTE_STATE_ENABLE, true);
    }

    public static void setTakePicMuteState(Context context, boolean tag) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_MUTE_STATE_ENABLE, tag);
        editor.apply();
    }

    /**
     * Like the skin level, the fallback index comes from the caller.
     */
    public static int getWatermarkIndex(Context context, int defaultVal) {
        return getSharedPre(context).getInt(KEY_WATERMARK_INDEX, defaultVal);
    }

    public static void setWatermarkIndex(Context context, int index) {
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_WATERMARK_INDEX, index);
        editor.apply();
    }

    public static void setExposureEnable(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_EXPOSURE_ENABLE, isEnable);
        editor.apply();
    }

    public static boolean isAdjustExposure(Context context) {
        // Reads the key written by setExposureEnable, not the one toggleExposure writes.
        return getSharedPre(context).getBoolean(KEY_EXPOSURE_ENABLE, true);
    }

    public static boolean isWatermarkEnable(Context context) {
        // Defaults to true, so the watermark is on until setEnableWatermark stores false.
        return getSharedPre(context).getBoolean(KEY_WATERMARK_ENABLE, true);
    }

    public static void setEnableWatermark(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_WATERMARK_ENABLE, isEnable);
        editor.apply();
    }

    public static boolean isAdjustFaceShapeEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_ADJUST_FACE_SHAPE_ENABLE, false);
    }

    public static void setAdjustFaceShapeEnable(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_ADJUST_FACE_SHAPE_ENABLE, isEnable);
        editor.apply();
    }

    public static boolean isQuDouEnable(Context context) {
        // Defaults to false until setQuDouEnable writes a value.
        return getSharedPre(context).getBoolean(KEY_IS_QUDOU_ENABLE, false);
    }

    public static void setQuDouEnable(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_QUDOU_ENABLE, isEnable);
        editor.apply();
    }

    public static boolean isEyeBagEnable(Context context) {
        return getSharedPre(context).getBoolean(KEY_IS_EYE_BAG_ENABLE, true);
    }

    public static void setEyeBagEnable(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_EYE_BAG_ENABLE, isEnable);
        editor.apply();
    }

    public static boolean isSensorSwitchCamera(Context context) {
        // Defaults to true until setSensorSwitchCamera stores false.
        return getSharedPre(context).getBoolean(KEY_IS_SENSOR_SWITCHCAMERA, true);
    }

    public static void setSensorSwitchCamera(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_IS_SENSOR_SWITCHCAMERA, isEnable);
        editor.apply();
    }

    public static boolean isShowMultiGridTip(Context context) {
        // Defaults to false, while the multi-grid hot flag read by isShowMultiGridHot defaults to
        // true.
        return getSharedPre(context).getBoolean(KEY_SHOWMULTIGRID_TIP, false);
    }

    public static void setShowMultiGridTipState(Context context, boolean isShow) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_SHOWMULTIGRID_TIP, isShow);
        editor.apply();
    }

    public static boolean isPreviewUpGuide(Context context) {
        // Defaults to true, so the guide shows until setPreviewUpGuide stores false.
        return getSharedPre(context).getBoolean(KEY_PREVIEW_UPGUIDE, true);
    }

    public static void setPreviewUpGuide(Context context, boolean isEnable) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_PREVIEW_UPGUIDE, isEnable);
        editor.apply();
    }

    public static boolean isShowMultiGridHot(Context context) {
        return getSharedPre(context).getBoolean(KEY_MULTIGRID_HOT, true);
    }

    public static void setMultiGridHotState(Context context, boolean isShow) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_MULTIGRID_HOT, isShow);
        editor.apply();
    }

    public static boolean isShowCamerabarSecondLevelRedPoint(Context context) {
        // Defaults to true, while the wide-angle red point read by isShowWideAngleRedPoint
        // defaults to false.
        return getSharedPre(context).getBoolean(KEY_SECONDLEVEL_REDPOINT, true);
    }

    public static void setCamerabarSecondLevelRedPointState(Context context, boolean isShow) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_SECONDLEVEL_REDPOINT, isShow);
        editor.apply();
    }

    public static boolean isShowWideAngleRedPoint(Context context) {
        return getSharedPre(context).getBoolean(KEY_WIDEANGLE_REDPOINT, false);
    }

    public static void setShowWideAngleRedPointState(Context context, boolean isShow) {
        Editor editor = getSharedPre(context).edit();
        editor.putBoolean(KEY_WIDEANGLE_REDPOINT, isShow);
        editor.apply();
    }

    /**
     * Reads the int id under KEY_CURRENT_CAMERA_ID with LENS_FACING_FRONT (0) as default; it
     * shares nothing with the String id, so writing one does not change the other.
     */
    @Deprecated
    public static int getCurrentCameraId(Context context) {
        return getSharedPre(context).getInt(KEY_CURRENT_CAMERA_ID, LENS_FACING_FRONT);
    }

    @Deprecated
    public static void setCurrentCameraId(Context context, int currentCameraId) {
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_CURRENT_CAMERA_ID, currentCameraId);
        editor.apply();
    }

    /**
     * Returns null until setCurrentCameraIdNew stores a value, so callers must handle null.
     * Passing null to the setter removes the key, which makes this return null again.
     */
    public static String getCurrentCameraIdNew(Context context) {
        return getSharedPre(context).getString(KEY_CURRENT_CAMERA_ID_NEW, null);
    }

    public static void setCurrentCameraIdNew(Context context, String cameraId) {
        Editor editor = getSharedPre(context).edit();
        editor.putString(KEY_CURRENT_CAMERA_ID_NEW, cameraId);
        editor.apply();
    }

	public static void setCurrentEffectId(Context context, int currentEffectId) {
		Editor editor = getSharedPre(context).edit();
		editor.putInt(KEY_CURRENT_EFFECT_ID, currentEffectId);
		editor.apply();
	}

	public static int getCurrentEffectId(Context context) {
		// 0 until setCurrentEffectId has stored an id.
		return getSharedPre(context).getInt(KEY_CURRENT_EFFECT_ID, 0);
	}

    /**
     * type is used only as the default: once a position has been stored it is returned whatever
     * type is passed. After setMultiGridPosition(context, 3), getMultiGridPosition(context, 1)
     * returns 3; before any write it returns 1.
     */
    public static int getMultiGridPosition(Context context, int type) {
        return getSharedPre(context).getInt(KEY_MULTIGRID_POS, type);
    }

    public static void setMultiGridPosition(Context context, int type) {
        // Only one position is kept under KEY_MULTIGRID_POS, and each call overwrites it.
        Editor editor = getSharedPre(context).edit();
        editor.putInt(KEY_MULTIGRID_POS, type);
        editor.apply();
    }
}
