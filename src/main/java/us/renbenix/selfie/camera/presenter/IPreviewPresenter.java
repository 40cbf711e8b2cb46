/*
 * Works on a captured still picture. It receives PreviewData and a MakeMark, runs face detection
 * on a Bitmap and receives the result as DetectResult<Bitmap>. It renders filters, skin smoothing
 * and whitening, and other effects onto the picture, and then saves, shares or cancels it. It also
 * handles key and Bluetooth input and its own pause, resume and destroy lifecycle.
 */
package us.renbenix.selfie.camera.presenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.util.List;

import us.renbenix.bestie.appbase.IPresenter;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.selfie.camera.domain.MakeMark;
import us.renbenix.selfie.camera.domain.PreviewData;

/**
 * 拍照预览界面presenter接口
 */
public interface IPreviewPresenter extends IPresenter {
    void setMakeMark(MakeMark makeMark);


    void startFaceDetect(Bitmap preview);

    void showUnlockDialog();

    void requestFirstFrameRender();

    void startRenderPreviewBitmap();

    void adjustFilterOpacity(int opacity);


    void toggleBeautyFace(boolean isOpen);

    void toggleQuDouState(boolean isQuDouState);

    void toggleEyeBagState(boolean isEyeBagState);

    /**
     * Takes two separate int levels, one for whitening and one for smoothing.
     */
    void addSkin(int whiten, int smooth);

    void toggleVignette();

    void toggleBlur();

    void toggleExposure();

    void addEffect(int effect);


    void savePreview();


    void cancelPreview();


    void selectPrevEffect();

    void selectNextEffect();


    void share();

    List<Filter> getSupportFilters();


    void selectEffect(int position);


    void pause();


    void resume();


    boolean isInRenderBitmap();

    void setPreviewData(PreviewData previewData);


    Bitmap getSourceBitmap();


    /**
     * The detection result carries the same Bitmap type that startFaceDetect takes as input.
     */
    void updateFaceDetectResult(DetectResult<Bitmap> faceDetectResult);

    void resetRenderState();

    boolean handleOnKeyDown(int keyCode, KeyEvent event);

    boolean handleOnKeyUp(int keyCode, KeyEvent event);

    void destroy();


    void handleBluetoothEvent(int event);

    void add();

    void remove();


    void trialFilter();

    void unlockFilter();

    void randomEffect();

    Bitmap getSecondBitmap();

    int initAndGetFilterPosition();
}
