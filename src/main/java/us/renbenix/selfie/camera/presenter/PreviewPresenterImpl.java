/*
 * Drives the photo preview after capture: once setPreviewData has supplied the shot and both the
 * preview bitmap and the face-detection result have arrived, it renders the first effect pass and
 * hands finished bitmaps to the IPreviewView through a Handler. Filter, skin, blur, vignette and
 * retouch actions update the shared PreviewEffectHandle and ask PreviewEEOrder to re-render, and
 * the IsInRenderEffect flag refuses new requests until the current render reports back. Saving and
 * sharing stack filter, tilt-shift, vignette and watermark on the same handle before writing
 * output. attachView and setPreviewData must come before these paths, and detachView re-arms the
 * two-arrival counter.
 */
package us.renbenix.selfie.camera.presenter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import us.renbenix.androidsdk.PGFaceMakeUp;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.exception.OptionFileException;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.bestie.appbase.market.MarketScoreController;
import us.renbenix.bestie.appbase.util.ImageManager;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.bestie.share.util.SharedUtil.IShareAppCallback;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.Storage;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.utils.Util;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.IPGEditCallback;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.effect.PGAbsEffect;
import us.renbenix.edit.sdk.core.utils.ExifUtils;
import us.renbenix.facedetector.EyeLandmarks;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceInfoRateFactory;
import us.renbenix.facedetector.FaceLandmarks;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.facedetector.refactor.FaceDetectListener;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.MakeMark;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.model.EffectImageHandle;
import us.renbenix.selfie.camera.model.FilterRandomGenerator;
import us.renbenix.selfie.camera.util.PreviewEffectHandle;
import us.renbenix.selfie.camera.view.IPreviewView;

/**
 * Serves both as the face-detection listener and as the presenter, so updateFaceDetectResult and
 * startRenderPreviewBitmap are the two independent inputs that together start the first render.
 */
public class PreviewPresenterImpl implements FaceDetectListener, IPreviewPresenter {

    /**
     * Used for preferences, string resources, filter lookups, analytics and the edit API, and held
     * for the presenter's whole lifetime.
     */
    final Context mContext;
    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the presenter;
     * render callbacks, including those reached from the worker thread started in renderThird,
     * touch the view only through these messages.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_SHARE:
                    String path = (String) msg.obj;
                    if (mPreviewView != null) {
                        mPreviewView.showShare(path);
                    }
                    break;
                case MSG_SAVEPREVIEW_SUCCESS:
                    String imagePath = (String) msg.obj;
                    savePreviewSuccess(imagePath);
                    break;
                // obj is a Boolean: true renders from the preview bitmap and afterwards caches it
                // as the source image, false renders from the already cached source file, as
                // chosen in requestFirstFrameRender and startFirstRenderPreview.
                case MSG_RENDER_START:
                    boolean isReplace = (Boolean) msg.obj;
                    int width = mBitmapWidth;
                    int height = mBitmapHeight;
                    boolean isMirror = mEnableMirror;
                    // The face rect is taken unmirrored here; mirroring is applied as a separate
                    // effect inside renderPreviewBitmap via addMirror, and the landmark getters
                    // swap the eyes themselves.
                    Rect faceRect = getFaceArea(width, height, false);
                    AppLog.info(" renderPreviewBitmap " + faceRect);
                    // Each getter returns a list already stored in its field, so landmarks are
                    // computed once per picture and only rebuilt after remove() nulls the lists.
                    mLeftEyePointList = getLeftEyePoints(width, height);
                    mRightEyePointList = getRightEyePoints(width, height);
                    mMouthPointList = getMouthPoints(width, height);
                    toggleFirstProcessSkinEffect(true);

