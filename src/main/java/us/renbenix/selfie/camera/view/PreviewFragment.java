/*
 * Shows a just-captured photo in one of three modes: single image, multi-grid collage or screen
 * capture. The user can change filters, watermarks and beauty toggles on it, then save, share or
 * return to the camera. A presenter does the rendering and the save and share work, while this
 * fragment builds the widgets, forwards clicks, gestures and bottom-bar callbacks to it, and
 * applies the view updates it sends back through the IPreviewView methods. setPreviewData and
 * setGlobalViewController must run before onCreateViewImpl, which reads both. Loading and mask
 * changes go through a main-looper Handler, mIsLoading blocks input while the loading animation
 * runs, and mShareLock guards the share fragment's lifetime.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGGLListener;
import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.OnEditFinishListener;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;
import us.renbenix.bestie.share.ShareFragment;
import us.renbenix.bestie.utils.AnimatorUtil;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.widget.FixRateGestureContainer;
import us.renbenix.bestie.widget.IFixViewOption;
import us.renbenix.bestie.widget.OptimizeImageView;
import us.renbenix.bestie.widget.PGSeekBar;
import us.renbenix.bestie.widget.SelfieSeekBar;
import us.renbenix.bestie.widget.wheel.WheelView;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.MakeMark;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.domain.Watermark;
import us.renbenix.selfie.camera.event.RequestShowCameraEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewBackEvent;
import us.renbenix.selfie.camera.presenter.GridSizeHelper;
import us.renbenix.selfie.camera.presenter.IPreviewPresenter;
import us.renbenix.selfie.camera.presenter.PreviewPresenterImpl;
import us.renbenix.selfie.camera.view.multigrid.PreviewMultiGridView;

/**
 * Serves as the GL surface listener, the gesture container's slide callback, the view the
 * presenter drives, and the listener for taps on multi-grid cells.
 */
public class PreviewFragment extends BaseCameraFragment implements PGGLListener, FixRateGestureContainer.ISlideCallback, IPreviewView, PreviewMultiGController.GridItemPositionListener {
    /**
     * Message codes handled by mHandler, so presenter callbacks can request loading, mask and
     * watermark-animation changes from any thread while the view work runs on the main looper.
     */
    private static final int MSG_SHOW_PREVIEW_LOADING = 0x01;
    private static final int MSG_HIDE_PREVIEW_LOADING = 0x02;
    private static final int MSG_START_MARKANIM = 0x03;

    private static final int MSG_SHOW_MASK = 0x06;
    private static final int MSG_HIDE_MASK = 0x07;

    /**
     * Full-size overlay toggled by MSG_SHOW_MASK and MSG_HIDE_MASK; its click listener only logs,
     * so while it is visible it takes the taps meant for the views beneath.
     */
    View mMaskView;
    protected PreviewBottomBar mBottomBar;
    ImageView mLoadingImageView;
    TextView mSkinValueTv;
    SelfieSeekBar mWhiteSeekBar;
    View mRandomBtn;
    FloatingActionButton mBackBtn, mMaskBackBtn;
    /**
     * Owns the watermark view, the current watermark and its MakeMark, and the filter strength
     * bar's visibility; most watermark decisions here read their state from it.
     */
    PreviewViewController mViewController;
    IPreviewPresenter mPreviewPresenter;
    PreviewData mPreviewData;
    private View mFragmentContainer;
    private PGGLSurfaceView mGLSurfaceView;
    private PreviewImageView mEffectImgView;
    private TextView mWhiteValueTv; //美白
    private ShareFragment mShareFragment;
    private CameraViewController mGlobalController;
    private OptimizeImageView mWatermark;
    private SelfieSeekBar mSkinSeekBar;
    private TextView mEffectName;
    private IFixViewOption mSurfaceOption;
    private PreviewFixRateGestContainer mGestureContainer;
    private ViewVisibleAnimController mViewVsbController;
    private View mPreviewView;
    private View mLoadingContainer;
    private OptimizeImageView mOriginalView;
    /**
     * Cached horizontally flipped copy of the source bitmap, built lazily by getOriginalBitmap and
     * recycled by resetMirrorBmp.
     */
    private Bitmap mMirrorBitmap; // 原图镜像bitmap。
    private PGSeekBar mFilterSeekBar; // 滤镜强度调节
    private RelativeLayout mSnackbarView; //snackbar view
    private PreviewMultiGridView multiGridView; // Multi Grid View.
    private PreviewMultiGController multiGController;
    private OptimizeImageView mLockIcon;
    /**
     * Time of the last click that isFastQuick let through; rejected clicks leave it unchanged.
     */
    private long mPrevClickTime;
    private boolean mShowCamera = false;
    /**
     * Serializes creating the share fragment in showShare, starting its exit in hideShare and
     * tearing it down in the hide callback.
     */
    Object mShareLock = new Object();
    /**
     * Points at the current share fragment after showShare, and is cleared after one call in
     * sharePicEditFinish, so the finish event reaches a fragment at most once.
     */
    private OnEditFinishListener mOnEditFinishListener;
    /**
     * Read only by savePreviewClick, where it adds an extra statistics event for single-image
     * saves.
     */
    private boolean mIsUseSticker = false;
    /**
     * Host that shows snackbars when showSnackbar is called with isInternel false; while it is
     * null, those messages are dropped.
     */
    private IPreviewAction mPreviewAction;

    /**
     * Factory hook that a subclass can override; onCreateViewImpl calls it only while
     * mPreviewPresenter is null, so the presenter outlives view re-creation.
     */
    protected IPreviewPresenter createPreviewPresenter(Context context) {
        return new PreviewPresenterImpl(context);
    }

    /**
     * The flag only changes which statistics events a save sends.
     */
    public PreviewFragment(boolean isUseSticker) {
        mIsUseSticker = isUseSticker;
    }

    /**
     * The layout, controllers and listeners are built once, guarded by the mPreviewView null
     * check, and reused on later calls. The presenter attachment, preview data, bar state,
     * filters, watermark and mode visibility are set again on every call, so a returning preview
     * starts from a clean state.
     */
    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        BestieActivity activity = getActivity();
        if (mPreviewPresenter == null) {
            mPreviewPresenter = createPreviewPresenter(activity);
        }
        mPreviewPresenter.attachView(this);
        // Read before checkFull can replace it with a scaled copy. When it is null, the
        // full-screen check and the gesture container's display size are skipped.
        Bitmap tempBitmap = mPreviewData.getPreviewBitmap();
        mPreviewPresenter.setPreviewData(mPreviewData);
        if (mPreviewView == null) {
            WheelView wheelView = initUI(inflater);
            mViewVsbController = new ViewVisibleAnimController(activity, wheelView, mEffectName);
            mViewController = new PreviewViewController(mWatermark, mBottomBar);
            multiGController = new PreviewMultiGController(multiGridView);
            mViewController.setFilterSeekBar(mFilterSeekBar);
            mGlobalController.setPreviewBar(mBottomBar);
            multiGController.init(this);
        }
        // Sharing stays off until the presenter re-enables it through updateShareState or the
        // share fragment's enter animation ends.
        mBottomBar.setShareEnabled(false);
        resetViewStatus();
        processWheelCurrentItem(activity);

