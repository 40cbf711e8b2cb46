/*
 * Hosts the camera screen, swapping one container between a camera fragment, a photo preview
 * fragment and a video preview fragment by inflating each one's view directly, and routing
 * lifecycle calls, keys, orientation, GL callbacks and Bluetooth events to whichever is current.
 * Switches are driven by EventBus events, handled only between onResume and onPause. A photo
 * capture first stores its preview event; the switch happens when the ripple animation completes
 * or a capture-finish event arrives, and a face-detect result that comes before the preview
 * fragment exists is held until then. Each fragment is created once and reused.
 */
package us.renbenix.selfie.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.umeng.b.a_2;

import de.greenrobot.event.EventBus;

import javax.microedition.khronos.opengles.GL10;

import us.renbenix.androidsdk.PGGLListener;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.bestie.widget.FixRateContainer;
import us.renbenix.bestie.widget.RippleView;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.domain.PreviewData;
import us.renbenix.selfie.camera.domain.VideoPreviewData;
import us.renbenix.selfie.camera.event.RequestCapetureFinishEvent;
import us.renbenix.selfie.camera.event.RequestHideRippleEvent;
import us.renbenix.selfie.camera.event.RequestPreviewFaceDetectFinishEvent;
import us.renbenix.selfie.camera.event.RequestRippleEvent;
import us.renbenix.selfie.camera.event.RequestShowCameraEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewForMultiEvent;
import us.renbenix.selfie.camera.event.RequestShowPreviewForVideoEvent;
import us.renbenix.selfie.camera.model.BluetoothEventDetector;
import us.renbenix.selfie.camera.model.sticker.StickerManager;
import us.renbenix.selfie.camera.view.BaseCameraFragment;
import us.renbenix.selfie.camera.view.CameraFragment;
import us.renbenix.selfie.camera.view.CameraViewController;
import us.renbenix.selfie.camera.view.DynamicPreviewFragment;
import us.renbenix.selfie.camera.view.FixRatePGGLSurfaceView;
import us.renbenix.selfie.camera.view.PreviewFragment;
import us.renbenix.selfie.camera.view.StickerCameraFragment;

public class CameraActivity extends BestieActivity implements PGGLListener, BluetoothEventDetector.BluetoothEventListener {
    public static final String KEY_PUSH_BEAN = "push_bean";
    public static final String ACTION_CAMERA = "us.renbenix.bestie.ACTION_CAMERA";

    /**
     * GL surface for the camera image; it is set to alpha 0 while either preview fragment is shown
     * and back to 1 when the camera returns.
     */
    FixRatePGGLSurfaceView mDisplayView;
    RippleView mRippleView;
    ViewGroup mBottomLayout;
    FixRateContainer mBackgroundView;
    ViewGroup mContainerView;
    FixRateContainer mSnackbarView;

    CameraFragment mCameraFragment;
    PreviewFragment mPreviewFragment;
    /**
     * The fragment whose view sits in mContainerView and which receives lifecycle, key,
     * orientation, Bluetooth and activity-result calls; changed only through setCurrentFrgmt.
     */
    BaseCameraFragment mCurrentFragment;
    private DynamicPreviewFragment mDynamicPreviewFragment;
    /**
     * Pending capture result; while non-null, the next ripple completion switches to the photo
     * preview (see isStartPreview).
     */
    RequestShowPreviewEvent mPreviewEvent;
    /**
     * Face-detect result that arrived while mPreviewFragment was still null; it is handed over and
     * cleared once the preview starts.
     */
    RequestPreviewFaceDetectFinishEvent mFaceDetectEvent;


    private BluetoothEventDetector mBluetoothEventDetector;
    private OrientationEventListener mOrientationListener;
    private CameraViewController mViewController;
    /**
     * Records whether the current fragment declined the last volume key-down, so the matching
     * key-up is routed the same way.
     */
    private boolean mVolumeKeyDeclined;

