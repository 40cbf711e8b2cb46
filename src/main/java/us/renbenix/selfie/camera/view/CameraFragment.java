/*
 * Drives the camera screen's view layer. It builds and wires the camera layout once, and forwards
 * gestures, bottom-bar actions, key events and GL callbacks to an IStickerCameraPresenter. It also
 * applies the presenter's callbacks to the bottom bar, face overlay, multi-grid controller,
 * exposure seek bar and masks. setGlobalViewController must run before the view is created,
 * because onCreateViewImpl uses that controller directly. Timed captures and delayed UI steps go
 * through mHandler, and mTimer marks a running countdown that a touch, back press or second
 * capture cancels. The presenter is detached and set to null in onDestroy, so many callbacks test
 * it for null.
 */
package us.renbenix.selfie.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGGLListener;
import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.MultiGridType;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.market.CameraMarketScoreDialog;
import us.renbenix.bestie.appbase.market.MarketScoreController;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;
import us.renbenix.bestie.utils.AnimatorUtil;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.utils.ViewUtil;
import us.renbenix.bestie.widget.FixRateGestureContainer;
import us.renbenix.bestie.widget.LoadingLayout;
import us.renbenix.bestie.widget.PGAwbSeekBarV;
import us.renbenix.bestie.widget.PGSeekBar;
import us.renbenix.bestie.widget.wheel.WheelView;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;
import us.renbenix.common.util.CommonUtils;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.adapter.AnimationAdapter;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.event.RequestHideUpEvent;
import us.renbenix.selfie.camera.presenter.ICameraPresenter;
import us.renbenix.selfie.camera.presenter.IStickerCameraPresenter;
import us.renbenix.selfie.camera.presenter.StickerCameraPresenterImpl;
import us.renbenix.selfie.camera.presenter.TimerCameraHandle;
import us.renbenix.selfie.camera.util.GuideConfig;
import us.renbenix.selfie.camera.view.multigrid.CameraGridView;
import us.renbenix.selfie.camera.view.multigrid.MultiGridLayout;
import us.renbenix.selfie.camera.view.multigrid.MultiGridListLayout;
import us.renbenix.selfie.camera.view.multigrid.MultiGridViewController;
import us.renbenix.selfie.camera.view.multigrid.PartMaskView;
import us.renbenix.selfie.camera.widget.GuideLayout;
import us.renbenix.selfie.camera.widget.GuideShakeLayout;
import us.renbenix.selfie.camera.widget.TakePhotoButton;

/**
 * 相机Fragment
 */
