/*
 * Maps keyed capture settings onto the legacy android.hardware.Camera API. The nested builder
 * stores each key and value in a map and changes nothing until build(). build() first applies the
 * control, AF, AE and AWB modes, whose side effects reach ISO, focus trigger, scene mode, flash
 * and regions. It then writes the remaining keys through dedicated converters or the generic
 * string mapping, and snapshots the parameters, targets, map and holders into a request. The
 * request's get() converts legacy values, such as fps*1000 ranges, -1000..1000 areas and zoom
 * indexes, back into sensor-coordinate forms. The static sharpness and ISO schemes and ISO caches
 * are filled lazily and shared by every instance.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.impl.adapter.CameraAdapter;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.params.sheme.AbsScheme;
import us.renbenix.camerasdk.core.params.sheme.NotSupportScheme;
import us.renbenix.camerasdk.core.params.sheme.ShemeFactory;
import us.renbenix.camerasdk.core.support.CameraModeHolder;
import us.renbenix.camerasdk.core.support.CameraTriggerHolder;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.core.util.IPGCameraParameters;
import us.renbenix.camerasdk.core.util.PGCameraParameters;
import us.renbenix.camerasdk.core.util.PGConvert;
import us.renbenix.camerasdk.core.util.PGParameterUtils;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;

/**
 * CaptureRequest参考实现类
 */