    public static void launch(Activity activity) {
        Intent it = new Intent(activity, CameraActivity.class);
        activity.startActivity(it);
    }

    /**
     * Runs when the ripple animation ends and also directly on RequestCapetureFinishEvent; it does
     * nothing unless a preview event is pending, so whichever of the two calls comes second for
     * the same capture finds mPreviewEvent cleared and returns.
     */
    final RippleView.OnRippleCompleteListener mRippleCompleteListener = new RippleView
            .OnRippleCompleteListener() {
        @Override
        public void onComplete(RippleView rippleView) {
            AppLog.info(" luxutag PreviewTag RippleView onComplete " + String.valueOf(mFaceDetectEvent));
            if (isStartPreview()) {
                //先显示闪光背景
                addRippleWhiteBackground();

                addViewToBottom(mCameraFragment.getBottomBar());

                RequestShowPreviewEvent event = mPreviewEvent;
                startPreview(event);

                // startPreview has just created mPreviewFragment if it was missing, so a held
                // face-detect result can be delivered now.
                if(mFaceDetectEvent != null){
                    mPreviewFragment.updateFaceDetectResult(mFaceDetectEvent.result);
                    mFaceDetectEvent = null;
                }

                // Clearing the pending event turns later ripple completions into no-ops until the
                // next capture.
                resetPreviewEvent();
            }
        }
    };


    protected CameraFragment createCameraFragment() {
        CameraFragment fragment = new StickerCameraFragment();
        return fragment;
    }

    protected DynamicPreviewFragment createDynamicPreviewFragment() {
        DynamicPreviewFragment f = new DynamicPreviewFragment();
        f.setPreviewAction(new DynamicPreviewFragment.IPreviewAction() {
            @Override
            public void showSnackbar(String msg) {
                showSnackbarStr(msg);
            }
        });
        return f;
    }


    protected PreviewFragment createPreviewFragment() {
        boolean hasSticker = false;
        if (mCameraFragment != null) {
            hasSticker = mCameraFragment.isSticker();
        }
        // The sticker flag is read only here, and this runs only while mPreviewFragment is null,
        // so the photo preview keeps the value from its first creation; the video preview instead
        // gets setHasSticker on every start.
        PreviewFragment f = new PreviewFragment(hasSticker);
        f.setPreviewAction(new PreviewFragment.IPreviewAction() {
            @Override
            public void showSnackbar(String msg) {
                showSnackbarStr(msg);
            }
        });
        return f;
    }

    /**
     * Chooses the snackbar's parent: the fragment container when the camera fragment shows its FAB
     * and is not paused, otherwise the separate snackbar view, which is also used when there is no
     * camera fragment. The bar is shown at 0.8 alpha through SnackbarUtil.
     */
    final void showSnackbarStr(String msg) {
        boolean wasShow = false;
        if (mCameraFragment != null) {
            boolean isPausing = mCameraFragment.isPause();
            boolean isFabShowing = mCameraFragment.isFABshow();
            wasShow = isFabShowing && !isPausing;
        }
        Snackbar snackBarRef = null;
        if (wasShow) {
            snackBarRef = Snackbar.make(mContainerView, msg, Snackbar.LENGTH_SHORT);
        } else {
            snackBarRef = Snackbar.make(mSnackbarView, msg, Snackbar.LENGTH_SHORT);
        }
        SnackbarUtil.alphaSnackBar(snackBarRef, 0.8F).show();
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        AppLog.info(" onCreateImpl start  " + GAdapter.MODEL);
        // On models flagged by GAdapter, hardware acceleration is cleared for this window before
        // the layout is set.
        if (GAdapter.IS_CLOSECAMERA_HARDACCELERATED) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        setContentView(R.layout.activity_bestie_camera);
        // Views must be bound first, because processNextStartView uses mRippleView,
        // mBackgroundView, mBottomLayout and mContainerView.
        initView();

        a_2.a().a(this);
        UIUtils.getUtil().init(this);
        initStatis();

        AppLog.info(" onCreateImpl mid 2");
        processNextStartView(true);
        AppLog.info(" onCreateImpl end ");
        //初始化贴纸参数
        StickerManager.initConfig(getApplicationContext());
    }

