/*
 * Runnable that makes the presenter process its exposure seekbar when run.
 */
package us.renbenix.selfie.camera.presenter;

class ProcessExposureRunnable implements Runnable {
    final CameraPresenterImpl presenter;
    ProcessExposureRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void run() {
        presenter.processExposureSeekbar();
    }
}
