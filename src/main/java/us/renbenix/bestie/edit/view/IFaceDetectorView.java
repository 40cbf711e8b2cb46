/*
 * Callbacks a face-detection step needs from its screen: showing or hiding the detector bar,
 * normal bar and adjust-position bar, starting and stopping the detection and position animations,
 * showing help and failure messages, and receiving the detected face rates and the bitmap used for
 * adjusting.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;

import us.renbenix.facedetector.FaceInfoRate;

public interface IFaceDetectorView extends IBaseEffectView {
    void showFaceDetectorBar();

    void hideFaceDetectorBar();

    void hideBackView();

    void startFaceDetectorAnim();

    void stopFaceDetectorAnim();

    void showDetectHelp();

    void hideNormalBar();

    void showNormalBar();

    void startFacePositionAnim();

    void updateFaceInfoRate(FaceInfoRate faceInfoRate);

    void updateAdjustBitmap(Bitmap adjustBitmap);

    void showAdjustPositionBar();

    void hideAdjustPositionBar();

    void showAdjustLayout();

    void hideAdjustLayout();

    void showDetectFailToast();
}
