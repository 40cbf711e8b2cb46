package us.renbenix.bestie.edit.presenter;

import us.renbenix.facedetector.FaceInfoRate;

/**
 * Presenter of a face tool: face detection, its result and the manual face position.
 */
public interface IFaceDetectorPresenter extends IBaseEffectPresenter {
    enum FaceDetectState {
        STATE_NONE, STATE_DETECTING, STATE_DETECT_SUCCESS, STATE_DETECT_FAIL
    }

    void applyEffect(FaceInfoRate faceInfoRate);

    void enterFaceAdjust();

    void exitFaceAdjust();

    FaceDetectState getFaceDetectState();

    void completeDetect();

    void cancelDetect();
}
