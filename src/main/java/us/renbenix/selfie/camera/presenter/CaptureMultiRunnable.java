/*
 * Runnable that logs the presenter's current multiTakePicCount and then runs one multi-shot screen
 * capture step on the thread that runs it.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.common.log.AppLog;

class CaptureMultiRunnable implements Runnable{
    final CameraPresenterImpl presenter;
    CaptureMultiRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }
    @Override
    public void run() {
        AppLog.info("  captureScreenByMulti mid " + presenter.multiTakePicCount);
        presenter.captureScreenByMulti();
    }
}