                    renderPreviewBitmap(isReplace, isMirror, faceRect, mLeftEyePointList, mRightEyePointList, mMouthPointList);
                    break;
                // A failed render takes the same path as a finished one, so the view leaves its
                // rendering state and enables sharing in both cases.
                case MSG_RENDER_FINISH:
                    onRenderFinish();
                    break;
                case MSG_RENDER_FAILED:
                    onRenderFinish();
                    break;
                // arg1 of 1, set by the three-argument onRenderResult2UI, asks for the effect
                // order's cached second bitmap to be pushed to the view as well.
                case MSG_SET_BITMAP:
                    boolean isUpdateSecondBitmap = msg.arg1 == 1;
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (mPreviewView != null) {
                        mPreviewView.setEffictBitmap(bitmap);
                        if (isUpdateSecondBitmap) {
                            bitmap = getSecondBitmap();
                            mPreviewView.setUpdateSecondBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Null between detachView and the next attachView; the Handler branches and the show/hide
     * helpers check for that, while the other methods assume a view is attached.
     */
    protected IPreviewView mPreviewView;
    protected PreviewEffectHandle mEffectHandle;
    protected EffectImageHandle mEffImgHandle;
    private final PGEditCoreAPI mEditApi;
    private FilterProvider mFilterProvider;
    private FaceInfoRate mFaceInfoRate;
    private MakeMark mMakeMark;
    /**
     * Skin level from the shot; -1 until setPreviewData, and addEffect compares against it so
     * picking the current level again starts no render.
     */
    private int mPrevEffectLevel = -1;
    /**
     * Set by updateFaceDetectResult; gates the wide-angle parameters, tilt-shift blur and the
     * re-render in toggleBlur.
     */
    private boolean mIsFaceDetectSucceed = false;
    /**
     * Opacity per filter position, keyed by mCurrentEffectPosition and written by
     * adjustFilterOpacity; a position without an entry reads as 100, and remove() clears every
     * entry.
     */
    private HashMap<Integer, Integer> mFilterOpacityMap = new HashMap<>();
    /**
     * Index into getSupportFilters(); selectPrevEffect and selectNextEffect wrap it around the
     * list, and isAddFilterEffect treats any non-negative value as a filter to apply on save and
     * share.
     */
    int mCurrentEffectPosition = 0;//默认原图
    /**
     * True from the moment a render is requested until its listener fires; the selection and
     * toggle entry points check isInRenderBitmap and return early while it is set.
     */
    AtomicBoolean IsInRenderEffect = new AtomicBoolean(false);
    PreviewEEOrder mEffectOrder;
    /**
     * Set once any stored opacity differs from 100 and not cleared in this class, so a later save
     * still reports the opacity event even if the slider was moved back to 100.
     */
    private boolean mHasOpacityAdjusted;// 有调整滤镜的透明度
    PreviewData mPreviewData;
    /**
     * Effects recorded at capture; they are replayed for the first render and for the full-size
     * save, and initAndGetFilterPosition reads the filter key from them.
     */
    private Queue<PGAbsEffect> mEffects;
    //inputpath
    String mJpegPath;
    /**
     * Capture rotation in degrees; a value with orientation % 180 != 0 swaps width and height in
     * getBitPictureSize.
     */
    private int mPictureOrientation;
    int mBitmapWidth;
    int mBitmapHeight;
    boolean mEnableMirror = false;
    List<PGFaceMakeUp.PGMakeUpPoint> mLeftEyePointList;
    List<PGFaceMakeUp.PGMakeUpPoint> mRightEyePointList;
    List<PGFaceMakeUp.PGMakeUpPoint> mMouthPointList;
    /**
     * Screen area the preview bitmap fills, from computePreviewRect; passed to the effect order on
     * each first render.
     */
    private Rect mRenderRect;
    /**
     * Set only when detection finds a face; toggleBlurInner refuses to add tilt-shift while it is
     * null.
     */
    private Rect mFaceRect;
    /**
     * Identifier of the shot; the effect image handle uses it to locate the cached source file.
     */
    int mUUID;
    /**
     * Set by pause(); the next skin render clears it and passes true to
     * toggleFirstProcessSkinEffect instead of false.
     */
    private boolean mPaused = false;//stop休眠，然后再唤醒
    private boolean mIsVignetteEnable = false;
    private boolean mIsBlurEnable = false;

    /**
     * 等待预览大图和人脸检测结果，两者都到达后才开始渲染
     */
    private AtomicInteger mCounter = new AtomicInteger(2);

    /**
     * Only the distinct what values matter; the Handler switch dispatches on them.
     */
    private static final int MSG_SAVEPREVIEW_SUCCESS = 1;
    private static final int MSG_SHOW_SHARE = 3;
    private static final int MSG_RENDER_FINISH = 4;
    private static final int MSG_RENDER_START = 69;
    private static final int MSG_RENDER_FAILED = 71;
    private static final int MSG_SET_BITMAP = 72;


    /**
     * The edit API and the effect image handle are built once here, while initComponent builds the
     * filter provider, effect handle and effect order and is run again by add(), so those three
     * are replaced on each add while the first two persist.
     */
    public PreviewPresenterImpl(Context context) {
        mContext = context;
        mEditApi = new PGEditCoreAPI(context);
        mEffImgHandle = new EffectImageHandle();
        initComponent();
    }

    /**
     * The effect handle has to exist before PreviewEEOrder, which wraps it, and the order is given
     * the same EffectImageHandle the presenter uses for cached files.
     */
    private void initComponent() {
        mFilterProvider = new FilterProvider();
        mEffectHandle = new PreviewEffectHandle(mEditApi, mContext);
        mEffectOrder = new PreviewEEOrder(mEffectHandle);
        mEffectOrder.setImageHandle(mEffImgHandle);
    }

    //inject view
    @Override
    public void attachView(IView view) {
        // The view must implement IPreviewView or the cast throws; its GL surface is handed to the
        // edit API before any render can start.
        mPreviewView = (IPreviewView) view;
        AppLog.info(" attachView, surfaceView =  " + mPreviewView.getGLSurfaceView());
        mEditApi.onCreate(mPreviewView.getGLSurfaceView());
    }

    @Override
    public void detachView() {
        AppLog.info(" detachView ");
        // Pending render start and failure messages are dropped so they cannot run against a view
        // that is gone; the counter is reset to 2 so the next picture again waits for both the
        // bitmap and the detection result.
        mHandler.removeMessages(MSG_RENDER_START);
        mHandler.removeMessages(MSG_RENDER_FAILED);
        mPreviewView = null;
        //清空原图缓存
        mEffImgHandle.deleteTmpImage();
        mCounter.set(2);
    }

    @Override
    public void resume() {
        resumeState(false);
    }

    /**
     * isSettingReset is true only from add(), where stored blur, vignette, exposure, eye-bag, acne
     * and face-shape settings are reloaded into presenter state and view buttons; mPreviewView is
     * dereferenced before any null check, so a view must be attached.
     */
    private void resumeState(boolean isSettingReset) {
        mEditApi.onResume(mContext, mPreviewView.getGLSurfaceView());
        // A screen capture keeps showing its own bitmap, so the original image is only restored
        // for camera shots.
        if (!isCaptureScreen()) {
            mPreviewView.showOriginalImage();
        }
        if (isSettingReset) {
            updateBlurState(CameraPreference.isBlurEnable(mContext));
            updateVignetteState(CameraPreference.isVignetteEnable(mContext));
            if (mPreviewView != null) {
                mPreviewView.updateExposureBtnState(CameraPreference.isExposureEnable(mContext));
                mPreviewView.toggleEyeBagState(CameraPreference.isEyeBagEnable(mContext));
                mPreviewView.toggleQuDouState(CameraPreference.isQuDouEnable(mContext));
                mPreviewView.toggleBeautyFaceState(CameraPreference.isAdjustFaceShapeEnable(mContext));
            }
        }
    }

    /**
     * Re-entry after remove(): fresh components, settings reloaded from preferences, and the
     * paused mark cleared.
     */
    @Override
    public void add() {
        initComponent();
        resumeState(true);
        resetPaused();
    }

    /**
     * Besides pausing GL, marks the presenter paused so the next skin render passes true to
     * toggleFirstProcessSkinEffect, and hides both loading indicators in case a render was in
     * progress.
     */
    @Override
    public void pause() {
        mEditApi.onPause();
        setPaused();
        hideLoading();
        hidePreviewLoading();
    }

    private void setPaused() {
        mPaused = true;
    }

    private void resetPaused() {
        mPaused = false;
    }

    private boolean hasPaused() {
        return mPaused;
    }

    /**
     * Releases the edit effects and the effect order and forgets per-picture state: filter
     * opacities and the cached landmark lists, which the Handler's render start then rebuilds.
     */
    @Override
    public void remove() {
        AppLog.info("remove");
        mEditApi.onPause();
        mEditApi.clearEffect();
        mFilterOpacityMap.clear();// clear map
        mEffectOrder.release();
        mLeftEyePointList = null;
        mRightEyePointList = null;
        mMouthPointList = null;
    }

    final void recyleBitmap(Bitmap bitmap) {
        BitmapUtil.recyle(bitmap);
    }

    /**
     * Final teardown; the effect order is released here as well as in remove(), and the
     * WXSharedProvider callback is unregistered.
     */
    @Override
    public void destroy() {
        mEditApi.onDestroy();
        mEffImgHandle.destroy();
        // clear effect order
        mEffectOrder.release();
        // 取消微信注册
        WXSharedProvider.getInstance(mContext).unregisterCallback();
    }

    /**
     * Multi-grid and screen-capture previews never render effects here. When the effect order
     * already has a final bitmap it is reused, sending the finish message and posting the bitmap
     * without a second-bitmap refresh; otherwise a render starts whose source depends on the
     * cache: no cached source file gives true (render from the preview bitmap and cache it), an
     * existing file gives false.
     */
    @Override
    public void requestFirstFrameRender() {
        // Preview界面初始化完成后，开始设置GL特效
        AppLog.info(" PreviewTag, requestFirstFrameRender 111 ");

        if (isMulti() || isCaptureScreen()) {
            return;
        }

        if (mEffectOrder.hasFinalBitmap()) {
            Bitmap bitmap = mEffectOrder.getFinalBitmap();
            mHandler.sendEmptyMessage(MSG_RENDER_FINISH);
            onRenderResult2UI(0, bitmap);
        } else {
            AppLog.info(" PreviewTag, requestFirstFrameRender render  ");
            showLoading();
            Message msg = mHandler.obtainMessage(MSG_RENDER_START);
            msg.obj = !hasSourceCacheBitmap();
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void resetRenderState() {
    }

    /**
     * Must run before any render, save or share call; it copies the shot's path, effects,
     * orientation, skin level, mirror flag and UUID into fields that later steps read instead of
     * the PreviewData.
     */
    @Override
    public void setPreviewData(PreviewData previewData) {
        mPreviewData = previewData;
        mJpegPath = mPreviewData.getJpegPath();
        mEffects = mPreviewData.getEffects();
        mPictureOrientation = mPreviewData.getPictureOrientation();
        mPrevEffectLevel = mPreviewData.getSkinLevelIndex();
        mEnableMirror = mPreviewData.isEnableMirror();
        mUUID = mPreviewData.getUUID();
    }

    /**
     * Multi-grid previews only show the grid and screen captures only show their bitmap, each
     * marking the render finished at once. For a camera shot mCounter starts at 2 and is also
     * decremented by updateFaceDetectResult; whichever call brings it to 0 starts the render, so
     * if detection arrives first (2 to 1) this call takes it to 0 and renders.
     */
    @Override
    public void startRenderPreviewBitmap() {
        if (isMulti()) {
            AppLog.info(" startRenderPreviewBitmap multi=true");
            onPreviewRenderFinish();
            showMultiPic();
            return;
        }

        if (isCaptureScreen()) {
            onPreviewRenderFinish();
            onRenderResult2UI(0, mPreviewData.getPreviewBitmap(), false);
            return;
        }

        showPreviewLoading();
        IsInRenderEffect.set(true);
        AppLog.verbose(" PreviewTag startRenderPreviewBitmap " + mCounter.get());
        if (mCounter.decrementAndGet() == 0) {// 预览大图和人脸检测结果都已到达
            startFirstRenderPreview();
        }
    }

    /**
     * Records bitmap size and the screen rect before posting the render start, because the Handler
     * reads these fields afterwards; a null preview bitmap ends here with no render.
     */
    private void startFirstRenderPreview() {
        Bitmap bitmap = mPreviewData.getPreviewBitmap();
        if (bitmap == null) {
            AppLog.error(" startRenderPreviewBitmap is null ");
            return;
        }

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        View surfaceView = mPreviewView.getGLSurfaceView();
        // For example a 1200x1600 bitmap in a 1080x1920 surface yields the rect (0, 240, 1080,
        // 1680), as traced at computePreviewRect.
        mRenderRect = computePreviewRect(mBitmapWidth, mBitmapHeight, surfaceView.getWidth(), surfaceView.getHeight());

        toggleFirstProcessSkinEffect(true);
        // Posted so the render runs on the Handler's thread whichever caller reached this point;
        // obj true means render from the preview bitmap and cache it as the source afterwards.
        Message message = mHandler.obtainMessage(MSG_RENDER_START);
        message.obj = true;
        //强制在主线程中运行
        mHandler.sendMessage(message);
    }

    /**
     * Scales the fractional face bounds to the detected bitmap, truncating each edge; faceLeft
     * 0.25 on a width of 800 gives left 200.
     */
    private Rect calcFaceRect(Bitmap argb) {
        Rect surroundRect = new Rect();
        surroundRect.left = (int) (mFaceInfoRate.faceLeft * argb.getWidth());
        surroundRect.top = (int) (mFaceInfoRate.faceTop * argb.getHeight());
        surroundRect.right = (int) (mFaceInfoRate.faceRight * argb.getWidth());
        surroundRect.bottom = (int) (mFaceInfoRate.faceBottom * argb.getHeight());

        return surroundRect;
    }

    /**
     * Grid dimensions come from the surface size and the stored grid type; without a view nothing
     * is shown.
     */
    private void showMultiPic() {
        if (mPreviewView == null) {
            AppLog.error(" showMultiPic previewView is null ");
            return;
        }
        int width = mPreviewView.getGLSurfaceView().getWidth();
        int height = mPreviewView.getGLSurfaceView().getHeight();

        GridSizeHelper sizeHelper = new GridSizeHelper();
        sizeHelper.setDisplaySize(width, height);
        GridSizeHelper.GridSize gridSize = sizeHelper.getGridSize(mPreviewData.getGridType());
        mPreviewView.showMultiGridPic(gridSize);
    }

    /**
     * Hides loading and posts the failure message, which the Handler handles like a finished
     * render.
     */
    private void onRenderPrevewFailed() {
        hideLoading();
        mHandler.sendEmptyMessage(MSG_RENDER_FAILED);
    }

    /**
     * @param isReplaceSourecImage true替换原图
     */
    final void renderPreviewBitmap(boolean isReplaceSourecImage, boolean isMirror, Rect faceRect,
                                   List<PGFaceMakeUp.PGMakeUpPoint> leftEyePointList, List<PGFaceMakeUp.PGMakeUpPoint> rightEyePointList,
                                   List<PGFaceMakeUp.PGMakeUpPoint> mouthPointList) {
        AppLog.debug(" startRenderPreviewBitmap start " + isReplaceSourecImage);
        // True takes the fresh preview bitmap, false decodes the cached source image for this
        // UUID; either way this is the bitmap the listener later recycles.
        final Bitmap previewBitmap = isReplaceSourecImage ? mPreviewData.getPreviewBitmap() : getSourceCacheBitmap();
        //添加效果
        mEffectHandle.setFaceInfoRate(new FaceInfoRate[]{mFaceInfoRate});
        mEffectHandle.setFaceArea(faceRect);
        mEffectHandle.setFacePoints(leftEyePointList, rightEyePointList, mouthPointList);
        mEffectHandle.setPictureSize(mBitmapWidth, mBitmapHeight);
        mEffectHandle.setPictureOrientation(mPictureOrientation);
        mEffectHandle.setFaceDetectSucceed(mIsFaceDetectSucceed);
        // Mirror is added or removed on every call, so an effect left from an earlier render is
        // not carried over.
        if (isMirror) {
            mEffectHandle.addMirror(true, false);
        } else {
            mEffectHandle.removeMirror();
        }
        // The source path is the cache file for this UUID even on the first render, where the
        // listener below is what writes that file.
        mEffectOrder.setSource(mUUID, mEffImgHandle.getSourceFile(mUUID).getAbsolutePath());
        mEffectOrder.setEffects(mEffects);
        mEffectOrder.setSkinLevelIndex(mPrevEffectLevel);
        mEffectOrder.setRenderRect(mRenderRect);
        mEffectOrder.setOrientation(mPictureOrientation);
        mEffectOrder.setEnableMirror(isMirror);
        mEffectOrder.setFilterKey(getFilter(mCurrentEffectPosition).getKey());
        mEffectOrder.setWideAngleEnable(mIsFaceDetectSucceed);
        // The wide-angle centre is the face centre normalised to the bitmap and the radius is half
        // the face rect diagonal: a face rect (200,300)-(600,700) on a 1000x1200 bitmap gives
        // centre (0.4, 0.4167) and radius sqrt(200*200 + 200*200) = 282.
        if (mIsFaceDetectSucceed && faceRect != null) {
            float centerX = 1.0f * faceRect.centerX() / (1.0f * previewBitmap.getWidth());
            float centerY = 1.0f * faceRect.centerY() / (1.0f * previewBitmap.getHeight());
            int width2 = faceRect.width() / 2;
            int height2 = faceRect.height() / 2;
            int radius = (int) (Math.sqrt(width2 * width2 + height2 * height2));
            mEffectOrder.setWigeAngleParams(new PointF(centerX, centerY), radius);
        }

        // The listener hides loading, marks the first render done and pushes the bitmap with a
        // second-bitmap refresh; on the replacing path it writes the source to cache and clears
        // the PreviewData bitmap, so later renders and getSourceBitmap read the cache instead. A
        // null result on that path returns before caching or recycling.
        mEffectOrder.setRenderBitmapListener(new PreviewEEOrder.IRenderBitmapListener() {
            @Override
            public void onRenderFinish(int code, Bitmap bitmap) {
                if (bitmap == null) {
                    AppLog.error(" make bitmap is null , code=" + code);
                }
                AppLog.info(" startRenderPreviewBitmap onEditFinish " + code);
                hidePreviewLoading();
                hideLoading();
                onPreviewRenderFinish();
                onRenderResult2UI(code, bitmap, true);
                if (isReplaceSourecImage) {// 替换原图
                    if (bitmap == null) {
                        return;
                    }
                    mEffImgHandle.saveSourceImage(mUUID, previewBitmap);
                    mPreviewData.resetPreviewBitmap();
                }
                // Recycled only after saveSourceImage has used it.
                recyleBitmap(previewBitmap);
            }
        });
        mEffectOrder.processEffectQueues(previewBitmap);
    }

    /**
     * Clears the render flag and hides loading before the finish message reaches the view, so the
     * selection handlers accept input again.
     */
    final void onPreviewRenderFinish() {
        IsInRenderEffect.set(false);
        hideLoading();
        Message msg = mHandler.obtainMessage(MSG_RENDER_FINISH);
        msg.obj = true;
        mHandler.sendMessage(msg);
    }


    // region takePicture

    @Override
    public void savePreview() {
        // Multi-grid saves the view's small grid bitmap and screen capture saves the preview
        // bitmap, both through makeCaptureScreenBitmap with no space or lock check; only camera
        // shots go on to those checks.
        if (isMulti()) {
            makeCaptureScreenBitmap(mPreviewView.getSmallMultiGridBitmap());
            return;
        }

        if (isCaptureScreen()) {
            makeCaptureScreenBitmap(mPreviewData.getPreviewBitmap());
            return;
        }
        // Space is checked against the source JPEG path; with too little room a snackbar is shown
        // and nothing is saved.
        boolean hasAvailable = PhotoStorage.hasAvailableForSavePic(mPreviewData.getJpegPath());
        if (!hasAvailable) {
            if (mPreviewView != null) {
                mPreviewView.showSnackbar(mContext.getString(R.string.insufficient_space_notsave), false);
            }
            return;
        }

        // A locked filter opens the unlock dialog tied to the save button instead of saving;
        // trialFilter is the path that saves with such a filter.
        Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
        boolean isLocked = FilterProvider.isLocked(mContext, filter.getKey());

        if (isLocked) {
            mPreviewView.showUnlockDialog(filter.getKey(), R.id.preview_save_btn, true);
        } else {
            if (mHasOpacityAdjusted) {
                SelfieStatis.event(mContext, "Selfie_4_11");
            }
            makeSinglePic();
        }
    }

    /**
     * With a watermark the mirror is removed and the edit API renders the handle's effects onto
     * the bitmap; without one the original is saved as is. The mask shown here is hidden again in
     * makeMultiPicFinish.
     */
    private void makeCaptureScreenBitmap(final Bitmap originBitmap) {
        showMask();
        boolean hasMark = addMakeMark();
        if (hasMark) {
            mEffectHandle.removeMirror();
            mEditApi.preview(originBitmap, 0, new IPGEditCallback() {
                @Override
                public void onEditFinish(int code, Object outBitmap) {
                    final Bitmap bitmap = (Bitmap) outBitmap;
                    makeMultiPicFinish(bitmap, originBitmap);
                }
            });
        } else {
            makeMultiPicFinish(originBitmap, originBitmap);
        }
    }

    /**
     * Writes the bitmap to a new photo path, clears the watermark and the overlays, then either
     * reports success through the Handler or goes straight back to the camera. Both bitmaps are
     * recycled and the daily reward check runs whether or not the write succeeded.
     */
    final void makeMultiPicFinish(Bitmap bitmap, Bitmap originBitmap) {
        String path = PhotoStorage.getPhotoFilePath();
        ImageManager imgManager = new ImageManager();
        boolean isSaved = true;
        try {
            imgManager.saveBitmap(bitmap, new File(path));
        } catch (OptionFileException e) {
            e.printStackTrace();
            isSaved = false;
        }

        removeWatermark();
        hideLoading();
        hideMask();
        if (isSaved) {
            saveEditFinish(path);
        } else {
            // Back to the camera as after a save, but with no gallery entry and no success
            // message; the shown bitmap is recycled below.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showCamera(new CameraData());
                }
            });
        }
        BitmapUtil.recyle(originBitmap);
        BitmapUtil.recyle(bitmap);
        savePic();
    }

    /**
     * Output path for makeSinglePic; the other save paths call PhotoStorage directly.
     */
    protected String getPhotoSavePath() {
        return PhotoStorage.getPhotoFilePath();
    }

    /**
     * 保存图片
     */
    private void makeSinglePic() {
        // Two routes: without a second bitmap the edit API redoes every effect on the full JPEG;
        // with one it works on the second file at preview size, writes to a temporary path and
        // then builds the final file with ExifUtils.
        showMask();
        //save bitmap
        String inputImage = mJpegPath;
        final String outImagePath = getPhotoSavePath();
        int orientation = mPictureOrientation;
        AppLog.info(" savePreview outpath=" + outImagePath + ",inputImage=" +
                inputImage + "," + getMakeMark());

        final int skinLevel = mPrevEffectLevel;
        // Reads only the JPEG bounds; for 90 or 270 degrees width and height are swapped, so
        // 4000x3000 at 90 becomes 3000x4000.
        PGSize size = getBitPictureSize(inputImage);
        int width = size.getWidth();
        int height = size.getHeight();

        boolean isUseSmallBitmap = false;
        // The size argument is not consulted; the small route is taken whenever the effect order
        // holds a second bitmap, and then the preview bitmap size, the second file and orientation
        // 0 replace the JPEG values.
        if (isUseSmallBitmap(size)) {
            isUseSmallBitmap = true;
            width = mBitmapWidth;
            height = mBitmapHeight;
            inputImage = mEffectOrder.getSecondFile().getAbsolutePath();
            orientation = 0;
        }
        final boolean isUseSample = isUseSmallBitmap;
        //apply effect
        Rect rect = getFaceArea(width, height, false);
        mEffectHandle.setFaceInfoRate(new FaceInfoRate[]{mFaceInfoRate});
        mEffectHandle.setFaceArea(rect);
        mEffectHandle.setPictureSize(width, height);

        // On the small route the first two effect stages are removed from the order; on the full
        // route the capture effects, the skin level and the mirror are added to the handle again.
        if (isUseSample) {
            mEffectOrder.removeFirstEffect();
            mEffectOrder.removeSecondEffect();
        } else {
            mEffectHandle.addEffects(mEffects, mEnableMirror, skinLevel);
            mEffectHandle.addSkinAndWhiteEffectByLevel(skinLevel);
            if (mEnableMirror) {
                mEffectHandle.addMirror(true, false);
            }
        }

        // The filter goes in at its stored opacity and its position is stored as the current
        // effect id; skin level and the four retouch flags are then logged and the skin level
        // stored.
        if (isAddFilterEffect()) {
            Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
            addFilterEffect(filter, getCurrFilterOpacity());
            statistics("Selfie_4_3", filter.getEnName());
            CameraPreference.setCurrentEffectId(mContext, mCurrentEffectPosition);
        }
        statistics("Selfie_4_2", String.valueOf(skinLevel));
        processAnalytics();
        CameraPreference.setCurrentSkinLevel(mContext, skinLevel);
        //添加模糊和晕影
        if (mIsBlurEnable) {
            mEffectHandle.addTiltShiftEffect(getCurrFilterOpacity());
        }
        if (mIsVignetteEnable) {
            mEffectHandle.addVignetteEffect(getCurrFilterOpacity());
        }
        CameraPreference.toggleBlur(mContext, mIsBlurEnable);
        CameraPreference.toggleVignette(mContext, mIsVignetteEnable);
        // The watermark goes in last; its return value is not needed here because make applies
        // whatever the handle holds.
        addMakeMark();
        final String outputPath;
        // The full route writes straight to the final path; the small route writes to the
        // temporary EXIF path and shuts down the skin soften engine before making.
        if (!isUseSmallBitmap) { //不保存复制和使用原图
            toggleFirstProcessSkinEffect(true);
            outputPath = outImagePath;
        } else {
            outputPath = mEffImgHandle.getExifTmpPath();
            mEffectHandle.destroySkinSoftenEngine();
        }

        mEditApi.make(inputImage, outputPath, orientation, new IPGEditCallback() {
            @Override
            public void onEditFinish(int code, Object outBitmap) {
                AppLog.info(" savePreview onEditFinish " + code + "," + outBitmap);
                // On the small route ExifUtils produces the final file from the original JPEG, the
                // destination path and the temporary output; saveSinglePicFinish then runs on both
                // routes.
                if (isUseSample) {
                    String orginFile = mJpegPath;
                    String destFile = outImagePath;
                    String originTmpFile = outputPath;
                    ExifUtils.writeExifInfoWithOutOrientation(orginFile, destFile, originTmpFile);
                }
                //保存图片结束

                saveSinglePicFinish(outImagePath, isUseSample);
            }
        });
    }

    /**
     * Logs one enable or disable event for each of four retouch settings read from the effect
     * handle.
     */
    private void processAnalytics() {
        if (mEffectHandle.isEnableLightStrength()) {
            statistics("Selfie_4_14", "enable");
        } else {
            statistics("Selfie_4_14", "disable");
        }
        if (mEffectHandle.isAdjustFaceShape()) {
            statistics("Selfie_4_15", "enable");
        } else {
            statistics("Selfie_4_15", "disable");
        }
        if (mEffectHandle.isCleanEyeBagEnable()) {
            statistics("Selfie_4_16", "enable");
        } else {
            statistics("Selfie_4_16", "disable");
        }
        if (mEffectHandle.isAutoCleanAcne()) {
            statistics("Selfie_4_17", "enable");
        } else {
            statistics("Selfie_4_17", "disable");
        }
    }

    /**
     * Formats both the stored photo timestamp and now as yyyy-MM-dd in the default time zone, so
     * the diamond reward is requested only when the calendar day differs; two saves on the same
     * day ask once.
     */
    private void savePic() {
        //钻石领取
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date(System.currentTimeMillis()));
        long takePhotoDate = DiamondModel.getTakePhoto(mContext);
        String savedDate = sdf.format(takePhotoDate);
        //领取钻石
        if (!savedDate.equals(currentDate)) {
            DiamondModel.takePhotoDiamond(mContext);
        }
    }

