/*
 * Declares what the photo preview screen view must offer, on top of IView: loading and mask
 * states, GL surface callbacks, the original, multi-grid and effect bitmaps, filter progress,
 * opacity and lock state, beauty, blur, vignette and watermark settings, sharing, saving and
 * forwarded activity results.
 */
package us.renbenix.selfie.camera.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.presenter.GridSizeHelper.GridSize;

public interface IPreviewView extends IView {
    void showLoading();

    void hideLoading();

    View getBottomBar();

    PGSize getDisplaySize();

    Rect getMarkRect();

    Bitmap getOriginalBitmap();

    Bitmap getSmallMultiGridBitmap();

    PGGLSurfaceView getGLSurfaceView();

    void glCreated(GL10 gl10);

    void glDestroyed();

    void showCamera(CameraData config);

    void setGlobalViewController(CameraViewController viewController);

    void setCurrentFilter(String name, int progress, boolean needPlayEditCameraBgm);

    void setEffectNameTextSize(int currentLanguage);

    void showSnackbar(String message, boolean isDuration);

    void setPreviewData(PreviewData previewData);

    void updateCurrFilterProgress(int progress);

    void showPreviewLoading();

    void hidePreviewLoading();

    void renderFinish();

    void showMask();

    void hideMask();

    void showOriginalImage();

    void savePreviewSucceed(String path);

    void setEffictBitmap(Bitmap effictBitmap);

    /**
     * Face detection results arrive as a DetectResult typed on Bitmap.
     */
    void updateFaceDetectResult(DetectResult<Bitmap> result);

    void showLockIcon();

    void hideLockIcon();

    void showShare(String path);

    void sharePicEditFinish();

    /**
     * Forwards an activity result's request code, result code and Intent to the view.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Each of the three beauty toggles takes a single open flag.
     */
    void toggleBeautyFaceState(boolean isOpen);

    void toggleEyeBagState(boolean isOpen);

    void toggleQuDouState(boolean isOpen);

    void updateExposureBtnState(boolean enableExposure);

    void updateVignetteState(boolean isVignetteOpen);

    void updateBlurState(boolean isTiltShiftOpen);

    void initWatermark(int index);

    /**
     * Varargs, so it accepts any number of GridSize values, including none.
     */
    void showMultiGridPic(GridSize... listSize);

    void setUpdateSecondBitmap(Bitmap bitmap);

    void updateFilterLockState(int filterIndex, boolean currFilterLocked);

    /**
     * The dialog receives the filter's package name, index and lock flag; updateFilterLockState
     * and updateShareState take the same lock flag.
     */
    void showUnlockDialog(String currFilterPackageName, int currFilterIndex, boolean currFilterLocked);

    void updateShareState(boolean currFilterLocked);

    /**
     * Opacity is an int passed with a flag for the music editor case.
     */
    void updateFilterOpacity(int filterOpacity, boolean isMusicEditor);

    void hideWheel();

    void showNoNetwork();

    boolean isGuideShowing();
}
