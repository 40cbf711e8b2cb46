/*
 * Finishes a multi-shot capture by taking the presenter's current preview data, marking it as a
 * screen capture, and posting it in a RequestShowPreviewForMultiEvent on the default EventBus for
 * subscribers to show.
 */
package us.renbenix.selfie.camera.presenter;

import de.greenrobot.event.EventBus;

import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.event.RequestShowPreviewForMultiEvent;

class ShowMultiPreviewRunnable implements Runnable{
    final CameraPresenterImpl presenter;
    ShowMultiPreviewRunnable(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void run() {
        AppLog.info("  captureScreenByMulti isTakePicFinish to preview " + presenter.multiTakePicCount);
        PreviewData currentPreviewData = presenter.getPreviewData();
        currentPreviewData.setCaptureScreen(true);
        RequestShowPreviewForMultiEvent showPreviewForMultiEvent = new RequestShowPreviewForMultiEvent();
        showPreviewForMultiEvent.setPreviewData(currentPreviewData);
        EventBus.getDefault().post(showPreviewForMultiEvent);
    }
}
