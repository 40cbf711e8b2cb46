/*
 * Runs the app's entry screen: on creation it records start counters and preferences, starts the
 * alarm service and update check, then fills the guide container with one module: a welcome ad,
 * the first-run guide, the home gallery, or a hand-off to the camera. The ad, splash and home
 * modules are plain objects attached by hand rather than through a fragment manager, so the
 * activity forwards its own start, resume, pause, stop and destroy calls to whichever of them is
 * set. A later intent replaces the current one, so flag checks read the newest extras, and it
 * either raises the share-the-app prompt or hands a push payload to the dialog handler.
 */
package us.renbenix.selfie.module.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.share.AbroadShared;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.bestie.share.util.WXSharedProvider;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.BestieApplication;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.camera.model.sticker.StickerManager;
import us.renbenix.selfie.module.guide.GuideFragment;
import us.renbenix.selfie.module.guide.IGuideListener;
import us.renbenix.selfie.module.home.model.HomePreference;
import us.renbenix.selfie.module.home.view.PushDialogHandle;
import us.renbenix.selfie.module.newhome.view.HomeFragment;
import us.renbenix.selfie.module.newhome.view.HomeGalleryFragment;
import us.renbenix.selfie.module.service.AlarmService;
import us.renbenix.selfie.promote.WelcomeAdsFragment;
import us.renbenix.selfie.promote.WelcomeAdsFragment.IWelcomeAdsListener;
import us.renbenix.selfie.splash.SplashFragment;
import us.renbenix.selfie.splash.SplashFragment.ISplashListener;
import us.renbenix.selfie.utils.UpdateHandle;

/**
 * 包含引导页
 */
public class MainActivity extends BestieActivity implements IWelcomeAdsListener, ISplashListener {

    public static final boolean isShowSplash = false;
    public static final String KEY_PARAMS = "key_paramaters";
    public static final String ACTION_HOME = "us.renbenix.bestie.ACTION_HOME";
    /**
     * Boolean extra read by isShowWelcome; an absent extra counts as true, so an intent without it
     * is treated as a launcher start that may show the ad and then opens the camera.
     */
    public static final String KEY_ISGUIDE = "key_isguide";
    public static final String KEY_ISSPLASH = "key_issplash";

    /**
     * Package-visible so the view injector can assign them; they stay null until
     * ButterKnife.inject runs in onCreateImpl.
     */
    @InjectView(R.id.guide_container)
    ViewGroup mContainerView;

    @InjectView(R.id.share_app_container)
    View mShareAppContainer;
    @InjectView(R.id.share_icon)
    ImageView mShareIcon;
    @InjectView(R.id.share_app_entry)
    View mShareAppView;
    @InjectView(R.id.share_app_close_btn)
    View mShareAppCloseBtn;

    /**
     * The lifecycle callbacks below forward to each module only when its field is non-null, so a
     * module that was never created, or was cleared after finishing, receives no calls.
     */
    private GuideFragment mGuideFragment;
    private UpdateHandle mUpdateHandle;
    private HomeFragment mHomeFragment;
    private SplashFragment mSplashFragment;
    private WelcomeAdsFragment mWelcomeAdsFragment;
    private PushDialogHandle mDialogHandle;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        UIUtils.getUtil().init(this);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView, because the views are looked up in the layout just set, and
        // processNextStartView at the end of this method already needs mContainerView.
        ButterKnife.inject(this);

        initStatis();

        initBestieAppPreference();
        AlarmService.launch(getApplicationContext());
        mUpdateHandle = new UpdateHandle(this);
        mUpdateHandle.checkStartUpdate();

