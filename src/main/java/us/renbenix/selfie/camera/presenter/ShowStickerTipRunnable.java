/*
 * Runnable that asks the presenter's camera view to show the sticker tip; a view must be attached
 * when it runs.
 */
package us.renbenix.selfie.camera.presenter;

class ShowStickerTipRunnable implements Runnable {
    final CameraPresenterImpl presenter;
    ShowStickerTipRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void run() {
        presenter.mCameraView.showStickerTip();
    }
}
