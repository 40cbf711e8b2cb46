/*
 * Describes a configured camera session. Callers submit a single capture or a repeating request,
 * each with a CaptureCallback and a Handler, stop the repeat, close the session, toggle the
 * shutter sound and reach the owning device. PGSessionStateCallback reports whether configuring a
 * session succeeded or failed.
 */
package us.renbenix.camerasdk.core;

import android.os.Handler;

import us.renbenix.camerasdk.exception.PGCameraAccessException;

public interface PGCameraSession {

    void capture(PGCaptureRequest request, CaptureCallback callback, Handler handler) throws PGCameraAccessException;

    void setRepeatingRequest(PGCaptureRequest request, CaptureCallback callback, Handler handler) throws PGCameraAccessException;

    void stopRepeating() throws PGCameraAccessException;

    void close();

    boolean enableShutterSound(boolean enabled);

    interface PGSessionStateCallback {
        void onConfigured(PGCameraSession session);

        void onConfigureFailed(PGCameraSession session);
    }

    /**
     * Every hook has an empty body, so a subclass overrides only the events it needs and ignores
     * the rest.
     */
    abstract static class CaptureCallback {
        public void onCaptureStarted(PGCameraSession session, PGCaptureRequest request, long timestamp, long frameNumber) {
        }

        public void onCaptureProgressed(PGCameraSession session, PGCaptureRequest request, PGCaptureResult result) {
        }

        public void onCaptureCompleted(PGCameraSession session, PGCaptureRequest request, PGCaptureResult result) {
        }

        public void onCaptureFailed(PGCameraSession session, PGCaptureRequest request, PGCaptureFailure failure) {
        }
    }

    PGCameraDevice getCameraDevice();
}
