/*
 * Dispatches presenter messages by code: capture finished, multi-grid focus update, focus reset
 * and filter list scroll. Unknown codes are ignored.
 */
package us.renbenix.selfie.camera.presenter;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class PresenterMessageHandler extends Handler{
    final CameraPresenterImpl presenter;
    PresenterMessageHandler(CameraPresenterImpl cameraPresenterImpl) {
        this.presenter = cameraPresenterImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Capture and take-picture animation must both finish; if the animation already
                // has, its flag is cleared and onCaptureFinish gets width and height from arg1 and
                // arg2, otherwise mCaptureFinish is set for later.
                if (presenter.mTakePicAnimFinish) {
                    presenter.mTakePicAnimFinish = false;
                    float w = msg.arg1;
                    float h = msg.arg2;
                    presenter.onCaptureFinish(w, h);
                } else {
                    presenter.mCaptureFinish = true;
                }
                break;
            case 2:
                // arg1 carries the multi-shot count and obj an untyped face list; whether the grid
                // is drawn follows the current take-picture mode.
                boolean needDrawGrid = presenter.mTakePicHandle.isGridSegmetType();
                int multiTakePicCount = msg.arg1;
                List detectedFaces = (List) msg.obj;
                presenter.updateMultiGridFocus(needDrawGrid, multiTakePicCount, detectedFaces);
                break;
            case 3:
                presenter.resetFocus();
                break;
            case 4:
                // Scrolls to the filter position in arg1, only while a view is attached.
                if (presenter.mCameraView != null) {
                    int position = msg.arg1;
                    presenter.mCameraView.scrollToFilterPosition(position);
                }
                break;
        }
    }
}
