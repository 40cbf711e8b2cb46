package us.renbenix.camerasdk.core.impl;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import us.renbenix.camerasdk.core.PGCameraDevice;
import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.support.PGSurface;
import us.renbenix.camerasdk.exception.PGCameraAccessException;

/**
 * An open Camera1 camera. Requests start from its current parameters; sessions drive it.
 */
final class CameraDeviceImpl1 implements PGCameraDevice {
    private final String mId;
    private final Camera mCamera;
    private boolean mClosed;

    CameraDeviceImpl1(String id, Camera camera) {
        mId = id;
        mCamera = camera;
    }

    Camera getRaw() {
        return mCamera;
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * Camera1 has one set of parameters, so every template starts from the same defaults.
     */
    @Override
    public PGCaptureRequest.Builder createCaptureRequest(int templateType) {
        checkNotClosed();
        return new CaptureRequestImpl1.CameraRequestBuilder(mCamera);
    }

    @Override
    public void createCaptureSession(List<PGSurface> outputs, PGCameraSession.PGSessionStateCallback callback, Handler handler) throws PGCameraAccessException {
        checkNotClosed();
        new CameraSessionImpl1(outputs, this, callback, handler);
    }

    @Override
    public synchronized void close() {
        if (!mClosed) {
            mClosed = true;
            mCamera.release();
        }
    }

    private void checkNotClosed() {
        if (mClosed) {
            throw new IllegalStateException("Camera device has been closed");
        }
    }

    /**
     * A null handler becomes one on the calling thread's looper; without a looper that is an
     * IllegalArgumentException.
     */
    static Handler checkHandler(Handler handler) {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalArgumentException("No handler given, and current thread has no looper!");
            }
            handler = new Handler(looper);
        }
        return handler;
    }
}