        if (tempBitmap != null) {
            // checkFull may store a scaled copy in mPreviewData, but the display size below still
            // uses the unscaled dimensions of tempBitmap.
            checkFull(tempBitmap);
            mGestureContainer.setDisplaySize(tempBitmap.getWidth(), tempBitmap.getHeight());
        }
        mGlobalController.startPreviewAnim();
        // Runs after checkFull has settled the preview bitmap, so rendering starts from the bitmap
        // checkFull stored.
        processMakeEffects();
        initWatermarkLogic();
        mViewController.initBottomBarState(mPreviewData.isCaptureScreen());
        // 是否添加 Multi Grid View？
        if (mPreviewData.isMulti()) {
            mRandomBtn.setVisibility(View.GONE);
            mViewVsbController.setWeelViewGone();
            multiGridView.showSelf(); // 显示
            mEffectImgView.hideSelf();
        } else if (mPreviewData.isCaptureScreen()) {
            mRandomBtn.setVisibility(View.GONE);
            mViewVsbController.setWeelViewGone();
            multiGridView.hideSelf(); // 隐藏
            mEffectImgView.showSelf();
        } else {
            mViewVsbController.setWeelViewVsb();
            mEffectImgView.showSelf();
            multiGridView.hideSelf(); // 隐藏
            mRandomBtn.setVisibility(View.VISIBLE);
            mRandomBtn.setEnabled(false);
        }
        initDeveloperMode();
        return mPreviewView;
    }

    /**
     * Returns the bar to its first layout and hides both floating back buttons, which an earlier
     * visit to this fragment may have left visible.
     */
    private void resetViewStatus() {
        mBottomBar.showFirstLayout();
        mBackBtn.setVisibility(View.GONE);
        mMaskBackBtn.setVisibility(View.GONE);
    }

    /**
     * The bar gets the filter list before the presenter resolves the starting filter position, and
     * only then does rendering start.
     */
    private void processMakeEffects() {
        mBottomBar.setFilterData(mPreviewPresenter.getSupportFilters());
        mPreviewPresenter.initAndGetFilterPosition();
        mPreviewPresenter.startRenderPreviewBitmap();
    }

    /**
     * Inflated without a parent, so the returned root is placed by the caller. The GL surface view
     * is looked up in the activity rather than in this layout, so it belongs to the activity's own
     * layout. The returned wheel is passed to ViewVisibleAnimController.
     */
    protected WheelView initUI(LayoutInflater inflater) {
        mPreviewView = inflater.inflate(R.layout.fragment_preview, null);
        mGestureContainer = (PreviewFixRateGestContainer) mPreviewView.findViewById(R.id.gesture_container);
        mOriginalView = (OptimizeImageView) mPreviewView.findViewById(R.id.preview_imageview);
        mEffectImgView = (PreviewImageView) mPreviewView.findViewById(R.id.preview_effectview);
        mWatermark = (OptimizeImageView) mPreviewView.findViewById(R.id.preview_watermark);

        mEffectName = (TextView) mPreviewView.findViewById(R.id.camera_effect_name);

        mBottomBar = (PreviewBottomBar) mPreviewView.findViewById(R.id.operation_container);
        mSkinSeekBar = (SelfieSeekBar) mPreviewView.findViewById(R.id.skin_seek_bar);
        mSkinValueTv = (TextView) mPreviewView.findViewById(R.id.skin_value_tv);

        mWhiteSeekBar = (SelfieSeekBar) mPreviewView.findViewById(R.id.white_seek_bar);
        mWhiteValueTv = (TextView) mPreviewView.findViewById(R.id.white_value_tv);

        mFragmentContainer = mPreviewView.findViewById(R.id.share_layout);
        mSnackbarView = (RelativeLayout) mPreviewView.findViewById(R.id.preview_snackbar_view);

        multiGridView = (PreviewMultiGridView) mPreviewView.findViewById(R.id.preview_multigrid_view);
        mFilterSeekBar = (PGSeekBar) mPreviewView.findViewById(R.id.preview_effect_seekbar);
        // The strength bar takes a continuous value with no mid-point stop; mSeekChangeListener
        // turns it into a 0 to 100 opacity.
        mFilterSeekBar.setOrientation(true);
        mFilterSeekBar.setIsMidPause(false);

        int primaryColor = getActivity().getResources().getColor(R.color.color_primary);
        // The track uses the primary colour at alpha 100 of 255, about 39 percent. For example,
        // primary 0xFF3F51B5 gives 0x643F51B5, while the filled progress uses the opaque colour.
        mFilterSeekBar.setProgressBackgroundColor(Color.argb(100, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor)));
        mFilterSeekBar.setProgressColor(primaryColor);
        mFilterSeekBar.setOnSeekChangedListener(mSeekChangeListener);

        mBackBtn = (FloatingActionButton) mPreviewView.findViewById(R.id.preview_bottom_disappear);
        mBackBtn.setOnClickListener(mClickListener);

        mMaskBackBtn = (FloatingActionButton) mPreviewView.findViewById(R.id.preview_bottom_mark_disappear);
        mMaskBackBtn.setOnClickListener(mClickListener);

        mLoadingImageView = (ImageView) mPreviewView.findViewById(R.id.preview_loading_new);
        mLoadingContainer = mPreviewView.findViewById(R.id.preview_loading_container);
        mRandomBtn = mPreviewView.findViewById(R.id.preview_random_btn);
        mGLSurfaceView = (PGGLSurfaceView) getActivity().findViewById(R.id.image_display_view);
        mSurfaceOption = (IFixViewOption) mGLSurfaceView;
        mLockIcon = (OptimizeImageView) mPreviewView.findViewById(R.id.lock_icon);
        mLockIcon.setOnClickListener(mClickListener);

        mMaskView = mPreviewView.findViewById(R.id.preview_mask);
        // Exists only to consume clicks while the mask is shown.
        mMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截点击事件
                AppLog.log(" mMaskView.setOnClickListener ");
            }
        });

        WheelView wheelView;
        mGestureContainer.setEffectView(mEffectImgView);
        mGestureContainer.setMultiGridView(multiGridView);
        mGestureContainer.setSlideCallback(this);
        mBottomBar.setOperationClickListener(mClickListener);
        mBottomBar.setBarActionListener(mActionListener);
        mWatermark.setOnClickListener(mClickListener);
        mRandomBtn.setOnClickListener(mClickListener);
        wheelView = (WheelView) mPreviewView.findViewById(R.id.camera_wheel);
        initWheel(wheelView);
        return wheelView;
    }

    /**
     * With watermarks enabled, the bar picks a random one; otherwise entry 0 is used. In both
     * cases processSelectWatermarkLogic decides whether the view shows, and an entry reporting
     * isNone hides it and gives the presenter a null mark.
     */
    protected void initWatermarkLogic() {
        if (CameraPreference.isWatermarkEnable(getActivity())) {
            Watermark watermark = mBottomBar.randowMark();
            mViewController.setCurrWatermark(watermark);
            processSelectWatermarkLogic(watermark);
        } else {
            Watermark watermark = mBottomBar.getWatermark(0);
            mViewController.setCurrWatermark(watermark);
            processSelectWatermarkLogic(watermark);
        }
    }

    /**
     * Debug-only sliders for skin smoothing (max 500) and whitening (max 100); with developer mode
     * off, all four widgets are hidden and no listener is attached.
     */
    private void initDeveloperMode() {
        if (BestieAppPreference.isEnableDeveloperMode(getActivity())) {
            mSkinValueTv.setVisibility(View.VISIBLE);
            mSkinSeekBar.setVisibility(View.VISIBLE);
            mSkinSeekBar.setMax(500);
            mSkinSeekBar.setOnSeekChangedListener(new SelfieSeekBar.OnSeekChangedListener() {
                @Override
                public void onSeekValueChanged(boolean forUser, float seekValue) {
                    // seekValue is a fraction of the bar. For example, 0.37 gives round(185.0) =
                    // 185, and 1.0 gives 500.
                    int skinValue = Math.round(500 * seekValue);
                    // Only user drags re-render, sending the whitening bar's current progress with
                    // the new skin value; programmatic changes just refresh the label.
                    if (forUser) {
                        int whiteValue = mWhiteSeekBar.getProgress();
                        AppLog.log(" DeveloperMode " +skinValue+","+whiteValue);
                        mPreviewPresenter.addSkin(skinValue, whiteValue);
                    }
                    mSkinValueTv.setText("磨皮=" + skinValue);
                }
            });
            mWhiteValueTv.setVisibility(View.VISIBLE);
            mWhiteSeekBar.setVisibility(View.VISIBLE);
            mWhiteSeekBar.setMax(100);
        } else {
            mSkinSeekBar.setVisibility(View.GONE);
            mSkinValueTv.setVisibility(View.GONE);
            mWhiteSeekBar.setVisibility(View.GONE);
            mWhiteValueTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the unfiltered image in place of the effect view. INVISIBLE keeps the effect view's
     * layout, so the swap causes no relayout. With no source bitmap, nothing changes.
     */
    @Override
    public void showOriginalImage() {
        Bitmap bitmap = getOriginalBitmap();
        if (bitmap != null) {
            mOriginalView.setImageBitmap(bitmap);
            mEffectImgView.setVisibility(View.INVISIBLE);
            mOriginalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null when the presenter has no source bitmap. With mirroring enabled, it returns the
     * flipped copy, building it once and rebuilding it only after resetMirrorBmp or a recycle.
     */
    @Override
    public Bitmap getOriginalBitmap() {
        Bitmap tempBitmap = mPreviewPresenter.getSourceBitmap();
        if(tempBitmap==null) return null;
        if (mPreviewData.isEnableMirror()) {
            if (mMirrorBitmap == null || BitmapUtil.isRecycled(mMirrorBitmap)) {
                int w = tempBitmap.getWidth();
                int h = tempBitmap.getHeight();
                Matrix m = new Matrix();
                // Scale (-1, 1) flips about x = 0. createBitmap with a matrix shifts the result
                // back into positive coordinates, so a 1080x1440 source yields a 1080x1440 copy
                // whose pixel at x lands at 1079 - x.
                m.postScale(-1, 1);   //镜像水平翻转
                mMirrorBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, w, h, m, true);
            }
            tempBitmap = mMirrorBitmap;
        }
        return tempBitmap;
    }

    /**
     * Makes the effect view visible again, loads the presenter's second bitmap into the original
     * view for the filter list to use, and drops the mirror cache so the next long press rebuilds
     * it.
     */
    private void hideOriginalImage() {
        mEffectImgView.setVisibility(View.VISIBLE);
        mOriginalView.clearMem();
        mOriginalView.setImageBitmap(mPreviewPresenter.getSecondBitmap());
        resetMirrorBmp();
    }

    private void resetMirrorBmp() {
        if (mMirrorBitmap != null) {
            recyleBitmap(mMirrorBitmap);
            mMirrorBitmap = null;
        }
    }

    private void recyleBitmap(Bitmap bitmap){
        BitmapUtil.recyle(bitmap);
    }

    /**
     * A null mark leaves the current drawable in place.
     */
    private void setCurrWatermarkDrawable(MakeMark currMakeWatermark) {
        if (currMakeWatermark != null) {
            mWatermark.setImageResource(currMakeWatermark.getDrawableResId());
        }
    }

    private MakeMark getMakeWatermark() {
        return mViewController.getMakeWatermark();
    }

    /**
     * Debounces clicks. It returns true when less than 1000 ms have passed since the last accepted
     * click. Only accepted clicks move the timestamp: with an accept at t=0, a tap at 600 is
     * rejected and a tap at 1100 is accepted. The watermark and filter-list buttons share this
     * timestamp, so either one blocks the other for a second.
     */
    final boolean isFastQuick() {
        boolean result = false;
        long now = System.currentTimeMillis();
        long gap = now - mPrevClickTime;
        if (gap < 1000) { //1s
            AppLog.log(" CameraTag, fast quick ");
            result = true;
        } else {
            mPrevClickTime = now;
        }
        return result;
    }

    /**
     * An open share sheet is closed instead of opening the list. Otherwise the watermark back
     * button, random button and watermark view give way to the filter list and its back button.
     * The statistics event is sent in both cases.
     */
    final void showFiltersClick() {
        if (isShowingShare()) {
            hideShare();
        } else {
            mBottomBar.showFiltersClick();
            dismissBackButton(mMaskBackBtn);
            mRandomBtn.setVisibility(View.GONE);
            mViewController.hideWatermarkView();
            showBackButton(mBackBtn);
        }
        statistics("Selfie_4_10");
    }

    /**
     * EventBus subscriber, receiving events only between onResume and onPause, while this fragment
     * is registered.
     */
    public void onEvent(RequestShowPreviewBackEvent event) {
        showBackButton(mBackBtn);
    }

    /**
     * Does nothing unless the view is visible. It shrinks the view to zero over 400 ms and marks
     * it GONE when the animation ends.
     */
    final void dismissBackButton(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.animate().scaleX(0).scaleY(0).setDuration(400)
                    .setInterpolator(AnimatorUtil.DEFAULT_INTERPOLATOR)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * Always starts from scale 0, even if the view is already showing, and pins the scale to 1
     * when the animation ends.
     */
    private void showBackButton(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        view.animate().scaleX(1).scaleY(1).setDuration(400)
                .setInterpolator(AnimatorUtil.DEFAULT_INTERPOLATOR)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                    }
                });
    }

    /**
     * Works as a toggle: it closes an open share sheet, or starts a new share. The statistics
     * event is sent in both cases.
     */
    final void shareClick() {
        if (isShowingShare()) {
            hideShare();
        } else {
            processShowShare();
        }
        statistics("Selfie_4_6");
    }

    /**
     * Disabling the share button first keeps repeated taps from starting a second share while the
     * presenter prepares the image.
     */
    private void processShowShare() {
        mBottomBar.setShareEnabled(false);
        mPreviewPresenter.share();
    }

    /**
     * The lock keeps fragment creation from interleaving with hideShare or the hide callback.
     */
    @Override
    public void showShare(String result) {
        AppLog.log(" showShare " + result);
        synchronized (mShareLock) {
            showShareInner(result);
        }
    }

    @Override
    public void sharePicEditFinish() {
        if (mOnEditFinishListener != null) {
            mOnEditFinishListener.onFinish();
            mOnEditFinishListener = null;
        }
    }

    /**
     * Shows the container, builds the share fragment's arguments from the saved image URI, and
     * adds the fragment. Its hide callback later tears it down under the same lock, and the share
     * button comes back when its enter animation ends.
     */
    private void showShareInner(String result) {
        mFragmentContainer.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("key_shared_type", "type_image");
        bundle.putString("key_shared_image_uri", result);
        bundle.putString("key_shared_title", getString(R.string.share_title_tag));
        bundle.putString("key_shared_description", getString(R.string.share_title_tag));
        // Page index 0 is passed as the share source.
        bundle.putInt("key_shared_from_which_page", 0);
        mShareFragment = ShareFragment.newInstance();
        mOnEditFinishListener = mShareFragment;
        mShareFragment.setArguments(bundle);
        mShareFragment.setHideCallback(new ShareFragment.IShareHideCallback() {
            @Override
            public void onHide() {
                synchronized (mShareLock) {
                    onHideShareFinish();
                }
            }
        });
        mShareFragment.setEnterAnimCallback(new ShareFragment.IAnimCallback() {
            @Override
            public void onAnimEnd() {
                mBottomBar.setShareEnabled(true);
            }
        });
        addFragment(R.id.share_layout, mShareFragment);
    }

    /**
     * Clearing mShareFragment is what makes isShowingShare false again.
     */
    final void onHideShareFinish() {
        mBottomBar.setShareEnabled(true);
        removeFragment(mShareFragment);
        mShareFragment = null;
        mFragmentContainer.setVisibility(View.GONE);
    }

    /**
     * Callers check isShowingShare first, since mShareFragment must be non-null here. The exit
     * animation ends in the hide callback, which runs onHideShareFinish.
     */
    final void hideShare() {
        synchronized (mShareLock) {
            mBottomBar.setShareEnabled(false);
            mShareFragment.performExit();
        }
    }

    /**
     * Stays true through the exit animation, until onHideShareFinish clears the field.
     */
    public boolean isShowingShare() {
        return mShareFragment != null;
    }

    /**
     * For a "none" watermark the view is hidden and the presenter gets a null mark. Otherwise the
     * controller records the watermark, and its MakeMark drives both the on-screen drawable and
     * the presenter.
     */
    final void processSelectWatermarkLogic(Watermark watermark) {
        if (watermark.isNone()) {
            mViewController.hideWatermarkView();
            setPresenterMakeMark(null);
        } else {
            mViewController.showWatermarkView();
            mViewController.setCurrWatermark(watermark);
            MakeMark makeWatermark = getMakeWatermark();
            setCurrWatermarkDrawable(makeWatermark);
            setPresenterMakeMark(makeWatermark);
        }
    }

    /**
     * Bound to the main looper, so messages sent from any thread change views on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PREVIEW_LOADING:
                    showOrHideLoadingAnim(true);
                    break;
                case MSG_HIDE_PREVIEW_LOADING:
                    showOrHideLoadingAnim(false);
                    break;
                case MSG_START_MARKANIM:
                    mViewController.startWatermarkAnim();
                    break;
                case MSG_SHOW_MASK:
                    mMaskView.setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_MASK:
                    mMaskView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ignored when watermarks are disabled or the filter list is open. The first use turns off the
     * stored watermark animation flag, and any scheduled or running animation is stopped before
     * the panel is toggled. Opening the panel shows its back button and closes the filter list.
     */
    final void watermarkClick() {
        BestieActivity activity = getActivity();
        if (!CameraPreference.isWatermarkEnable(activity)) {
            return;
        }
        if (mBottomBar.isShowingFilters()) {
            return;
        }
        if (CameraPreference.isWatermarkAnim(activity)) {
            CameraPreference.setWatermarkAnim(activity, false);
        }
        mHandler.removeMessages(MSG_START_MARKANIM);
        mViewController.stopWatermarkAnim();
        if (mBottomBar.isShowingWaterMark()) {
            mBottomBar.hideWaterView();
            dismissBackButton(mMaskBackBtn);
        } else {
            mBottomBar.showWaterView();
            showBackButton(mMaskBackBtn);
            mBottomBar.hideFilters();
        }
        statistics("Selfie_4_7");
    }

    /**
     * With a share sheet open, the tap only closes it, and no cancel statistics event is sent.
     */
    final void cancelPreviewClick() {
        if (isShowingShare()) {
            hideShare();
        } else {
            mPreviewPresenter.cancelPreview();
            statistics("Selfie_4_5");
        }
    }

    final void savePreviewClick() {
        if (isShowingShare()) {
            hideShare();
        } else {
            // The sticker event counts only single-photo saves; multi-grid saves send only the
            // general save event.
            if (mIsUseSticker && !isMulti()) {
                statistics("Selfie_2_16");
            }
            statistics("Selfie_4_4");
            mPreviewPresenter.savePreview();
        }
    }

    /**
     * Registers with EventBus; onPause and onRemove both unregister.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeState();
        mPreviewPresenter.resume();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onAdd() {
        super.onAdd();
        resumeState();
        mPreviewPresenter.add();
    }

    private void resumeState() {
        if (isMulti() || !isCaptureScreen()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPreviewPresenter.pause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Full teardown when the fragment is removed. It resets the full-screen state of the shared GL
     * view, detaches the presenter, cancels a pending watermark animation and frees the bitmaps.
     * The effect view's alpha goes back to 1 because filter opacity changes set it.
     */
    @Override
    public void onRemove() {
        super.onRemove();
        resetFull();
        EventBus.getDefault().unregister(this);
        mPreviewPresenter.remove();
        mPreviewPresenter.detachView();
        mHandler.removeMessages(MSG_START_MARKANIM);
        mOriginalView.clearMem();
        mEffectImgView.setAlpha(1f);
        mEffectImgView.clearMem();
        multiGridView.clearMem();
        mPreviewData.resetPreviewBitmap();
        resetMirrorBmp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPreviewPresenter.destroy();
    }

    /**
     * Undoes checkFull's full-screen mode on both the GL view and the gesture container.
     */
    private void resetFull() {
        mSurfaceOption.resetFull();
        mGestureContainer.resetFull();
    }

    @Override
    public PGGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public void setPreviewData(PreviewData data) {
        mPreviewData = data;
    }

    /**
     * A landscape bitmap shorter than the screen width, or any landscape bitmap when the container
     * reports isAtMost, is scaled so its height equals the screen width. For example, 1280x720 on
     * a 1080-wide screen gives scale 1.5 and a 1920x1080 copy, and both views switch to full mode.
     * For portrait or square bitmaps, only the container's ratio is set (720x1280 gives 0.5625).
     * Other landscape bitmaps are kept as they are.
     */
    private void checkFull(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        AppLog.log(" setPreviewBitmap " + w + "," + h);
        if (w > h) {
            int phoneH = UIUtils.getUtil().getScreenWidth();
            if (h < phoneH || mGestureContainer.isAtMost()) {
                float scale = 1.0f * phoneH / h;
                scale = scale * 1.0f;
                int widthScale = (int) (w * scale);
                bitmap = Bitmap.createScaledBitmap(bitmap, widthScale, phoneH, true);
                //这里 拉伸一下图片
                mSurfaceOption.setFull();
                mGestureContainer.setFull();
                AppLog.log(" testtagtaag  checkFull  ");
            }
        } else {
            float ratio = 1.0f * w / h;
            mGestureContainer.setRatio(ratio);
        }
        // Stores whichever bitmap the branch above produced, the scaled copy or the original.
        mPreviewData.setPreviewBitmap(bitmap);
    }

    /**
     * Always consumes the back press. The checks run in order: while loading, nothing happens.
     * Otherwise the back buttons are dismissed, then an open share sheet is closed, or an open bar
     * menu is hidden. A render still in progress blocks leaving, and only after that does the
     * presenter cancel the preview.
     */
    @Override
    public boolean handleBackPressed() {
        if(mIsLoading) return true;
        dismissBackButton(mBackBtn);
        dismissBackButton(mMaskBackBtn);
        if(isShowingShare()){
            hideShare();
            return true;
        }
        if (mBottomBar.isShowingMenu()) {
            mBottomBar.hideMenu();
            return true;
        }
        if (!isPreviewFinish()) {
            AppLog.log(" handleBackPressed false ");
            return true;
        }
        mPreviewPresenter.cancelPreview();
        return true;
    }

    /**
     * Key events go to the presenter; with no presenter yet, they are reported as unhandled.
     */
    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return mPreviewPresenter == null ? false :
                mPreviewPresenter.handleOnKeyDown(keyCode, event);
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return mPreviewPresenter == null ? false :
                mPreviewPresenter.handleOnKeyUp(keyCode, event);
    }

    /**
     * Volume keys are always consumed here, so they do nothing on this screen.
     */
    @Override
    public boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Ignored while the presenter is still rendering. When a share sheet is open, the event only
     * closes it; otherwise the presenter handles it.
     */
    @Override
    public void handleBluetoothEvent(int event) {
        if (!isPreviewFinish()) {
            AppLog.log(" handleBluetoothEvent isPreviewFinish=false ");
        }else{
            if(isShowingShare()){
                hideShare();
                return;
            }
            if (mPreviewPresenter != null) {
                mPreviewPresenter.handleBluetoothEvent(event);
            }
        }
    }

    /**
     * Called when the GL surface is created; the presenter then requests its first frame.
     */
    @Override
    public void glCreated(GL10 gl) {
        mPreviewPresenter.requestFirstFrameRender();
    }

    /**
     * The presenter's render state is reset before the surface view is destroyed.
     */
    @Override
    public void glDestroyed() {
        mPreviewPresenter.resetRenderState();
        mGLSurfaceView.destroy();
    }

    /**
     * Every click is ignored while loading. The watermark and filter-list buttons are also
     * debounced by isFastQuick. The rest dispatch by view id, and a tap on the first layout only
     * closes an open share sheet.
     */
    final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mIsLoading) return;
            int id = view.getId();
            if (id == R.id.preview_watermark) {
                if (!isFastQuick()) {
                    watermarkClick();
                }
            } else if (id == R.id.preview_nosave_btn) {
                cancelPreviewClick();
            } else if (id == R.id.preview_save_btn) {
                savePreviewClick();
            } else if (id == R.id.preview_share_btn) {
                shareClick();
            } else if (id == R.id.preview_first_layout) {
                if (isShowingShare()) {
                    hideShare();
                }
            } else if (id == R.id.preview_filterlist_btn) {
                if (!isFastQuick()) {
                    showFiltersClick();
                }
            } else if (id == R.id.lock_icon) {
                mPreviewPresenter.showUnlockDialog();
            } else if (id == R.id.preview_random_btn) {
                mPreviewPresenter.randomEffect();
            } else if (id == R.id.preview_bottom_disappear) {
                mBottomBar.hideMenu();
                dismissBackButton(mBackBtn);
            } else if (id == R.id.preview_bottom_mark_disappear) {
                mBottomBar.hideMenu();
                dismissBackButton(mMaskBackBtn);
            }
        }
    };

    /**
     * Vertical scrolls and flings reveal the effect wheel. All swipe handlers are ignored in
     * multi-grid and capture-screen modes and while the presenter is rendering, so a new effect
     * cannot interrupt a render.
     */
    @Override
    public void onScrollDown() {
        AppLog.log(" onScrollDown ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true down");
            return;
        }
        mViewVsbController.showWeelView();
    }

    @Override
    public void onScrollUp() {
        AppLog.log(" onScrollUp ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true down");
            return;
        }
        mViewVsbController.showWeelView();
    }

    @Override
    public void onFlingDown() {
        AppLog.log(" onFlingDown ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true down");
            return;
        }
        mViewVsbController.showWeelView();
    }

    @Override
    public void onFlingUp() {
        AppLog.log(" onFlingUp ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true up ");
            return;
        }
        mViewVsbController.showWeelView();
    }

    /**
     * A right fling steps to the previous effect and a left fling to the next one, under the same
     * mode and render guards.
     */
    @Override
    public void onFlingRight() {
        AppLog.log(" onFlingRight ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true up ");
            return;
        }
        mPreviewPresenter.selectPrevEffect();
    }

    @Override
    public void onFlingLeft() {
        AppLog.log(" onFlingLeft ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        if (mPreviewPresenter.isInRenderBitmap()) {
            AppLog.log(" showWeelView isInRenderBitmap=true up ");
            return;
        }
        mPreviewPresenter.selectNextEffect();
    }

    @Override
    public void onSingleTapUp(float x, float y) {
        AppLog.log(" onSingleTapUpScreen ");
    }

    /**
     * The original image stays up until the finger lifts after a long press, when
     * onLongPressAfterUp restores the effect view; both are skipped in multi-grid and
     * capture-screen modes.
     */
    @Override
    public void onLongPress() {
        AppLog.log(" onLongPress ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        showOriginalImage();
    }

    @Override
    public void onLongPressAfterUp() {
        AppLog.log(" onLongPressAfterUp ");
        if (isMulti() || isCaptureScreen()) {
            return;
        }
        hideOriginalImage();
    }

    /**
     * Resets the wheel view's timer on every touch release, whatever the mode.
     */
    @Override
    public void onTouchUp() {
        AppLog.log(" onTouchUp ");
        mViewVsbController.resetWeelViewTimer();
    }

    /**
     * Restores the effect view, enables the random button, and starts the watermark animation 100
     * ms later if watermarks are enabled. getActivity can return null once the fragment is
     * detached, hence the check.
     */
    @Override
    public void renderFinish() {
        hideOriginalImage();
        processGuide();
        mRandomBtn.setEnabled(true);
        BestieActivity activity = getActivity();
        if (activity != null && CameraPreference.isWatermarkEnable(activity)) {
            mHandler.sendEmptyMessageDelayed(MSG_START_MARKANIM, 100);
        }
    }

    private void processGuide() {
    }

    /**
     * Set by the show-loading message and cleared by the hide-loading message; while true, it
     * blocks clicks, back presses and the face toggles.
     */
    boolean mIsLoading = false;

    /**
     * Hiding runs the fade only if the container is visible, but clears mIsLoading in every case.
     */
    private void showOrHideLoadingAnim(boolean isShow) {
        AppLog.log(" showOrHideLoadingAnim " + isShow);
        if (isShow) {
            mIsLoading = true;
            mLoadingContainer.setVisibility(View.VISIBLE);
            mLoadingImageView.setImageResource(R.drawable.camera_preview_loading_anim);
            startShowAnim();
        } else {
            if (mLoadingContainer.getVisibility() == View.VISIBLE) {
                startHideAnim();
            }
            mIsLoading = false;
        }
    }

    /**
     * Stops the frame animation before dropping the drawable, then fades the container over 500 ms
     * and marks it and the image as hidden.
     */
    private void startHideAnim() {
        AnimationDrawable drawable = (AnimationDrawable) mLoadingImageView.getDrawable();
        if (drawable != null) {
            drawable.stop();
        }
        mLoadingImageView.setImageDrawable(null);
        AlphaAnimation animation = new AlphaAnimation(1f, 0);
        animation.setDuration(500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        mLoadingContainer.startAnimation(animation);
        mLoadingImageView.setVisibility(View.INVISIBLE);
        mLoadingContainer.setVisibility(View.GONE);
    }

    /**
     * Fades the spinner in over 200 ms. The frame animation starts only when the fade ends, and
     * only if the drawable is still set.
     */
    private void startShowAnim() {
        AlphaAnimation animation = new AlphaAnimation(0, 1f);
        animation.setDuration(200);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mLoadingImageView != null) {
                    AnimationDrawable drawable = (AnimationDrawable) mLoadingImageView.getDrawable();
                    if (drawable != null) {
                        drawable.start();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLoadingImageView.setVisibility(View.VISIBLE);
        mLoadingImageView.startAnimation(animation);
    }


    /**
     * Ignored while the wheel is hidden. The wheel's own scroll handling always runs, but the
     * presenter adds an effect only when the position changes. mPrevWheelPosition starts at -1, so
     * the first scroll always applies: scrolling to 3 and then to 3 again adds the effect once.
     */
    @Override
    public void onWheelScrollFinish(int roll, ViewGroup group, float value) {
        if (isWheelNotVsb()) {
            AppLog.log("  onWheelScrollTo to isWheelNotVsb  true");
        } else {
            wheelSrollToInner(roll, group, value);
            if (mPrevWheelPosition == roll) {
                AppLog.log("  onWheelScrollTo to be the same  " + roll);
            } else {
                mPrevWheelPosition = roll;
                AppLog.log("  previewonWheelScrollTo start,  " + roll);
                mPreviewPresenter.addEffect(roll);
                AppLog.log(" previewonWheelScrollTo end,  " + roll);
            }
        }
    }

    private int mPrevWheelPosition = -1;

    /**
     * Only changes driven by the wheel update the floating effect name. The filter may switch the
     * watermark; the drawable is replaced only for a non-null mark, but the presenter always
     * receives the mark, even when it is null.
     */
    @Override
    public void setCurrentFilter(String effectStr, int filterId, boolean isWheel) {
        if (isWheel) {
            mViewVsbController.changeEffectNameView(effectStr);
        }
        mViewController.changeFilterWatermark(filterId);
        MakeMark makeWatermark = getMakeWatermark();
        if (makeWatermark != null) {
            setCurrWatermarkDrawable(makeWatermark);
        }
        setPresenterMakeMark(makeWatermark);
    }

    /**
     * A negative filterId skips syncing with the filter. Afterwards, a null mark or one that is
     * not filter-bound is pushed to the view and the presenter, while a filter-bound mark keeps
     * what setCurrentFilter set.
     */
    @Override
    public void initWatermark(int filterId) {
        if (filterId >= 0) {
            setCurrentFilter("", filterId, false);
        }
        //设置 Makemark
        MakeMark makemark = getMakeWatermark();
        if (makemark == null || !makemark.isFilter()) {
            setCurrWatermarkDrawable(makemark);
            setPresenterMakeMark(makemark);
        }
    }

    private void setPresenterMakeMark(MakeMark mark) {
        mPreviewPresenter.setMakeMark(mark);
    }

    /**
     * Converts the watermark's on-screen bounds to coordinates relative to the image area: the
     * grid view in multi-grid mode, otherwise the gesture container. For example, a watermark at
     * (900,1600)-(1040,1700) with the container at (0,200) gives (900,1400)-(1040,1500).
     */
    @Override
    public Rect getMarkRect() {
        Rect makeRect = new Rect();
        mWatermark.getGlobalVisibleRect(makeRect);
        Rect glSurfaceRect = new Rect();
        mGestureContainer.getGlobalVisibleRect(glSurfaceRect);
        int makeLeft = makeRect.left;
        int glSurfaceLeft = glSurfaceRect.left;
        int makeTop = makeRect.top;
        int glSurfaceTop = glSurfaceRect.top;
        int makeRight = makeRect.right;
        int marketBottom = makeRect.bottom;
        if (isMulti()) {
            Rect glMultiRect = new Rect();
            multiGridView.getGlobalVisibleRect(glMultiRect);
            int left = makeLeft - glMultiRect.left;
            int top = makeTop - glMultiRect.top;
            int right = left + makeRect.width();
            int bottom = top + makeRect.height();
            makeRect.left = left;
            makeRect.top = top;
            makeRect.right = right;
            makeRect.bottom = bottom;
        } else {
            int left = makeLeft - glSurfaceLeft;
            int top = makeTop - glSurfaceTop;
            int right = makeRight - glSurfaceLeft;
            int bottom = marketBottom - glSurfaceTop;
            makeRect.left = left;
            makeRect.top = top;
            makeRect.right = right;
            makeRect.bottom = bottom;
        }
        return makeRect;
    }

    @Override
    public void showCamera(CameraData cameraData) {
        AppLog.log(" showCamera " + isResumed());
        toCamera(cameraData);
    }

    /**
     * Posts RequestShowCameraEvent, so any EventBus subscriber can switch to the camera with the
     * given data.
     */
    private void toCamera(CameraData cameraData) {
        RequestShowCameraEvent event = new RequestShowCameraEvent();
        event.setCameraData(cameraData);
        EventBus.getDefault().post(event);
    }

    @Override
    public View getBottomBar() {
        return mBottomBar;
    }

    /**
     * Finished means the presenter is not currently rendering the bitmap.
     */
    private boolean isPreviewFinish() {
        return !mPreviewPresenter.isInRenderBitmap();
    }

    /**
     * The share sheet may launch other activities, so results are passed on to it while it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log(" onActivityResult " + requestCode + "," + requestCode + "," + data);
        if (mShareFragment != null) {
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setGlobalViewController(CameraViewController controller) {
        mGlobalController = controller;
    }

    @Override
    public void setEffictBitmap(Bitmap bitmap) {
        mEffectImgView.setImageBitmap(bitmap);
    }

    @Override
    public void setUpdateSecondBitmap(Bitmap secondBitmap) {
        mOriginalView.setImageBitmap(secondBitmap);
    }

    @Override
    public void savePreviewSucceed(String pathName) {
    }

    @Override
    public void onUserInteraction() {
    }

    private boolean isMulti() {
        return mPreviewData.isMulti();
    }

    private boolean isCaptureScreen() {
        return mPreviewData.isCaptureScreen();
    }

    /**
     * args must hold at least one size; the first one sets the gesture container's display size,
     * and the grid receives all of them.
     */
    @Override
    public void showMultiGridPic(GridSizeHelper.GridSize... args) {
        AppLog.log(" showMultiGridPic start ");
        multiGridView.setGridInfo(mPreviewData.getGridType(), mPreviewData.getImageArray(), args);
        GridSizeHelper.GridSize gs = args[0];
        mGestureContainer.setDisplaySize(gs.getWidth(), gs.getHeight());
        AppLog.log(" showMultiGridPic end ");
    }

    @Override
    public Bitmap getSmallMultiGridBitmap() {
        return multiGController.getMultiGridBitmap();
    }

    /**
     * Tapping a grid cell reopens the camera to retake that cell's photo, keeping the multi-grid
     * layout.
     */
    @Override
    public void onGridPosition(int position) {
        AppLog.log(" onGridPosition " + position);
        SelfieStatis.event(getActivity(), "Selfie_4_12");
        CameraData cameraData = new CameraData();
        cameraData.setResetMulti(false);
        cameraData.setReCameraPosition(position);
        showCamera(cameraData);
    }

    /**
     * In multi-grid mode, reports the grid view's size, otherwise the GL surface view's size.
     */
    @Override
    public PGSize getDisplaySize() {
        return isMulti() ? new PGSize(multiGridView.getWidth(), multiGridView.getHeight()) :
                new PGSize(mGLSurfaceView.getWidth(), mGLSurfaceView.getHeight());
    }

    @Override
    public void hideWheel() {

    }

    @Override
    public void setEffectNameTextSize(int size) {
        if (mEffectName != null) {
            mEffectName.setTextSize(size);
        }
    }

    @Override
    public void updateCurrFilterProgress(int value) {
        updateSeekBarProgress(value);
    }

    /**
     * opacity is a percentage: 75 becomes an alpha of 0.75 on the effect view. The bar, the
     * presenter and the strength bar all receive the same value.
     */
    @Override
    public void updateFilterOpacity(int opacity, boolean fromUser) {
        AppLog.log(" addFilterEffect updateFilterOpacity " + opacity);
        float opacityFloat = opacity / 100.0f;
        mBottomBar.updateFilterOpacity(opacity);
        if (!fromUser) {
            mEffectImgView.setAlpha(opacityFloat);
        } else {
            mEffectImgView.setAlpha(opacityFloat);
        }
        mPreviewPresenter.adjustFilterOpacity(opacity);
        updateCurrFilterProgress(opacity);
    }

    /**
     * After unlocking, a dialog opened by the save button goes straight on to save. A network
     * block shows the no-network snackbar.
     */
    @Override
    public void showUnlockDialog(String accessToken, final int source, final boolean stopRendering) {
        UnlockFilterDialogControl unlockDialog = new UnlockFilterDialogControl(getActivity());
        unlockDialog.setUnlockStatisticsAdapter(new UnlockFilterDialogControl.StatisticsAdapter(getActivity()));
        unlockDialog.setOnUnlockFilterListener(new UnlockFilterDialogControl.UnlockFilterAdapter() {
            @Override
            public void onUnlockClick() {
                mPreviewPresenter.unlockFilter();
                if (source == R.id.preview_save_btn) {
                    mPreviewPresenter.savePreview();
                }
            }

            @Override
            public void onNetworkBlock() {
                showNoNetwork();
            }
        });
        unlockDialog.showDialog(accessToken);
    }

    @Override
    public void showLockIcon() {
        mLockIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLockIcon() {
        mLockIcon.setVisibility(View.GONE);
    }

    private void updateSeekBarProgress(int progress) {
        mFilterSeekBar.setProgress(progress);
    }

    /**
     * When the list opens, the original view shows the second bitmap, and the strength bar appears
     * only for a filter other than position 0. When it closes, the random button (outside
     * multi-grid and capture-screen modes) and any non-"none" watermark come back and the bar is
     * hidden.
     */
    final void processFilterListShowState(boolean isShow) {
        if (isShow) {
            Bitmap bitmap = mPreviewPresenter.getSecondBitmap();
            mOriginalView.setImageBitmap(bitmap);
            mOriginalView.setVisibility(View.VISIBLE);
            if (mBottomBar.getFilterSelectPosition() != 0) {
                mViewController.showFilterSeekBar();
            }
        } else {
            if (!isMulti() && !isCaptureScreen()) {
                mRandomBtn.setVisibility(View.VISIBLE);
            }
            //水印
            if (CameraPreference.isWatermarkEnable(getActivity())) {
                // Watermarks hidden by showFiltersClick come back only when the bar's current
                // entry is not "none".
                Watermark watermark = mBottomBar.getWatermark(mBottomBar.getWatermarkPosition());
                if (!watermark.isNone()) {
                    mViewController.showWatermarkView();
                }
            }
            mViewController.hideFilterSeekBar();
        }
    }

    final PGSeekBar.OnSeekChangedListener mSeekChangeListener = new PGSeekBar.OnSeekChangedListener() {
        @Override
        public void onSeekValueChanged(float seekValue) {
            // Rounds to the nearest percent: 0.754 gives (int) 75.9 = 75, and 0.756 gives 76.
            updateFilterOpacity((int) (seekValue * 100 + 0.5f), false);
        }

        @Override
        public void onActionUp() {

        }

        @Override
        public void onActionDown() {

        }
    };

    /**
     * Filter picks from the bar are dropped while there is no presenter.
     */
    final void selectEffect(int position) {
        if (mPreviewPresenter != null) {
            mPreviewPresenter.selectEffect(position);
        }
    }

    /**
     * Bottom-bar callbacks. The beauty, eye-bag, exposure and QuDou toggles are ignored while
     * loading; blur and vignette are not.
     */
    final PreviewBottomBar.IBottomBarActionListener mActionListener = new PreviewBottomBar.IBottomBarActionListener() {
        @Override
        public void onWatermark(int action, Watermark watermark) {
            processSelectWatermarkLogic(watermark);
        }

        @Override
        public void selectFilter(int position) {
            selectEffect(position);
        }

        @Override
        public void onFilterListShowState(boolean isShow) {
            processFilterListShowState(isShow);
        }

        @Override
        public void toggleBlur() {
            if (mPreviewPresenter != null) {
                mPreviewPresenter.toggleBlur();
            }
        }

        @Override
        public void toggleVignette() {
            if (mPreviewPresenter != null) {
                mPreviewPresenter.toggleVignette();
            }
        }

        // Capture-screen and multi-grid modes keep the random button hidden in every state.
        @Override
        public void onWatermarkListShowState(boolean isShow) {
            if (!mPreviewData.isCaptureScreen() && !mPreviewData.isMulti()) {
                mRandomBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void toggleBeautyFaceState(boolean isBeauty) {
            if (mPreviewPresenter != null && !mIsLoading) {
                mPreviewPresenter.toggleBeautyFace(isBeauty);
            }
        }

        @Override
        public void toggleEyeBagState(boolean isEyeBag) {
            if (mPreviewPresenter != null && !mIsLoading) {
                mPreviewPresenter.toggleEyeBagState(isEyeBag);
            }
        }

        @Override
        public void toggleExposure() {
            if (mPreviewPresenter != null && !mIsLoading) {
                mPreviewPresenter.toggleExposure();
            }
        }

        @Override
        public void toggleQuDouState(boolean isQuDou) {
            if (mPreviewPresenter != null && !mIsLoading) {
                mPreviewPresenter.toggleQuDouState(isQuDou);
            }
        }
    };

    @Override
    public boolean isGuideShowing() {
        return false;
    }

    /**
     * Both mask calls go through mHandler, so the presenter may call them off the UI thread.
     */
    @Override
    public void showMask() {
        mHandler.sendEmptyMessage(MSG_SHOW_MASK);
    }

    @Override
    public void hideMask() {
        mHandler.sendEmptyMessage(MSG_HIDE_MASK);
    }

    /**
     * These update methods only mirror the presenter's state onto the bar's buttons and change no
     * rendering.
     */
    @Override
    public void updateBlurState(boolean isBlur) {
        mBottomBar.updateBlurState(isBlur);
    }

    @Override
    public void toggleBeautyFaceState(boolean isBeauty) {
        mBottomBar.updateBeautyFaceState(isBeauty);
    }

    @Override
    public void toggleEyeBagState(boolean isEyeBag) {
        mBottomBar.updateEyeBagState(isEyeBag);
    }

    @Override
    public void toggleQuDouState(boolean isQuDou) {
        mBottomBar.updateQuDouState(isQuDou);
    }

    @Override
    public void updateVignetteState(boolean isVignette) {
        mBottomBar.updateVignetteState(isVignette);
    }

    @Override
    public void updateFilterLockState(int pos, boolean isLock) {
        if (mBottomBar != null) {
            mBottomBar.updateFilterLockState(pos, isLock);
        }
    }

    @Override
    public void updateExposureBtnState(boolean isExposure) {
        mBottomBar.updateExposureBtnState(isExposure);
    }

    @Override
    public void updateShareState(boolean isEnabled) {
        mBottomBar.setShareEnabled(isEnabled);
    }

    @Override
    public void showNoNetwork() {
        String errorStr = getString(R.string.setting_net_error);
        showSnackBar(errorStr);
    }

    /**
     * Anchors to the filter back button while it is visible, otherwise to the dedicated snackbar
     * view, and shows the bar at 80 percent opacity.
     */
    private void showSnackBar(String errorStr) {
        float alpha = 0.8f;
        Snackbar snackbar = mBackBtn.getVisibility() == View.VISIBLE ?
                Snackbar.make(mBackBtn, errorStr, Snackbar.LENGTH_SHORT) :
                Snackbar.make(mSnackbarView, errorStr, Snackbar.LENGTH_SHORT);
        SnackbarUtil.alphaSnackBar(snackbar, alpha).show();
    }

    /**
     * Internal messages use this fragment's snackbar; other messages go to the host, or are
     * dropped when no host is set.
     */
    @Override
    public void showSnackbar(String message, boolean isInternel) {
        if (isInternel) {
            showSnackBar(message);
        } else if (mPreviewAction != null) {
            mPreviewAction.showSnackbar(message);
        }
    }

    @Override
    public void updateFaceDetectResult(DetectResult<Bitmap> result) {
        mPreviewPresenter.updateFaceDetectResult(result);
    }

    /**
     * Both loading calls go through mHandler, so they can come from any thread; the flag and the
     * animations change on the main looper.
     */
    @Override
    public void showPreviewLoading() {
        mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_LOADING);
    }

    @Override
    public void hidePreviewLoading() {
        mHandler.sendEmptyMessage(MSG_HIDE_PREVIEW_LOADING);
    }

    public void setPreviewAction(IPreviewAction previewAction) {
        mPreviewAction = previewAction;
    }

    /**
     * Lets the host show snackbars that are not internal to the preview.
     */
    public interface IPreviewAction {
        void showSnackbar(String snackbar);
    }
}
