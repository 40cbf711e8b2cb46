/*
 * First-frame listener on the preview SurfaceTexture: when a frame arrives it tells the view to
 * open the camera and, unless YUV rendering is on, passes the texture to the presenter for live
 * rendering.
 */
package us.renbenix.selfie.camera.presenter;

import android.graphics.SurfaceTexture;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;

class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    final CameraPresenterImpl presenter;

    FrameAvailableListener(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (presenter.mCameraView != null) {
            presenter.mCameraView.openCamera();
        }

        if (!GAdapter.IS_USE_YUV_RENDER) {
            // Replaces itself with the presenter as listener, so later frames go to the presenter
            // instead of repeating this setup.
            surfaceTexture.setOnFrameAvailableListener(presenter);

            boolean isFrontCamera = presenter.isFrontCamera();
            // Mirror is computed before live() so rendering starts with the current camera's
            // value.
            presenter.mMirror = presenter.mOrientationDetector.computeTextureMirror(isFrontCamera);
            if (presenter.mCameraView != null) {
                AppLog.info("onFrameAvailable mCameraView = " + presenter.mCameraView
                        + " GAdapter.IS_USE_YUV_RENDER = " + GAdapter.IS_USE_YUV_RENDER);
                PGSize size = presenter.mCameraView.getDisplaySize();
                // Live rendering needs the view's display size, so nothing starts while no view is
                // attached.
                presenter.live(surfaceTexture, size);
            }
        }
    }
}
