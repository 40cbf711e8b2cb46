/*
 * Contract for the presenter behind the live camera screen. It covers lifecycle and GL surface
 * callbacks, opening, closing and previewing the camera, taking single, multi-grid and long-press
 * pictures, and recording. It also covers choosing filters and effects, exposure and toggles,
 * touch, key, volume and Bluetooth input, and going to the gallery. Several methods take screen
 * coordinates as x and y floats, for focus and capture.
 */
package us.renbenix.selfie.camera.presenter;

import android.view.KeyEvent;

import java.util.List;

import us.renbenix.bestie.appbase.IPresenter;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.selfie.camera.domain.CameraData;

public interface ICameraPresenter extends IPresenter {


    void onAdd();

    void onRemove();

    void pause();

    void resume();

    void destroy();

    void changeOrientation(int orientation);


    void switchCamera();

    void clickEffectEntry();

    void clickTimer();

    void unlockFilter();

    void randomEffect();

    void trialFilter();

    void addCameraEffect(int contrast);

    void changeExposure(float i);

    boolean isSupportExposure();


    void showUnlockFilterDialog();

    void toggleVignette();

    void toggleBlur();

    void toggleLight();

    void toggleWideAngle();

    void clickEffectBtn();

    void removeScreenSave();


    void requestStartCameraPreviewSession();

    void processStartCapture(float x, float y);

    boolean handleBackPressed();

    boolean handleOnKeyDown(int keyCode, KeyEvent event);

    boolean handleOnKeyUp(int keyCode, KeyEvent event);

    boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event);

    boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event);

    void selectEffect(int position, boolean fromUser);

    void selectNextEffect();

    void selectPrevEffect();

    void longPressMultiGrid();

    void multiTakePic();

    /**
     * Supplies the CameraData that the presenter works from.
     */
    void setCameraData(CameraData cameraData);

    boolean isPreviewStarted();

    void selectMultiGrid(int mode);

    void glCreated();

    void longClickTakePic();

    void onTakePicAnimFinish();

    void glDestroyed();

    boolean isNotCanRecord();

    boolean isOpenCameraSucc();

    void handleBluetoothEvent(int event);

    void onlyCloseCamera();

    void onSingleTapUpScreen(float x, float y);

    void onLongPressScreen();

    void touchFocus(float x, float y);

    /**
     * Takes the same x and y as processStartCapture, but returns a boolean where
     * processStartCapture returns nothing.
     */
    boolean startCapture(float x, float y);

    boolean isRecording();

    void toggleTouchTakePic();


    void enterGallery();


    List<Filter> getSupportFilters();


    void onUserInteraction();
}
