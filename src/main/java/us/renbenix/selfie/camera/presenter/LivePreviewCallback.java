/*
 * Receives results from the live effect engine and hands each byte-array result to the presenter's
 * video recorder as a preview frame; results of any other type, including null, are dropped, and
 * requestId is not used.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.edit.sdk.core.live.PGLiveEffectAPIImpl;

class LivePreviewCallback implements PGLiveEffectAPIImpl.ILiveCallback {
    final CameraPresenterImpl presenter;
    LivePreviewCallback(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void onLiveFinish(int requestId, Object data) {
        if (data instanceof byte[]) {
            byte[] previewData = (byte[]) data;
            presenter.mVideoRecordHandle.addPreviewData(previewData);
        }
    }
}
