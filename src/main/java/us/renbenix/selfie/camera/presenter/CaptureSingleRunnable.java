/*
 * Runnable that triggers the presenter's single-shot screen capture on whichever thread runs it.
 */
package us.renbenix.selfie.camera.presenter;

class CaptureSingleRunnable implements Runnable {
    final CameraPresenterImpl presenter;
    CaptureSingleRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void run() {
        presenter.captureScreenBySingle();
    }
}
