/*
 * Handler on the Looper passed in that shows the screen saver for message 0 while a camera view is
 * attached; every other message code is ignored.
 */
package us.renbenix.selfie.camera.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScreenSaverHandler extends Handler{
    final CameraPresenterImpl presenter;
    ScreenSaverHandler(CameraPresenterImpl cameraPresenterImpl, Looper looper) {
        super(looper);
        presenter = cameraPresenterImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (presenter.mCameraView != null) {
                    presenter.mCameraView.showScreenSaver();
                }
                break;
            default:
                break;
        }
    }

}