    private void initView() {
        mDisplayView = (FixRatePGGLSurfaceView) findViewById(R.id.image_display_view);
        mRippleView = (RippleView) findViewById(R.id.ripple_view);
        mBottomLayout = (ViewGroup) findViewById(R.id.main_bottom_layout);
        mBackgroundView = (FixRateContainer) findViewById(R.id.camera_backgroundview);
        mContainerView = (ViewGroup) findViewById(R.id.fragment_container_view);
        mSnackbarView = (FixRateContainer) findViewById(R.id.snackbar_view);
    }


    /**
     * Builds and shows the camera fragment. With isCreate true, as from onCreateImpl, the
     * fragment's onResume is left to the activity's onResume, which reaches it through
     * mCurrentFragment; only when isCreate is false is it resumed here.
     */
    private void processNextStartView(boolean isCreate) {
        int curVersionCode = AppUtils.getAppVersionCode(this);
        // The stored app version is updated only when BestieAppPreference.isUpdateUser returns
        // false.
        boolean isForceUpdate = BestieAppPreference.isUpdateUser(this);
        if (!isForceUpdate) {
            BestieAppPreference.setAppVersion(this, curVersionCode);
        }

        //创建cameraFragment
        mCameraFragment = createCameraFragment();
        mCameraFragment.attachActivity(this);
        Bundle arg = new Bundle();
        // Both argument flags are set true here whatever isCreate is.
        arg.putBoolean("wait_for_gl", true);
        arg.putBoolean("key_is_create", true);
        mCameraFragment.setArguments(arg);



        //设置RippleView的监听
        mRippleView.setOnRippleCompleteListener(mRippleCompleteListener);
        mBackgroundView.setFullWidth(true);
        mViewController = new CameraViewController(getApplicationContext());
        mViewController.setBottomLayout(mBottomLayout);
        mViewController.setBackgroundView(mBackgroundView);
        // This same controller, holding the bottom layout and background view, is later given to
        // every preview fragment as well.
        mCameraFragment.setGlobalViewController(mViewController);

        //显示相机Fragment
        addCameraFrmgt(mCameraFragment);

        //启动cameraFragment相关动作
        if (!isCreate) {
            mCameraFragment.onResume();
        }
    }

    private void addCameraFrmgt(BaseCameraFragment f) {
        // The fragment's view comes from calling getOnCreateView directly and is placed in the
        // container by hand; no FragmentManager transaction is involved.
        final View fragmentView = f.getOnCreateView(mContainerView, null);
        addModuleView(fragmentView);
        setCurrentFrgmt(f);
    }


    private void addModuleView(View view) {
        // Emptying the container first leaves exactly one fragment view in it after the add.
        mContainerView.removeAllViewsInLayout();
        mContainerView.addView(view);
    }

