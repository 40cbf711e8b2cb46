/*
 * Re-applies the effect at the presenter's current position, reading mCurrentEffectPosition when
 * run rather than when created, with true as the second argument.
 */
package us.renbenix.selfie.camera.presenter;

class SelectEffectRunnable implements Runnable {
    final CameraPresenterImpl presenter;
    SelectEffectRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void run() {
        presenter.selectEffect(presenter.mCurrentEffectPosition, true);
    }
}
