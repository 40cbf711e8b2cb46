/*
 * Runs the delayed show and hide of the face-detection help and failure tips on the fragment's
 * DetectLayout. Each show message posts its own hide message after a fixed delay.
 */
package us.renbenix.bestie.edit.view;

import android.os.Handler;
import android.os.Message;

/**
 * 定时显示和隐藏人脸检测的帮助提示与失败提示
 */
class FaceDetectorHandler extends Handler {

    /**
     * Gives message handling access to the fragment's mDetectLayout.
     */
    final FaceDetectorFragment fragment;

    FaceDetectorHandler(FaceDetectorFragment faceDetectorFragment) {
        fragment = faceDetectorFragment;
    }

    @Override
    public void handleMessage(Message msg) {


        // Any other message code matches no case and is ignored.
        switch (msg.what) {
            case FaceDetectorFragment.MSG_SHOW_DETECT_HELP:
                fragment.mDetectLayout.showDetectHelp();
                // Shown at once, then hidden after DETECT_HELP_TIME, which is 2000 ms.
                sendEmptyMessageDelayed(FaceDetectorFragment.MSG_HIDE_DETECT_HELP,
                        FaceDetectorFragment.DETECT_HELP_TIME);
                break;
            case FaceDetectorFragment.MSG_HIDE_DETECT_HELP:
                fragment.mDetectLayout.hideDetectHelp(true);
                break;
            case FaceDetectorFragment.MSG_SHOW_DETECT_FAIL:

                fragment.mDetectLayout.showDetectFailToast();
                // Shown at once, then hidden after DETECT_FAIL_TOAST_TIME, which is 3000 ms,
                // unless the fragment has already removed MSG_HIDE_DETECT_FAIL.
                sendEmptyMessageDelayed(FaceDetectorFragment.MSG_HIDE_DETECT_FAIL,
                        FaceDetectorFragment.DETECT_FAIL_TOAST_TIME);
                break;
            case FaceDetectorFragment.MSG_HIDE_DETECT_FAIL:
                fragment.mDetectLayout.hideDetectFailToast(true);
                break;
        }
    }
}
