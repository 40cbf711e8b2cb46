/*
 * Watches camera capture results for the end of an autofocus scan and reports it once to the
 * presenter's focus manager. Results older than the last handled frame are skipped, and each newer
 * frame number is stored on the presenter. On a locked AF state it calls onFocusEnd with whether
 * focus succeeded, then clears mIsCanHandleAFResult so later locked frames are ignored until that
 * flag is set again.
 */
package us.renbenix.selfie.camera.presenter;

import android.hardware.camera2.CameraMetadata;

import us.renbenix.camerasdk.core.PGCameraSession;
import us.renbenix.camerasdk.core.PGCaptureRequest;
import us.renbenix.camerasdk.core.PGCaptureResult;

class AutoFocusCaptureCallback extends PGCameraSession.CaptureCallback {
    final CameraPresenterImpl presenter;
    AutoFocusCaptureCallback(CameraPresenterImpl cameraPresenterImpl) {
        this.presenter = cameraPresenterImpl;
    }

    @Override
    public void onCaptureCompleted(PGCameraSession session, PGCaptureRequest request,
                                   PGCaptureResult result) {
        Integer afState = result.get(PGCaptureResult.CONTROL_AF_STATE);
        // Results without an AF state are ignored and do not advance the stored frame number.
        if (afState == null) return;
        long frameNumber = result.getFrameNumber();
        // Negative frame numbers bypass the staleness check; with a stored 40, frame 38 is dropped
        // while 41 goes on.
        if (frameNumber >= 0 && frameNumber < presenter.mLastAfFrameNumber) {
            return;
        }
        presenter.mLastAfFrameNumber = result.getFrameNumber();
        switch (afState) {
            case CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED:
            case CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
            {
                if (presenter.mIsCanHandleAFResult.get()) {
                    // FOCUSED_LOCKED counts as success, NOT_FOCUSED_LOCKED as failure; any other
                    // AF state reports nothing.
                    boolean success = afState == CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED;
                    presenter.mFocusManager.onFocusEnd(success);
                    presenter.mIsCanHandleAFResult.set(false);
                }
                break;
            }
        }
    }

}