    /**
     * Only the filter key and opacity reach the effect handle.
     */
    private void addFilterEffect(Filter filter, int effectOpacity) {
        mEffectHandle.addFilterEffect(filter.getKey(), effectOpacity);
    }

    /**
     * Also saves the view's original bitmap when the auto-save preference is on, then hides the
     * overlays and reports success through the Handler.
     */
    final void saveSinglePicFinish(String outImagePath, boolean isUseSmallBitmap) {
        if (CameraPreference.isAutoSaveOriginal(mContext)) {
            saveOriginalImage();
        }
        hideMask();
        hideLoading();
        saveEditFinish(outImagePath);
        savePic();
    }

    private boolean isUseSmallBitmap(PGSize size) {
        return mEffectOrder.hasSecondBitmap();
    }

    /**
     * Converts the mark rect from display coordinates into the area the picture fills. For a 1:1
     * grid on a 1080x1920 display the square is centred, so (1920 - 1080) / 2 = 420 is subtracted
     * and dstHeight becomes 1080; for a camera shot with orientation 0 or 180, dstHeight = 1080 *
     * 1080 / 1920 = 607 and the offset is (1920 - 607) / 2 = 656. Multi-grid and screen captures
     * keep the full display.
     */
    private boolean addMakeMark() {
        MakeMark makeMark = getMakeMark();
        boolean isAddMark = makeMark != null && makeMark.hasMake();
        if (isAddMark) {
            Rect markRect = mPreviewView.getMarkRect();
            PGSize displaySize = mPreviewView.getDisplaySize();
            int dstWidth = displaySize.getWidth();
            int dstHeight = displaySize.getHeight();
            int position = makeMark.getPosition();

            if (!isMulti()) {
                if (is11Grid()) {
                    //fix camera center gravity
                    int offset = (displaySize.getHeight() - dstWidth) / 2;
                    markRect.top -= offset;
                    markRect.bottom -= offset;
                    dstHeight = dstWidth;
                } else if (!isCaptureScreen()) {
                    if (mPictureOrientation == 0 || mPictureOrientation == 180) {
                        dstHeight = dstWidth * dstWidth / dstHeight;
                        int offset = (displaySize.getHeight() - dstHeight) / 2;
                        markRect.top -= offset;
                        markRect.bottom -= offset;
                    }

                }
            }

            // The point is the mark centre as a fraction of dstWidth and dstHeight, and scale
            // compares the longer mark side with the longer picture side: a 200x100 mark in
            // 1080x607 gives 200 / 1080 = 0.185.
            PointF point = computePoint(markRect, dstWidth, dstHeight);
            int widthMark = Math.max(markRect.width(), markRect.height());
            float scale = 1.0f * widthMark / (1.0f * Math.max(dstWidth, dstHeight));

            mEffectHandle.addWatermark(position, point, scale, widthMark);
            waterMarkStatistic(position);
        } else if (makeMark == null) {
            statistics("Selfie_4_8", "\u65e0");
        }
        return isAddMark;
    }