        processNextStartView();
    }

    /**
     * The handler is created lazily on the first intent and then reused; a null intent, or one
     * whose params extra is null or empty, leaves it unused.
     */
    private void processEntry(Intent intent) {
        if (intent != null) {
            if (mDialogHandle == null) {
                mDialogHandle = new PushDialogHandle(MainActivity.this);
            }
            String params = intent.getStringExtra(KEY_PARAMS);
            if (!TextUtils.isEmpty(params)) {
                mDialogHandle.processDialogMsg(params);
            }
        }
    }


    private void initBestieAppPreference() {
        BestieAppPreference.addColdStartCount(this);
        BestieAppPreference.initInstallVersionCode(this);
        BestieAppPreference.initAppVersionCodeForge(this);
        // The version-specific reset applies only to users the preferences do not class as new.
        if (!BestieAppPreference.isNewUser(this)) {
            initPreferenceUpdate310();

        }
    }

    private void initPreferenceUpdate310() {
        int currentVersion = AppUtils.getAppVersionCode(this);
        int appVersion = BestieAppPreference.getAppVersion(this);
        // Runs only when the installed build is 310 and the stored version is lower: a stored 300
        // triggers the three resets, while a stored 310 does not, so the reset can repeat only
        // until the stored version reaches 310.
        if (currentVersion == 310 && appVersion < currentVersion) {
            BestieAppPreference.setDecalsInstalled(this, false);
            HomePreference.setBeautifyClicked(this, false);
            EditPreference.setDecalsClicked(this, false);
        }
    }

    private AdvRecord getAdsItem() {
        AdvRecord advItem = null;
        advItem = AdvConfigManager.getInstance().getAdvRecord("c6e67ce2dccbb124513b22fee1e4db99");
        if (advItem != null) {
            // A record whose image has not been downloaded yet counts as no ad, so the welcome
            // screen never opens without a local image to show.
            if (TextUtils.isEmpty(advItem.downloadedFilePath)) {
                advItem = null;
            }
        }
        return advItem;
    }


    private void addModuleView(View view) {
        // Clears the container before adding, so it holds only the newest module view.
        mContainerView.removeAllViewsInLayout();
        mContainerView.addView(view);
    }


    /**
     * 处理第二个启动页界面的显示
     */
    private void processNextStartView() {
        // The welcome ad shows on a start from the launcher, not to a user the guide waits for.
        AdvRecord adsItem = isShowWelcome() && !BestieAppPreference.isUpdateUser(this) ? getAdsItem() : null;
        if (adsItem != null) {
            mWelcomeAdsFragment = new WelcomeAdsFragment();
            Bundle data = new Bundle();
            data.putString("mAdsId", adsItem.advId);
            data.putString("mAdsImagePath", adsItem.downloadedFilePath);
            // The record's duration is multiplied by 1000 and truncated to an int, e.g. 2.5
            // becomes 2500.
            data.putInt("mAdsDuration", (int) (adsItem.duration * 1000));
            mWelcomeAdsFragment.setArguments(data);
            // The fragment is attached first and then asked for its view, which is placed straight
            // into the container instead of being added as a fragment.
            mWelcomeAdsFragment.attachActivity(this);
            addModuleView(mWelcomeAdsFragment.getOnCreateView(mContainerView, null));
        } else if (isShowSplash && isShowSplash()) {
            mSplashFragment = new SplashFragment();
            mSplashFragment.setSplashListener(this);
            mSplashFragment.attachActivity(this);
            addModuleView(mSplashFragment.getOnCreateView(mContainerView, null));
        } else {
            showMain();
        }
    }


    public void showMain() {
        final int appVersionCode = AppUtils.getAppVersionCode(this);
        // The current version code is stored right away only for users not classed as update
        // users; for them the guide is skipped and processStartHome runs.
        if (!BestieAppPreference.isUpdateUser(this)) {
            BestieAppPreference.setAppVersion(this, appVersionCode);
        }
        if (BestieAppPreference.isUpdateUser(this)) {
            mGuideFragment = new GuideFragment();
            mGuideFragment.setGuideListener(new IGuideListener() {

                @Override
                public void onGuideFinish() {
                    // For users who see the guide, the version is written only when the guide
                    // finishes, so closing the app mid-guide leaves it unrecorded.
                    BestieAppPreference.setAppVersion(MainActivity.this.getApplicationContext(), appVersionCode);
                    processGuideFinishLogic();

                }
            });
            replaceFragment(R.id.guide_container, mGuideFragment);

        }else{
            processStartHome();
        }

    }

    /**
     * Opens the camera and finishes this activity, so the guide is not on the back stack behind
     * the camera.
     */
    protected void processGuideFinishLogic() {
        CameraActivity.launch(this);
        finish();
    }

    private boolean isShowWelcome() {
        // A null intent yields false, while a missing extra yields true.
        Intent intent = getIntent();
        return intent == null ? false : intent.getBooleanExtra(KEY_ISGUIDE, true);
    }

    private boolean isShowSplash() {
        Intent intent = getIntent();
        return intent == null ? false : intent.getBooleanExtra(KEY_ISSPLASH, true);
    }

    protected void processStartHome() {
        // A start from inside the app (LaunchUtil.startMain) shows the home screen; the launcher's
        // opens the camera.
        if (!isShowWelcome()) {
            // This branch is taken only when the intent explicitly carries false for KEY_ISGUIDE;
            // the home gallery is shown and the same intent's push params are then processed.
            mHomeFragment = new HomeGalleryFragment();
            mHomeFragment.attachActivity(this);
            addModuleView(mHomeFragment.getOnCreateView(mContainerView, null));
            processEntry(getIntent());
            return;
        }
        // Otherwise the camera opens and this activity finishes, so the user does not return to an
        // empty container.
        CameraActivity.launch(this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as isShowWelcome, read the
        // new extras instead of the launching ones.
        setIntent(intent);

        //入口统计
        BestieAppPreference.addBackHomeCount(this);
        int backHomeCount = BestieAppPreference.getBackHomeCount(this);
        // The prompt is tied to the count being exactly 8: on that visit, a new user with either
        // of the two checked share apps installed sees the share prompt and the intent's push
        // params are not processed; on every other count the params are processed.
        if (8 == backHomeCount) {
            if (BestieAppPreference.isNewUser(this)
                    && (WXSharedProvider.getInstance(this).hasWXInstalled()
                    || AbroadShared.isFacebookInstalled(this))) {
                showShareApp();
            } else {
                processEntry(intent);
            }
        } else {
            processEntry(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.info(" onKeyDown " + keyCode + ", repeatCount=" + event.getRepeatCount());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AppLog.info(" onKeyUp " + keyCode);
        return super.onKeyUp(keyCode, event);
    }

    private void initStatis() {
        SelfieStatis.event(this, "open_0_1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHomeFragment != null) {
            mHomeFragment.onResume();
        }
        if (mSplashFragment != null) {
            mSplashFragment.onResume();
        }
        if (mWelcomeAdsFragment != null) {
            mWelcomeAdsFragment.onResume();
        }
        // The update dialog is checked only once the home module exists, so it does not appear
        // over the welcome ad or the guide.
        if (mHomeFragment != null) {
            mUpdateHandle.checkUpdateDialog();
        }
        // The ads configuration is refreshed on every resume, so a later start can find a newly
        // downloaded welcome ad.
        AdvConfigManager.getInstance().updateAdsConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mHomeFragment != null) {
            mHomeFragment.onStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHomeFragment != null) {
            mHomeFragment.onPause();
        }
        if (mSplashFragment != null) {
            mSplashFragment.onPause();
        }
        if (mWelcomeAdsFragment != null) {
            mWelcomeAdsFragment.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHomeFragment != null) {
            mHomeFragment.onStop();
        }
    }


    private void resetGuideListener() {
        if (mGuideFragment != null) {
            mGuideFragment.setGuideListener(null);
        }
    }


    @Override
    public void startActivity(Intent intent) {


        super.startActivity(intent);
        if (mHomeFragment != null) {
        }
    }

    @Override
    public void onAdsFinish() {
        // Skipped while finishing, so the ad's end callback cannot build new screens for an
        // activity that is closing.
        if (!isFinishing()) {
            mWelcomeAdsFragment.detachActivity();
            mWelcomeAdsFragment = null;
            showMain();
            // The home module may be created by showMain after this activity has already resumed,
            // so its onResume is called here by hand, since no lifecycle callback would reach it.
            if (mHomeFragment != null) {
                mHomeFragment.onResume();
            }
        }
    }

    @Override
    protected void onDestroyImpl() {
        if (mHomeFragment != null) {
            mHomeFragment.onDestroy();
            mHomeFragment.detachActivity();
        }
        // Dropping the guide listener stops the guide from calling onGuideFinish on this destroyed
        // activity.
        this.resetGuideListener();
        ((BestieApplication) getApplication()).destroy();
    }

    @Override
    public void onBackPressed() {
        // While the share prompt is visible, Back is ignored, so the prompt can be dismissed only
        // through its two buttons.
        if (mShareAppContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        // The home module gets the first chance to consume Back; only when it declines are the
        // stickers cleared and the default handling run.
        if (mHomeFragment != null && mHomeFragment.handleBackPressed()) return;
        if (mHomeFragment != null) {
        }
        StickerManager.getInstance().clear();
        super.onBackPressed();
    }

    private void showShareApp() {
        // Skipped when finishing; the view work is posted to the UI thread.
        if (isFinishing()) return;

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable animation = null;
                // If decoding the animation runs out of memory, the prompt is simply not shown and
                // the container stays hidden.
                try {
                    animation = (AnimationDrawable) getResources().getDrawable(R.drawable.share_app);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return;
                }
                mShareAppContainer.setVisibility(View.VISIBLE);
                mShareIcon.setImageDrawable(animation);
                // The animation is started only after the drawable has been set on the icon.
                animation.start();
                mShareAppView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        hideShareContainer();
                        shareApp();
                        statistics("Selfie_1_16");
                    }
                });
                mShareAppCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideShareContainer();
                        statistics("Selfie_1_19");
                    }
                });
            }
        });
    }

    final void hideShareContainer() {
        mShareAppContainer.setVisibility(View.GONE);
        // The running animation is stopped and the image cleared, so the hidden prompt does not
        // keep animating or hold on to its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) mShareIcon.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        mShareIcon.setImageDrawable(null);
    }

    final void shareApp() {
        // Sharing is attempted only when a network is available; otherwise a long snackbar with
        // its alpha set to 0.8 reports the network error.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SharedUtil.IShareAppCallback imageShareCallback = new SharedUtil.IShareAppCallback() {
                @Override
                public void onShareSuccess(String platform) {
                    statistics("Selfie_1_17", "moment");
                    // Only a successful share reports statistics and may grant diamonds; failure
                    // and cancel do nothing.
                    shareAfter();
                }

                @Override
                public void onShareFail() {

                }

                @Override
                public void onShareCancel() {

                }
            };
            SharedUtil.shareApp(this, imageShareCallback);
        } else {

            Snackbar snackbar = Snackbar.make(mContainerView, getString(R.string.setting_net_error), Snackbar.LENGTH_LONG);
            SnackbarUtil.alphaSnackBar(snackbar, 0.8f).show();

        }
    }

    final void shareAfter() {
        long shareTime = System.currentTimeMillis();
        long shareDiamond = DiamondModel.getDiamondShare(this);
        // The threshold is 12 × 60 × 60 × 1000 = 43,200,000 ms. With the last share 11 hours ago,
        // no diamonds are granted; past 12 hours, shareDiamond is called.
        if (shareTime - shareDiamond > 12 * 60 * 60 * 1000) {
            DiamondModel.shareDiamond(this);
        }
    }

    @Override
    public void onSplashFinish() {
        // The splash is detached and dropped before showMain picks the next screen, and a home
        // module created by showMain is then resumed by hand, as in onAdsFinish.
        if (mSplashFragment != null) {
            mSplashFragment.detachActivity();
            mSplashFragment = null;
        }
        showMain();
        if (mHomeFragment != null) {
            mHomeFragment.onResume();
        }
    }
}