public abstract class CameraFragment extends BaseCameraFragment
        implements
        PGGLListener, FixRateGestureContainer.IDispatchTouchProcesser,
        FixRateGestureContainer.IDoubleTapListener, FixRateGestureContainer.ISlideCallback,
        CameraBottomBar.ICameraBottomBarActionListener, CameraContainer.IGlobalTouchListener,
        CameraContainer.IUserInteractionListener,
        CameraViewController.ICameraAnimFinish, CameraViewController.ITimerAnimFinish, IStickerCameraView {

    /**
     * 整个界面的容器
     */
    protected CameraContainer mCameraView;
    /**
     * 图片显示
     */
    private PGGLSurfaceView mGLSurfaceView;

    /**
     * 保存标志
     **/
    public static final String KEY_WAIT_FOR_GL = "wait_for_gl";

    /**
     * Argument key read into mShowingDialog when the UI is built; while that flag is still true,
     * resumeState asks the presenter to remove the screen saver.
     */
    public static final String KEY_ISSHOWING_DIALOG = "key_is_showingdialog";

    /**
     * Argument key; when it is false or absent, isNotOnCreate returns true and onCreateViewImpl
     * plays the camera bar entry animation.
     */
    public static final String KEY_ONCREATE = "key_is_create";

    /**
     * 底部菜单
     */
    protected CameraBottomBar mCameraBottomBar;

    /**
     * 打开相机mask
     */
    View mCameraMask;

    /**
     * Rating prompt filled in by mScoreController in showMarketScore, with mScoreClickListener
     * handling its buttons.
     */
    CameraMarketScoreDialog mMarketScoreDialog;

    /**
     * Follow-up dialog opened from the rating prompt's ignore button; mIgnoreClickListener handles
     * its buttons.
     */
    CameraMarketScoreDialog mMarketIgnoreDialog;

    /**
     * Tracks whether the score or ignore dialog is showing; handleBackPressed swallows the back
     * key while either is up.
     */
    MarketScoreController mScoreController;

    /**
     * Shutter button inside the preview area; showOrHideScreenTakeButton and
     * bottomBarHandleBackPressed swap it with the bottom bar's own shutter, hiding one as they
     * show the other.
     */
    TakePhotoButton mScreenTakePhotoButton;

    /**
     * 人脸绘制View
     */
    private FaceOverlayView mFaceView;

    /**
     * 特效名称
     */
    private TextView mEffectName;

    /**
     * 手势容器
     */
    private CameraFixRateGestureContainer mGestureContainer;

    /**
     * 等待glsurfaceview
     **/
    private boolean mWaitForGL;

    /**
     * 是否正在定时拍照
     **/
    private boolean mTimer = false;

    /**
     * Seeded from KEY_ISSHOWING_DIALOG and cleared on the first user interaction, so only a resume
     * before any interaction removes the screen saver.
     */
    private boolean mShowingDialog = false;

    /**
     * Set when opening the grid list hid a visible guide, so restoreGuide can show that guide
     * again when the list closes.
     */
    private boolean mRestoreShowGuide = false;

    /**
     * Set by showWheelView after it hides the small grid; onTouchUp clears it and passes the grid
     * back to the hide logic with an 800 ms delay.
     */
    private boolean mTempHideMultiGrid = false;

    /**
     * True from onPause until the next onResume; read through isPause().
     */
    private boolean isPause = false;

    /**
     * 上一个操作的时间
     */
    private long mPrevOperationTime = 0;

    /**
     * Message code for mHandler; every code must stay distinct because handleMessage switches on
     * msg.what.
     */
    private static final int MSG_REFRESH_FACEVIEW = 1;
    // 人脸范围移动的感知阈值
    private static final float FACE_MOVE_OFFSET = 0.02f;
    /**
     * 滤镜选择器相关控制器
     */
    private ViewVisibleAnimController mViewController;
    /**
     * 引导容器
     */
    GuideLayout mGuideLayout;
    /**
     * 上一次移轴时中心点位置
     */
    private float mLastTiltShifCenterX;
    /**
     * Last tilt-shift centre as fractions of the GL surface width and height; both start at 0, so
     * the first tilt-shift refresh fires unless the centre lies within 0.02 of the top-left
     * corner.
     */
    private float mLastTiltShifCenterY;
    /**
     * 切换摄像头
     */
    private ImageButton mSwitchCameraBtn;
    /**
     * Codes 3 to 7 share mHandler with MSG_REFRESH_FACEVIEW; pauseState and cancelDelayCapture
     * remove the delayed-capture codes so a paused or cancelled countdown never takes the shot.
     */
    private static final int MSG_STOP_LIGHT = 3;
    private static final int MSG_SHAKE_HIDE = 4;
    private static final int MSG_DELAY_TAKEPIC = 5;
    private static final int MSG_DELAY_CAPUTRESCREEN = 6;
    private static final int MSG_RESTORE_SEEKBARNORMAL = 7;
    /**
     * Created in initUIAndComponent and set to null in onDestroy; methods that call it without a
     * null check rely on running while the fragment is alive.
     */
    protected IStickerCameraPresenter mCameraPresenter;
    /**
     * 线性曝光seekbar
     */
    protected PGAwbSeekBarV mSeekBarV;
    /**
     * 大屏模式返回按钮
     */
    FloatingActionButton mBackBtn;
    /**
     * 整个屏幕的遮罩
     */
    View mBlackView;
    /**
     * 曝光显示的textview
     */
    private TextView mExposureView;
    /**
     * 新版移库 底部透明FrameLayout用于支持拍照做失效
     */
    private View mBottomTransparent;
    /**
     * Multi-grid preview; getGridDisplaySize reports its size in place of the GL surface size
     * while a multi-picture grid is selected.
     */
    private CameraGridView mCameraGridView;
    /**
     * 等待中
     **/
    private LoadingLayout mLoadingDialog;

    // 定时拍摄的剩余时间
    private TextView mTimerText;
    /**
     * 实际网格item区域
     */
    private MultiGridListLayout mGridListView;
    private MultiGridLayout multiGridProgressLayout;
    protected MultiGridViewController multiGridController;
    /**
     * Supplied through setGlobalViewController rather than created here; onCreateViewImpl,
     * resumeState and pauseState dereference it, so it must be set before the view is built.
     */
    private CameraViewController mGlobalControler;

    /**
     * Looked up only when showShakeSwitchGuide runs, so it stays null until then;
     * processHideShake, performCapture and onRemove all test for that.
     */
    private GuideShakeLayout mShakeLayout;

    private ImageView mFilterLockIcon;

    /**
     * Records whether record mode hid a visible lock icon, so exitRecordMode shows the icon again
     * only in that case.
     */
    private boolean mNeedShowIconsWhenRecordModeExit;

    /**
     * Same as the flag above, for the switch-camera button.
     */
    private boolean mNeedShowSwitchWhenRecordModeExit;

    private CameraFocusController mFocusController;

    /**
     * Random-effect button; hidden when a take-point animation starts or record mode begins,
     * disabled after a shot, and made visible and enabled again by resumeState.
     */
    private View mRandomBtn;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built only the first time; later calls reuse mCameraView and repeat only
        // the steps below, which rebind the controller and reset per-show state.
        BestieActivity fa = getActivity();
        if (mCameraView == null) {
            initUIAndComponent(inflater, fa);
        }
        // The activity's black cover is shown on every entry; hideMask removes it once the camera
        // reports that it is open.
        mBlackView.setVisibility(View.VISIBLE);
        processWheelCurrentItem(fa);
        // 相机UI进入动画
        if (isNotOnCreate()) {
            mGlobalControler.setCameraBar(mCameraBottomBar);
            mGlobalControler.startCameraAnim();
        }
        // The same take-point image is handed to the controller and the gesture container, so both
        // act on one view.
        ImageView pointView = (ImageView) mCameraView.findViewById(R.id.camera_take_point);
        mGlobalControler.setCameraAnimFinish(this);
        mGlobalControler.setTakePoint(pointView);
        mGestureContainer.setTakePoint(pointView);
        mGlobalControler.setTimerText(mTimerText);
        // The bottom bar is resumed on each view creation, matching the pause in pauseState.
        mCameraBottomBar.resume();
        setMaskViewTransprent();
        hideBottomTransparentFloating();
        // The transparent bottom layer is only visible during a capture; a tap on it cancels a
        // running countdown instead of reaching the bar below.
        mBottomTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.debug(" bottomTransparent onClick ");
                processCancelDelayCapture();
            }
        });
        // Looked up on every call; showLoading and hideLoading need it.
        mLoadingDialog = (LoadingLayout) mCameraView.findViewById(R.id.loading);
        return mCameraView;
    }


    /**
     * Factory hook; initUIAndComponent casts the result to IStickerCameraPresenter, so an override
     * must return that type or the cast throws ClassCastException.
     */
    protected ICameraPresenter createCameraPresenter(Context context) {
        return new StickerCameraPresenterImpl(context);
    }

    /**
     * 初始化UI
     */
    protected void initUIAndComponent(LayoutInflater inflater, Context fa) {
        // Runs once per fragment instance, from onCreateViewImpl. The presenter is created first
        // because setFilterData and attachView depend on it. mBlackView and mGLSurfaceView come
        // from the activity's layout, not from the inflated fragment layout. getArguments must be
        // non-null because both state flags are read from it.
        Typeface fontFace = Typeface.createFromAsset(fa.getAssets(), "fonts/english_fonts.ttf");
        mCameraPresenter = (IStickerCameraPresenter) createCameraPresenter(fa);
        mBlackView = getActivity().findViewById(R.id.camera_blackview);
        mCameraView = (CameraContainer) inflater.inflate(R.layout.fragment_camera, null);
        mCameraView.setUserInteractionListener(this);
        mCameraView.setGlobalTouchListener(this);
        mCameraBottomBar = (CameraBottomBar) mCameraView.findViewById(R.id.camera_bottom_bar);
        mCameraBottomBar.setCameraBottomBarActionListener(this);
        mCameraBottomBar.setFilterData(mCameraPresenter.getSupportFilters());
        mSwitchCameraBtn = (ImageButton) mCameraView.findViewById(R.id.switch_btn);
        mSwitchCameraBtn.setOnClickListener(mSwitchClickListener);
        mFilterLockIcon = (ImageView) mCameraView.findViewById(R.id.lock_icon);
        mFilterLockIcon.setOnClickListener(mOnLockIconClicklistener);

        mGLSurfaceView = (PGGLSurfaceView) getActivity().findViewById(R.id.image_display_view);
        mCameraMask = mCameraView.findViewById(R.id.camera_open_mask);

        // 初始化状态
        mWaitForGL = getArguments().getBoolean(KEY_WAIT_FOR_GL);
        // Bundle.getBoolean returns false for a missing key, so both flags default to false.
        mShowingDialog = getArguments().getBoolean(KEY_ISSHOWING_DIALOG);

        mScreenTakePhotoButton = (TakePhotoButton) mCameraView.findViewById(R.id.takepic_screen_btn);
        mScreenTakePhotoButton.setOnSinglepressListener(mSinglePressListener);
        mScreenTakePhotoButton.setOnLongClickListener(mLongClickListener);
        mFaceView = (FaceOverlayView) mCameraView.findViewById(R.id.camera_face_detection);
        mEffectName = (TextView) mCameraView.findViewById(R.id.camera_effect_name);
        mGestureContainer = (CameraFixRateGestureContainer) mCameraView.findViewById(R.id.gesture_container);
        mGestureContainer.setSlideCallback(this);
        mGestureContainer.setDispatchProcesser(this);
        mGestureContainer.setOnSizeChangedListener(mSizeChangedListener);

        // On phones flagged as low performance the effect wheel is hidden, and showWheelView then
        // never shows it.
        boolean isMidAndLowPhone = isMidAndLowPhone();
        WheelView wheelView = (WheelView) mCameraView.findViewById(R.id.camera_wheel);
        initWheel(wheelView);
        if (isMidAndLowPhone)
            wheelView.setVisibility(View.GONE);
        mExposureView = (TextView) mCameraView.findViewById(R.id.exposure_tv);
        mExposureView.setTypeface(fontFace);
        // The controller owns the wheel, effect-name and face overlay visibility; hideAllView,
        // showWeelView and resetWeelViewTimer all go through it.
        mViewController = new ViewVisibleAnimController(fa, wheelView, mEffectName);
        // 设置人脸UI控制器需要控制的人脸view
        mViewController.setFaceOverlayView(mFaceView);
        mViewController.setWeelViewVsb();
        mGuideLayout = (GuideLayout) mCameraView.findViewById(R.id.camera_guide);
        mGuideLayout.setGuideCallback(mGuideCallback);
        mBottomTransparent = mCameraView.findViewById(R.id.camera_bottom_transparent);
        mTimerText = (TextView) mCameraView.findViewById(R.id.camera_timer_text);
        mGridListView = (MultiGridListLayout) mCameraView.findViewById(R.id.multigrid_layout);
        multiGridProgressLayout = (MultiGridLayout) mCameraView.findViewById(R.id.camera_small_multigrid);
        mCameraGridView = (CameraGridView) mCameraView.findViewById(R.id.camera_multigridview);
        mMarketScoreDialog = (CameraMarketScoreDialog) mCameraView.findViewById(R.id.camera_market_score);
        mMarketIgnoreDialog = (CameraMarketScoreDialog) mCameraView.findViewById(R.id.camera_market_ignore);
        mMarketScoreDialog.setOnClickListener(mMarketClickListener);
        mMarketIgnoreDialog.setOnClickListener(mMarketClickListener);

        PartMaskView topMask = (PartMaskView) mCameraView.findViewById(R.id.camera_mask_top);
        PartMaskView bottomMask = (PartMaskView) mCameraView.findViewById(R.id.camera_mask_bottom);

        // The grid list, small progress grid, grid view and both masks go to one controller, so
        // only it switches between grid layouts.
        multiGridController = new MultiGridViewController(fa, mGridListView);
        multiGridController.setSelectedListener(multiGridSelectedListener);
        multiGridController.setMultiGridProgressLayout(multiGridProgressLayout);
        multiGridController.setMultiGridView(mCameraGridView);
        multiGridController.setTopmaskView(topMask);
        multiGridController.setBottommaskView(bottomMask);

        mScoreController = new MarketScoreController(getActivity());
        mSeekBarV = (PGAwbSeekBarV) mCameraView.findViewById(R.id.camera_seekbar_v);
        mSeekBarV.setOnSeekChangedListener(mSeekChangedListener);

        FocusLayout focusLayout = (FocusLayout) mCameraView.findViewById(R.id.camera_focus_layout);
        mFocusController = new CameraFocusController(fa);
        mFocusController.setFocusLayout(focusLayout);

        // The presenter is attached only after every view it may call back into has been looked up
        // and wired.
        mCameraPresenter.attachView(this);
        mBackBtn = (FloatingActionButton) mCameraView.findViewById(R.id.camera_bottom_disappear);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the screen shutter, blocks further clicks on the back button for 1200 ms,
                // then collapses the bottom bar the same way a back press would.
                showOrHideScreenTakeButton(false);
                ViewUtil.setDelayedClickable(mBackBtn, 12 * 100);
                bottomBarHandleBackPressed();
            }
        });
        mRandomBtn = mCameraView.findViewById(R.id.random_btn);
        mRandomBtn.setOnClickListener(mClickListener);
    }

    public void onEvent(RequestHideUpEvent event) {
        // Delivered by EventBus only between onResume and onPause, while this fragment is
        // registered. It collapses the bottom bar, hides the back button and, if the grid list is
        // open, closes it and restores the face overlay.
        mCameraBottomBar.disappearUpBottomBar();
        disappearBackBtn();
        if(multiGridController.isShowingGridList()) {
            mViewController.showFaceOverlayView();
            multiGridController.hideGridList();
        }
    }

    public boolean isSticker() {
        return mCameraPresenter.isUseSticker();
    }

    protected void showBackBtn() {
        // Pops the button in from scale 0 to 1 over 400 ms; if it is already visible nothing
        // happens, so repeated calls don't restart the animation.
        if (mBackBtn.getVisibility() != View.VISIBLE) {
            mBackBtn.setVisibility(View.VISIBLE);
            mBackBtn.setEnabled(true);
            mBackBtn.setScaleY(0);
            mBackBtn.setScaleX(0);
            mBackBtn.animate()
                    .scaleY(1.0f)
                    .scaleX(1.0f)
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mBackBtn.setVisibility(View.VISIBLE);
                            mBackBtn.setEnabled(true);
                        }
                    })
                    .setInterpolator(AnimatorUtil.DEFAULT_INTERPOLATOR);
        }
    }

    protected void disappearBackBtn() {
        // Shrinks the button to scale 0 over 260 ms and only at the end makes it INVISIBLE and
        // disabled; skipped when it is not visible.
        if (mBackBtn.getVisibility() == View.VISIBLE) {
            mBackBtn.setScaleY(1.0f);
            mBackBtn.setScaleX(1.0f);
            mBackBtn.animate()
                    .scaleY(0.0f)
                    .scaleX(0.0f)
                    .setDuration(260)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mBackBtn.setVisibility(View.INVISIBLE);
                            mBackBtn.setEnabled(false);
                        }
                    })
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    private boolean isNotOnCreate() {
        // True when KEY_ONCREATE is false or missing from the arguments.
        return !getArguments().getBoolean(KEY_ONCREATE);
    }

    @Override
    public void startPointAnim(float x, float y) {
        // Width comes from the screen and height from the GL surface's measured height, which is 0
        // before the first layout pass.
        int width = UIUtils.getUtil().getScreenWidth();
        int height = mGLSurfaceView.getMeasuredHeight();
        mRandomBtn.setVisibility(View.GONE);
        mGestureContainer.setTakePointXY(x, y);
        mGlobalControler.startPointAnim(x, y, width, height);
        mCameraBottomBar.mTakePhotoButton.takePhotoAnim();
    }

    @Override
    public void stopPointAnim() {
        mGlobalControler.stopPointAnim();
    }

    @Override
    public void onResume() {
        // resumeState runs before the presenter resumes; the EventBus registration pairs with the
        // unregister in onPause.
        super.onResume();
        resumeState();
        isPause = false;
        mCameraPresenter.resume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void showOrHideScreenTakeButton(boolean show) {
        // editTouchTakePic is true when touch-to-take is off. With show true and touch-to-take
        // off, the screen shutter replaces the bottom bar's. Otherwise a visible screen shutter is
        // hidden if show is true, if touch-to-take is on, or if CommonUtils.isKeepHidden is set.
        // So show false with touch-to-take off leaves the shutter up unless isKeepHidden.
        boolean editTouchTakePic = !CameraPreference.isTouchTakePicEnable(getActivity());
        if (show && editTouchTakePic) {
            if (mScreenTakePhotoButton.getVisibility() != View.VISIBLE) {
                mScreenTakePhotoButton.showTakePhotoButtonAnim();
                mCameraBottomBar.showOrHideTakePhotoButtom(false);
            }
        } else {
            if (mScreenTakePhotoButton.getVisibility() == View.VISIBLE && (show || !editTouchTakePic || CommonUtils.isKeepHidden)) {
                mScreenTakePhotoButton.hideTakePhotoBUttomAnim();
                mCameraBottomBar.showOrHideTakePhotoButtom(true);
            }
        }
    }

    public boolean isPause() {
        return isPause;
    }

    private void resumeState() {
        // Shared by onResume and onAdd. It resets the timer text and face overlay, re-enables the
        // random button and makes it visible again.
        mGlobalControler.hideTimerTextView();
        mViewController.resetFaceOverlayView();
        mRandomBtn.setEnabled(true);
        if (mShowingDialog) {
            mCameraPresenter.removeScreenSave();
        }
        if (mRandomBtn.getVisibility() != View.VISIBLE) {
            mRandomBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdd() {
        // Same UI reset as onResume, followed by the presenter's own add handling.
        super.onAdd();
        resumeState();
        mCameraPresenter.onAdd();
    }

    @Override
    public void onPause() {
        // isPause is set after pauseState finishes, and EventBus is unregistered so onEvent stops
        // arriving.
        super.onPause();
        pauseState();
        isPause = true;
        mCameraPresenter.pause();
        EventBus.getDefault().unregister(this);
    }

    private void pauseState() {
        // Pending single and multi delayed captures and the shake-hide message are removed so
        // nothing fires while paused. The countdown animation is stopped, mTimer is cleared, the
        // capture layer is hidden and focus is reset. Face refresh, light and seek-bar messages
        // stay queued.
        mCameraBottomBar.pause();
        mViewController.hideAllView();
        mHandler.removeMessages(MSG_DELAY_TAKEPIC);
        mHandler.removeMessages(MSG_DELAY_CAPUTRESCREEN);
        mHandler.removeMessages(MSG_SHAKE_HIDE);

        mGlobalControler.stopTimerAnim(false);
        resetTimer();
        hideBottomTransparentFloating();
        resetFocus();
    }

    @Override
    public void onRemove() {
        // Same teardown as pause, plus removing any shake guide at once instead of animating it
        // away.
        super.onRemove();
        pauseState();
        mCameraPresenter.onRemove();
        mHandler.removeMessages(MSG_SHAKE_HIDE);
        if (mShakeLayout != null)
            mShakeLayout.hideShakeImmediately();
    }

    @Override
    public void onlyCloseCamera() {
        if (mCameraPresenter != null) {
            mCameraPresenter.onlyCloseCamera();
        }
    }

    @Override
    public void onDestroy() {
        // Controllers are reset and the seek-bar fade message is removed before the presenter is
        // detached, destroyed and set to null.
        super.onDestroy();
        mGlobalControler.reset();
        mGestureContainer.reset();
        multiGridController.removeMsg();
        mHandler.removeMessages(MSG_RESTORE_SEEKBARNORMAL);
        mCameraPresenter.detachView();
        mCameraPresenter.destroy();
        mCameraPresenter = null;
    }

    // 是否需要等待GL环境
    @Override
    public boolean waitForGL() {
        return mWaitForGL;
    }

    @Override
    public PGSize getDisplaySize() {
        // Built from the GL surface's current laid-out size, so it is 0 by 0 before layout.
        return new PGSize(mGLSurfaceView.getWidth(), mGLSurfaceView.getHeight());
    }

    @Override
    public int getSurfaceTextureName() {
        return mGLSurfaceView.getSurfaceTextureName();
    }

    @Override
    public PGGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public boolean handleBackPressed() {
        if (mScoreController.isShowIgnore()) {
            return true;
        }
        if (mScoreController.isShowScore()) {
            return true;
        }
        if (processCancelDelayCapture()) {
            return true;
        }
        if (mCameraView.isShowingDuogeTip()) {
            mCameraView.hideDuogeTip();
            return true;
        }
        if (multiGridController.isShowingGridList()) {
            multiGridController.hideGridList();
            return true;
        }
        if (mCameraBottomBar.handleBackPressed()) {
            bottomBarHandleBackPressed();
            return true;
        }
        return mCameraPresenter != null ? mCameraPresenter.handleBackPressed() : true;
    }

    final void bottomBarHandleBackPressed() {
        // Collapses the bottom bar and back button, swaps the screen shutter back for the bar's
        // own, and closes the grid list with the face overlay restored.
        mCameraBottomBar.disappearUpBottomBar();
        hideBottomBarBackBtn();
        if (mScreenTakePhotoButton.getVisibility() == View.VISIBLE) {
            mScreenTakePhotoButton.hideTakePhotoBUttomAnim();
            mCameraBottomBar.showOrHideTakePhotoButtom(true);
        }
        if (multiGridController.isShowingGridList()) {
            mViewController.showFaceOverlayView();
            multiGridController.hideGridList();
        }
    }

    private void hideBottomBarBackBtn(){
        // The same 260 ms shrink as disappearBackBtn but without its visibility check, so it also
        // runs when the button is already hidden.
        mBackBtn.setScaleY(1.0f);
        mBackBtn.setScaleX(1.0f);
        mBackBtn.animate()
                .scaleY(0.0f)
                .scaleX(0.0f)
                .setDuration(260)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBackBtn.setVisibility(View.INVISIBLE);
                        mBackBtn.setEnabled(false);
                    }
                })
                .setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        // With no presenter, key down and up report the key as handled, while the volume variants
        // return false and leave the key unhandled.
        return mCameraPresenter == null ? true : mCameraPresenter.handleOnKeyDown(keyCode, event);
    }

    @Override
    public boolean handleOnVolumeKeyDown(int keyCode, KeyEvent event) {
        return mCameraPresenter == null ? false : mCameraPresenter.handleOnVolumeKeyDown(keyCode, event);
    }

    @Override
    public boolean handleOnVolumeKeyUp(int keyCode, KeyEvent event) {
        return mCameraPresenter == null ? false : mCameraPresenter.handleOnVolumeKeyUp(keyCode, event);
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return mCameraPresenter == null ? true : mCameraPresenter.handleOnKeyUp(keyCode, event);
    }

    @Override
    public void onUserInteraction() {
        // The first interaction clears mShowingDialog, so later resumes no longer remove the
        // screen saver.
        mShowingDialog = false;
        if (mCameraPresenter != null) {
            mCameraPresenter.onUserInteraction();
        }
    }

    @Override
    public void onNoTakePhoto() {

    }

    @Override
    public void handleBluetoothEvent(int state) {
        // Only one action per event: close the grid list, else hide the Duoge tip, else pass the
        // state to the presenter.
        if (multiGridController.isShowingGridList()) {
            multiGridController.hideGridList();
        } else if (mCameraView.isShowingDuogeTip()) {
            mCameraView.hideDuogeTip();
        } else if (mCameraPresenter != null) {
            mCameraPresenter.handleBluetoothEvent(state);
        }
    }

    // GL环境创建
    @Override
    public void glCreated(GL10 gl) {
        if (mCameraPresenter != null) {
            mCameraPresenter.glCreated();
        }
    }

    @Override
    public void glDestroyed() {
        // The presenter is told first, then the surface view itself is destroyed.
        if (mCameraPresenter != null) {
            mCameraPresenter.glDestroyed();
        }
        if (mGLSurfaceView != null) {
            mGLSurfaceView.destroy();
        }
    }

    /**
     * Time after showShakeSwitchGuide before MSG_SHAKE_HIDE runs processHideShake.
     */
    private static final int SHAKE_DELAY_MILLIS = 2000;

    @Override
    public void showShakeSwitchGuide() {
        // The shake layout is looked up here, so mShakeLayout is non-null from this call on.
        mShakeLayout = (GuideShakeLayout) mCameraView.findViewById(R.id.camera_guide_shake);
        mShakeLayout.showShake();
        mHandler.sendEmptyMessageDelayed(MSG_SHAKE_HIDE, SHAKE_DELAY_MILLIS);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mGLSurfaceView.getSurfaceTexture();
    }

    @Override
    public void releaseTexture() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.releaseTexture();
        }
    }

    @Override
    public void onSingleTapUp(float x, float y) {
        mCameraPresenter.onSingleTapUpScreen(x, y);
    }

    protected boolean isFastOperation() {
        // Rate-limits captures to one per 1000 ms. The timestamp is updated only for accepted
        // calls, so taps at 0, 600 and 1200 ms are accepted, rejected and accepted, because 1200 -
        // 0 is not below 1000.
        long curTime = System.currentTimeMillis();
        // 此处对两次连续的操作的时间做限制
        if (curTime - mPrevOperationTime < 1000) {
            return true;
        }
        mPrevOperationTime = curTime;
        return false;
    }

    @Override
    public void processCaptureLogic(float x, float y) {
        // Steps in order: rate limit, storage check, hide overlays and guide, then cancel a
        // running countdown. A second tap during a countdown only cancels it. Otherwise the
        // multi-grid or single path runs.
        if (isFastOperation()) {
            AppLog.debug(" processCaptureLogic operation too fast ");
            return;
        }

        if (!PhotoStorage.hasInternalAvailable()) {
            showSnackBar(getString(R.string.insufficient_space_camera));
            return;
        }

        if (mCameraPresenter != null) {
            mViewController.hideAllView();
            if (mGuideLayout.isShow()) {
                mGuideLayout.hideGuide();
            }
            if (processCancelDelayCapture()) {
                AppLog.debug(" isTimer = true ");
                return;
            }

            if (multiGridController.isMultiPic()) {
                multiCapture();
            } else {
                showOrHideScreenTakeButton(false);
                showBottomTransparentFloating();
                singleCapture(x, y);
            }
        }
    }

    private void multiCapture() {
        // The timer setting is read on every call. With a 3 s timer the capture message fires at
        // 3000 ms and the small-grid logic gets 2400 ms, so the grid goes before the shot. Without
        // a timer the shot is taken at once.
        TimerCameraHandle timerHandle = new TimerCameraHandle(getActivity());
        showBottomTransparentFloating();
        if (timerHandle.isTimer()) {
            setTimer();
            int delaySecond = timerHandle.getTimerSecond();
            // 定时拍照启动开启动画
            mGlobalControler.startTimerAnim(delaySecond);
            // 延时拍照
            mHandler.sendEmptyMessageDelayed(MSG_DELAY_CAPUTRESCREEN, delaySecond * 1000);
            // 倒计时动画结束前提前隐藏小网格
            processHideSmallGrid(delaySecond * 800);
        } else {
            takePicWithMulti();
        }
    }

    final void takePicWithMulti() {
        mCameraPresenter.multiTakePic();
        // 在startCapture后进行UI操作
        hideBottomTransparentFloating();
    }

    private void singleCapture(float x, float y) {
        // Uses the timer setting in force at the time of the call; with no timer the shot is taken
        // immediately at the given point.
        TimerCameraHandle timerHandle = new TimerCameraHandle(getActivity());
        if (timerHandle.isTimer()) {
            processDelayCapture(timerHandle.getTimerSecond());
        } else {
            performCapture(x, y);
        }
    }

    public void cancelDelayCapture() {
        // Clears the flag and removes both delayed-capture messages, so it works whichever of the
        // single or multi countdowns is pending.
        resetTimer();
        hideBottomTransparentFloating();
        mGlobalControler.stopTimerAnim(true);
        mHandler.removeMessages(MSG_DELAY_TAKEPIC);
        mHandler.removeMessages(MSG_DELAY_CAPUTRESCREEN);
    }

    @Override
    public void processDelayCapture(int secondMS) {
        // The argument is used as seconds: 3 gives a 3000 ms delay. The capture point is the
        // centre of the GL surface's on-screen rectangle, carried in the int fields arg1 and arg2.
        setTimer();
        // 定时拍照启动开启动画
        mGlobalControler.startTimerAnim(secondMS);
        // 延时拍照
        Rect rect = new Rect();
        mGLSurfaceView.getGlobalVisibleRect(rect);
        Message msg = mHandler.obtainMessage(MSG_DELAY_TAKEPIC);
        msg.arg1 = rect.centerX();
        msg.arg2 = rect.centerY();
        mHandler.sendMessageDelayed(msg, secondMS * 1000);
    }

    final void performCapture(float x, float y) {
        if (mCameraPresenter.startCapture(x, y)) {
        }
        // After a capture starts, a shake guide that is still enabled and has been shown is turned
        // off in the stored settings.
        if (GuideConfig.isCameraShake(getActivity()) && mShakeLayout != null) {
            GuideConfig.setCameraShakeDisable(getActivity());
        }
    }

    final void resetTimer() {
        // Cleared when a countdown fires, is cancelled or the fragment pauses; set only when a
        // countdown is scheduled.
        mTimer = false;
    }

    private void setTimer() {
        mTimer = true;
    }

    private boolean isTimerTakePic() {
        return mTimer;
    }

    private void hideBottomTransparentFloating() {
        mBottomTransparent.setVisibility(View.GONE);
    }

    private void showBottomTransparentFloating() {
        mBottomTransparent.setVisibility(View.VISIBLE);
    }

    @Override
    public void takePicAfter() {
        // Disables the random button after a shot; resumeState enables it again.
        mRandomBtn.setEnabled(false);
    }

    @Override
    public void onScrollDown() {
        // Scrolls and flings up or down all show the wheel; a visible guide is told about the
        // vertical gesture first.
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingUpDown(false);
        }
        AppLog.debug(" onScrollDown ");
        showWheelView();
    }

    private boolean isMidAndLowPhone() {
        // Stored performance flag; it hides the wheel at build time and keeps showWheelView from
        // showing it.
        return BestieAppPreference.isPhoneInPoolPerf(getActivity());
    }

    @Override
    public void onScrollUp() {
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingUpDown(false);
        }
        AppLog.debug(" onScrollUp ");
        showWheelView();
    }

    @Override
    public boolean processCancelDelayCapture() {
        // Returns true only when a countdown was running. It then cancels the countdown and lets
        // the multi-grid logic show the small grid again. If the bottom bar's handleBackPressed
        // returns true, touch-to-take is off and the screen shutter is hidden, it also brings the
        // shutter back.
        if (isTimerTakePic()) {
            AppLog.debug(" isTimer = true ");
            // 取消之前的倒计时拍照 和多次触屏后timer拍照
            cancelDelayCapture();
            // 倒计时拍照被取消的，需要在这里显示小网格
            multiGridController.processShowSmallGridLogic();
            if (mCameraBottomBar.handleBackPressed()
                    && !CameraPreference.isTouchTakePicEnable(getActivity())
                    && mScreenTakePhotoButton.getVisibility() != View.VISIBLE) {
                mScreenTakePhotoButton.showTakePhotoButtonAnim();
            }
            return true;
        }
        return false;
    }


    @Override
    public void quitCamera() {
        // Does nothing when the fragment is detached or the activity is already finishing.
        Activity fa = getActivity();
        if (fa == null || fa.isFinishing()) {
            return;
        }
        fa.finish();
    }

    @Override
    public void changeExposureValue(int ev) {
        // Formats with an explicit sign: 3 gives "+3", -3 gives "-3", and 0 gives "0".
        String s = String.valueOf(Math.abs(ev));
        if (ev > 0) {
            s = "+" + s;
        } else if (ev < 0) {
            s = "-" + s;
        }
        mExposureView.setText(s);
    }

    @Override
    public void onFlingRight() {
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingLeftRight(false);
        }
        AppLog.debug(" onFlingRight ");
        if (mCameraPresenter != null) {
            mCameraPresenter.selectPrevEffect();
        }
    }

    @Override
    public void onFlingLeft() {
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingLeftRight(true);
        }
        AppLog.debug(" onFlingLeft ");
        if (mCameraPresenter != null) {
            mCameraPresenter.selectNextEffect();
        }
    }

    @Override
    public void onFlingDown() {
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingUpDown(true);
        }
        AppLog.debug(" onFlingDown ");
        showWheelView();
    }

    private void showWheelView() {
        // Skipped on low-performance phones. Otherwise it shows the wheel, clears the face area
        // and hides the small grid, setting mTempHideMultiGrid so onTouchUp hands the grid back to
        // the hide logic.
        if (!isMidAndLowPhone()) {
            mViewController.showWeelView();
            // 隐藏人脸
            mFaceView.clearFaceArea();
            // 隐藏小网格
            multiGridController.hideGridProgressLayout();
            mTempHideMultiGrid = true;
        }
    }

    @Override
    public void onFlingUp() {
        if (mGuideLayout.isShow()) {
            mGuideLayout.flingUpDown(true);
        }
        AppLog.debug(" onFlingUp ");
        showWheelView();
    }

    @Override
    public void onLongPress() {
        mCameraPresenter.onLongPressScreen();
    }

    @Override
    public void recordButtonAnim(boolean end) {
        if (end) {
            mCameraBottomBar.mTakePhotoButton.longFinishUpdateAnim();
        } else {
            mCameraBottomBar.mTakePhotoButton.recordUpdateAnim();
        }
    }

    @Override
    public void onLongPressAfterUp() {

    }

    @Override
    public void onTouchUp() {
        // Restarts the wheel's auto-hide timer when the finger lifts; if a gesture hid the small
        // grid, its hide logic gets an 800 ms delay.
        AppLog.debug(" onTouchUp ");
        resetWeelTimer();
        if (mTempHideMultiGrid) {
            mTempHideMultiGrid = false;
            processHideSmallGrid(800);
        }
    }

    @Override
    public void onGlobalTouchUp() {
        // 隐藏贴纸提示
        mCameraView.hideStickerTip();
    }

    @Override
    public boolean onDispatchTouch() {
        return processCancelDelayCapture();
    }

    @Override
    public void onDoubleTap() {
    }

    final void resetWeelTimer() {
        mViewController.resetWeelViewTimer();
    }

    @Override
    public void enterGallery() {
        mCameraPresenter.enterGallery();
    }

    @Override
    public void clickTakePic() {
        if (mCameraPresenter != null) {
            if (mCameraPresenter.isUseSticker() && !multiGridController.isMultiPic()) {
                SelfieStatis.event(getActivity(), "Selfie_2_15");
            }
            Rect rect = new Rect();
            mGLSurfaceView.getGlobalVisibleRect(rect);
            // 触屏实际拍照
            mCameraPresenter.processStartCapture(rect.centerX(), rect.centerY());
        }
    }

    @Override
    public void longClickTakePic() {
        if (mCameraPresenter != null) {
            mCameraPresenter.longClickTakePic();
        }
    }

    @Override
    public void processLongPressRecordingUI() {
        if (!mCameraPresenter.isRecording()) {
            mCameraBottomBar.mTakePhotoButton.recordUpdateAnim();
        }

        disappearBackBtn();
    }

    @Override
    public void randomEffect() {
        mCameraPresenter.randomEffect();
    }

    @Override
    public void enterEffectSelect() {
        mCameraPresenter.clickEffectBtn();
    }

    @Override
    public void showEffectLayout(List<Filter> mFilters) {
        mCameraPresenter.clickEffectEntry();
        mCameraBottomBar.setFilterData(mFilters);
        mCameraBottomBar.showSecondBottomBar();
        showBackBtn();
        SelfieStatis.event(getActivity(), "Selfie_1_7", "filter");
        SelfieStatis.event(getActivity(), "Selfie_1_9");
        mCameraBottomBar.setEffectEntryNew(false);
    }

    @Override
    public void scrollToFilterPosition(int position) {
        mCameraBottomBar.onlyScrollToFilterPosition(position);
    }

    @Override
    public void showEffectEntryRedPoint() {
        mCameraBottomBar.setEffectEntryNew(true);
    }

    @Override
    public void processEnterAnim() {
        mCameraBottomBar.showFirstBottomBar();
    }

    @Override
    public void showSnackBar(String text) {
        Snackbar bar;
        if (mBackBtn.getVisibility() == View.VISIBLE) {
            bar = Snackbar.make(mCameraView, text, Snackbar.LENGTH_LONG);
        } else {
            bar = Snackbar.make(mGestureContainer, text, Snackbar.LENGTH_LONG);
        }
        SnackbarUtil.alphaSnackBar(bar, 0.8f).show();
    }

    public boolean isFABshow() {
        return mBackBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateSwitchBtn(boolean mIsFrontCamera) {
        mCameraBottomBar.setLightBtnEnableState(mIsFrontCamera);
    }

    @Override
    public void clickMultiGrid() {
        // 显示或者隐藏九宫格选择界面
        if (multiGridController.isShowingGridList()) {
            mViewController.showFaceOverlayView();
            multiGridController.hideGridList();
        } else {
            recordGuideStatus();
            multiGridController.showGridList();
            if (CameraPreference.isShowMultiGridHot(getActivity())) {
                CameraPreference.setMultiGridHotState(getActivity(), false);
                mCameraBottomBar.setMultiGridHotShowState(false);
            }
        }
    }

    final void restoreGuide() {
        // Shows the guide again at its last status, once; the flag is cleared so later list closes
        // don't re-show it.
        if (mRestoreShowGuide) {
            mGuideLayout.showGuide(mGuideLayout.getStatus());
            mRestoreShowGuide = false;
        }
    }

    private void recordGuideStatus() {
        if (mGuideLayout.isShow()) {
            mRestoreShowGuide = true;
            mGuideLayout.hideGuide();
        }
    }

    @Override
    public void longClickMultiGrid() {
        mCameraPresenter.longPressMultiGrid();
    }

    @Override
    public void clickTimer() {
        mCameraPresenter.clickTimer();
    }

    @Override
    public void toggleBlur() {
        processHideGridList();
        mCameraPresenter.toggleBlur();
    }

    @Override
    public void toggleVignette() {
        processHideGridList();
        mCameraPresenter.toggleVignette();
    }

    @Override
    public void toggleLight() {
        processHideGridList();
        mCameraPresenter.toggleLight();
    }

    @Override
    public void toggleWideAngle() {
        processHideGridList();
        mCameraPresenter.toggleWideAngle();
        mCameraBottomBar.setWideAngleNew(false);
        CameraPreference.setShowWideAngleRedPointState(getActivity(), false);
    }

    @Override
    public void switchCamera() {
        processHideGridList();
        mCameraPresenter.switchCamera();
    }

    @Override
    public void toggleTouchTakePic() {
        processHideGridList();
        mCameraPresenter.toggleTouchTakePic();
    }

    @Override
    public void updateTimerState(int delayState) {
        processHideGridList();
        int delay = delayState <= 0 ? 0 : 800;
        // 拍照前倒计时动画结束略前一点，则提前消失网格列表
        processHideSmallGrid(delay);
        mCameraBottomBar.setTimerDrawable(delayState);
        mGlobalControler.processTimerTip(delayState);
    }

    @Override
    public void enterSecondLevelEntry() {
        mCameraBottomBar.setSecondLevelNew(false);
        showOrHideScreenTakeButton(true);
        showBackBtn();
        CameraPreference.setCamerabarSecondLevelRedPointState(getActivity(), false);
        mCameraBottomBar.showThirdBottomBar();

        SelfieStatis.event(getActivity(), "Selfie_2_13");
        SelfieStatis.event(getActivity(), "Selfie_1_7", "main");
    }

    @Override
    public void selectEffect(int position) {
        mCameraPresenter.selectEffect(position, true);
    }

    @Override
    public void clickSecondLevelEntryCollapse() {
        processHideGridList();
    }

    @Override
    public void processHideGridList() {
        if (multiGridController.isShowingGridList()) {
            // 隐藏九宫格选择列表
            multiGridController.hideGridList();
        }
    }

    @Override
    public IFaceView getFaceView() {
        return mFaceView;
    }

    @Override
    public void setFaces(FaceInfoRate[] faces, float portraitImageRate, float glSurfaceRate, boolean portrait) {
        mFaceView.setFaces(faces, portraitImageRate, glSurfaceRate, portrait);
    }

    @Override
    public void refreshFaceView(boolean isTiltShift) {
        if (isTiltShift) {
            // 判断是不是移轴，而且中心点不一样了，再刷新界面
            Rect rect = mFaceView.getTiltShiftRect();
            float centerX = rect.centerX() * 1.0f / mGLSurfaceView.getWidth();
            float centerY = rect.centerY() * 1.0f / mGLSurfaceView.getHeight();
            // 如果两次的焦点距离小于2%，不刷新界面
            double dx = mLastTiltShifCenterX - centerX;
            double dy = mLastTiltShifCenterY - centerY;
            double distance = Math.sqrt(dx * dx + dy * dy);
            if (distance > FACE_MOVE_OFFSET) {
                mLastTiltShifCenterX = centerX;
                mLastTiltShifCenterY = centerY;
                sendMsgRefresh(true);
            }
        } else {
            sendMsgRefresh(false);
        }
    }

    @Override
    public void setCurrentFilter(String name, int position, boolean effectiveFromUser) {
        if (effectiveFromUser) {
            // 显示滤镜名称
            setMaskViewTransprent();
            mViewController.changeEffectNameView(name);
            // 滤镜切换后立即延时隐藏小网格 1s后隐藏
            processHideSmallGrid(1000);
        }
        mCameraBottomBar.setCurrentFilter(position);
    }

    private void processHideSmallGrid(int millis) {
        // Skipped while recording; it still runs when the presenter is already null.
        if (mCameraPresenter == null || !mCameraPresenter.isRecording()) {
            multiGridController.processHideSmallGridLogic(millis);
        }
    }

    private void setMaskViewTransprent() {
        // When GAdapter.IS_FLICKER is set, the opening mask is made fully transparent at once.
        if (GAdapter.IS_FLICKER) {
            mCameraMask.setAlpha(0);
        }
    }

    @Override
    public void updateBlurState(boolean isOpen) {
        mCameraBottomBar.updateBlurState(isOpen);
    }

    @Override
    public void updateVignetteState(boolean isOpen) {
        mCameraBottomBar.updateVignetteState(isOpen);
    }

    @Override
    public void updateLightState(boolean isOpen, boolean isShow) {
        mCameraBottomBar.updateLightState(isOpen, isShow);
    }

    @Override
    public void updateWideAngleState(boolean isOpen) {
        mCameraBottomBar.updateWideAngleState(isOpen);
    }

    @Override
    public void updateTouchTakePicState(boolean isOpen) {
        mCameraBottomBar.updateTouchTakePicState(isOpen);
    }

    @Override
    public void disableSwitchCamera() {
        if (mSwitchCameraBtn != null) {
            mSwitchCameraBtn.setVisibility(View.GONE);
        }
    }

    private void sendMsgRefresh(boolean isTiltShift) {
        // Posted rather than called directly, so startEffect runs on mHandler's thread; the flag
        // is boxed into msg.obj.
        Message m = mHandler.obtainMessage();
        m.what = MSG_REFRESH_FACEVIEW;
        m.obj = isTiltShift;
        mHandler.sendMessage(m);
    }

    final void startEffect(boolean isTiltShift) {
        // State 1 with the overlay visible is used for tilt-shift; state 0 with it gone otherwise.
        if (isTiltShift) {
            mFaceView.setVisibility(View.VISIBLE);
            mFaceView.setState(1);
        } else {
            mFaceView.setVisibility(View.GONE);
            mFaceView.setState(0);
        }
    }

    @Override
    public void onWheelScrollTo(int currentItem, ViewGroup container, float offset) {
        if (!isWheelNotVsb()) {
            // 当前滚轮可视时，允许滚动之前代理的一些动画和添加滤镜
            super.onWheelScrollTo(currentItem, container, offset);
            if (mCameraPresenter != null) {
                mCameraPresenter.addCameraEffect(currentItem);
            } else {
                AppLog.error(" wheelScrollTo  cameraPresenter is null");
            }
            BestieActivity fa = getActivity();
            if (fa != null && fa.isFinishing()) {
                return;
            }
        }
    }

    @Override
    public void onWheelScrollFinish(int currentItem, ViewGroup container, float offset) {
        if (!isWheelNotVsb()) {
            super.onWheelScrollFinish(currentItem, container, offset);
            statistics("Selfie_1_3");
        }
    }

    @Override
    public void startLight() {
        mCameraView.findViewById(R.id.camera_fill_light).setVisibility(View.VISIBLE);
        updateScreenLight(1f);
    }

    @Override
    public void stopLight() {
        mHandler.sendEmptyMessage(MSG_STOP_LIGHT);
    }

    @Override
    public void initCapabilities(int delayState, boolean enableBlur, boolean enableFlash, boolean enableSwitchCamera, boolean enableHDR) {
        if (mSwitchCameraBtn != null && !enableSwitchCamera) {
            mSwitchCameraBtn.setVisibility(View.GONE);
        }
        if (mCameraBottomBar != null)
            mCameraBottomBar.initCapabilities(delayState, enableBlur, enableFlash);
    }

    @Override
    public void showScreenSaver() {
        SelfieStatis.event(getActivity(), "Selfie_1_11");
        startActivity(new Intent(getActivity(), CameraScreenSaver.class));
    }

    @Override
    public void openCamera() {
        hideMask();
    }

    @Override
    public void supportExposure(boolean support) {
        mSeekBarV.setVisibility(support ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showMaskForMultiGrid() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Animation anim = new AlphaAnimation(1, 0);
        anim.setAnimationListener(new AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mCameraMask.setVisibility(View.GONE);
            }
        });
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        mCameraMask.setAnimation(anim);
        mCameraMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLockIcon() {
        mFilterLockIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLockIcon() {
        mFilterLockIcon.setVisibility(View.GONE);
    }

    @Override
    public void toHome() {
        statistics("Selfie_1_20");
        ApplicationAdapter.getInstance().startMain(getActivity(), Intent.FLAG_ACTIVITY_CLEAR_TOP, null);
    }

    /**
     * 打开相机时隐藏遮罩
     */
    private void hideMask() {
        // Runs on the UI thread because camera callbacks may arrive elsewhere. It fades the mask
        // out over 200 ms and removes the black cover shown in onCreateViewImpl.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation anim = new AlphaAnimation(1f, 0f);
                anim.setDuration(200);
                anim.setInterpolator(new AccelerateInterpolator());
                mCameraMask.setAnimation(anim);
                mCameraMask.setVisibility(View.GONE);
                mBlackView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void closeCamera() {
        showMask();
    }

    /**
     * 关闭相机时显示遮罩
     */
    private void showMask() {
        // Mirror of hideMask: the mask fades in over 200 ms; the black cover is left as it is.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(200);
                anim.setInterpolator(new DecelerateInterpolator());
                mCameraMask.setAnimation(anim);
                mCameraMask.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isGuideShowing() {
        return mGuideLayout == null ? false : mGuideLayout.isShow();
    }

    @Override
    public void showGuide(final int status) {
        mGuideLayout.setLowPhone(isMidAndLowPhone());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGuideLayout.showGuide(status);
            }
        });
    }

    @Override
    public void showMarketScore() {
        if (!mScoreController.isShowScore()) {
            mMarketScoreDialog.post(new Runnable() {
                @Override
                public void run() {
                    mScoreController.showScoreDialog(mMarketScoreDialog, mScoreClickListener);
                }
            });
        }
    }

    final void stopLightInner() {
        // Hides the fill-light view; -1f hands screen brightness back to the system setting.
        mCameraView.findViewById(R.id.camera_fill_light).setVisibility(View.GONE);
        updateScreenLight(-1f);
    }

    @Override
    public void processHideShake() {
        if (GuideConfig.isCameraShake(getActivity())) {
            if (mShakeLayout == null) {
                GuideConfig.setCameraShakeDisable(getActivity());
            } else {
                mShakeLayout.hideShake();
            }
        }

    }

    /**
     * 拍照失败
     */
    @Override
    public void takeFailed(int delayMode) {
        // Runs on the UI thread: it shows the retry message, stops the take-point animation and
        // restores the default capture UI.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSnackBar(getString(R.string.takephoto_exp_retry));
                stopPointAnim();
                resumeDefault();
            }
        });
    }

    @Override
    public void onTakePicAnimFinish() {
        mCameraPresenter.onTakePicAnimFinish();
    }

    @Override
    public void onTimerFinish() {
    }

    @Override
    public void removeScreenSave() {
        if (mCameraPresenter != null) {
            mCameraPresenter.removeScreenSave();
        }
    }

    private boolean isPreviewStared() {
        return mCameraPresenter.isPreviewStarted();
    }

    /**
     * 恢复默认状态
     */
    @Override
    public void resumeDefault() {
        // Hides the capture layer, re-applies the seek-bar alpha and resets the global controller.
        hideBottomTransparentFloating();
        processSeekBarAlpha();
        mGlobalControler.resumeDefault();
    }

    @Override
    public void restoreExposureDefault() {
        mSeekBarV.reset();
    }

    @Override
    public void showNoNetwork() {
        showSnackBar(getString(R.string.setting_net_error));
    }

    /**
     * 获取底部功能栏
     */
    @Override
    public View getBottomBar() {
        return mCameraBottomBar;
    }

    @Override
    public void setGlobalViewController(CameraViewController globalViewController) {
        this.mGlobalControler = globalViewController;
    }

    private void updateScreenLight(float value) {
        // Changes only this activity window's brightness; values 0 to 1 set a level and a negative
        // value restores the system default.
        Window w = this.getActivity().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.screenBrightness = value;
        w.setAttributes(lp);
    }

    /**
     * 界面事件处理
     */
    Handler mHandler = new Handler() {
        // Created with the no-argument Handler constructor, so it is bound to the looper of the
        // thread that creates the fragment. Every delayed UI step in this class goes through it.
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH_FACEVIEW: {
                    // msg.obj is the Boolean boxed by sendMsgRefresh.
                    Boolean isTiltShif = (Boolean) msg.obj;
                    startEffect(isTiltShif);
                    break;
                }
                case MSG_STOP_LIGHT:
                    stopLightInner();
                    break;
                case MSG_SHAKE_HIDE:
                    processHideShake();
                    break;
                case MSG_DELAY_TAKEPIC: {
                    // The flag is cleared before capturing so a touch during the shot is not taken
                    // as a countdown cancel; arg1 and arg2 hold the centre set by
                    // processDelayCapture.
                    resetTimer();
                    int x = msg.arg1;
                    int y = msg.arg2;
                    performCapture(x, y);
                    break;
                }
                case MSG_DELAY_CAPUTRESCREEN: {
                    resetTimer();
                    takePicWithMulti();
                    break;
                }
                case MSG_RESTORE_SEEKBARNORMAL:
                    // Fades the seek bar from 1.0 to 0.3 over 300 ms; fillAfter holds it at 0.3
                    // until onActionDown restores full alpha.
                    AlphaAnimation aa = new AlphaAnimation(1.0f, 0.3f);
                    aa.setDuration(300);
                    aa.setFillEnabled(true);
                    aa.setFillAfter(true);
                    mSeekBarV.startAnimation(aa);
                    break;
            }
        }
    };
    /**
     * 左右引导, 上下滚轮引导
     */
    final GuideLayout.IGuideCallback mGuideCallback = new GuideLayout.IGuideCallback() {
        // Guide gestures are turned into the same calls that real flings and scrolls make, so the
        // guide drives the real UI.
        @Override
        public void onLeftRight(boolean isLeft) {
            if (isLeft) {
                onFlingLeft();
            } else {
                onFlingRight();
            }
        }

        @Override
        public void onUpDown(boolean isUP) {
            // Starts from the stored skin level (2 if none), moves it one step and clamps it to
            // 0..4: level 4 plus a down gesture gives 5, clamped to 4; level 0 plus an up gesture
            // gives -1, clamped to 0.
            int currentItem = CameraPreference.getCurrentSkinLevel(getActivity(), 2);
            if (isUP) {
                currentItem--;
            } else {
                currentItem++;
            }

            currentItem = currentItem > 4 ? 4 : currentItem;
            currentItem = currentItem < 0 ? 0 : currentItem;
            setWheelCurrentItem(currentItem);
            if (isUP) {
                onScrollUp();
            } else {
                onScrollDown();
            }
            // The wheel is moved first, then onWheelScrollTo applies the effect as if the user had
            // scrolled, with offset 1.
            onWheelScrollTo(currentItem, mWheelView.getItemsLayout(), 1);
            resetWeelTimer();
        }

        @Override
        public void onGuideSingleTapUp(float x, float y) {
            onSingleTapUp(x, y);
        }

        @Override
        public void onEnd(boolean isOver) {

        }
    };

    /**
     * Only the random button uses this listener; any other id is ignored.
     */
    final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.random_btn) {
                randomEffect();
            }
        }

    };
    final View.OnClickListener mSwitchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A statistics event is logged before the camera switch, which also closes an open
            // grid list.
            SelfieStatis.event(v.getContext(), "Selfie_2_3");
            switchCamera();
        }
    };

    final View.OnClickListener mOnLockIconClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Delegates to the presenter, which calls back showUnlockFilterDialog with the filter
            // id.
            mCameraPresenter.showUnlockFilterDialog();
        }
    };
    final View.OnClickListener mMarketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    final View.OnClickListener mScoreClickListener = new View.OnClickListener() {
        // Ignore opens the follow-up dialog and go-to-market opens the store; in every case the
        // score dialog is hidden afterwards.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.market_score_ignore) {
                SelfieStatis.event(v.getContext(), "Selfie_6_3", "ignore");
                mScoreController.showIgnoreDialog(mMarketIgnoreDialog, mIgnoreClickListener);
            } else if (id == R.id.market_score_gomarket) {
                SelfieStatis.event(v.getContext(), "Selfie_6_3", "evaluate");
                mScoreController.gotoMarket();
            }
            mScoreController.hideScoreDialog();
        }
    };

    final View.OnClickListener mIgnoreClickListener = new View.OnClickListener() {

        // Either button closes the ignore dialog; only the comment button opens toXiaoC.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.market_score_ignore) {
                SelfieStatis.event(v.getContext(), "Selfie_6_4", "cancel");
            } else if (id == R.id.market_score_gomarket) {
                SelfieStatis.event(v.getContext(), "Selfie_6_4", "comment");
                toXiaoC();
            }
            mScoreController.hideIgnoreDialog();
        }
    };

    final PGSeekBar.OnSeekChangedListener mSeekChangedListener = new PGSeekBar.OnSeekChangedListener() {

        @Override
        public void onSeekValueChanged(float value) {
            AppLog.debug("  onSeekValueChanged, rate= " + value);
            if (mCameraPresenter != null) {
                mCameraPresenter.changeExposure(value);
            }
        }

        @Override
        public void onActionUp() {
            AppLog.debug("  onSeekValueChanged onActionUp ");
            statistics("Selfie_1_21");
            if (!multiGridController.isSegmetWidthType()) {
                mHandler.sendEmptyMessageDelayed(MSG_RESTORE_SEEKBARNORMAL, 1000);
            }
        }

        @Override
        public void onActionDown() {
            mHandler.removeMessages(MSG_RESTORE_SEEKBARNORMAL);
            AppLog.debug("  onSeekValueChanged onActionDown ");
            mSeekBarV.setSelfAlpha(1, 1);
        }
    };
    final MultiGridListLayout.IMultiGridListListener multiGridSelectedListener = new MultiGridListLayout.IMultiGridListListener() {

        @Override
        public void onMultiGridSelected(int type) {
            if (mCameraPresenter != null) {
                mCameraPresenter.selectMultiGrid(type);
            }
            // 设置多格单格模式时帮助信息弹出
            if (MultiGridType.convert(type).isSingleAnd43GridType()) {
                if (!CameraPreference.isShowMultiGridTip(getActivity())) {
                    CameraPreference.setShowMultiGridTipState(getActivity(), true);
                    mCameraView.showDuogeTip(); // 显示多格拍新手引导
                }
            }
            processSeekBarAlpha();
        }

        @Override
        public void onGridListHide() {
            restoreGuide();
        }
    };
    final View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (!mCameraPresenter.isNotCanRecord()) {
                mScreenTakePhotoButton.longFinishUpdateAnim();
                showOrHideScreenTakeButton(false);
            }
            longClickTakePic();
            return true;
        }
    };

    final TakePhotoButton.OnSinglePressListener mSinglePressListener = new TakePhotoButton.OnSinglePressListener() {

        @Override
        public void takePhoto() {
            mCameraBottomBar.takePic();
            if (!multiGridController.isMultiPic()) {
                showOrHideScreenTakeButton(false);
            }
        }

        @Override
        public void recordFinish() {

        }
    };
    final CameraFixRateGestureContainer.ISizeChangedListener mSizeChangedListener = new CameraFixRateGestureContainer.ISizeChangedListener() {
        @Override
        public void onSizeChanged(int w, int h) {
            multiGridController.setDisplaySizeAndCheck(w, h);
        }
    };

    @Override
    public void updateSelectMultiGridUI(int position, MultiGridType type) {
        updateSelectGridUIInner(position, type, false);
    }

    @Override
    public void initSelectGridUI(int position, MultiGridType type) {
        updateSelectGridUIInner(position, type, true);
    }

    private void updateSelectGridUIInner(int position, MultiGridType type, boolean init) {
        // 设置选中的网格图标
        setSelectedMultiGridIcon(position);

        PGSize size = getDisplaySize();
        multiGridController.setDisplaySize(size.getWidth(), size.getHeight());
        multiGridController.setSelectedPosition(position);
        multiGridController.showSelectedTemplate(type, init);
    }

    private void setSelectedMultiGridIcon(int type) {
        mCameraBottomBar.setSelectedMultiGridIcon(type);
    }

    @Override
    public void updateMultiGridFocus(boolean focusError, int focusIndex, List<String> gridList) {
        multiGridController.changeCurrentFocus(focusError, focusIndex, gridList);
    }

    @Override
    public void repetCameraFocusPos(boolean isPortrait, int gridIndex) {
        multiGridController.repetCameraFocusPos(isPortrait, gridIndex);
    }

    @Override
    public void setCameraData(CameraData data) {
        mCameraPresenter.setCameraData(data);
        if (mBackBtn.getVisibility() == View.VISIBLE) {
            showOrHideScreenTakeButton(true);
        } else {
            showOrHideScreenTakeButton(false);
        }
    }

    @Override
    public Rect getGridRect(int index) {
        Rect globalRect = new Rect();
        mGestureContainer.getGlobalVisibleRect(globalRect);
        Rect rect = multiGridController.getGridRect(index);
        int width = rect.width();
        rect.left = rect.left - globalRect.left;
        rect.right = rect.left + width;
        return rect;
    }

    @Override
    public PGSize getGridDisplaySize() {
        return multiGridController.isMultiPic() ? new PGSize(mCameraGridView.getWidth(), mCameraGridView.getHeight()) : new PGSize(mGLSurfaceView.getWidth(), mGLSurfaceView.getHeight());
    }

    @Override
    public void setEffectNameTextSize(int textSize) {
        if (mEffectName != null) {
            mEffectName.setTextSize(textSize);
        }
    }

    @Override
    public void changeOrientation(int degree) {
        super.changeOrientation(degree);
        if (mCameraPresenter != null) {
            mCameraPresenter.changeOrientation(degree);
        }
    }

    @Override
    public void updateLongMultiGridAfterUI() {
        multiGridController.processHideMultiGrid();
        multiGridController.removeMsg();
        processSeekBarAlpha();
    }

    @Override
    public void showUnlockFilterDialog(String filterId) {
        UnlockFilterDialogControl control = new UnlockFilterDialogControl(getActivity());
        control.setUnlockStatisticsAdapter(new UnlockFilterDialogControl.StatisticsAdapter(getActivity()));
        control.setOnUnlockFilterListener(new UnlockFilterDialogControl.UnlockFilterAdapter() {
            @Override
            public void onUnlockClick() {
                mCameraPresenter.unlockFilter();
            }

            @Override
            public void onNetworkBlock() {
                Snackbar bar = Snackbar.make(mCameraView, getString(R.string.setting_net_error), Snackbar.LENGTH_LONG);
                SnackbarUtil.alphaSnackBar(bar, 0.8f).show();
            }
        });
        control.showDialog(filterId);
    }

    @Override
    public void updateFilterLockState(int position, boolean isLock) {
        mCameraBottomBar.updateFilterLockState(position, isLock);
    }

    @Override
    public void focusStart(float x, float y) {
        mFocusController.focusStart(x, y);
    }

    @Override
    public void focusSuccess(float x, float y) {
        mFocusController.focusSuccess(x, y);
    }

    @Override
    public void focusFailed(float x, float y) {
        mFocusController.focusFailed(x, y);
    }

    @Override
    public void resetFocus() {
        mFocusController.resetFocus();
    }

    @Override
    public PGSize getFocusAreaSize() {
        return new PGSize(mFocusController.getFocusCircleRadius(), mFocusController.getFocusCircleRadius());
    }

    @Override
    public void enterRecordMode() {
        mCameraBottomBar.disappearUpBottomBar();
        hideBottomBarBackBtn();
        if (mFilterLockIcon.getVisibility() == View.VISIBLE) {
            mFilterLockIcon.setVisibility(View.GONE);
            mNeedShowIconsWhenRecordModeExit = true;
        }
        if (mSwitchCameraBtn.getVisibility() == View.VISIBLE) {
            mNeedShowSwitchWhenRecordModeExit = true;
        }
        mSwitchCameraBtn.setVisibility(View.GONE);
        mRandomBtn.setVisibility(View.GONE);
        mCameraBottomBar.enterRecordMode();
    }

    @Override
    public void exitRecordMode() {
        mCameraBottomBar.exitRecordMode();
        if (mNeedShowIconsWhenRecordModeExit) {
            mFilterLockIcon.setVisibility(View.VISIBLE);
            mNeedShowIconsWhenRecordModeExit = false;
        }
        if (mNeedShowSwitchWhenRecordModeExit) {
            mSwitchCameraBtn.setVisibility(View.VISIBLE);
            mNeedShowSwitchWhenRecordModeExit = false;
        }
    }

    @Override
    public void updateRecordProgress(float percent) {
        mCameraBottomBar.updateRecordProgress(percent);
    }

    private void toXiaoC() {
        ApplicationAdapter.getInstance().startXiaoC(getActivity(), 0);
    }

    private boolean isSupportExposure() {
        return mCameraPresenter == null ? false : mCameraPresenter.isSupportExposure();
    }

    /**
     * 处理seekbar的逻辑
     */
    final void processSeekBarAlpha() {
        // Only when exposure adjustment is on and supported: a segment-width grid keeps the bar
        // fully opaque, and other grids dim it to 0.3.
        if (CameraPreference.isAdjustExposure(getActivity()) && isSupportExposure()) {
            mSeekBarV.setSelfAlpha(1, multiGridController.isSegmetWidthType() ? 1 : 0.3f);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mLoadingDialog.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mLoadingDialog.hideLoading();
    }
}
