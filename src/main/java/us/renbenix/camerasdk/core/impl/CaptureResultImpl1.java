/*
 * Builds a capture-result view over the legacy android.hardware.Camera parameters that a
 * CaptureRequestImpl1 carries, and answers PGCaptureResult key queries. get dispatches on each
 * key's result number. Mode keys read the request's CameraModeHolder, and AF, flash and trigger
 * state keys read the CameraResultStateHolder passed in through updateState. Fps range, thumbnail
 * size, focus and metering regions, zoom crop, edge mode and ISO are derived from the parameters,
 * and any other key falls back to a parameter-name lookup plus value conversion. Sharpness and ISO
 * parameter schemes are probed through tryAnalyse and cached per instance, and getKeys lists the
 * interface's public Key fields by reflection.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;
import us.renbenix.camerasdk.core.impl.adapter.CameraAdapter;
import us.renbenix.camerasdk.core.params.PGMeteringRectangle;
import us.renbenix.camerasdk.core.params.sheme.AbsScheme;
import us.renbenix.camerasdk.core.params.sheme.NotSupportScheme;
import us.renbenix.camerasdk.core.params.sheme.ShemeFactory;
import us.renbenix.camerasdk.core.support.CameraModeHolder;
import us.renbenix.camerasdk.core.support.CameraResultStateHolder;
import us.renbenix.camerasdk.core.util.IPGCameraParameters;
import us.renbenix.camerasdk.core.util.PGCameraParameters;
import us.renbenix.camerasdk.core.util.PGParameterUtils;
import us.renbenix.camerasdk.core.util.PGPreconditions;
import us.renbenix.camerasdk.core.util.PGRange;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;

final class CaptureResultImpl1 implements PGCaptureResult {
    private static AtomicInteger mFrameNumber = new AtomicInteger(0);
    private final long mResultFrameNumber;
    private final CaptureRequestImpl1 mRequest;
    private Camera.Parameters mParameters;
    private CaptureResultValueConvert mValueConvert;
    private CaptureResultKeyConvert mResultConvert;
    private AbsScheme<String> mSharpnessParam;
    private AbsScheme<String> mIsoParam;
    private final String mDefaultSharpnessValue;
    private CameraModeHolder mCameraModeHolder;
    private CameraResultStateHolder mResultStateHolder;
    /**
     * Result numbers are read once so that get can compare each key with a plain int ==.
     */
    private static final int CONTROL_AF_STATE = PGCaptureResult.CONTROL_AF_STATE.getResultNumer();
    private static final int FLASH_STATE = PGCaptureResult.FLASH_STATE.getResultNumer();
    private static final int CONTROL_AE_TARGET_FPS_RANGE = PGCaptureResult.CONTROL_AE_TARGET_FPS_RANGE.getResultNumer();
    private static final int JPEG_THUMBNAIL_SIZE = PGCaptureResult.JPEG_THUMBNAIL_SIZE.getResultNumer();
    private static final int CONTROL_AF_REGIONS = PGCaptureResult.CONTROL_AF_REGIONS.getResultNumer();
    private static final int CONTROL_AE_REGIONS = PGCaptureResult.CONTROL_AE_REGIONS.getResultNumer();
    private static final int SCALER_CROP_REGION = PGCaptureResult.SCALER_CROP_REGION.getResultNumer();
    private static final int CONTROL_AF_TRIGGER = PGCaptureResult.CONTROL_AF_TRIGGER.getResultNumer();
    private static final int CONTROL_AE_PRECAPTURE_TRIGGER = PGCaptureResult.CONTROL_AE_PRECAPTURE_TRIGGER.getResultNumer();
    private static final int EDGE_MODE = PGCaptureResult.EDGE_MODE.getResultNumer();
    private static final int SENSOR_SENSITIVITY = PGCaptureResult.SENSOR_SENSITIVITY.getResultNumer();
    private static final int CONTROL_AF_MODE = PGCaptureResult.CONTROL_AF_MODE.getResultNumer();
    private static final int CONTROL_AE_MODE = PGCaptureResult.CONTROL_AE_MODE.getResultNumer();
    private static final int CONTROL_AWB_MODE = PGCaptureResult.CONTROL_AWB_MODE.getResultNumer();
    private static final int CONTROL_MODE = PGCaptureResult.CONTROL_MODE.getResultNumer();

    protected CaptureResultImpl1(PGCaptureRequest result) {
        mRequest = (CaptureRequestImpl1) result;
        mParameters = mRequest.getRaw();
        // The counter is static and shared by every result. Each construction takes the next value,
        // so the first result gets 0 and the second 1, and getFrameNumber returns the instance's
        // own value.
        mResultFrameNumber = mFrameNumber.getAndIncrement();
        //结果转换器
        mValueConvert = new CaptureResultValueConvert();
        mResultConvert = new CaptureResultKeyConvert();
        // getDefaultKeys reads mParameters and fills mSharpnessParam, so it must run after
        // mParameters is assigned above; getEdgeMode relies on both fields.
        mDefaultSharpnessValue = getDefaultKeys();
        mCameraModeHolder = ((CaptureRequestImpl1) result).getCameraModeHolder();
    }


    /**
     * 获取默认的的Sharpness
     */
    private String getDefaultKeys() {
        String result;
        String def;
        // At construction this field is still null, so the sharpness scheme is always probed here
        // first.
        if (mSharpnessParam == null) {
            mSharpnessParam = tryAnalyse(new PGCameraParameters(mParameters), ShemeFactory.getSharpness());
        }
        def = mSharpnessParam.getDefValue();
        String[] keys = mSharpnessParam.getValse();
        // With more than two values and the default at either end of the list, the middle entry is
        // used as the reference instead. For example, values ["0","1","2","3","4"] with default
        // "0" give keys[5/2] = "2"; with four values, index 2 (the third) is taken.
        if (keys != null && keys.length > 2 && (keys[0].equals(def) || keys[keys.length - 1].equals(def))) {
            result = keys[keys.length / 2];
        } else {
            result = def;
        }
        return result;
    }


    /**
     * Must be called before get is asked for CONTROL_AF_STATE, FLASH_STATE or either trigger key,
     * because those branches dereference mResultStateHolder.
     */
    public void updateState(CameraResultStateHolder resultStateHolder) {
        mResultStateHolder = resultStateHolder;
    }

    @Override
    public <T> T get(Key<T> key) {
        T result;

        // Keys are matched by result number, not identity, and the cast to T is unchecked, so each
        // branch must return the type the key declares.
        if (key.getResultNumer() == CONTROL_MODE) {
            result = (T) mCameraModeHolder.getMode();
        } else if (key.getResultNumer() == CONTROL_AF_MODE) {
            result = (T) mCameraModeHolder.getAfMode();
        } else if (key.getResultNumer() == CONTROL_AE_MODE) {
            result = (T) mCameraModeHolder.getAeMode();
        } else if (key.getResultNumer() == CONTROL_AWB_MODE) {
            result = (T) mCameraModeHolder.getAwbMode();
        } else if (key.getResultNumer() == CONTROL_AF_STATE) {
            result = (T) mResultStateHolder.getAfState();
        } else if (key.getResultNumer() == FLASH_STATE) {
            result = (T) convertFlashState(mResultStateHolder.getFlashState());
        } else if (key.getResultNumer() == CONTROL_AF_TRIGGER) {
            result = (T) mResultStateHolder.getAfTriggerState();
        } else if (key.getResultNumer() == CONTROL_AE_PRECAPTURE_TRIGGER) {
            result = (T) mResultStateHolder.getAeTriggerState();
        } else if (key.getResultNumer() == CONTROL_AE_TARGET_FPS_RANGE) {
            result = (T) convertAeTargetFps();
        } else if (key.getResultNumer() == JPEG_THUMBNAIL_SIZE) {
            result = (T) convertJpegThumbnailSize();
        } else if (key.getResultNumer() == CONTROL_AF_REGIONS) {
            result = (T) convertControlRegions(CameraAdapter.getFocusAreas(mParameters));
        } else if (key.getResultNumer() == CONTROL_AE_REGIONS) {
            result = (T) convertControlRegions(CameraAdapter.getMeteringAreas(mParameters));
        } else if (key.getResultNumer() == SCALER_CROP_REGION) {
            result = (T) getZoom();
        } else if (key.getResultNumer() == EDGE_MODE) {
            result = (T) getEdgeMode();
        } else if (key.getResultNumer() == SENSOR_SENSITIVITY) {
            result = (T) getSensorSensitivity();
        } else {
            // Fallback for every other key: the result number is mapped to a Camera.Parameters
            // name, and the raw string value is converted to the key's type.
            String parameterName = mResultConvert.convertResult(key.getResultNumer());
            result = (T) mValueConvert.returnValue(key, mParameters.get(parameterName));
        }
        return result;
    }

    /**
     * 获取EdgeMode
     * 获取Sharpness键信息
     */

    private Integer getEdgeMode() {
        // Returns -1 when sharpness is unsupported or unset. Otherwise it compares the current
        // value with the reference from getDefaultKeys and returns 0 below it, 1 equal to it and 2
        // above it. A non-numeric value makes Float.parseFloat throw.
        Integer result;
        if (mDefaultSharpnessValue == null) {
            result = -1;
            AppLog.log("不支持EdgeMode(sharpness),返回-1");
        } else {
            String sharpnessValue = mParameters.get(mSharpnessParam.getParameterName());
            if (sharpnessValue == null) {
                result = -1;
                AppLog.log("不支持EdgeMode(sharpness),返回-1");
            } else {
                float value = Float.parseFloat(sharpnessValue);
                float defaultValue = Float.parseFloat(mDefaultSharpnessValue);
                if (value < defaultValue) {
                    result = 0;
                } else if (value == defaultValue) {
                    result = 1;
                } else {
                    result = 2;
                }
            }
        }
        return result;
    }

    @Override
    public PGCaptureRequest getRequest() {
        return mRequest;
    }

    @Override
    public long getFrameNumber() {
        return mResultFrameNumber;
    }

    @Override
    public int getSequenceId() {
        // The legacy camera has no sequence ids, so this is always -1.
        return -1;
    }


    /**
     * Returns -1 if no ISO scheme was found and -2 if the scheme exists but the parameter is
     * currently unset. Otherwise it returns the number parsed by convertIso2Int. The scheme is
     * probed once and cached in mIsoParam.
     */
    private Integer getSensorSensitivity() {
        Integer result;
        String iso;
        if (mIsoParam == null) {
            mIsoParam = tryAnalyse(new PGCameraParameters(mParameters), ShemeFactory.getISO());
        }
        if (mIsoParam.isSupport()) {
            if ((iso = mParameters.get(mIsoParam.getParameterName())) == null) {
                result = -2;
            } else {
                result = convertIso2Int(iso);
            }

        } else {
            result = -1;
        }

        return result;
    }

    private int convertIso2Int(String iso) {
        int result = -1;
        // Insertion order matters because matching is by substring and the first hit wins. "3200"
        // must precede "200" and "6400" must precede "400", so for example "ISO3200" yields 3200
        // rather than 200. "auto" maps to 0, and no match leaves -1.
        HashMap<String, Integer> isoMap = new LinkedHashMap<>();
        isoMap.put("auto", 0);
        isoMap.put("3200", 3200);
        isoMap.put("6400", 6400);
        isoMap.put("100", 100);
        isoMap.put("200", 200);
        isoMap.put("400", 400);
        isoMap.put("800", 800);
        isoMap.put("1600", 1600);
        Iterator<Map.Entry<String, Integer>> iterator = isoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            String key = entry.getKey();
            if (iso.contains(key.toLowerCase())) {
                result = entry.getValue();
                break;
            }
        }
        return result;
    }

    /**
     * Without zoom support the full zoom rect is returned unchanged. Otherwise the ratio grows
     * linearly from 1 at zoom 0 to the maximum ratio at getMaxZoom, and a centred rect of the
     * reduced size is built.
     */
    private Rect getZoom() {
        Rect result = PGParameterUtils.getZoomRect(mParameters);
        if (mParameters.isZoomSupported()) {
            float maxZoomValue = Float.valueOf(PGParameterUtils.getMaxZoomRatio(mParameters));
            int zoom = mParameters.getZoom();
            int max = mParameters.getMaxZoom();
            // Example: max ratio 4, zoom 30 of 60 gives 1 + 3 × 30 / 60 = 2.5. A width of 4000
            // then gives newWidth 1600, left (4000 − 1600) / 2 = 1200 and right (1600 + 4000) / 2
            // = 2800.
            float zoomRation = 1 + (maxZoomValue - 1) * zoom / max;
            float newWidth = result.width() / zoomRation;
            float newHeight = result.height() / zoomRation;
            int left = (int) ((result.width() - newWidth) / 2f);
            int right = (int) ((newWidth + result.width()) / 2f);
            int top = (int) ((result.height() - newHeight) / 2f);
            int bottom = (int) ((newHeight + result.height()) / 2f);
            result = new Rect(left, top, right, bottom);
        }
        return result;
    }

    /**
     * Camera.Area rectangles use a fixed −1000..1000 coordinate space on both axes, which is 2000
     * units wide and high.
     */
    private static final int AREA_TOP = -1000;
    private static final int AREA_LEFT = -1000;
    private static final int AREA_RIGHT = 1000;
    private static final int AREA_BOTTOM = 1000;
    private static final int AREA_WIDTH = AREA_RIGHT - AREA_LEFT;
    private static final int AREA_HEIGHT = AREA_BOTTOM - AREA_TOP;

    /**
     * An empty area list yields null rather than an empty array. Each area is rescaled from the
     * −1000..1000 space into the zoom crop rect, and its weight is kept.
     */
    private PGMeteringRectangle[] convertControlRegions(List<Camera.Area> areas) {
        PGPreconditions.checkNotNull(areas);
        if (areas.size() == 0) {
            return null;
        }
        PGMeteringRectangle[] result = new PGMeteringRectangle[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            Camera.Area area = areas.get(i);


            Rect value = area.rect;
            Rect cropRect = PGParameterUtils.getZoomRect(mParameters);
            // Example: area (−500, −500, 500, 500) gives width fraction 1000 / 2000 = 0.5 and
            // centre fraction (0 + 1000) / 2000 = 0.5. With a 4000×3000 crop this becomes a
            // 2000×1500 box centred at (2000, 1500), i.e. (1000, 750, 3000, 2250).
            float width = value.width() / (float) AREA_WIDTH;
            float height = value.height() / (float) AREA_HEIGHT;
            float centerXX = (value.centerX() + AREA_RIGHT) / (float) AREA_WIDTH;
            float centerYY = (value.centerY() + AREA_BOTTOM) / (float) AREA_HEIGHT;
            float newWidth = cropRect.width() * width;
            float newHeight = cropRect.height() * height;
            float centerX = cropRect.width() * centerXX;
            float centerY = cropRect.height() * centerYY;
            int left = (int) (centerX - newWidth / 2f);
            int top = (int) (centerY - newHeight / 2f);
            int right = (int) (centerX + newWidth / 2f);
            int bottom = (int) (centerY + newHeight / 2f);
            if (left < cropRect.left) left = 0;
            if (top < cropRect.top) top = 0;
            if (right > cropRect.right) right = cropRect.right;
            if (bottom > cropRect.bottom) bottom = cropRect.bottom;

            result[i] = new PGMeteringRectangle(new Rect(left, top, right, bottom), areas.get(i).weight);
        }
        return result;
    }

    private PGSize convertJpegThumbnailSize() {
        PGSize result;
        Camera.Size size = mParameters.getJpegThumbnailSize();
        result = new PGSize(size.width, size.height);
        return result;
    }

    private PGRange<Integer> convertAeTargetFps() {
        PGRange<Integer> result;
        int[] range = new int[2];
        // Camera.Parameters reports fps scaled by 1000. For example, 15000..30000 becomes 15..30,
        // and the integer division drops any fraction.
        mParameters.getPreviewFpsRange(range);
        result = new PGRange<>(range[0] / 1000, range[1] / 1000);
        return result;
    }

    /**
     * Only "off" (0) and "torch" (3) are mapped; any other mode yields null. A null flashState
     * makes the string switch throw NullPointerException.
     */
    private Integer convertFlashState(String flashState) {
        Integer result;
        switch (flashState) {
            case Camera.Parameters.FLASH_MODE_OFF:
                result = 0;
                break;
            case Camera.Parameters.FLASH_MODE_TORCH:
                result = 3;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * 解析器
     *
     * @param paramters
     * @param alternatives
     * @return notsupportSceme/Sheme 不会为null
     */
    private AbsScheme<String> tryAnalyse(IPGCameraParameters paramters, LinkedList<AbsScheme<String>> alternatives) {
        AbsScheme<String> notSupport = new NotSupportScheme<>(null, null);
        for (AbsScheme<String> absScheme : alternatives) {
            try {
                absScheme.analyse(paramters);
                String[] value = absScheme.getValse();
                if (value != null && value.length > 1) {
                    return absScheme;
                }
            } catch (Exception e) {
                // try the next scheme
            }
        }
        return notSupport;
    }

    @Override
    public List<Key<?>> getKeys() {
        // The class implements a single interface, so index 0 is PGCaptureResult, whose public Key
        // fields are collected here; the list is returned read-only.
        return Collections.unmodifiableList(getKeysStatic(getClass().getInterfaces()[0], getKeyClass(), this, null));
    }

    public Class<Key<?>> getKeyClass() {
        // Key.class has a raw type, so it is cast through Class<?> to get the parameterised
        // Class<Key<?>>.
        @SuppressWarnings("unchecked")
        Class<Key<?>> typeClass =
                (Class<Key<?>>)(Class<?>)Key.class;
        return typeClass;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static ArrayList getKeysStatic(Class type,
                                 Class index, PGCaptureResult metadata, int[] filterTags) {
        if (filterTags != null) {
            Arrays.sort(filterTags);
        }

        ArrayList resultKeys = new ArrayList<>();

        // Enumerate all public key fields via reflection
        Field[] fields = type.getDeclaredFields();
        for (Field field : fields) {
            // The test is field type assignable from index, so fields declared as a supertype of
            // Key would also pass and are then cast to Key.
            if (field.getType().isAssignableFrom(index)) {
                if ((field.getModifiers() & Modifier.PUBLIC) != 0) {
                    Object key;
                    try {
                        key = field.get(metadata);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError("Can't get IllegalAccessException", e);
                    } catch (IllegalArgumentException e) {
                        throw new AssertionError("Can't get IllegalArgumentException", e);
                    }

                    @SuppressWarnings("unchecked")

                    Key<?> keyTyped = (Key<?>) key;

                    resultKeys.add(keyTyped);
                }
            }
        }

        return resultKeys;
    }


}