    private void setCurrentFrgmt(BaseCameraFragment f) {
        mCurrentFragment = f;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.info(" onCreateImpl onResume start ");
        // On first launch the current fragment is the camera fragment set by processNextStartView,
        // so it is resumed here.
        if (mCurrentFragment != null) {
            mCurrentFragment.onResume();
        }

        // Bluetooth key handling is set up only for the camera and photo preview; onPause drops it
        // again through destroyBluetooth.
        if (mCurrentFragment instanceof CameraFragment || mCurrentFragment instanceof PreviewFragment) {
            initBluetooth();
        }

        // Makes this activity the PGGLListener so glCreated and glDestroyed reach the current
        // fragment; glDestroyed clears it and the next resume sets it again.
        mDisplayView.setListener(this);
        mDisplayView.onResume();

        //处理消息
        EventBus.getDefault().register(this);

        // onPause disables and nulls the listener, so a fresh one is created on each resume; it
        // passes the raw orientation value to the current fragment.
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (mCurrentFragment != null) {
                        mCurrentFragment.changeOrientation(orientation);
                    }
                }
            };
            mOrientationListener.enable();
        }
        AppLog.info(" onCreateImpl onResume end ");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mCurrentFragment != null) {
            mCurrentFragment.onPause();
            // While a preview is showing, the camera fragment is not current and gets no onPause,
            // so its camera is closed explicitly here.
            if (mCurrentFragment != mCameraFragment) {
                mCameraFragment.onlyCloseCamera();
            }
        }

        mDisplayView.onPause();

        destroyBluetooth();
        // Pairs with the registration in onResume; events posted while the activity is paused do
        // not reach the onEvent handlers.
        EventBus.getDefault().unregister(this);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }


    @Override
    protected void onDestroyImpl() {
        // Every fragment that was ever created is destroyed and detached, whether or not it is
        // current.
        if (mCameraFragment != null) {
            mCameraFragment.onDestroy();
            mCameraFragment.detachActivity();
        }

        if (mPreviewFragment != null) {
            mPreviewFragment.onDestroy();
            mPreviewFragment.detachActivity();
        }

        if (mDynamicPreviewFragment != null) {
            mDynamicPreviewFragment.onDestroy();
            mDynamicPreviewFragment.detachActivity();
        }
        mRippleView.resetAnimFinish();
    }


    //Message
    public void onEvent(RequestShowPreviewEvent event) {
        // Only records the capture result; the preview is shown later by mRippleCompleteListener,
        // either when the ripple ends or on RequestCapetureFinishEvent.
        AppLog.info(" luxutag  PreviewTag onEvent capture end start; " + mRippleView.isAnimFinish());
        setPreviewEvent(event);
        AppLog.info("luxutag PreviewTag capture end to preview " + Thread.currentThread().getName());
    }

    /**
     * Video and multi-shot previews switch immediately, with no ripple step and no pending event.
     */
    public void onEvent(RequestShowPreviewForVideoEvent event) {
        startDynamicPreviewInner(event.getVideoPreviewData());
    }

    public void onEvent(RequestShowPreviewForMultiEvent event) {
        startPreviewInner(event.getPreviewData());
    }

    final void startPreview(RequestShowPreviewEvent event) {
        startPreviewInner(event.getPreviewData());
    }

    /**
     * The video preview fragment is created once; on every call its sticker flag, activity, data
     * and controller are set again before its view replaces the current one.
     */
    private void startDynamicPreviewInner(VideoPreviewData videoPreviewData) {

        if (mDynamicPreviewFragment == null) {
            mDynamicPreviewFragment = createDynamicPreviewFragment();
        }

        boolean hasSticker = false;
        if (mCameraFragment != null) {
            hasSticker = mCameraFragment.isSticker();
        }
        mDynamicPreviewFragment.setHasSticker(hasSticker);
        mDynamicPreviewFragment.attachActivity(this);
        mDynamicPreviewFragment.setVideoPreviewData(videoPreviewData);
        mDynamicPreviewFragment.setGlobalViewController(mViewController);
        final View fragmentView = mDynamicPreviewFragment.getOnCreateView(mContainerView, null);
        addModuleView(fragmentView);
        processModelState(mDynamicPreviewFragment);
        mDisplayView.setAlpha(0);
    }

    /**
     * One photo preview fragment is reused and its data is replaced on each call; the GL surface
     * stays hidden while it shows.
     */
    private void startPreviewInner(PreviewData previewData) {

        if (mPreviewFragment == null) {
            mPreviewFragment = createPreviewFragment();
        }

        mPreviewFragment.attachActivity(this);
        mPreviewFragment.setPreviewData(previewData);
        mPreviewFragment.setGlobalViewController(mViewController);
        final View fragmentView = mPreviewFragment.getOnCreateView(mContainerView, null);
        addModuleView(fragmentView);
        processModelState(mPreviewFragment);
        mDisplayView.setAlpha(0);
    }


    /**
     * The outgoing fragment gets onRemove before mCurrentFragment changes and the incoming one
     * gets onAdd after; if pf is already current it receives onRemove and then onAdd itself.
     */
    private void processModelState(BaseCameraFragment pf) {
        BaseCameraFragment fragment = mCurrentFragment;
        if (fragment != null) {
            fragment.onRemove();
        }
        setCurrentFrgmt(pf);
        pf.onAdd();
    }

    /**
     * Returns to the camera: the preview's bottom bar is handed to the view controller, the camera
     * fragment (created if missing) gets the event's camera data, its view replaces the preview
     * and the GL surface is made opaque again.
     */
    public void onEvent(RequestShowCameraEvent msg) {
        if (mPreviewFragment != null) {
            addViewToBottom(mPreviewFragment.getBottomBar());
        }

        if (mCameraFragment == null) {
            mCameraFragment = createCameraFragment();
        }
        mCameraFragment.attachActivity(this);
        mCameraFragment.setCameraData(msg.getCameraData());
        mCameraFragment.setGlobalViewController(mViewController);
        final View fragmentView = mCameraFragment.getOnCreateView(mContainerView, null);
        addModuleView(fragmentView);
        processModelState(mCameraFragment);
        mDisplayView.setAlpha(1f);

    }

    public void onEvent(RequestRippleEvent msg) {
        AppLog.info(" luxutag RippleView startRipple " + msg.getX() + "," + msg.getY());
        // The ripple starts at the event's x and y; its completion drives mRippleCompleteListener.
        mRippleView.animateRipple(msg.getX(), msg.getY());
    }

    public void onEvent(RequestHideRippleEvent msg) {
        // Also clears the white backdrop that addRippleWhiteBackground set when the preview
        // started.
        hideLoading();
        removeRippleBackgound();
    }

    public void onEvent(RequestCapetureFinishEvent event) {
        mRippleCompleteListener.onComplete(mRippleView);
    }

    public void onEvent(RequestPreviewFaceDetectFinishEvent event) {
        AppLog.debug(" PreviewTag, RequestPreviewFaceDetectFinishEvent " + mPreviewFragment + "," + mFaceDetectEvent);
        // Once the preview fragment exists the result goes straight to it, even if it is not
        // current; otherwise it is held, and a later event replaces an earlier held one.
        if(mPreviewFragment != null){
            mPreviewFragment.updateFaceDetectResult(event.result);
            mFaceDetectEvent = null;
        }else{
            mFaceDetectEvent = event;
        }
    }

    @Override
    public void onBackPressed() {
        IView iView = mCurrentFragment;
        // The current fragment may consume back; if it does not, or none is set, the default
        // handling runs.
        if (iView != null && iView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.info(" onKeyDown " + keyCode + ", repeatCount=" + event.getRepeatCount());
        // Key-down order: during video preview volume keys go straight to the system; otherwise
        // the current fragment's handleOnKeyDown may consume any key; an unconsumed volume key is
        // offered to handleOnVolumeKeyDown and goes to the system if declined; only when there is
        // no current fragment does it reach the Bluetooth detector, if one exists.
        boolean isKey = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP);
        if (mCurrentFragment != null) {
            if (mCurrentFragment == mDynamicPreviewFragment) {
                if (isKey) return super.onKeyDown(keyCode, event);
            }

            if (mCurrentFragment.handleOnKeyDown(keyCode, event)) return true;
        }

        if (isKey) {
            if (mCurrentFragment != null) {
                // Stored so onKeyUp can send the matching release the same way.
                mVolumeKeyDeclined = !mCurrentFragment.handleOnVolumeKeyDown(keyCode, event);
                if (mVolumeKeyDeclined) return super.onKeyDown(keyCode, event);
            }

            if (mBluetoothEventDetector != null) {
                return mBluetoothEventDetector.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AppLog.info(" onKeyUp " + keyCode);
        // Mirrors onKeyDown, except that with no current fragment every key goes straight to the
        // system, so the Bluetooth detector sees a volume release only when a fragment is current
        // and accepted the press.
        if (mCurrentFragment != null) {
            boolean isKey = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP);
            if (mCurrentFragment == mDynamicPreviewFragment) {
                if (isKey) return super.onKeyUp(keyCode, event);

            }
            if (mCurrentFragment.handleOnKeyUp(keyCode, event)) return true;
            if (isKey) {
                if (mCurrentFragment != null) {
                    if (mVolumeKeyDeclined) return super.onKeyUp(keyCode, event);
                }
                if (mBluetoothEventDetector != null) {
                    return mBluetoothEventDetector.onKeyUp(keyCode, event);
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }


    private void initBluetooth() {
        // A new detector is built on each resume; the previous one was already dropped in onPause.
        mBluetoothEventDetector = new BluetoothEventDetector();
        mBluetoothEventDetector.setBluetoothEventListener(this);
    }

    private void destroyBluetooth() {
        if (mBluetoothEventDetector != null) {
            mBluetoothEventDetector.setBluetoothEventListener(null);
            mBluetoothEventDetector = null;
        }
    }

    @Override
    public void onBluetoothEvent(int event) {
        if (mCurrentFragment != null) {
            // Bluetooth events go to whichever fragment is current.
            mCurrentFragment.handleBluetoothEvent(event);
        }
    }

    private void initStatis() {
        SelfieStatis.event(this, "open_0_1");
    }


    @Override
    public void glCreated(GL10 gl) {
        AppLog.info(" gllllllllll glCreated ");
        // The branch is chosen by the current fragment's type, but the call goes to the
        // mCameraFragment or mPreviewFragment field.
        if (mCurrentFragment instanceof CameraFragment) {
            mCameraFragment.glCreated(gl);
        } else if (mCurrentFragment instanceof PreviewFragment) {
            mPreviewFragment.glCreated(gl);
        }
    }

    @Override
    public void glDestroyed() {
        AppLog.info(" gllllllllll glDestroyed ");
        if (mCurrentFragment instanceof CameraFragment) {
            mCameraFragment.glDestroyed();
        } else if (mCurrentFragment instanceof PreviewFragment) {
            mPreviewFragment.glDestroyed();
        }
        // The listener is cleared after teardown; onResume sets it again before resuming the
        // surface.
        mDisplayView.setListener(null);
    }

    @Override
    protected boolean isRevealable() {
        return false;
    }

    @Override
    protected boolean isRevealableAnimate() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.info(" onActivityResult " + requestCode + "," + resultCode + "," + data);
        // Activity results are passed on only while a photo or video preview is current.
        if (mCurrentFragment instanceof PreviewFragment || mCurrentFragment instanceof DynamicPreviewFragment) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void setPreviewEvent(RequestShowPreviewEvent event) {
        mPreviewEvent = event;
    }

    final void addViewToBottom(View bottomBarView) {
        mViewController.addViewToBottom(bottomBarView);
    }

    final void resetPreviewEvent() {
        mPreviewEvent = null;
    }

    final boolean isStartPreview() {
        // Tested by mRippleCompleteListener to decide whether a capture is waiting for its
        // preview.
        return mPreviewEvent != null;
    }


    final void addRippleWhiteBackground() {
        // White backdrop set as the preview switch begins; removed again on
        // RequestHideRippleEvent.
        mRippleView.setWhiteBackground();
    }

    private void removeRippleBackgound() {
        mRippleView.resetWhiteBackground();
        mRippleView.invalidate();
    }

}
