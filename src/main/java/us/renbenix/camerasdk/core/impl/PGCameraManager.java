/*
 * Provides one process-wide camera manager that forwards the IPGCameraManager calls to an
 * implementation chosen on the first init. That implementation uses either the Camera2 API or the
 * legacy Camera API. The choice combines a static manual switch, a system property read once at
 * class load, and the OS version check from BuildTools. Callers must call init before any
 * forwarded method, and may change the switch only through setUseCamera2 while no implementation
 * is held. destroy drops the implementation, so the next init decides again.
 */
package us.renbenix.camerasdk.core.impl;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Method;

import us.renbenix.camerasdk.core.IPGCameraManager;
import us.renbenix.camerasdk.core.PGCameraCharacteristics;
import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.exception.PGCameraAccessException;
import us.renbenix.camerasdk.util.BuildTools;
import us.renbenix.common.log.AppLog;

/**
 * 相机管理器
 */
public class PGCameraManager implements IPGCameraManager {
    private static final String API_LEVEL_OVERRIDE_KEY = "camera2.portability.force_api";
    private static final String API_LEVEL_OVERRIDE_DEFAULT = "0";
    private static final String API_LEVEL_OVERRIDE_API1 = "1";
    private static final String API_LEVEL_OVERRIDE_API2 = "2";
    private static final String _EXCEPTION_NOT_INIT= "You need call init(Context) before you can use this manager";
    /**
     * Read once when the class loads, through the reflective get below. If the lookup fails this
     * stays "0", so the version check alone decides.
     */
    private static final String API_LEVEL_OVERRIDE_VALUE = get(API_LEVEL_OVERRIDE_KEY, API_LEVEL_OVERRIDE_DEFAULT);

    // 手动控制是否可使用Camera2
    private static boolean sManualControlUseCamera2 = true;
    /**
     * Null until init and again after destroy; every forwarded method throws RuntimeException
     * while it is null.
     */
    private IPGCameraManager mImpl;


    public static PGCameraManager getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Holder class, so the single instance is created on the first getInstance call.
     */
    private static class SingletonClassInstance {
        static PGCameraManager instance = new PGCameraManager();
    }

    PGCameraManager() {
    }

    /**
     * 初始化，根据是否可使用Camera2创建对应的实现
     *
     * @param context 传给具体实现
     */
    public void init(Context context) {
        // A second init is ignored while an implementation exists, even with a different Context;
        // destroy must run first to rebuild it.
        if (mImpl == null) {
            if(couldUseCamera2()) {
                mImpl = new CameraManagerImpl2(context);
                AppLog.log("Use Camera2 API");
            } else {
                mImpl = new CameraManagerImpl1(context);
                AppLog.log("Use Camera API");
            }
        }
    }

    @Override
    public String[] getCameraIdList() throws PGCameraAccessException {
        if(mImpl == null) throw new RuntimeException(_EXCEPTION_NOT_INIT);
        return mImpl.getCameraIdList();
    }

    @Override
    public PGCameraCharacteristics getCameraCharacteristics(String cameraId) throws PGCameraAccessException {
        if(mImpl == null) throw new RuntimeException(_EXCEPTION_NOT_INIT);
        return mImpl.getCameraCharacteristics(cameraId);
    }

    @Override
    public void openCamera(String cameraId, PGCameraDevice.PGCameraStateCallback callback, Handler handler) throws PGCameraAccessException {
        if(mImpl == null) throw new RuntimeException(_EXCEPTION_NOT_INIT);
        mImpl.openCamera(cameraId, callback, handler);
    }

    /**
     * 判断系统是否支持Camera2
     */
    public static boolean couldUseCamera2() {
        // Both conditions must hold, so setUseCamera2(false) forces the legacy API even on a
        // Camera2-capable system.
        return sManualControlUseCamera2 && camera2ApiSupport();
    }

    /**
     * 系统是否支持Camera2 API
     *
     * 获取是否使用Camera2 API,优先级依次是
     *  1. 源码控制 (系统默认使用Camera2)
     *  2. 根据当前系统版本判断
     *
     * @return true 支持
     */
    public static boolean camera2ApiSupport() {
        // Only "1" forces the legacy API; "0", "2" or any other value falls through to the version
        // check.
        if(API_LEVEL_OVERRIDE_VALUE.equals(API_LEVEL_OVERRIDE_API1)) {
            return false;
        }

        return BuildTools.afterLollipop();
    }

    /**
     * 手动设置由 android.hardware.Camera2 包下类还是
     * android.hardware.Camera 包类实现
     *
     * @param useCamera2 true 由android.hardware.Camera2
     *                   false 由android.hardware.Camera
     */
    public static void setUseCamera2(boolean useCamera2) {
        // Once init has chosen an implementation, a changed switch would no longer match it, so
        // changes are refused until destroy.
        if(PGCameraManager.getInstance().mImpl != null) {
            throw new IllegalStateException("Can not change camera core after init!");
        }

        PGCameraManager.sManualControlUseCamera2 = useCamera2;
    }

    /**
     * 销毁，清空变量
     */
    public static void destroy() {
        PGCameraManager.getInstance().mImpl = null;
    }

    /**
     * Calls android.os.SystemProperties.get(String, String) by reflection. Any failure, such as
     * the class being absent, is logged and yields defaultValue.
     */
    private static String get(String key, String defaultValue) {
        try {
            Class<?> klass = Class.forName("android.os.SystemProperties");
            Method method =
                    klass.getMethod("get", new Class[] { String.class, String.class });
            return (String)method.invoke(null, new Object[] { key, defaultValue });
        } catch (Exception e) {
            AppLog.e("PGCameraManager", "Exception while getting system property: ", new Object[] { e });
            return defaultValue;
        }
    }
}
