/*
 * Wraps a camera2 CameraCaptureSession as a PGCameraSession. capture and setRepeatingRequest
 * unwrap the PG request to its camera2 request and pass camera2's events back through wrap, which
 * swaps camera2's session, request and result types for this session, the submitted PG request and
 * CaptureResultImpl2. Only capture plays the shutter sound, whose MediaActionSound is created on
 * first use and released by close.
 */
package us.renbenix.camerasdk.core.impl;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Handler;

import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * A camera2 capture session. camera2 plays no shutter sound itself, so a still capture plays
 * the system's shutter click while the sound is enabled.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class CameraSessionImpl2 implements PGCameraSession {
    private final CameraCaptureSession mSession;
    private final CameraDeviceImpl2 mDevice;
    /**
     * On by default; enableShutterSound changes it for later captures.
     */
    private boolean mShutterSound = true;
    private MediaActionSound mSound;

    CameraSessionImpl2(CameraCaptureSession session, CameraDeviceImpl2 device) {
        mSession = session;
        mDevice = device;
    }

    @Override
    public void capture(PGCaptureRequest request, CaptureCallback callback, Handler handler) throws PGCameraAccessException {
        // The click plays before the request is submitted, so it sounds even if capture then
        // throws.
        if (mShutterSound) {
            if (mSound == null) {
                mSound = new MediaActionSound();
            }
            mSound.play(MediaActionSound.SHUTTER_CLICK);
        }
        try {
            // The cast requires a request built by CaptureRequestImpl2's Builder; any other
            // PGCaptureRequest fails with a ClassCastException.
            mSession.capture(((CaptureRequestImpl2) request).getRaw(), wrap(request, callback), handler);
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public void setRepeatingRequest(PGCaptureRequest request, CaptureCallback callback, Handler handler) throws PGCameraAccessException {
        try {
            // A repeating request plays no shutter sound.
            mSession.setRepeatingRequest(((CaptureRequestImpl2) request).getRaw(), wrap(request, callback), handler);
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public void stopRepeating() throws PGCameraAccessException {
        try {
            mSession.stopRepeating();
        } catch (CameraAccessException e) {
            throw new PGCameraAccessException(e.getReason(), e.getMessage());
        }
    }

    @Override
    public void close() {
        mSession.close();
        // Null when no sound-enabled capture ever ran, so there is nothing to release.
        if (mSound != null) {
            mSound.release();
        }
    }

    @Override
    public boolean enableShutterSound(boolean enabled) {
        mShutterSound = enabled;
        // Reports success on every call; the flag is read only by capture.
        return true;
    }

    @Override
    public PGCameraDevice getCameraDevice() {
        return mDevice;
    }

    /**
     * Hands camera2's capture events on with the PG request and result types.
     */
    private CameraCaptureSession.CaptureCallback wrap(final PGCaptureRequest request, final CaptureCallback callback) {
        // Without a callback camera2 receives null and no events are forwarded.
        if (callback == null) {
            return null;
        }
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureStarted(CameraCaptureSession session, CaptureRequest raw, long timestamp, long frameNumber) {
                // Callbacks pass the PG request given to capture, not camera2's raw request, so
                // callers see the object they submitted.
                callback.onCaptureStarted(CameraSessionImpl2.this, request, timestamp, frameNumber);
            }

            @Override
            public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest raw, CaptureResult partialResult) {
                // Partial and total results get the same wrapping, with the PG request attached.
                callback.onCaptureProgressed(CameraSessionImpl2.this, request, new CaptureResultImpl2(partialResult, request));
            }

            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest raw, TotalCaptureResult result) {
                callback.onCaptureCompleted(CameraSessionImpl2.this, request, new CaptureResultImpl2(result, request));
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession session, CaptureRequest raw, CaptureFailure failure) {
                // Only camera2's failure reason is kept, wrapped with the PG request.
                callback.onCaptureFailed(CameraSessionImpl2.this, request, new CaptureFailureImpl1(request, failure.getReason()));
            }
        };
    }
}