    /**
     * Positions up to 10 are logged by number, anything higher as filter.
     */
    protected void waterMarkStatistic(int position) {
        if (position <= 10) {
            statistics("Selfie_4_8", String.valueOf(position));
        } else {
            statistics("Selfie_4_8", "filter");
        }
    }

    private PointF computePoint(Rect markRect, int dstWidth, int dstHeight) {
        final float pointX = markRect.centerX() * 1.0f / dstWidth * 1.0f;
        final float pointY = markRect.centerY() * 1.0f / dstHeight * 1.0f;
        return new PointF(pointX, pointY);
    }

    private void removeWatermark() {
        mEffectHandle.removeWatermark();
    }

    private MakeMark getMakeMark() {
        return mMakeMark;
    }

    /**
     * Any non-negative position counts as a filter to apply.
     */
    private boolean isAddFilterEffect() {
        return mCurrentEffectPosition >= 0;
    }

    /**
     * Goes through the Handler so savePreviewSuccess runs on the Handler thread even when called
     * from an edit callback.
     */
    private void saveEditFinish(String outImagePath) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_SAVEPREVIEW_SUCCESS;
        message.obj = outImagePath;
        mHandler.sendMessage(message);
    }

    /**
     * inJustDecodeBounds reads the size without allocating pixels; if decoding fails the platform
     * reports -1 for both sides.
     */
    private PGSize getBitPictureSize(String imgPath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, option);
        int width = option.outWidth;
        int height = option.outHeight;
        if (mPictureOrientation % 180 != 0) {
            width = option.outHeight;
            height = option.outWidth;
        }
        return new PGSize(width, height);
    }

    /**
     * Scales the fractional face bounds to the given size, optionally flipped horizontally: left
     * 0.2 and right 0.5 mirror to 0.5 and 0.8. A missing face or one narrower than 4 pixels gives
     * an empty Rect, which callers pass on unchanged.
     */
    final Rect getFaceArea(int bitmapWidth, int bitmapHeight, boolean isMirror) {
        Rect rect = new Rect();
        if (mFaceInfoRate == null) {
            AppLog.verbose(" getFaceRect is null ");
            return rect;
        }
        float left = mFaceInfoRate.faceLeft;
        float top = mFaceInfoRate.faceTop;
        float right = mFaceInfoRate.faceRight;
        float bottom = mFaceInfoRate.faceBottom;
        if (isMirror) {
            float mirrorLeft = 1 - right;
            float mirrorRight = 1 - left;
            left = mirrorLeft;
            right = mirrorRight;
        }
        rect.left = (int) (left * bitmapWidth);
        rect.top = (int) (top * bitmapHeight);
        rect.right = (int) (right * bitmapWidth);
        rect.bottom = (int) (bottom * bitmapHeight);
        if ((rect.right - rect.left) < 4) {
            rect = new Rect();
        }

        return rect;
    }

    /**
     * The list is stored in the field before any check, so even an empty result is cached and
     * returned on later calls until remove() nulls it. With mirroring on, the right eye's
     * landmarks fill the left list because the mirrored image swaps sides; points go in order
     * inner corner, outer corner, upper lid, lower lid, pupil, then three brow points.
     */
    final List<PGFaceMakeUp.PGMakeUpPoint> getLeftEyePoints(int width, int height) {
        if (mLeftEyePointList != null) {
            return mLeftEyePointList;
        }
        mLeftEyePointList = new ArrayList<>();
        if (mFaceInfoRate == null) {
            return mLeftEyePointList;
        }
        if (mFaceInfoRate.leftEye == null) {
            return mLeftEyePointList;
        }

        EyeLandmarks data;
        if (mEnableMirror) {
            data = mFaceInfoRate.rightEye.mirrorAndScale(width, height, mEnableMirror);
        } else {
            data = mFaceInfoRate.leftEye.mirrorAndScale(width, height, mEnableMirror);
        }
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.innerCorner.x, (int) data.innerCorner.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.outerCorner.x, (int) data.outerCorner.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.upperLid.x, (int) data.upperLid.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.lowerLid.x, (int) data.lowerLid.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.pupil.x, (int) data.pupil.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browInner.x, (int) data.browInner.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browCenter.x, (int) data.browCenter.y));
        mLeftEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browOuter.x, (int) data.browOuter.y));
        return mLeftEyePointList;
    }

    /**
     * Counterpart of getLeftEyePoints with the eyes swapped, the same caching and the same
     * eight-point order.
     */
    final List<PGFaceMakeUp.PGMakeUpPoint> getRightEyePoints(int width, int height) {
        if (mRightEyePointList != null) {
            return mRightEyePointList;
        }

        mRightEyePointList = new ArrayList<>();
        if (mFaceInfoRate == null) {
            return mRightEyePointList;
        }
        if (mFaceInfoRate.rightEye == null) {
            return mRightEyePointList;
        }

        EyeLandmarks data;
        if (mEnableMirror) {
            data = mFaceInfoRate.leftEye.mirrorAndScale(width, height, mEnableMirror);
        } else {
            data = mFaceInfoRate.rightEye.mirrorAndScale(width, height, mEnableMirror);
        }
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.innerCorner.x, (int) data.innerCorner.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.outerCorner.x, (int) data.outerCorner.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.upperLid.x, (int) data.upperLid.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.lowerLid.x, (int) data.lowerLid.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.pupil.x, (int) data.pupil.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browInner.x, (int) data.browInner.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browCenter.x, (int) data.browCenter.y));
        mRightEyePointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) data.browOuter.x, (int) data.browOuter.y));
        return mRightEyePointList;
    }

    /**
     * Cached like the eye lists, including an empty list when there is no face or no mouth data.
     */
    final List<PGFaceMakeUp.PGMakeUpPoint> getMouthPoints(int width, int height) {
        if (mMouthPointList != null) {
            return mMouthPointList;
        }

        mMouthPointList = new ArrayList<>();
        if (mFaceInfoRate == null) {
            return mMouthPointList;
        }

        if (mFaceInfoRate.mouth == null) {
            return mMouthPointList;
        }
        // The mouth landmarks are mirrored by mirrorAndScale and not swapped with
        // anything. The list holds twelve points in a fixed order, from nose top through the lips
        // to the chin.
        FaceLandmarks mouth = mFaceInfoRate.mouth.mirrorAndScale(width, height, mEnableMirror);
        AppLog.info("mouth = " + mouth.toString());
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.noseTop.x, (int) mouth.noseTop.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.noseTip.x, (int) mouth.noseTip.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.noseBottom.x, (int) mouth.noseBottom.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.noseLeft.x, (int) mouth.noseLeft.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.noseRight.x, (int) mouth.noseRight.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.upperLipTop.x, (int) mouth.upperLipTop.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.upperLipBottom.x, (int) mouth.upperLipBottom.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.lowerLipTop.x, (int) mouth.lowerLipTop.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.lowerLipBottom.x, (int) mouth.lowerLipBottom.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.mouthLeftCorner.x, (int) mouth.mouthLeftCorner.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.mouthRightCorner.x, (int) mouth.mouthRightCorner.y));
        mMouthPointList.add(new PGFaceMakeUp.PGMakeUpPoint((int) mouth.chin.x, (int) mouth.chin.y));
        return mMouthPointList;
    }

    /**
     * Adds the file to the media store and bumps the save counter; when
     * MarketScoreController.isCameraLimit is true the success snackbar is skipped and the flag
     * travels to the camera screen instead.
     */
    protected void savePreviewSuccess(String path) {
        //添加到图库
        Storage.addImage(mContext.getContentResolver(), path, System.currentTimeMillis(), null, 0, new File(path));

        boolean needShowMarketScore = false;
        BestieAppPreference.addSavePictureCount(mContext);

        if (MarketScoreController.isCameraLimit(mContext)) {
            needShowMarketScore = true;
        }
        if (mPreviewView != null && !needShowMarketScore) {
            mPreviewView.showSnackbar(mContext.getString(R.string.preview_save_success), false);
        }
        CameraData cameraData = new CameraData();
        cameraData.setNeedShowMarketScore(needShowMarketScore);
        showCamera(cameraData);
    }

    /**
     * Written to its own new path and added to the gallery; a write failure is only printed and
     * the edited save goes on.
     */
    private void saveOriginalImage() {
        Bitmap originalBmp = mPreviewView.getOriginalBitmap();
        if (originalBmp != null) {
            String path = PhotoStorage.getPhotoFilePath();
            try {
                new ImageManager().saveBitmap(originalBmp, new File(path));
                //添加到图库
                Storage.addImage(mContext.getContentResolver(), path, System.currentTimeMillis(), null, 0, new File(path));
            } catch (OptionFileException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * cancelPreview passes null here.
     */
    private void showCamera(CameraData cameraData) {
        if (mPreviewView == null) {
            AppLog.error(" previewView is null ");
            return;
        }
        mPreviewView.showCamera(cameraData);
    }

    /**
     * Runs for both finished and failed renders.
     */
    final void onRenderFinish() {
        if (mPreviewView != null) {
            mPreviewView.renderFinish();
            mPreviewView.updateShareState(true);
        }
    }

    /**
     * 根据拍摄时的效果初始化滤镜。
     *
     * @return filter position
     */
    @Override
    public int initAndGetFilterPosition() {
        // Maps the filter key recorded with the capture effects to a position, which also makes it
        // current and updates the lock icon; an empty or unknown key gives -1. Screen captures
        // report position 0 to the view even if initCameraFilter set another.
        String currentFilterKey = mEffectHandle.getFilterKey(mEffects);
        int currentFilterPosition = initCameraFilter(currentFilterKey);

        if (isCaptureScreen()) {
            currentFilterPosition = 0;
        }
        mPreviewView.initWatermark(currentFilterPosition);
        mPreviewView.updateCurrFilterProgress(getCurrFilterOpacity());
        return currentFilterPosition;
    }

    @Override
    public void cancelPreview() {
        // Shuts down the skin soften engine and returns to the camera with no data.
        mEffectHandle.destroySkinSoftenEngine();
        showCamera(null);
    }

    /**
     * Both key handlers leave every key unhandled.
     */
    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void share() {
        showShare();
        boolean hasMark = addMakeMark();

        if (isMulti()) {
            makeShareCaptureBitmap(hasMark, mPreviewView.getSmallMultiGridBitmap());
        } else if (isCaptureScreen()) {
            final Bitmap originalBitmap = mPreviewData.getPreviewBitmap();
            if (hasMark) {
                mEffectOrder.renderShareImage(new IPGEditCallback() {
                    @Override
                    public void onEditFinish(int code, Object object) {
                        Bitmap bitmap = (Bitmap) object;
                        saveSharedImage(bitmap);
                        sharePicEditFinish();
                    }
                }, originalBitmap);
            } else {
                saveSharedImage(originalBitmap);
                sharePicEditFinish();
            }
        } else {
            if (isAddFilterEffect()) {
                Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
                addFilterEffect(filter, getCurrFilterOpacity());
            }
            if (mIsBlurEnable) {
                mEffectHandle.addTiltShiftEffect(getCurrFilterOpacity());
            }
            if (mIsVignetteEnable) {
                mEffectHandle.addVignetteEffect(getCurrFilterOpacity());
            }
            mEffectOrder.renderShareImage(new IPGEditCallback() {
                @Override
                public void onEditFinish(int code, Object object) {
                    sharePicEditFinish();
                }
            });
        }
    }

    /**
     * With a watermark the effect order renders the marked image and the callback saves that;
     * without one the bitmap is saved as is. The grid bitmap is recycled only after saving in both
     * branches.
     */
    private void makeShareCaptureBitmap(boolean hasMark, final Bitmap originalBitmap) {
        if (hasMark) {
            mEffectOrder.renderShareImage(new IPGEditCallback() {
                @Override
                public void onEditFinish(int code, Object object) {
                    Bitmap bitmap = (Bitmap) object;
                    saveSharedImage(bitmap);
                    sharePicEditFinish();
                    recyleBitmap(originalBitmap);
                }
            }, originalBitmap);
        } else {
            saveSharedImage(originalBitmap);
            sharePicEditFinish();
            recyleBitmap(originalBitmap);
        }
    }

    /**
     * Written to the effect order's share file, the same path showShare passed to the view.
     */
    final void saveSharedImage(Bitmap bitmap) {
        mEffImgHandle.saveSharedImage(mEffectOrder.getShareFile(), bitmap);
    }

    private void showShare() {
        String path = mEffectOrder.getShareFile().getAbsolutePath();
        mPreviewView.showShare(path);
    }

    /**
     * Clears the watermark so it does not reach the next preview render.
     */
    final void sharePicEditFinish() {
        removeWatermark();
        mPreviewView.sharePicEditFinish();
    }

    @Override
    public void handleBluetoothEvent(int what) {
        // Remote events are ignored while the guide is shown. what 1 saves; 2 saves when Bluetooth
        // is off and otherwise moves to the next filter except for screen captures; 4 cancels only
        // when Bluetooth is on; other values do nothing.
        if (mPreviewView != null && mPreviewView.isGuideShowing()) {
            return;
        }

        switch (what) {
            case 1://手动拍照
                savePreview();
                break;
            case 2:
                if (!isEnabledBluetooth()) {
                    savePreview();
                } else {
                    boolean isCaptureScreen = isCaptureScreen();
                    if (!isCaptureScreen) {
                        selectNextEffect();
                    }// 左右键滑动切换滤镜
                }
                break;
            case 4:
                if (isEnabledBluetooth()) {
                    cancelPreview();
                }
                break;
        }
    }

    /**
     * Returns -1 for an empty key or one not in the supported list; when found, the lock icon
     * follows the filter's lock state (hidden for multi-grid) and the position becomes current.
     */
    private int initCameraFilter(String currentFilterKey) {
        int currentFilterPosition = -1;
        if (!TextUtils.isEmpty(currentFilterKey)) {
            currentFilterPosition = getFilterPosition(currentFilterKey);


            if (currentFilterPosition != -1) {
                Filter filter = mFilterProvider.getFilter(mContext, currentFilterPosition);
                boolean isLocked = FilterProvider.isLocked(mContext, filter.getKey());
                if (isLocked && !isMulti()) {
                    mPreviewView.showLockIcon();
                } else {
                    mPreviewView.hideLockIcon();
                }
                setCurrentEffectPosition(currentFilterPosition);
            }
        }
        return currentFilterPosition;
    }

    private void setCurrentEffectPosition(int position) {
        mCurrentEffectPosition = position;
    }

    /**
     * A landscape bitmap fills the screen width instead of the view width; the height keeps the
     * aspect ratio and the rect is centred vertically. For 1200x1600 in 1080x1920: height =
     * round(1080 / 1200 * 1600) = 1440, top = (1920 - 1440) / 2 = 240.
     */
    private Rect computePreviewRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        if (bitmapWidth > bitmapHeight) {
            viewWidth = UIUtils.getUtil().getScreenWidth();
        }
        int height = Math.round((float) viewWidth / bitmapWidth * bitmapHeight);
        int top = (viewHeight - height) / 2;
        return new Rect(0, top, viewWidth, top + height);
    }

    /**
     * Each helper copies mPreviewView into a local so the null check and the call use the same
     * reference.
     */
    private void showLoading() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.showLoading();
        }
    }

    final void hideLoading() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.hideLoading();
        }
    }

    private void showPreviewLoading() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.showPreviewLoading();
        }
    }

    final void hidePreviewLoading() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.hidePreviewLoading();
        }
    }

    private void showMask() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.showMask();
        }
    }

    private void hideMask() {
        IPreviewView previewView = mPreviewView;
        if (previewView != null) {
            previewView.hideMask();
        }
    }

    // endregion takePicture

    /**
     * 启动美肤效果
     *
     * @param level 美化等级
     */
    @Override
    public void addEffect(int level) {
        // Starts a render only when the level differs from the current one.
        if (mPrevEffectLevel != level) {
            mPrevEffectLevel = level;
            startRenderSkinAndWhiteEffect(level);
        }
    }

    /**
     * @param level skinlevel
     */
    private void startRenderSkinAndWhiteEffect(final int level) {
        // toggleFirstProcessSkinEffect gets true after a pause and false otherwise. The listener
        // clears the busy flag, pushes the bitmap with a second-bitmap refresh and removes itself.
        // Loading is shown only when there is no second bitmap yet, and the busy flag is set
        // before the render call so re-entry is refused at once.
        if (hasPaused()) {
            resetPaused();
            toggleFirstProcessSkinEffect(true);
        } else {
            toggleFirstProcessSkinEffect(false);
        }
        mPreviewView.hideWheel();
        // 改变美白和磨皮效果数值
        mEffectHandle.addSkinAndWhiteEffectByLevel(level);
        // The render uses the key of filter 0, not the selected filter.
        final String filterKey = getOriginalFilterKey();

        mEffectOrder.setSkinLevelIndex(level);
        mEffectOrder.setRenderBitmapListener(new PreviewEEOrder.IRenderBitmapListener() {
            @Override
            public void onRenderFinish(int code, Bitmap bitmap) {
                IsInRenderEffect.set(false);
                onRenderResult2UI(code, bitmap, true);
                hideLoading();
                mEffectOrder.resetRenderSkinListener();
            }
        });
        if (!mEffectOrder.hasSecondBitmap()) {
            showLoading();
        }
        IsInRenderEffect.set(true);
        mEffectOrder.renderSkinAndWhite(level, filterKey);

        statistics("Selfie_4_1", level);
    }

    /**
     * Shortcut that does not refresh the second bitmap.
     */
    final void onRenderResult2UI(int code, Bitmap bitmap) {
        onRenderResult2UI(code, bitmap, false);
    }

    /**
     * The bitmap travels in obj and the refresh choice in arg1, so the view is touched only on the
     * Handler thread.
     */
    final void onRenderResult2UI(int code, Bitmap bitmap, boolean updateSecondBitmap) {
        Message msg = mHandler.obtainMessage(MSG_SET_BITMAP);
        msg.obj = bitmap;
        msg.arg1 = updateSecondBitmap ? 1 : 0;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取原始源滤镜Key信息,0
     */
    private String getOriginalFilterKey() {
        // Any exception from the provider is printed and the key stays null.
        String filterKey = null;
        try {
            filterKey = getFilter(0).getKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterKey;
    }

    /**
     * 在Preview界面的滤镜按钮点击后，开启一个线程先生成thridbitmap，生成完成后将预览图片进行替换。
     */
    @Override
    public void selectEffect(int position) {
        // Ignored while a render is running; when the new filter finishes rendering, the opacity
        // slider is synced to that filter.
        if (isInRenderBitmap()) {
            return;
        }

        selectFilterEffect(position, new IRenderEffectListener() {
            @Override
            public void renderEffectFinish() {
                adjustFilterOpacityUI();
            }
        });
    }

    /**
     * Posted because renderThird's listener calls it from the worker thread; shows the stored
     * opacity of the now-current filter.
     */
    final void adjustFilterOpacityUI() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPreviewView != null) {
                    mPreviewView.updateFilterOpacity(getCurrFilterOpacity(), true);
                }
            }
        });
    }

    /**
     * The position is set first so the opacity read in the listener belongs to the new filter. The
     * preview uses full opacity regardless of the stored value, while saves and shares use the
     * stored one. Under the th language the name text size is 35 for five specific filters and 50
     * for the rest.
     */
    private void selectFilterEffect(int position, final IRenderEffectListener listener) {
        setCurrentEffectPosition(position);
        // Modify effect third
        Filter filter = getFilter(position);
        int effectOpacity = 100;
        addFilterEffect(filter, effectOpacity);
        String language = Util.getLanguage(mContext);
        // 泰文太长，重新定文字框大小,不用改字体，原来的字体，还要判断字长
        if (language != null && language.toLowerCase().equals("th")) {
            String filterCnName = filter.getCnName();
            if (filterCnName.equals("原片") || filterCnName.equals("暖春") || filterCnName.equals("盛夏") || filterCnName.equals("金秋") || filterCnName.equals("寒冬")) {
                mPreviewView.setEffectNameTextSize(35);
            } else {
                mPreviewView.setEffectNameTextSize(50);
            }
        }


        if (FilterProvider.isLocked(mContext, filter.getKey())) {
            mPreviewView.showLockIcon();
        } else {
            mPreviewView.hideLockIcon();
        }
        // 开始渲染第三张大图
        renderThird(listener);
        // Modify view
        String filterName = filter.getName();
        mPreviewView.setCurrentFilter(filterName, position, true);
        //统计滤镜使用信息
        statistics("Selfie_4_0", filter.getName());
    }


    @Override
    public void selectPrevEffect() {
        // Wraps from the first filter to the last: with 20 filters, position 0 moves to 19.
        if (isInRenderBitmap()) {
            return;
        }
        AppLog.info(" selectPrevEffect start ");
        int position = mCurrentEffectPosition - 1;
        int effectSize = getSupportFilters().size();
        if (position < 0) {
            position = effectSize - 1;
        }
        selectFilterEffect(position, new IRenderEffectListener() {
            @Override
            public void renderEffectFinish() {
                adjustFilterOpacityUI();
            }
        });

    }

    /**
     * The busy flag is set on the calling thread before the worker starts, so a second tap is
     * refused at once; the render callback clears it and then calls the listener.
     */
    private void renderThird(final IRenderEffectListener listener) {
        IsInRenderEffect.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mEffectOrder.renderThirdEffect(new PreviewEEOrder.IRenderBitmapListener() {
                    @Override
                    public void onRenderFinish(int code, Bitmap bitmap) {
                        AppLog.info(" renderThirdEffect onRenderFinish " + code + "," + bitmap);
                        onRenderResult2UI(code, bitmap);
                        IsInRenderEffect.set(false);
                        if (listener != null) {
                            listener.renderEffectFinish();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean isInRenderBitmap() {
        return IsInRenderEffect.get();
    }

    //左右切滤镜
    @Override
    public void selectNextEffect() {
        // Wraps from the last filter to the first: with 20 filters, position 19 moves to 0.
        if (isInRenderBitmap()) {
            return;
        }
        AppLog.info(" selectNextEffect start ");
        int position = mCurrentEffectPosition + 1;
        int effectSize = getSupportFilters().size();
        if (position >= effectSize) {
            position = 0;
        }
        selectFilterEffect(position, new IRenderEffectListener() {
            @Override
            public void renderEffectFinish() {
                adjustFilterOpacityUI();
            }
        });
    }

    /**
     * 后台可以随意调整美肤效果
     */
    @Override
    public void addSkin(int skinLevel, int whiteLevel) {
        // Renders with explicit skin and white values at level -1, without touching the busy flag
        // or setting a listener.
        AppLog.info(" DeveloperMode addSkin start ");
        mEffectHandle.addSkinAndWhiteEffect(skinLevel, whiteLevel);
        String filterKey = getOriginalFilterKey();
        mEffectOrder.renderSkinAndWhite(-1, filterKey);
    }

    @Override
    public void setMakeMark(MakeMark makeMark) {
        mMakeMark = makeMark;
    }


    @Override
    public Bitmap getSecondBitmap() {
        return mEffectOrder.getCacheSecondBitmap();
    }

    @Override
    public void adjustFilterOpacity(int progress) {
        // Stores the value for the current filter only; other filters keep theirs.
        if (progress != 100) {//调整过
            mHasOpacityAdjusted = true;
        }
        mFilterOpacityMap.put(mCurrentEffectPosition, progress);
    }

    /**
     * For example after adjustFilterOpacity(60) on position 3, this returns 60 while position 3 is
     * current and 100 for any position never adjusted.
     */
    final int getCurrFilterOpacity() {
        int opacity = 100;//滤镜默认透明度
        if (mFilterOpacityMap.containsKey(mCurrentEffectPosition)) {// 改变滤镜透明度
            opacity = mFilterOpacityMap.get(mCurrentEffectPosition);
        }
        AppLog.info(" getCurrFilterOpacity " + mCurrentEffectPosition + "," + opacity);
        return opacity;
    }

    /**
     * Linear search returning the first index whose key matches, or -1.
     */
    private int getFilterPosition(String key) {
        List<Filter> filtersName = getSupportFilters();
        int count = filtersName.size();
        for (int i = 0; i < count; i++) {
            if (filtersName.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    final Filter getFilter(int position) {
        return mFilterProvider.getFilter(mContext, position);
    }

    @Override
    public List<Filter> getSupportFilters() {
        return mFilterProvider.getSupportFilters(mContext);
    }


    /**
     * After the first render has cached the source and reset the PreviewData bitmap, this falls
     * back to the cached source file.
     */
    @Override
    public Bitmap getSourceBitmap() {
        Bitmap bitmap = mPreviewData.getPreviewBitmap();
        if (bitmap == null) {
            bitmap = getSourceCacheBitmap();
        }
        return bitmap;
    }

    /**
     * 解锁滤镜
     */
    @Override
    public void unlockFilter() {
        // Spending diamonds unlocks at once; otherwise, with a network, sharing the app unlocks
        // the current filter on success, while failure or cancel leave it locked; with no network
        // only a notice is shown.
        if (DiamondModel.canUnlock(mContext)) {// 钻石解锁
            DiamondModel.unlockConsumeDiamond(mContext);
            FilterProvider.unLock(mContext, getFilter(mCurrentEffectPosition).getKey());
            if (mPreviewView != null) {
                mPreviewView.hideLockIcon();
                mPreviewView.updateFilterLockState(mCurrentEffectPosition, false);
            }
        } else if (NetworkUtils.isNetworkAvailable(mContext)) {// 网络解锁
            SharedUtil.shareApp(mContext, new IShareAppCallback() {
                @Override
                public void onShareSuccess(String thirdpart) {
                    FilterProvider.unLock(mContext, getFilter(mCurrentEffectPosition).getKey());
                    if (mPreviewView != null) {
                        mPreviewView.hideLockIcon();
                        mPreviewView.updateFilterLockState(mCurrentEffectPosition, false);
                    }
                }

                @Override
                public void onShareFail() {

                }

                @Override
                public void onShareCancel() {

                }
            });
        } else {
            mPreviewView.showNoNetwork();
        }
    }

    /**
     * Marks the trial finished for the current filter and saves without the lock check in
     * savePreview.
     */
    @Override
    public void trialFilter() {
        BestieAppPreference.setFilterTrialFinished(mContext, getFilter(mCurrentEffectPosition).getKey());
        makeSinglePic();
    }

    @Override
    public void showUnlockDialog() {
        Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
        mPreviewView.showUnlockDialog(filter.getKey(), R.id.lock_icon, false);
    }

    @Override
    public void randomEffect() {
        // Ignored while rendering; a null random result changes nothing. Blur and vignette are
        // applied first, then the filter whose key matches is selected, which starts the render; a
        // key matching no filter leaves the new blur and vignette unrendered. The event is logged
        // either way.
        if (isInRenderBitmap()) {
            AppLog.debug(" randomEffect mIsInRenderEffect = true");
            return;
        }
        FilterRandomGenerator.RandomCheckedInfo randomInfo = FilterRandomGenerator.instance().startRandom();
        if (randomInfo == null) {
            return;
        }
        AppLog.info(" randomEffect " + randomInfo);
        toggleBlurInner(randomInfo.virtual);
        toggleVigntteInner(randomInfo.vignette);

        List<Filter> filters = mFilterProvider.getSupportFilters(mContext);
        for (int i = 0; i < filters.size(); i++) {
            Filter filter = filters.get(i);
            String key = filter.getKey();
            if (key.equals(randomInfo.key)) {
                selectEffect(i);
                break;
            }
        }
        SelfieStatis.event(mContext, "Selfie_4_13");
    }

    /**
     * 模糊切换
     */
    @Override
    public void toggleBlur() {
        // Refused while rendering. The blur state flips, but a re-render with the filter at full
        // opacity happens only when a face was detected.
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleBlur mIsInRenderEffect = true");
            return;
        }
        toggleBlurInner(!mIsBlurEnable);
        if (mIsFaceDetectSucceed) {
            if (isAddFilterEffect()) {
                Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
                addFilterEffect(filter, 100);
            }
            renderThird(null);
        } else {
            AppLog.debug(" toggleBlur mIsFaceDetectSucceed = " + mIsFaceDetectSucceed);
        }
    }

    /**
     * 美肤美型 (adjust face shape)
     */
    @Override
    public void toggleBeautyFace(boolean isSelected) {
        // Persists the setting, updates the button and message, passes the flag to the effect
        // handle and re-renders at the current skin level; the eye-bag and acne toggles follow the
        // same order.
        AppLog.debug(" toggleBeautyFace isSelected = " + isSelected);
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleBeautyFace mIsInRenderEffect = true");
            return;
        }
        CameraPreference.setAdjustFaceShapeEnable(mContext, isSelected);
        mPreviewView.toggleBeautyFaceState(isSelected);
        String msg = isSelected ? mContext.getString(R.string.auto_beauty_face_on) : mContext.getString(R.string.auto_beauty_face_off);
        mPreviewView.showSnackbar(msg, true);
        mEffectHandle.setAdjustFaceShapeEnable(isSelected);
        startRenderSkinAndWhiteEffect(mPrevEffectLevel);
    }

    /**
     * 清除眼袋 (Clear eye bag)
     */
    @Override
    public void toggleEyeBagState(boolean eyeBagEnable) {
        AppLog.debug(" toggleEyeBagState isSelected = " + eyeBagEnable);
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleEyeBagState mIsInRenderEffect = true");
            return;
        }
        CameraPreference.setEyeBagEnable(mContext, eyeBagEnable);
        mPreviewView.toggleEyeBagState(eyeBagEnable);
        String msg = eyeBagEnable ? mContext.getString(R.string.auto_black_eye_on) : mContext.getString(R.string.auto_black_eye_off);
        mPreviewView.showSnackbar(msg, true);
        mEffectHandle.setCleanEyeBagEnable(eyeBagEnable);
        startRenderSkinAndWhiteEffect(mPrevEffectLevel);
    }

    /**
     * 动态光效
     */
    @Override
    public void toggleExposure() {
        // The new state is the opposite of the stored preference, not of a presenter field, and it
        // enables or disables light strength before the re-render.
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleExposure mIsInRenderEffect = true");
            return;
        }
        boolean isExposureEnable = !CameraPreference.isExposureEnable(mContext);
        if (isExposureEnable) {
            mEffectHandle.enableLightStrength();
        } else {
            mEffectHandle.disableLightStrength();
        }

        if (mPreviewView != null) {
            mPreviewView.updateExposureBtnState(isExposureEnable);
            String msg = isExposureEnable ? mContext.getString(R.string.adjust_exposure_on) : mContext.getString(R.string.adjust_exposure_off);
            mPreviewView.showSnackbar(msg, true);
        }

        CameraPreference.toggleExposure(mContext, isExposureEnable);

        startRenderSkinAndWhiteEffect(mPrevEffectLevel);
    }

    /**
     * 祛痘
     */
    @Override
    public void toggleQuDouState(boolean isQuDouEnable) {
        // All cached skin-engine images are deleted first so the re-render starts from fresh
        // images.
        AppLog.debug(" toggleQuDouState isSelected = " + isQuDouEnable);
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleQuDouState mIsInRenderEffect = true");
            return;
        }
        //祛痘的情况下缓存皮肤引擎的所有图片都需要删除
        mEffImgHandle.deleteAllTmpEffectImage();
        CameraPreference.setQuDouEnable(mContext, isQuDouEnable);
        mPreviewView.toggleQuDouState(isQuDouEnable);
        String msg = isQuDouEnable ? mContext.getString(R.string.auto_qudou_on) : mContext.getString(R.string.auto_qudou_off);
        mPreviewView.showSnackbar(msg, true);
        mEffectHandle.setCleanAcneEnable(isQuDouEnable);
        startRenderSkinAndWhiteEffect(mPrevEffectLevel);
    }

    //region FaceDetect

    @Override
    public void startFaceDetect(final Bitmap bitmap) {
    }

    /**
     * onPreFaceDetectFinish and startFaceDetect do nothing; only updateFaceDetectResult feeds the
     * render.
     */
    @Override
    public void onPreFaceDetectFinish(DetectResult rs, int orientation) {
    }

    @Override
    public void updateFaceDetectResult(DetectResult<Bitmap> rs) {
        // With no faces a default rate from FaceInfoRateFactory is used and detection counts as
        // failed; otherwise only the first face is used and its rect is scaled to the detected
        // bitmap. Either way this is one of the two arrivals that count mCounter down, and the
        // second one starts the first render.
        FaceInfoRate[] faceInfoRates = rs.faces;
        if (faceInfoRates == null) {
            mFaceInfoRate = FaceInfoRateFactory.create();
            mIsFaceDetectSucceed = false;
        } else {
            mFaceInfoRate = faceInfoRates[0];
            mFaceRect = calcFaceRect(rs.data);
            mIsFaceDetectSucceed = true;
        }
        AppLog.verbose(" PreviewTag updateFaceDetectResult " + mIsFaceDetectSucceed + "," + mCounter.get());
        if (mCounter.decrementAndGet() == 0) {
            Log.i("00000000", "Start render on updateFaceDetectResult");
            startFirstRenderPreview();
        }
    }

    @Override
    public void onFaceDetectFinish(DetectResult rs, int orientation) {
        // Only logs; the render is started from updateFaceDetectResult.
        AppLog.info(" startRenderPreviewBitmap.detect end " + mFaceInfoRate);
    }

    //endregion FaceDetect

    //region VirtualEffect

    /**
     * 模糊和晕影是同级效果
     * <p/>
     * 使用TiltShiftEffect和VignetteEffect来实现，而不是Mask
     */
    @Override
    public void toggleVignette() {
        // Unlike toggleBlur, the re-render runs even without a detected face, with the filter
        // re-added at full opacity.
        if (isInRenderBitmap()) {
            AppLog.debug(" toggleVignette mIsInRenderEffect = true");
            return;
        }
        boolean isEnable = !mIsVignetteEnable;
        toggleVigntteInner(isEnable);

        if (isAddFilterEffect()) {
            Filter filter = mFilterProvider.getFilter(mContext, mCurrentEffectPosition);
            addFilterEffect(filter, 100);
        }
        renderThird(null);
    }

    private void toggleVigntteInner(boolean isEnable) {
        // State and view are updated before the effect is added or removed.
        updateVignetteState(isEnable);

        if (isEnable) {
            mEffectHandle.addVignetteEffect();
        } else {
            mEffectHandle.removeVignette();
        }

    }

    private void toggleBlurInner(boolean isEnable) {
        // When GAdapter.IS_NOT_SUPPORT_BLUR is set nothing changes, including the stored state.
        // Otherwise the state flips; tilt-shift is added or removed only with a detected face, and
        // adding also requires a face rect.
        if (GAdapter.IS_NOT_SUPPORT_BLUR) {// 不支持Blur特效
            AppLog.debug(" toggleBlur not support blur ");
            return;
        }
        updateBlurState(isEnable);

        if (mIsFaceDetectSucceed) {
            if (isEnable) {
                if (mFaceRect == null) {
                    AppLog.debug(" toggleBlur isEnable= true, facerect = null ");
                    return;
                }
                mEffectHandle.addTiltShiftEffect(new FaceInfoRate[]{mFaceInfoRate},
                        mPictureOrientation, mEnableMirror);
            } else {
                mEffectHandle.removeTiltShiftEffect();
            }
        }
    }


    /**
     * Keeps the presenter field, the view button and the effect order in agreement;
     * updateVignetteState does the same for vignette.
     */
    private void updateBlurState(boolean isBlurEnable) {
        mIsBlurEnable = isBlurEnable;
        mPreviewView.updateBlurState(isBlurEnable);
        mEffectOrder.setBlurEnable(isBlurEnable);
    }

    private void updateVignetteState(boolean isVignetteEnable) {
        mIsVignetteEnable = isVignetteEnable;
        mPreviewView.updateVignetteState(isVignetteEnable);
        mEffectOrder.setVignetteEnable(isVignetteEnable);
    }

    //endregion VirtualEffect

    private Bitmap getSourceCacheBitmap() {
        // Decodes the cached source for this UUID.
        return mEffImgHandle.getSourceImage(mUUID);
    }

    /**
     * Existence of the cache file decides whether requestFirstFrameRender renders from cache or
     * from the preview bitmap.
     */
    private boolean hasSourceCacheBitmap() {
        return mEffImgHandle.getSourceFile(mUUID).exists();
    }

    /**
     * Reads the platform default adapter.
     */
    private boolean isEnabledBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.isEnabled();
    }

    /**
     * These mode checks read mPreviewData, so setPreviewData must have run.
     */
    private boolean isMulti() {
        return mPreviewData.isMulti();
    }

    private boolean isCaptureScreen() {
        return mPreviewData.isCaptureScreen();
    }

    private boolean is11Grid() {
        return mPreviewData.is11Grid();
    }

    /**
     * Passes the flag straight to the effect handle.
     */
    final void toggleFirstProcessSkinEffect(boolean needAdd) {
        mEffectHandle.toggleFirstProcessSkinEffect(needAdd);
    }

    /**
     * Forwards an event id and its value to SelfieStatis.
     */
    protected void statistics(String filterCnName, Object filterEnName) {
        SelfieStatis.event(mContext, filterCnName, filterEnName);
    }


    /**
     * Callback used by the filter selection paths once renderThird's result has been posted.
     */
    public interface IRenderEffectListener {
        void renderEffectFinish();
    }
}