/* package */final class CaptureRequestImpl1 implements PGCaptureRequest {
    /**
     * Stores every argument by reference without copying. build() is what hands in fresh copies of
     * the parameters, target set, key map and holders, so a request does not share them with its
     * builder.
     */
    CaptureRequestImpl1(Camera.Parameters cameraParameters, Object tag,
                        HashSet<PGSurface> set, Map<Key<?>, Object> map, CameraModeHolder currentRequestCameraModeHolder, CameraTriggerHolder currentRequestTriggerHolder) {
        mRequestCameraParameter = cameraParameters;
        mUserTag = tag;
        mTargetSet = set;
        mRequestParameterHelper = new CameraParameterConvert1();
        mRequestValueHelper = new CameraValueConvert();
        mCaptureMap = map;
        mRequestCameraModeHolder = currentRequestCameraModeHolder;
        mRequestTriggerHolder = currentRequestTriggerHolder;
    }

    /**
     * Snapshot that every Parameters-backed get() reads and that getRaw() exposes.
     */
    private Camera.Parameters mRequestCameraParameter;

    private Object mUserTag;

    private HashSet<PGSurface> mTargetSet;

    private CameraParameterConvert1 mRequestParameterHelper;

    private CameraValueConvert mRequestValueHelper;

    /**
     * Key values the user had set on the builder when build() ran. Only the AF and AE area getters
     * read this map; get() reads the parameters instead.
     */
    private Map<Key<?>, Object> mCaptureMap;

    /**
     * Modes have no Camera.Parameters key of their own here, so get() answers CONTROL_MODE and the
     * AF, AE and AWB mode keys from this holder.
     */
    private final CameraModeHolder mRequestCameraModeHolder;

    private final CameraTriggerHolder mRequestTriggerHolder;

    @Override
    public Object getTag() {
        return mUserTag;
    }

    @Override
    public Collection<PGSurface> getTarget() {
        // Read-only view over this request's own target set; callers cannot add or remove surfaces
        // through it.
        return Collections.unmodifiableCollection(mTargetSet);
    }

    @Override
    public List<Key<?>> getKeys() {
        // getInterfaces()[0] is the first interface this class declares, which is
        // PGCaptureRequest. The key list is therefore the public Key constants declared on that
        // interface.
        return Collections.unmodifiableList(getKeysStatic(this.getClass().getInterfaces()[0],
                getKeyClass(), this, null));
    }

    @Override
    public <T> T get(Key<T> key) {
        // Dispatches on the key's parameter number. Keys whose legacy representation differs from
        // the keyed form get dedicated converters, and all others fall through to the generic
        // string lookup at the end.
        Object value = null;
        if (key.getParameterNumer() == REQUEST_CONTROL_MODE) {
            value = mRequestCameraModeHolder.getMode();
        } else if (key.getParameterNumer() == REQUEST_CONTROL_AF_MODE) {
            value = mRequestCameraModeHolder.getAfMode();
        } else if (key.getParameterNumer() == REQUEST_CONTROL_AE_MODE) {
            value = mRequestCameraModeHolder.getAeMode();
        } else if (key.getParameterNumer() == REQUEST_CONTROL_AWB_MODE) {
            value = mRequestCameraModeHolder.getAwbMode();
        } else if (key.getParameterNumer() == REQUEST_CONTROL_AF_TRIGGER) {
            value = getTriggerFocus();
        } else if (REQUEST_CONTROL_AF_REGIONS == key.getParameterNumer()) {
            // Legacy focus areas use -1000..1000 coordinates, so getControlRegions scales them
            // back to the active-array rectangle. It returns null when no areas are set.
            value = getControlRegions(CameraAdapter.getFocusAreas(mRequestCameraParameter), mRequestCameraParameter);
        } else if (REQUEST_CONTROL_AE_REGIONS == key.getParameterNumer()) {
            value = getControlRegions(CameraAdapter.getMeteringAreas(mRequestCameraParameter), mRequestCameraParameter);
        } else if (PGCaptureRequest.SCALER_CROP_REGION.getParameterNumer() == key.getParameterNumer()) {
            value = getZoom(mRequestCameraParameter);
        } else if (REQUEST_JPEG_THUMBNAIL_SIZE == key.getParameterNumer()) {
            value = PGConvert.convert(mRequestCameraParameter.getJpegThumbnailSize());
        } else if (REQUEST_CONTROL_AE_TARGET_FPS_RANGE == key.getParameterNumer()) {
            // Legacy fps ranges are in frames per second times 1000, so they are divided back down
            // to whole fps.
            value = convertAeTargetFps(mRequestCameraParameter);
        } else if (key.getParameterNumer() == REQUEST_EDGE_MODE) {
            value = getEdgeMode(mRequestCameraParameter);
        } else if (key.getParameterNumer() == REQUEST_SENSOR_SENSITIVITY) {
            value = getSensorSensitivity(mRequestCameraParameter);
        } else {
            // Generic path: the key number becomes a Parameters key string, the raw string is
            // read, and the value converter turns it into the key's typed value.
            String cameraParamString = mRequestParameterHelper.convertParam(key.getParameterNumer());
            String cameraValueString = mRequestCameraParameter.get(cameraParamString);
            value = mRequestValueHelper.returnValue(key, cameraValueString);
        }
        // Unchecked cast. A value type that does not match T only fails where the caller uses the
        // result, as a ClassCastException.
        return (T) value;
    }

    public Class<Key<?>> getKeyClass() {
        // Raw cast needed because Key.class is a Class<Key>, which cannot be typed directly as
        // Class<Key<?>>.
        return (Class) Key.class;
    }

    /**
     * Collects the value of each public field of requestType whose declared type can hold
     * keyClass, by reflection. When filterTags is given it is sorted in place, so the caller's
     * array order changes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    /* package */
    static ArrayList getKeysStatic(Class<?> requestType,
                                   Class<?> keyClass, PGCaptureRequest thisObject, int[] filterTags) {

        // 对filterTags排序
        if (filterTags != null) {
            Arrays.sort(filterTags);
        }

        ArrayList keyList = new ArrayList();
        // getDeclaredFields returns fields in no specified order, so callers should not depend on
        // the order of the returned list.
        for (Field field : requestType.getDeclaredFields()) {
            // The check runs from field type to keyClass: a field declared as Key (or a supertype)
            // matches, while unrelated field types are skipped.
            if (field.getType().isAssignableFrom(keyClass)
                    && (field.getModifiers() & Modifier.PUBLIC) != 0) {

                Key<?> key;
                try {
                    // For a static field, such as an interface constant, Field.get ignores
                    // thisObject and reads the class-level value.
                    key = (Key<?>) field.get(thisObject);
                } catch (IllegalAccessException e) {

                    // Both failures are treated as impossible for public fields and rethrown
                    // unchecked, so a caller never sees a checked exception here.
                    throw new AssertionError("Can't get IllegalAccessException", e);
                } catch (IllegalArgumentException e) {

                    throw new AssertionError("Can't get IllegalArgumentException", e);
                }

                keyList.add(key);
            }
        }

        return keyList;
    }

    /**
     * [老版Api接口]
     * <p>获取当前CaptureRequest的Camera参数</>
     *
     * @return Camera参数
     */
    public Camera.Parameters getRaw() {
        // Returns the held Parameters object itself, so any change made through it also changes
        // what get() reports for this request.
        return mRequestCameraParameter;
    }

    /**
     * 返回此CaptureRequest的Mode参数
     */
    protected CameraModeHolder getCameraModeHolder() {
        return mRequestCameraModeHolder;
    }

    /**
     * 返回此CaptureRequest的CameraTriggerHolder的副本，复制失败时返回null
     */
    protected CameraTriggerHolder getTriggerState4Session() {
        // Hands out a clone so that a session changing its trigger state leaves this request's
        // holder untouched. A failed clone is only logged, and null is returned.
        CameraTriggerHolder cameraTriggerHolder = null;
        try {
            cameraTriggerHolder = mRequestTriggerHolder.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cameraTriggerHolder;
    }

    protected List<Camera.Area> getAfArea() {
        // Reads the user-set AF regions from the captured key map rather than from the parameters.
        // Returns null when the key is absent or holds an empty array.
        List<Camera.Area> areaList = null;

        @SuppressWarnings("EntryToMap")
        final PGMeteringRectangle[] afRegions = (PGMeteringRectangle[]) mCaptureMap.get(CONTROL_AF_REGIONS);

        // An empty array is treated like absent and yields null, not an empty list.
        if (afRegions != null && afRegions.length != 0) {
            areaList = convert2Area(afRegions);
        }

        return areaList;
    }

    protected List<Camera.Area> getAeArea() {
        // Same as getAfArea, but for the AE regions key. Null when absent or empty.
        List<Camera.Area> areaList = null;

        @SuppressWarnings("EntryToMap")
        final PGMeteringRectangle[] aeRegions = (PGMeteringRectangle[]) mCaptureMap.get(CONTROL_AE_REGIONS);
        if (aeRegions != null && aeRegions.length != 0) {
            areaList = convert2Area(aeRegions);
        }

        return areaList;
    }

    /**
     * Converts sensor-coordinate rectangles into legacy Camera.Area rectangles in the -1000..1000
     * space. Example: sensor rect (0,0,4000,3000) and region (1000,750,2000,1500) give width and
     * height fractions of 0.25 and centre fractions of 0.375, which become a 500 by 500 area
     * centred at (-250,-250), that is (-500,-500,0,0).
     */
    private List<Camera.Area> convert2Area(PGMeteringRectangle[] renbenixAreas) {
        final List<Camera.Area> areaList = new ArrayList<>();
        for (PGMeteringRectangle renbenixArea : renbenixAreas) {
            final Rect renbenixRect = renbenixArea.getRect();

            // 以下代码段做boundary检查
            Rect sensorRect = PGParameterUtils.getZoomRect(mRequestCameraParameter);
            // Edges outside the zoom rectangle are logged and pulled back onto it. Assigning to
            // the fields writes the clamped values into the Rect that getRect() returned.
            if (renbenixRect.left < sensorRect.left) {
                AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.left:%d", renbenixRect.left);
                renbenixRect.left = sensorRect.left;
            }
            if (renbenixRect.top < sensorRect.top) {
                AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.top:%d", renbenixRect.top);
                renbenixRect.top = sensorRect.top;
            }

            if (renbenixRect.right > sensorRect.right) {
                AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),right.left为:%d", renbenixRect.right);
                renbenixRect.right = sensorRect.right;
            }
            if (renbenixRect.bottom > sensorRect.bottom) {
                AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),bottom.left为:%d", renbenixRect.bottom);
                renbenixRect.bottom = sensorRect.bottom;
            }

            //计算比例
            float rectWidthPercent = ((float) renbenixRect.width()) / (sensorRect.width());
            // Size fractions are relative to the sensor rect's width and height. The centre
            // fraction divides the absolute centre by the width, without subtracting the sensor
            // rect's own left or top.
            float rectHeightPercent = ((float) renbenixRect.height()) / (sensorRect.height());

            float rectCenterWidthPercent = ((float) renbenixRect.centerX()) / (sensorRect.width());
            float rectCenterHeightPercent = ((float) renbenixRect.centerY()) / (sensorRect.height());

            //	计算对于Android SDK api1的范围的Rect
            float widthPercent = rectWidthPercent * AREA_WIDTH;
            // Multiplying by 2000 scales the fractions to legacy units, and adding -1000 moves the
            // centre into the signed legacy space.
            float heightPercent = rectHeightPercent * AREA_HEIGHT;
            float centerLeftPercent = rectCenterWidthPercent * AREA_WIDTH + AREA_LEFT;
            float centerTopPercent = rectCenterHeightPercent * AREA_HEIGHT + AREA_TOP;

            //	通过计算，得到在Android SDK api1的范围的
            //	(left,top,right,bottom)
            int left = (int) (centerLeftPercent - widthPercent / 2);
            // The edges are truncated toward zero by the int casts, so they can shift by up to one
            // unit.
            int top = (int) (centerTopPercent - heightPercent / 2);
            int right = (int) (centerLeftPercent + widthPercent / 2);
            int bottom = (int) (centerTopPercent + heightPercent / 2);

            // A second clamp keeps the area inside -1000..1000 in case rounding or odd input
            // pushed it past the legacy bounds.
            if (left < AREA_LEFT) {
                left = AREA_LEFT;
            }
            if (top < AREA_TOP) {
                top = AREA_TOP;
            }
            if (right > AREA_RIGHT) {
                right = AREA_RIGHT;
            }
            if (bottom > AREA_BOTTOM) {
                bottom = AREA_BOTTOM;
            }

            // The metering weight is passed through unchanged from each input rectangle.
            areaList.add(new Camera.Area(new Rect(left, top, right, bottom),
                    renbenixArea.getMeteringWeight()));
        }
        return areaList;
    }

    /**
     * Default sharpness string. The builder constructor fills it once, and until then getEdgeMode
     * and setEdgeMode treat sharpness as unsupported.
     */
    static String mDefaultSharpnessValue;
    /**
     * ISO scheme chosen by tryAnalyse on first use. It is shared by all instances, whichever
     * Parameters object first triggered the analysis.
     */
    static AbsScheme<String> mIsoParam;
    /**
     * Sharpness scheme picked once by the builder constructor and reused for every later request
     * and builder.
     */
    static AbsScheme<String> mSharpnessParam;

    /**
     * Compares the current sharpness with the default: lower gives 0, equal gives 1, higher gives
     * 2. For example, default "10" with current "15" gives 2. Returns -1 before any builder has
     * set the default, or when the parameter is missing.
     */
    static Integer getEdgeMode(Camera.Parameters params) {
        Integer mode = null;
        if (mDefaultSharpnessValue == null) {
            return -1;
        }
        String sharpnessValue = params.get(mSharpnessParam.getParameterName());
        if (sharpnessValue == null) {
            AppLog.warn("不支持EdgeMode(sharpness),返回-1");
            return -1;
        }
        // Float.parseFloat throws NumberFormatException if the device reports a non-numeric
        // sharpness string.
        float value = Float.parseFloat(sharpnessValue);
        if (value < Float.parseFloat(mDefaultSharpnessValue)) {
            mode = 0;
        } else if (value == Float.parseFloat(mDefaultSharpnessValue)) {
            mode = 1;
        } else {
            mode = 2;
        }
        return mode;
    }

    /**
     * Lazily picks the ISO scheme on first call, then reads the current ISO string. Returns -1
     * when the parameter is absent or contains none of the known ISO numbers.
     */
    static Integer getSensorSensitivity(Camera.Parameters params) {
        //初始化ISO参数
        if (mIsoParam == null) {
            mIsoParam = tryAnalyse(new PGCameraParameters(params), ShemeFactory.getISO());
        }
        String sensitivity = params.get(mIsoParam.getParameterName());
        if (sensitivity == null) {
            return -1;
        }
        return convertIso2Int(sensitivity);
    }

    /**
     * Tries each scheme in order and keeps the first one whose analyse call succeeds and that
     * reports more than one value. If none qualifies, it returns a NotSupportScheme with null name
     * and values.
     */
    @SuppressWarnings("unchecked")
    static AbsScheme<String> tryAnalyse(IPGCameraParameters parameters, LinkedList<AbsScheme<String>> schemes) {
        AbsScheme<String> scheme = new NotSupportScheme<String>(null,null);
        for (AbsScheme<String> temp : schemes) {
            try {
                temp.analyse(parameters);
                // A single reported value gives nothing to choose between, so such a scheme is
                // passed over like an unsupported one.
                if (temp.getValse() != null && temp.getValse().length > 1) {
                    scheme = temp;
                    break;
                }
            } catch (Exception e) {
                // 该方案不可用，尝试下一个
            }
        }
        return scheme;
    }


    /**
     * Maps each recognised ISO number to the device's own string for it, such as 400 to the raw
     * value that contained "400". Filled as a side effect of convertIso2Int and read by
     * convertIso2String.
     */
    static Map<Integer, String> mIsoCacheValues = new HashMap<>();
    /**
     * Device string containing "auto", recorded only by the builder's convertIso2Int. Stays null
     * until a supported-value scan has seen one.
     */
    static String mIsoCacheAutoValue = null;

    /**
     * Finds the first known ISO number contained in the string, tested largest first. For example
     * "ISO3200" yields 3200 rather than 200. A match also records the raw string in the shared
     * cache. Returns -1 for strings such as "auto" that contain none of them.
     */
    private static int convertIso2Int(String sensitivity) {
        int value = -1;
        // 较长的值在前，避免"3200"被当作"200"匹配
        Map<String, Integer> valuesMap = new LinkedHashMap<>();
        valuesMap.put("6400", 6400);
        valuesMap.put("3200", 3200);
        valuesMap.put("1600", 1600);
        valuesMap.put("800", 800);
        valuesMap.put("400", 400);
        valuesMap.put("200", 200);
        valuesMap.put("100", 100);
        for (Map.Entry<String, Integer> entry : valuesMap.entrySet()) {
            if (sensitivity.contains(entry.getKey())) {
                value = entry.getValue();
                mIsoCacheValues.put(value, sensitivity);
                break;
            }
        }
        return value;
    }

    /**
     * Example: a legacy range of {15000, 30000} becomes 15..30. Integer division truncates, so
     * 7500 becomes 7.
     */
    static PGRange<Integer> convertAeTargetFps(Camera.Parameters params) {
        int[] fpsRange = new int[2];
        params.getPreviewFpsRange(fpsRange);
        return new PGRange<>(fpsRange[0] / 1000, fpsRange[1] / 1000);
    }

    /**
     * Derives a centred crop rectangle from the current zoom index. Example: a maximum ratio of 4,
     * a maximum index of 30 and a current index of 10 give ratio 1 + 10*3/30 = 2. A 4000x3000
     * sensor then yields (1000,750,3000,2250). Without zoom support the full zoom rect is
     * returned.
     */
    static Rect getZoom(Camera.Parameters params) {
        final Rect sensorSize = PGParameterUtils.getZoomRect(params);
        Rect zoomRect = sensorSize;
        if (params.isZoomSupported()) {
            float maxZoom = Float.valueOf(PGParameterUtils.getMaxZoomRatio(params));
            int zoom = params.getMaxZoom();
            int currentZoom = params.getZoom();
            // Assumes the ratio grows linearly from 1 at index 0 up to the maximum ratio at the
            // maximum index.
            final float zoomRatio = 1 + (currentZoom * (maxZoom - 1)) / zoom;
            final float zoomWidth = sensorSize.width() / zoomRatio;
            final float zoomHeight = sensorSize.height() / zoomRatio;
            final float zoomLeft = (sensorSize.width() - zoomWidth) / 2;
            final float zoomTop = (sensorSize.height() - zoomHeight) / 2;
            final float zoomRight = (sensorSize.width() + zoomWidth) / 2;
            final float zoomBottom = (sensorSize.height() + zoomHeight) / 2;

            zoomRect = new Rect((int) zoomLeft, (int) zoomTop,
                    (int) zoomRight, (int) zoomBottom);
        }

        return zoomRect;
    }

    /**
     * Inverse of the area conversion: legacy -1000..1000 areas become sensor-coordinate
     * rectangles. Example: area (-500,-500,0,0) on a 4000x3000 sensor gives width fraction 0.25
     * and centre fraction 0.375, so (1000,750,2000,1500). Returns null for a null or empty list.
     */
    static PGMeteringRectangle[] getControlRegions(List<Camera.Area> androidAreas, Camera.Parameters params) {
        PGMeteringRectangle[] renbenixAreas = null;

        if (androidAreas != null && androidAreas.size() != 0) {
            renbenixAreas = new PGMeteringRectangle[androidAreas.size()];
            for (int i = 0; i < androidAreas.size(); i++) {
                Rect rect = androidAreas.get(i).rect;
                Rect sensorRect = PGParameterUtils.getZoomRect(params);
                //1.get Percent
                float fWidthPercent = rect.width() / 2000f;
                // Offsetting by 1000 moves the signed legacy centre into 0..2000 before it is
                // divided into a fraction.
                float fHeightPercent = rect.height() / 2000f;
                float fCWidthPercent = ((float) (rect.centerX() + 1000)) / 2000f;
                float fCHeightPercent = ((float) (rect.centerY() + 1000)) / 2000f;


                //2.get real position
                float fWidth = sensorRect.width() * fWidthPercent;
                // The fractions are scaled by the sensor rect's width and height, which places the
                // result relative to a zero origin.
                float fHeight = sensorRect.height() * fHeightPercent;
                float fCLeft = sensorRect.width() * fCWidthPercent;
                float fCTop = sensorRect.height() * fCHeightPercent;

                // The edges come from the centre plus or minus half the size, truncated by the int
                // casts.
                int left = (int) (fCLeft - (fWidth / 2));
                int top = (int) (fCTop - (fHeight / 2));
                int right = (int) (fCLeft + (fWidth / 2));
                int bottom = (int) (fCTop + (fHeight / 2));


                // Edges past the sensor rectangle are clamped: left and top to 0, right and bottom
                // to the sensor's edges.
                if (left < sensorRect.left) {
                    left = 0;
                }
                if (top < sensorRect.top) {
                    top = 0;
                }
                if (right > sensorRect.right) {
                    right = sensorRect.right;
                }
                if (bottom > sensorRect.bottom) {
                    bottom = sensorRect.bottom;
                }
                // The legacy area's weight carries over unchanged as the metering weight.
                renbenixAreas[i] = new PGMeteringRectangle(new Rect(left, top, right, bottom), androidAreas.get(i).weight);
            }


        }
        return renbenixAreas;
    }


    private Integer getTriggerFocus() {
        // The trigger lives only in the holder and is never written into Camera.Parameters.
        return mRequestTriggerHolder.getFocusTrigger();
    }

    /*
     * 屏幕范围参数宏定义
     */
    private static final int AREA_LEFT = -1000;
    /**
     * Bounds of the legacy Camera.Area coordinate space, which spans -1000..1000 on both axes.
     */
    private static final int AREA_TOP = -1000;
    private static final int AREA_RIGHT = 1000;
    private static final int AREA_BOTTOM = 1000;
    /**
     * Span of the legacy space, 2000 units on each axis, used to turn fractions into legacy units.
     */
    private static final int AREA_WIDTH = AREA_RIGHT - AREA_LEFT;
    private static final int AREA_HEIGHT = AREA_BOTTOM - AREA_TOP;

    // 将参数转化为int
    static final int REQUEST_CONTROL_AE_TARGET_FPS_RANGE = CONTROL_AE_TARGET_FPS_RANGE.getParameterNumer();
    /**
     * Parameter numbers cached as ints so that the dispatch chains can compare keys with a plain
     * ==.
     */
    static final int REQUEST_JPEG_THUMBNAIL_SIZE = JPEG_THUMBNAIL_SIZE.getParameterNumer();
    static final int REQUEST_CONTROL_AF_REGIONS = CONTROL_AF_REGIONS.getParameterNumer();
    static final int REQUEST_CONTROL_AE_REGIONS = CONTROL_AE_REGIONS.getParameterNumer();
    static final int REQUEST_SCALER_CROP_REGION = SCALER_CROP_REGION.getParameterNumer();
    static final int REQUEST_EDGE_MODE = EDGE_MODE.getParameterNumer();
    static final int REQUEST_FLASH_MODE = FLASH_MODE.getParameterNumer();
    static final int REQUEST_SENSOR_SENSITIVITY = SENSOR_SENSITIVITY.getParameterNumer();
    static final int REQUEST_CONTROL_SCENE_MODE = CONTROL_SCENE_MODE.getParameterNumer();
    static final int REQUEST_CONTROL_AF_TRIGGER = CONTROL_AF_TRIGGER.getParameterNumer();
    static final int REQUEST_CONTROL_AF_MODE = CONTROL_AF_MODE.getParameterNumer();
    static final int REQUEST_CONTROL_AE_MODE = CONTROL_AE_MODE.getParameterNumer();
    static final int REQUEST_CONTROL_AWB_MODE = CONTROL_AWB_MODE.getParameterNumer();
    static final int REQUEST_CONTROL_MODE = CONTROL_MODE.getParameterNumer();
    static final int REQUEST_CONTROL_AWB_LOCK = CONTROL_AWB_LOCK.getParameterNumer();
    static final int REQUEST_CONTROL_AE_LOCK = CONTROL_AE_LOCK.getParameterNumer();

    /**
     * Accumulates settings in a concurrent key map and a working Parameters object. build() can be
     * called more than once, and because mBuilderParameter keeps whatever earlier builds wrote
     * into it, settings accumulate across builds.
     */
    static public final class CameraRequestBuilder extends Builder {


        /**
         * Reads the camera's current parameters once and applies the defaults before any user key
         * exists. Later set() calls only fill the map until build().
         */
        protected CameraRequestBuilder(Camera camera) {
            mCamera = camera;
            mBuilderParameter = camera.getParameters();
            mBulderParameterHelper = new CameraParameterConvert1();
            mBuilderValueHelper = new CameraValueConvert();
            mBuilderTriggerHolder = new CameraTriggerHolder();
            mBuilderCameraModeHolder = new CameraModeHolder();
            setAndGetDefaultKeys();
            //noinspection EntryToMap
            mMemoryMap = new ConcurrentHashMap<>();
            mTargetSet = new HashSet<>();
        }


        /**
         * JPEG quality applied by default to every builder's parameters.
         */
        private static final int DEFAULT_JPEG_QUALITY = 95;

        /**
         * Surfaces to attach. Being a HashSet, adding the same surface twice keeps one entry.
         */
        private HashSet<PGSurface> mTargetSet;

        /**
         * Opaque user object passed through to the built request unchanged.
         */
        private Object mUserTag;

        @SuppressWarnings("EntryToMap")
        private Map<Key<?>, Object> mMemoryMap;

        /**
         * Working parameters that build() mutates and then copies into each request.
         */
        private Camera.Parameters mBuilderParameter;

        /**
         * Source of a fresh Parameters object for each build() snapshot.
         */
        private final Camera mCamera;

        private CameraParameterConvert1 mBulderParameterHelper;

        private CameraValueConvert mBuilderValueHelper;

        /**
         * Mode values kept outside Camera.Parameters. setControlMode and the per-mode setters
         * write them during build().
         */
        private CameraModeHolder mBuilderCameraModeHolder;

        /**
         * Focus trigger state. build() gives each request its own clone.
         */
        private CameraTriggerHolder mBuilderTriggerHolder;

        /**
         * Applies the baseline settings: recording hint off, video stabilisation off where the
         * device reports support, JPEG quality 95, a fallback antibanding mode and rotation 0. It
         * also initialises the shared sharpness scheme and default on the first call.
         */
        private void setAndGetDefaultKeys() {
            //set default
            mBuilderParameter.setRecordingHint(false);
            // The supported flag is read as a raw string, and stabilisation is only switched off
            // when the flag is exactly "true".
            if ("true".equals(mBuilderParameter.get("video-stabilization-supported"))) {
                mBuilderParameter.set("video-stabilization", "false");
            }
            mBuilderParameter.setJpegQuality(DEFAULT_JPEG_QUALITY);
            // 设置默认的antibanding mode
            String defaultAntibanding = getDefaultAntibanding();
            // Antibanding is only replaced when the current mode is not already auto, and only
            // when some preferred mode is supported.
            if (!Camera.Parameters.ANTIBANDING_AUTO.equals(mBuilderParameter.getAntibanding())) {
                if (defaultAntibanding != null) {
                    mBuilderParameter.setAntibanding(defaultAntibanding);
                }
            }

            // Lazily picks the sharpness scheme once. Every later builder and request reuses the
            // first device's analysis.
            if (mSharpnessParam == null) {
                mSharpnessParam = tryAnalyse(new PGCameraParameters(mBuilderParameter), ShemeFactory.getSharpness());
            }
            //获得默认的sharpness值
            if (mDefaultSharpnessValue == null) {
                // The scheme's default becomes the reference point for edge mode 1 in both
                // getEdgeMode and setEdgeMode.
                mDefaultSharpnessValue = mSharpnessParam.getDefValue();
            }
            mBuilderParameter.setRotation(0);
        }

        /**
         * Returns the first supported entry of auto, 50hz and 60hz, in that order of preference.
         * Null when the device lists no antibanding modes or supports none of the three.
         */
        private String getDefaultAntibanding() {
            String value = null;
            String[] search = new String[]{"auto", "50hz", "60hz"};
            List<String> supportedAntibanding = mBuilderParameter.getSupportedAntibanding();
            if (supportedAntibanding == null) {
                return value;
            }
            for (String temp : search) {
                if (supportedAntibanding.contains(temp)) {
                    value = temp;
                    break;
                }
            }
            return value;
        }


        /**
         * Only records the value. Nothing reaches Camera.Parameters until build(), and a null
         * value clears any earlier setting for the key.
         */
        @Override
        public <T> void set(Key<T> key, T value) {
            if (value == null) {
                mMemoryMap.remove(key);
            } else {
                mMemoryMap.put(key, value);
            }
        }

        /**
         * Routes keys that need conversion to dedicated setters, and sends everything else through
         * the generic key and value string mapping in setParam.
         */
        private <T> void setIntoCameraParameter(Key<T> key, Object value) {
            if (key.getParameterNumer() == REQUEST_CONTROL_AF_REGIONS) {
                setControlAfRegions(value);
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AE_REGIONS) {
                setControlAeRegions(value);
            } else if (key.getParameterNumer() == REQUEST_SCALER_CROP_REGION) {
                setZoom(value);
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AE_TARGET_FPS_RANGE) {
                setControlAeTargetFpsRange(value);
            } else if (key.getParameterNumer() == REQUEST_JPEG_THUMBNAIL_SIZE) {
                setJpegThumbnailSize(value);
            } else if (key.getParameterNumer() == REQUEST_EDGE_MODE) {
                setEdgeMode(value);
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AE_LOCK) {
                setAeLock(value);
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AWB_LOCK) {
                setAwbLock(value);
            } else {
                setParam(key, value);
            }
        }

        /**
         * Values that are not Boolean, including null, are ignored. The lock is skipped silently
         * when the device lacks support.
         */
        private <T> void setAwbLock(T value) {
            if (!(value instanceof Boolean)) {
                return;
            }
            boolean lock = (Boolean) value;
            if (mBuilderParameter.isAutoWhiteBalanceLockSupported()) {
                mBuilderParameter.setAutoWhiteBalanceLock(lock);
            }
        }

        /**
         * Same pattern as the AWB lock: non-Boolean values and unsupported devices leave the
         * parameters unchanged.
         */
        private <T> void setAeLock(T value) {
            if (!(value instanceof Boolean)) {
                return;
            }
            boolean lock = (Boolean) value;
            if (mBuilderParameter.isAutoExposureLockSupported()) {
                mBuilderParameter.setAutoExposureLock(lock);
            }
        }

        /**
         * Maps edge mode 0 to the scheme's first value, 2 to its last and 1 to the default
         * sharpness. Any other integer, or a non-Integer value, changes nothing.
         */
        private <T> void setEdgeMode(T value) {
            if (mDefaultSharpnessValue == null) {
                return;
            }
            if (value instanceof Integer) {
                Integer mode = (Integer) value;
                // Relies on the scheme's value array being non-empty. tryAnalyse only keeps
                // schemes with more than one value.
                String supportMax = mSharpnessParam.getValse()[mSharpnessParam.getValse().length - 1];
                String supportMin = mSharpnessParam.getValse()[0];
                switch (mode) {
                    case 1: {
                        mBuilderParameter.set(mSharpnessParam.getParameterName(), mDefaultSharpnessValue);
                        break;
                    }
                    case 2: {
                        mBuilderParameter.set(mSharpnessParam.getParameterName(), supportMax);
                        break;
                    }
                    case 0: {
                        mBuilderParameter.set(mSharpnessParam.getParameterName(), supportMin);
                        break;
                    }
                    default:
                        break;
                }
            }
        }


        /**
         * Picks the smallest supported ISO at or above the request, clamped to the supported
         * range. Example: with supported {100,200,400,800}, a request of 300 selects 400, 50
         * selects 100 and 1000 selects 800. The chosen number is written as the device's own
         * cached string.
         */
        private <T> void setSensorSensitivity(T value) {
            if (value == null) {
                return;
            }
            if (!(value instanceof Integer)) {
                return;
            }
            int v = (Integer) value;
            ArrayList<Integer> isoValues = getIsoList();
            if (isoValues == null) {
                return;
            }
            // The first check inside the loop already handles requests at or below the lowest ISO,
            // so later iterations only look for the bracketing pair or the top clamp.
            for (int i = 0; i < isoValues.size(); i++) {
                // Rescans the supported values to refill the string cache when it is empty, so
                // that convertIso2String can find the device string.
                if (mIsoCacheValues.size() == 0) {
                    getIsoList();
                }
                if (v <= isoValues.get(0)) {
                    mBuilderParameter.set(mIsoParam.getParameterName(), convertIso2String(isoValues.get(0)));
                    break;
                }
                // At i == 0 this test stops at its first half, because the earlier check already
                // ruled out v <= isoValues.get(0), so index -1 is never read.
                if (v <= isoValues.get(i) && v > isoValues.get(i - 1)) {
                    mBuilderParameter.set(mIsoParam.getParameterName(), convertIso2String(isoValues.get(i)));
                    break;
                }
                // A request at or above the highest supported ISO is clamped to it on the first
                // pass.
                if (v >= isoValues.get(isoValues.size() - 1)) {
                    mBuilderParameter.set(mIsoParam.getParameterName(), convertIso2String(isoValues.get(isoValues.size() - 1)));
                    break;
                }
            }


        }


        /**
         * Writes the cached auto string if one exists, scanning the supported list to find it on
         * first use. Nothing is written when the device offers no value containing "auto".
         */
        private void setSensorSensitivityAuto() {
            if (mIsoCacheAutoValue == null) {
                getIsoList();
            }

            if (mIsoCacheAutoValue != null) {
                mBuilderParameter.set(mIsoParam.getParameterName(), mIsoCacheAutoValue);
            }
        }

        /**
         * Converts every supported ISO string into a number, drops the ones with no recognised
         * value, and sorts them ascending. Returns null when the ISO scheme is unsupported. The
         * scan also fills the shared ISO and auto caches.
         */
        private ArrayList<Integer> getIsoList() {
            if (mIsoParam == null) {
                mIsoParam = tryAnalyse(new PGCameraParameters(mBuilderParameter), ShemeFactory.getISO());
            }
            ArrayList<Integer> isoValues = null;
            if (mIsoParam.isSupport()) {
                isoValues = new ArrayList<>();
                for (String temp : mIsoParam.getValse()) {
                    int value = convertIso2Int(temp);
                    if (value != -1) {
                        isoValues.add(value);
                    }
                }
                Collections.sort(isoValues);
            }
            return isoValues;
        }

        /**
         * Same largest-first matching as the static version, and also remembers a value containing
         * "auto", in any letter case, as the shared auto string.
         */
        private int convertIso2Int(String sensitivity) {
            int value = -1;
            // 较长的值在前，避免"3200"被当作"200"匹配
            Map<String, Integer> valuesMap = new LinkedHashMap<>();
            valuesMap.put("6400", 6400);
            valuesMap.put("3200", 3200);
            valuesMap.put("1600", 1600);
            valuesMap.put("800", 800);
            valuesMap.put("400", 400);
            valuesMap.put("200", 200);
            valuesMap.put("100", 100);
            // The auto check runs before the number match, so a string containing both "auto" and
            // a number is recorded in both caches.
            if (sensitivity.toLowerCase().contains("auto")) {
                mIsoCacheAutoValue = sensitivity;
            }
            for (Map.Entry<String, Integer> entry : valuesMap.entrySet()) {
                if (sensitivity.contains(entry.getKey())) {
                    value = entry.getValue();
                    mIsoCacheValues.put(value, sensitivity);
                    break;
                }
            }
            return value;
        }

        /**
         * Returns the exact device string recorded for this ISO number, or null if no scan or read
         * has seen it yet.
         */
        private String convertIso2String(int sensitivity) {
            return mIsoCacheValues.get((Integer) sensitivity);

        }

        /**
         * Only updates the holder. The value reaches the request through the cloned holder in
         * build().
         */
        private void setTriggerFocus(int value) {
            mBuilderTriggerHolder.setFocusTrigger(value);

        }

        /**
         * Sets the control mode and then derives the sub-modes from it. 0 sets all three to 0,
         * applies the stored ISO (or 100) and clears the focus trigger. 1 or 2 sets them to 1 and
         * restores auto ISO. 3 sets them to 0 without touching ISO or the trigger. Any other value
         * only stores the mode.
         */
        private void setControlMode(int value) {
            mBuilderCameraModeHolder.setMode(value);
            if (value == 0) {
                mBuilderCameraModeHolder.setAfMode(0);
                mBuilderCameraModeHolder.setAeMode(0);
                mBuilderCameraModeHolder.setAwbMode(0);
                // A stored ISO takes priority, and 100 is used only when none was set.
                Integer iso = (Integer) mMemoryMap.get(SENSOR_SENSITIVITY);
                if (iso != null) {
                    setSensorSensitivity(iso);
                } else {
                    setSensorSensitivity(100);
                }
                //变成Off Trigger取消
                setTriggerFocus(0);

            }
            if (value == 1 || value == 2) {
                mBuilderCameraModeHolder.setAfMode(1);
                mBuilderCameraModeHolder.setAeMode(1);
                mBuilderCameraModeHolder.setAwbMode(1);
                setSensorSensitivityAuto();
            }
            if (value == 3) {
                mBuilderCameraModeHolder.setAfMode(0);
                mBuilderCameraModeHolder.setAeMode(0);
                mBuilderCameraModeHolder.setAwbMode(0);
            }
        }

        /**
         * Stores the AF mode in the holder. Because build() calls the per-mode setters after
         * setControlMode, an explicitly set AF mode overrides the derived one.
         */
        private void setControlAfMode(int value) {
            mBuilderCameraModeHolder.setAfMode(value);
        }

        private void setControlAeMode(int value) {
            mBuilderCameraModeHolder.setAeMode(value);
        }

        private void setControlAwbMode(int value) {
            mBuilderCameraModeHolder.setAwbMode(value);
        }

        /**
         * Turns a requested crop rectangle into a zoom ratio against the zoom rect, caps it at the
         * maximum ratio and uses the smaller axis. Example: a 4000x3000 rect with a 2000x1600 crop
         * gives x=2.0 and y=1.875, so 1.875 is passed on to find the nearest zoom index.
         */
        private <T> void setZoom(T value) {
            Rect zoomRect = PGParameterUtils.getZoomRect(mBuilderParameter);
            Rect zoom = (Rect) value;
            float x = ((float) zoomRect.width()) / zoom.width();
            float y = ((float) zoomRect.height()) / zoom.height();
            float zoomX = Float.valueOf(PGParameterUtils.getMaxZoomRatio(mBuilderParameter));
            if (x > zoomX) {
                x = zoomX;
            }
            if (y > zoomX) {
                y = zoomX;
            }
            // Taking the smaller ratio keeps the whole requested crop in view when its aspect
            // ratio differs from the sensor's.
            float z = x > y ? y : x;
            final int metaInt = PGParameterUtils.findMostAccurateZoom(mBuilderParameter, z);
            // The index is computed first but only applied when the device supports zoom, and
            // otherwise the request is only logged.
            if (mBuilderParameter.isZoomSupported()) {
                mBuilderParameter.setZoom(metaInt);
            } else {
                AppLog.e("convertRequestToMetadata - zoom is not supported");
            }
        }

        /**
         * A null or empty array clears the focus areas. setFocusAreas(null) is only called when
         * areas are currently set.
         */
        private <T> void setControlAfRegions(T value) {
            if (value == null) {
                if (CameraAdapter.getFocusAreas(mBuilderParameter) != null) {
                    mBuilderParameter.setFocusAreas(null);
                }
                return;
            }
            if (((PGMeteringRectangle[]) value).length == 0) {
                if (CameraAdapter.getFocusAreas(mBuilderParameter) != null) {
                    mBuilderParameter.setFocusAreas(null);
                }
                return;
            }
            // Uses the same sensor-to-legacy conversion and clamping as convert2Area, against the
            // builder's parameters, and also writes the clamped edges into each input Rect.
            final List<Camera.Area> areaList = new ArrayList<>();
            for (PGMeteringRectangle renbenixArea : (PGMeteringRectangle[]) value) {
                final Rect renbenixRect = renbenixArea.getRect();

                // 以下代码段做boundary检查
                Rect sensorRect = PGParameterUtils.getZoomRect(mBuilderParameter);
                if (renbenixRect.left < sensorRect.left) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.left:%d", renbenixRect.left);
                    renbenixRect.left = sensorRect.left;
                }
                if (renbenixRect.top < sensorRect.top) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.top:%d", renbenixRect.top);
                    renbenixRect.top = sensorRect.top;
                }

                if (renbenixRect.right > sensorRect.right) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),right.left为:%d", renbenixRect.right);
                    renbenixRect.right = sensorRect.right;
                }
                if (renbenixRect.bottom > sensorRect.bottom) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),bottom.left为:%d", renbenixRect.bottom);
                    renbenixRect.bottom = sensorRect.bottom;
                }
                //计算比例
                float rectWidthPercent = ((float) renbenixRect.width()) / (sensorRect.width());
                float rectHeightPercent = ((float) renbenixRect.height()) / (sensorRect.height());

                float rectCenterWidthPercent = ((float) renbenixRect.centerX()) / (sensorRect.width());
                float rectCenterHeightPercent = ((float) renbenixRect.centerY()) / (sensorRect.height());

                //	计算对于Android SDK api1的范围的Rect
                float widthPercent = rectWidthPercent * AREA_WIDTH;
                float heightPercent = rectHeightPercent * AREA_HEIGHT;
                float centerLeftPercent = rectCenterWidthPercent * AREA_WIDTH + AREA_LEFT;
                float centerTopPercent = rectCenterHeightPercent * AREA_HEIGHT + AREA_TOP;

                //	通过计算，得到在Android SDK api1的范围的
                //	(left,top,right,bottom)
                int left = (int) (centerLeftPercent - widthPercent / 2);
                int top = (int) (centerTopPercent - heightPercent / 2);
                int right = (int) (centerLeftPercent + widthPercent / 2);
                int bottom = (int) (centerTopPercent + heightPercent / 2);

                if (left < AREA_LEFT) {
                    left = AREA_LEFT;
                }
                if (top < AREA_TOP) {
                    top = AREA_TOP;
                }
                if (right > AREA_RIGHT) {
                    right = AREA_RIGHT;
                }
                if (bottom > AREA_BOTTOM) {
                    bottom = AREA_BOTTOM;
                }
                areaList.add(new Camera.Area(new Rect(left, top, right, bottom),
                        renbenixArea.getMeteringWeight()));
            }
            // Replaces any earlier focus areas with the whole converted list in one call.
            mBuilderParameter.setFocusAreas(areaList);
        }

        /**
         * Mirror of the AF region setter for the metering areas: null or empty clears them, and
         * otherwise each rectangle is clamped, converted and set.
         */
        private <T> void setControlAeRegions(T value) {
            if (value == null) {
                if (CameraAdapter.getMeteringAreas(mBuilderParameter) != null) {
                    mBuilderParameter.setMeteringAreas(null);
                }
                return;
            }
            final PGMeteringRectangle[] renbenixAreas = (PGMeteringRectangle[]) value;
            if (renbenixAreas.length == 0) {
                if (CameraAdapter.getMeteringAreas(mBuilderParameter) != null) {
                    mBuilderParameter.setMeteringAreas(null);
                }
                return;
            }
            final List<Camera.Area> areaList = new ArrayList<>();
            for (PGMeteringRectangle renbenixArea : renbenixAreas) {
                final Rect renbenixRect = renbenixArea.getRect();
                //以下代码段做boundary检查
                Rect sensorRect = PGParameterUtils.getZoomRect(mBuilderParameter);
                if (renbenixRect.left < sensorRect.left) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.left:%d", renbenixRect.left);
                    renbenixRect.left = sensorRect.left;
                }
                if (renbenixRect.top < sensorRect.top) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),rect.top:%d", renbenixRect.top);
                    renbenixRect.top = sensorRect.top;
                }

                if (renbenixRect.right > sensorRect.right) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),right.left为:%d", renbenixRect.right);
                    renbenixRect.right = sensorRect.right;
                }
                if (renbenixRect.bottom > sensorRect.bottom) {
                    AppLog.e("传入的PGMeteringRectangle不正确，已经超出屏幕范围范围(SENSOR_INFO_ACTIVE_ARRAY_SIZE),bottom.left为:%d", renbenixRect.bottom);
                    renbenixRect.bottom = sensorRect.bottom;
                }
                //计算比例
                float rectWidthPercent = ((float) renbenixRect.width()) / (sensorRect.width());
                float rectHeightPercent = ((float) renbenixRect.height()) / (sensorRect.height());

                float rectCenterWidthPercent = ((float) renbenixRect.centerX()) / (sensorRect.width());
                float rectCenterHeightPercent = ((float) renbenixRect.centerY()) / (sensorRect.height());

                //	计算对于Android SDK api1的范围的Rect
                float widthPercent = rectWidthPercent * AREA_WIDTH;
                float heightPercent = rectHeightPercent * AREA_HEIGHT;
                float centerLeftPercent = rectCenterWidthPercent * AREA_WIDTH + AREA_LEFT;
                float centerTopPercent = rectCenterHeightPercent * AREA_HEIGHT + AREA_TOP;

                //通过计算，得到在Android SDK api1的范围的
                    /*
                     * (left,top,right,bottom)
                     */
                int left = (int) (centerLeftPercent - widthPercent / 2);
                int top = (int) (centerTopPercent - heightPercent / 2);
                int right = (int) (centerLeftPercent + widthPercent / 2);
                int bottom = (int) (centerTopPercent + heightPercent / 2);

                if (left < AREA_LEFT) {
                    left = AREA_LEFT;
                }
                if (top < AREA_TOP) {
                    top = AREA_TOP;
                }
                if (right > AREA_RIGHT) {
                    right = AREA_RIGHT;
                }
                if (bottom > AREA_BOTTOM) {
                    bottom = AREA_BOTTOM;
                }
                areaList.add(new Camera.Area(new Rect(left, top, right, bottom),
                        renbenixArea.getMeteringWeight()));
            }
            // Replaces any earlier metering areas with the whole converted list.
            mBuilderParameter.setMeteringAreas(areaList);
        }

        /**
         * AeTargetFpsRange参数需要做特殊处理，因为Android SDK api1 的范围是camera fps*1000<br/>
         * 但是Android SDK api2的方位是camera fps<br/>
         * 所以在setAeTargetFpsRange的时需要做特殊处理
         */
        private <T> void setControlAeTargetFpsRange(T value) {
            @SuppressWarnings("unchecked")
            PGRange<Integer> range = (PGRange<Integer>) value;
            if (range == null) {
                return;
            }
            // Example: a range of 15..30 becomes {15000, 30000}. It is applied only when exactly
            // that pair is in the supported list, and otherwise ignored without logging.
            int[] fpsRange = convertAeFpsRangeToLegacy(range);
            List<int[]> supportList = mBuilderParameter.getSupportedPreviewFpsRange();
            boolean found = false;
            for (int[] temp : supportList) {
                if (fpsRange[0] == temp[0] && fpsRange[1] == temp[1]) {
                    found = true;
                    break;
                }
            }
            if (found) {
                mBuilderParameter.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            }

        }

        /**
         * 将Range&lt;Integer&gt;的值转化为Camera.Parameters.setPreviewFpsRange()对应的值<br/>
         * 单位为milliframePerSecond(fps*1000)<br/>
         */
        private int[] convertAeFpsRangeToLegacy(PGRange<Integer> targetFpsRange) {
            // Scales whole fps to the legacy milli units, with no rounding.
            int[] fpsRange = new int[2];
            fpsRange[0] = targetFpsRange.getLower() * 1000;
            fpsRange[1] = targetFpsRange.getUpper() * 1000;
            return fpsRange;
        }

        /**
         * Applies the size only when it equals one of the supported thumbnail sizes, and otherwise
         * leaves the current size in place.
         */
        private <T> void setJpegThumbnailSize(T value) {

            PGSize size = (PGSize) value;
            final List<PGSize> supportedThumbnailSize = convertJpegThumbnailSize
                    (mBuilderParameter.getSupportedJpegThumbnailSizes());
            for (PGSize s : supportedThumbnailSize) {
                if (s.equals(size)) {
                    mBuilderParameter.setJpegThumbnailSize(size.getWidth(), size.getHeight());
                    break;
                }
            }
        }

        /**
         * 将List<Camera.Size>转化为List<PGSize>
         */
        private List<PGSize> convertJpegThumbnailSize(List<Camera.Size> size) {
            // Copies each legacy size into a PGSize so that PGSize.equals can be used for the
            // match.
            List<PGSize> temp = new ArrayList<>();
            for (Camera.Size temp1 : size) {
                temp.add(new PGSize(temp1.width, temp1.height));
            }
            return temp;
        }

        /**
         * Generic two-step mapping: the key number gives a Parameters key, and the key number with
         * the value gives a Parameters string. If either mapping is missing, it logs and sets
         * nothing.
         */
        private <T> void setParam(Key<T> key, Object value) {
            String builderValueParamString = mBulderParameterHelper.convertParam(key.getParameterNumer());
            if (builderValueParamString == null) {
                AppLog.e("这里Camera参数的值从{CaptureRequest}转换成Camera的String的值失败，是因为没有映射到这个值(可以是说不支持)，所以没有进行Parameters.set操作,这个PGCaptureRequest.Key的number是--->"
                        + key.getParameterNumer());
                return;
            }

            // The value converter works from the key number and value, so one number can map
            // different values to different strings.
            String builderValueValueString = mBuilderValueHelper.getValue(key.getParameterNumer(), value);

            if (builderValueValueString == null) {
                AppLog.e("这里Camera参数的值从{CameraValue}转换成Camera的String的值失败，是因为没有映射到这个值(可以是说不支持)，所以没有进行Parameters.set操作,这个PGCaptureRequest.Key的number是--->"
                        + key.getParameterNumer() + "&&这个值是" + value);
                return;
            }
            mBuilderParameter.set(builderValueParamString, builderValueValueString);
        }

        /**
         * Reads back pending state. A value still in the key map wins, so a get() after set() but
         * before build() returns the set value. Only then does it fall back to the holders and to
         * the builder's parameters, with the same conversions as the request's get().
         */
        @Override
        public <T> T get(Key<T> key) {
            Object value = null;
            // Keys set to null were removed from the map, so a missing entry falls through to the
            // current camera state.
            if (getValueFromMemory(key) != null) {
                value = getValueFromMemory(key);
            } else if (key.getParameterNumer() == REQUEST_CONTROL_MODE) {
                value = mBuilderCameraModeHolder.getMode();
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AF_MODE) {
                value = mBuilderCameraModeHolder.getAfMode();
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AE_MODE) {
                value = mBuilderCameraModeHolder.getAeMode();
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AWB_MODE) {
                value = mBuilderCameraModeHolder.getAwbMode();
            } else if (key.getParameterNumer() == REQUEST_CONTROL_AF_TRIGGER) {
                value = getTriggerFocus();
            } else if (REQUEST_CONTROL_AF_REGIONS == key.getParameterNumer()) {
                value = getControlRegions(CameraAdapter.getFocusAreas(mBuilderParameter), mBuilderParameter);
            } else if (REQUEST_CONTROL_AE_REGIONS == key.getParameterNumer()) {
                value = getControlRegions(CameraAdapter.getMeteringAreas(mBuilderParameter), mBuilderParameter);
            } else if (PGCaptureRequest.SCALER_CROP_REGION.getParameterNumer() == key.getParameterNumer()) {
                value = getZoom(mBuilderParameter);
            } else if (REQUEST_JPEG_THUMBNAIL_SIZE == key.getParameterNumer()) {
                value = PGConvert.convert(mBuilderParameter.getJpegThumbnailSize());
            } else if (REQUEST_CONTROL_AE_TARGET_FPS_RANGE == key.getParameterNumer()) {
                value = convertAeTargetFps(mBuilderParameter);
            } else if (key.getParameterNumer() == REQUEST_EDGE_MODE) {
                value = getEdgeMode(mBuilderParameter);
            } else if (key.getParameterNumer() == REQUEST_SENSOR_SENSITIVITY) {
                value = getSensorSensitivity(mBuilderParameter);
            } else {
                String cameraParamString = mBulderParameterHelper.convertParam(key.getParameterNumer());
                String cameraValueString = mBuilderParameter.get(cameraParamString);
                value = mBuilderValueHelper.returnValue(key, cameraValueString);
            }

            return (T) value;
        }

        private Integer getTriggerFocus() {
            return mBuilderTriggerHolder.getFocusTrigger();
        }

        /**
         * Unchecked cast: the map is keyed by Key<T>, so set() stored a value of the same T.
         */
        private <T> T getValueFromMemory(Key<T> key) {
            return (T) mMemoryMap.get(key);
        }

        @Override
        public void addTarget(PGSurface output) {
            // Target changes only reach a request through the copy that build() makes.
            mTargetSet.add(output);
        }

        @Override
        public void removeTarget(PGSurface output) {
            mTargetSet.remove(output);

        }

        @Override
        public void setTag(Object tag) {
            // The tag is handed to each request built after this call.
            mUserTag = tag;
        }

        /**
         * Applies the mode keys first, because their side effects (ISO, trigger, scene, flash,
         * cleared regions) must come before the generic pass. It then writes the remaining keys,
         * clones the holders and snapshots everything into a new request.
         */
        @Override
        public PGCaptureRequest build() {
            setControlMode();
            setControlAfMode();
            setControlAeMode();
            setControlAwbMode();
            setPriorityBetweenFlashAndAe();
            // Skips the keys already handled by the mode and flash steps so that the loop cannot
            // undo their side effects. For example, flash is only written when the AE rules allow
            // it.
            for (Map.Entry<Key<?>, Object> temp : mMemoryMap.entrySet()) {
                if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_MODE) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_AF_MODE) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_AE_MODE) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_AWB_MODE) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_FLASH_MODE) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_SENSOR_SENSITIVITY) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_AF_TRIGGER) {
                    //do nothing
                } else if (temp.getKey().getParameterNumer() == REQUEST_CONTROL_SCENE_MODE) {
                    //do nothing
                } else {
                    setIntoCameraParameter(temp.getKey(), temp.getValue());
                }
            }
            // Each request gets its own holder clones, so later changes on the builder do not
            // alter a built request.
            CameraTriggerHolder cameraTriggerHolder = null;
            try {
                cameraTriggerHolder = mBuilderTriggerHolder.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            CameraModeHolder cameraModeHolder = null;
            try {
                cameraModeHolder = mBuilderCameraModeHolder.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // The parameters, target set and memory map are copied, so later set() or addTarget()
            // calls on this builder do not show in the built request. A failed clone of the mode
            // or trigger holder leaves it null.
            Camera.Parameters requestParameter = mCamera.getParameters();
            // Flattening to a string and unflattening into a freshly fetched object copies every
            // builder parameter into it, including keys this class never named.
            requestParameter.unflatten(mBuilderParameter.flatten());
            CaptureRequestImpl1 captureRequest1 = new CaptureRequestImpl1(requestParameter, mUserTag,
                    new HashSet<>(mTargetSet), new ConcurrentHashMap<>(mMemoryMap), cameraModeHolder, cameraTriggerHolder);
            return captureRequest1;
        }

        /**
         * Writes the flash mode only when the effective AE mode is 0 or 1, taken from the key map
         * first and the holder second. If neither exists, flash is left alone.
         */
        private void setPriorityBetweenFlashAndAe() {
            Integer flashMode = (Integer) mMemoryMap.get(PGCaptureRequest.FLASH_MODE);
            Integer aeMode = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_AE_MODE);
            //AE模式为0或1时才设置闪光灯模式
            if (flashMode != null) {
                Integer checkMode = aeMode;
                if (checkMode == null) {
                    checkMode = mBuilderCameraModeHolder.getAeMode();
                    if (checkMode == null) {
                        return;
                    }
                }
                if (checkMode == 0 || checkMode == 1) {
                    setParam(PGCaptureRequest.FLASH_MODE, flashMode);
                }
            }
        }

        private Comparator<int[]> mPreviewFpsRangeComparator = new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return a[0] < b[0] || a[1] < b[1] ? -1 : 1;
            }
        };

        /**
         * Runs only when CONTROL_MODE was set. Mode 2 applies the stored scene mode, if any, and
         * every other mode writes scene mode 0 through the generic mapping.
         */
        private void setControlMode() {
            Integer value = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_MODE);
            if (value != null) {
                setControlMode(value);
                if (value == 2) {
                    final Integer sceneMode = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_SCENE_MODE);
                    if (sceneMode != null) {
                        setParam(PGCaptureRequest.CONTROL_SCENE_MODE, sceneMode);
                    }
                } else {
                    setParam(PGCaptureRequest.CONTROL_SCENE_MODE, 0);
                }
            }
        }


        /**
         * Stores the AF mode and then handles the trigger. Mode 0 clears it, and any other mode
         * copies the stored trigger, if one exists.
         */
        private void setControlAfMode() {
            Integer value = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_AF_MODE);
            if (value != null) {
                setControlAfMode(value);
                if (value == 0) {
                    //AF模式为0时重置Trigger
                    setTriggerFocus(0);
                } else {
                    final Integer triggerFocus = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_AF_TRIGGER);
                    if (triggerFocus != null) {
                        setTriggerFocus(triggerFocus);
                    }
                }
                setParam(PGCaptureRequest.CONTROL_AF_MODE, value);
                // AF mode 4 clears both region lists in the parameters and removes their keys from
                // the map, so the generic pass later in build() cannot reapply them.
                if (value == 4) {
                    setControlAfRegions(null);
                    setControlAeRegions(null);
                    mMemoryMap.remove(PGCaptureRequest.CONTROL_AF_REGIONS);
                    mMemoryMap.remove(PGCaptureRequest.CONTROL_AE_REGIONS);
                }
            }
        }

        /**
         * AE mode 0 applies any stored ISO and writes flash mode 0 when no flash key is set. Any
         * other mode restores auto ISO and writes the AE mode through the generic mapping.
         */
        private void setControlAeMode() {
            Integer value = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_AE_MODE);
            if (value != null) {
                setControlAeMode(value);
                if (value == 0) {
                    Integer iso = (Integer) mMemoryMap.get(PGCaptureRequest.SENSOR_SENSITIVITY);
                    if (iso != null) {
                        setSensorSensitivity(iso);
                    }
                    // A user-set flash mode is left to setPriorityBetweenFlashAndAe, which runs
                    // after this step.
                    Integer memoryFlashMode = (Integer) mMemoryMap.get(PGCaptureRequest.FLASH_MODE);
                    if (memoryFlashMode == null) {
                        setParam(PGCaptureRequest.FLASH_MODE, 0);
                    }
                } else {
                    // Auto ISO is restored before the AE mode string is written.
                    setSensorSensitivityAuto();
                    setParam(PGCaptureRequest.CONTROL_AE_MODE, value);
                }
            }
        }

        /**
         * Stores the AWB mode in the holder and writes it through the generic mapping. No other
         * settings depend on it.
         */
        private void setControlAwbMode() {
            Integer value = (Integer) mMemoryMap.get(PGCaptureRequest.CONTROL_AWB_MODE);
            if (value != null) {
                setControlAwbMode(value);
                setParam(PGCaptureRequest.CONTROL_AWB_MODE, value);
            }
        }


    }

}
