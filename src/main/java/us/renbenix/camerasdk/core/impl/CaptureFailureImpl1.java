/*
 * Immutable pair of a failed PGCaptureRequest and its reason code; CameraSessionImpl2 also builds
 * it from camera2's failure reason.
 */
package us.renbenix.camerasdk.core.impl;

import us.renbenix.camerasdk.core.PGCaptureFailure;
import us.renbenix.camerasdk.core.PGCaptureRequest;

/**
 * A failed Camera1 capture: the request and the reason code.
 */
final class CaptureFailureImpl1 implements PGCaptureFailure {
    private final PGCaptureRequest mRequest;
    private final int mReason;

    CaptureFailureImpl1(PGCaptureRequest request, int reason) {
        mRequest = request;
        // The reason is stored unchecked, so any int passes.
        mReason = reason;
    }

    @Override
    public PGCaptureRequest getRequest() {
        return mRequest;
    }

    @Override
    public int getReason() {
        return mReason;
    }
}
