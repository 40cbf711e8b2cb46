/*
 * Wraps an open camera2 CameraDevice behind PGCameraDevice. Sessions and request builders both ask
 * getSurface for a PGSurface's Surface, so a request targets the very Surface the session was
 * configured with. Session callbacks are wrapped so the caller receives a CameraSessionImpl2 tied
 * to this device.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * An open camera2 camera. A PGSurface of a texture makes a new Surface each time it is asked, so
 * the device keeps the one Surface per PGSurface that both its sessions and its requests use.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CameraDeviceImpl2 implements PGCameraDevice {
    private final CameraDevice mDevice;
    /**
     * Keyed by PGSurface's equals and hashCode; entries are never removed while the device exists.
     */
    private final Map<PGSurface, Surface> mSurfaces = new HashMap<>();

    CameraDeviceImpl2(CameraDevice device) {
        mDevice = device;
    }

    /**
     * Synchronized so two first calls for the same PGSurface can't store two different Surfaces.
     */
    synchronized Surface getSurface(PGSurface surface) {
        Surface raw = mSurfaces.get(surface);
        if (raw == null) {
            raw = surface.getRawSurface();
            mSurfaces.put(surface, raw);
        }
        return raw;
    }

    @Override
    public String getId() {
        return mDevice.getId();
    }

    @Override
    public PGCaptureRequest.Builder createCaptureRequest(int templateType) {
        // camera2's checked CameraAccessException becomes an unchecked IllegalStateException here,
        // as this method declares no PG exception.
        try {
            return new CaptureRequestImpl2.Builder(this, mDevice.createCaptureRequest(templateType));
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void createCaptureSession(List<PGSurface> outputs, final PGCameraSession.PGSessionStateCallback callback, Handler handler) throws PGCameraAccessException {
        // Every output is turned into its cached Surface before the session is created, so later
        // requests on these PGSurfaces reuse them.
        List<Surface> surfaces = new ArrayList<>(outputs.size());
        for (PGSurface output : outputs) {
            surfaces.add(getSurface(output));
        }
        try {
            mDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // Each callback builds a new CameraSessionImpl2, on failure too, so the caller
                    // can still reach the device through it.
                    callback.onConfigured(new CameraSessionImpl2(session, CameraDeviceImpl2.this));
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    callback.onConfigureFailed(new CameraSessionImpl2(session, CameraDeviceImpl2.this));
                }
            }, handler);
        } catch (CameraAccessException e) {
            // The camera2 reason code and message are carried over unchanged.
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public void close() {
        mDevice.close();
    }
}
