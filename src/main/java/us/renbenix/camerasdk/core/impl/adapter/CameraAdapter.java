/*
 * Gathers static helpers for per-device behaviour of the legacy android.hardware.Camera API:
 * staged flash-mode changes, clearing preview callbacks before capture, a stop-preview rule, and
 * area getters that recover from exceptions. The stop-preview rule combines a device check fixed
 * at class load with a flag the caller sets.
 */
package us.renbenix.camerasdk.core.impl.adapter;

import android.hardware.Camera;
import android.text.TextUtils;

import java.util.List;

/**
 * 处理机型兼容问题
 */
public final class CameraAdapter {

    // 拍照后不停止预览的设备
    private static boolean sNotStopPreviewDeviceList = Device.IS_SAMSUNG_S5 || Device.IS_SAMSUNG_NOTE3;
    /**
     * Set by setNeedStopPreviewAfterCapture and defaults to true.
     */
    private static boolean sIsNeedStopPreview = true;

    /**
     * 设置参数时对闪光灯模式作预处理：在两种非off模式间切换时，
     * 先置为off，再设置目标参数
     */
    public static void setParameterAdaptiveFlash(Camera camera, Camera.Parameters parameters) {
        if(camera == null || parameters == null) return;
        Camera.Parameters currParam = camera.getParameters();
        String currMode = currParam.getFlashMode();
        String toMode = parameters.getFlashMode();

        if (!TextUtils.isEmpty(currMode) && !TextUtils.isEmpty(toMode) && !currMode.equals(toMode)) {
            // For example, going from "on" to "torch" first applies the live parameters with
            // "off", then the target. A change to or from "off", or no change, is a single
            // setParameters call.
            if (!currMode.equals("off") && !toMode.equals("off")) {
                // 在两种非off模式间切换，先置为off
                currParam.setFlashMode("off");
                camera.setParameters(currParam);
                camera.setParameters(parameters);
            } else {
                camera.setParameters(parameters);
            }
        } else {
            camera.setParameters(parameters);
        }
    }

    /**
     * 拍照前，设置预览回调相关清空
     */
    public static void clearPreviewCallbackBeforeTakePicture(Camera camera) {
        if (camera != null) {
            // All three callback kinds are cleared so no preview callback fires during the
            // capture.
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.setOneShotPreviewCallback(null);
        }
    }

    /**
     * 拍照后是否需要停止预览
     */
    public static boolean isNeedStopPreviewAfterCapture() {
        // True only when the caller wants a stop and the device is not one of the listed models.
        return sIsNeedStopPreview && !sNotStopPreviewDeviceList;
    }

    /**
     * 获取FocusAreas可能报异常，做统一处理，避免try-cache操作
     */
    public static List<Camera.Area> getFocusAreas(Camera.Parameters parameters) {
        try {
            return parameters.getFocusAreas();
        } catch (RuntimeException e) {
            // Clears the stored focus areas and reads them again; this second read is outside the
            // try, so a further RuntimeException reaches the caller.
            parameters.setFocusAreas(null);
        }

        return parameters.getFocusAreas();

    }

    /**
     * 获取MeteringAreas可能报异常，做统一处理，避免try-cache操作
     */
    public static List<Camera.Area> getMeteringAreas(Camera.Parameters parameters) {
        try {
            return parameters.getMeteringAreas();
        } catch (RuntimeException e) {
            // Same recovery as getFocusAreas, for metering areas.
            parameters.setMeteringAreas(null);
        }

        return parameters.getMeteringAreas();
    }

    /**
     * 在业务层设置拍照完成后是否停止预览
     * @param needStop 是否停止预览
     */
	public static void setNeedStopPreviewAfterCapture(boolean needStop) {
        CameraAdapter.sIsNeedStopPreview = needStop;
    }
}
