/*
 * Declares what a camera screen view must offer, on top of IView. Its calls cover the camera and
 * GL surface lifecycle, focus, exposure, flash and wide-angle feedback, filter and multi-grid
 * selection, delayed or burst capture, recording progress, and prompts such as loading, guides,
 * snack bars and the filter unlock dialog. Most calls hand the view plain values such as
 * positions, coordinates, flags and sizes, while the getters return views, sizes, rects and the GL
 * surface pieces.
 */
package us.renbenix.selfie.camera.view;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.View;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.camera.domain.CameraData;

public interface ICameraView extends IView {
    View getBottomBar();

    void showScreenSaver();

    void removeScreenSave();

    void refreshFaceView(boolean isShow);

    void quitCamera();

    void openCamera();
    void onlyCloseCamera();
    void closeCamera();

    /**
     * Capabilities arrive in one call: a camera id followed by flags for flash light, exposure,
     * zoom and wide angle.
     */
    void initCapabilities(int id, boolean isSupportFlashLight, boolean isSupportExposure, boolean zoomSupported, boolean isSupportWideAngle);

    void exitRecordMode();

    void setEffectNameTextSize(int currentLanguage);

    /**
     * resetFocus takes no point; the three focus callbacks below each carry the x, y point they
     * relate to.
     */
    void resetFocus();
    void focusFailed(float x, float y);
    void focusStart(float x, float y);
    void focusSuccess(float x, float y);

    void scrollToFilterPosition(int index);

    void showEffectEntryRedPoint();

    void processEnterAnim();

    void processCaptureLogic(float x, float y);
    /**
     * The GL surface callbacks come as a pair, and only the created one receives the GL10
     * instance.
     */
    void glCreated(GL10 gl10);
    void glDestroyed();

    /**
     * Face results come as a FaceInfoRate array together with a float width and height and a
     * front-camera flag.
     */
    void setFaces(FaceInfoRate[] faceInfoRates, float w, float h, boolean isFront);

    PGGLSurfaceView getGLSurfaceView();

    int getSurfaceTextureName();

    SurfaceTexture getSurfaceTexture();

    void resumeDefault();

    /**
     * This call and updateSelectMultiGridUI both take a grid position together with a
     * MultiGridType.
     */
    void initSelectGridUI(int currentGridPosition, MultiGridType currentGridType);

    void setCurrentFilter(String name, int progress, boolean needPlayEditCameraBgm);

    void hideLoading();

    void showLoading();

    void hideLockIcon();

    void showLockIcon();

    boolean waitForGL();

    void toHome();

    void supportExposure(boolean isFrontCamera);

    void restoreExposureDefault();

    void updateSelectMultiGridUI(int position, MultiGridType gridType);

    void stopPointAnim();

    void startPointAnim(float x, float y);

    void startLight();

    void stopLight();

    void updateLightState(boolean isFrontCamera, boolean hasLight);

    void processDelayCapture(int seconds);

    void processHideGridList();

    void processLongPressRecordingUI();

    void showGuide(int position);

    void processHideShake();

    void showMarketScore();

    // 更新延时拍照或连拍的UI事件
    void updateTimerState(int count);
    // 移除更新延时拍照或连拍的UI事件
    public boolean processCancelDelayCapture();

    void updateMultiGridFocus(boolean needFocus, int currentGridIndex, List<String> effectList);

    void takePicAfter();

    void repetCameraFocusPos(boolean changeSelect, int position);

    void updateLongMultiGridAfterUI();

    void changeExposureValue(int currValue);

    void setCameraData(CameraData configModel);

    Rect getGridRect(int index);

    /**
     * Recording progress is a float; takeFailed reports failure through an int error code.
     */
    void updateRecordProgress(float progress);
    void takeFailed(int err);

    /**
     * Two sizes are exposed separately, one for the display and one for the grid display.
     */
    PGSize getDisplaySize();
    PGSize getGridDisplaySize();

    void showNoNetwork();

    IFaceView getFaceView();

    void showSnackBar(String msg);

    void updateFilterLockState(int filterPosition, boolean unLocked);

    void showUnlockFilterDialog(String packageName);

    void showEffectLayout(List<Filter> filterList);

    void updateTouchTakePicState(boolean canTouchTakePic);

    /**
     * IPreviewView and IDynamicPreviewView declare the same CameraViewController setter.
     */
    void setGlobalViewController(CameraViewController controller);

    void updateWideAngleState(boolean isFrontCamera);

    void updateBlurState(boolean canBlur);

    void updateVignetteState(boolean canVignette);

    void updateSwitchBtn(boolean canSwitch);

    void disableSwitchCamera();

    PGSize getFocusAreaSize();

    void enterRecordMode();

    boolean isGuideShowing();

    void releaseTexture();

    void showShakeSwitchGuide();

    void showMaskForMultiGrid();


}
