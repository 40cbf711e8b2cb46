/*
 * Android creates this class once per process. onCreate stores the static instance, installs the
 * crash handler, then starts the libraries, the push types and the alarm tasks in a fixed order.
 * The other methods hold small per-process state (the hot ad position and a cached font) and
 * forward navigation calls unchanged to LaunchUtil.
 */
package us.renbenix.selfie;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.interaction.IInteractionFactory;
import us.renbenix.bestie.appbase.interaction.IInteractionFactoryBuilder;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl.IShareResultAdapter;
import us.renbenix.bestie.interaction.InteractionFactoryImpl;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.camerasdk.core.impl.PGCameraManager;
import us.renbenix.common.network.HttpRequestQueue;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.push.PushContext;
import us.renbenix.push.PushTypeRegistry;
import us.renbenix.selfie.camera.model.sticker.StickerPreset;
import us.renbenix.selfie.crash.AppCrashHandler;
import us.renbenix.selfie.module.push.controller.PushDialogControl;
import us.renbenix.selfie.module.push.controller.PushWebControl;
import us.renbenix.selfie.module.push.utils.PushConstants;
import us.renbenix.selfie.module.service.AdvAlarmTask;
import us.renbenix.selfie.module.service.DiamondAlarmTask;
import us.renbenix.selfie.module.service.FeedbackTask;
import us.renbenix.selfie.module.service.RichtextPullTask;
import us.renbenix.selfie.module.service.SimpleAlarmManager;
import us.renbenix.selfie.promote.BestieAdsConfig;
import us.renbenix.selfie.utils.LaunchUtil;

/**
 * The app: starts the parts the code leaves to it, opens the screens the navigator names (through
 * LaunchUtil) and makes the interactions that links run.
 */
public class BestieApplication extends Application implements BestieNavigator, IInteractionFactoryBuilder {

    /**
     * Set in onCreate. Until then it is null, for example while a ContentProvider's onCreate runs,
     * which comes before the application's.
     */
    private static BestieApplication sAppInstance;

    /** The hot ad the home screen showed last; the next home screen shows the one after it. */
    private int mCurrentHotAdvPosition;
    /**
     * Created on first use by getEnFont, then reused.
     */
    private Typeface mEnFont;

    public static BestieApplication getAppInstance() {
        return sAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so code run by the inits below can already reach getAppInstance.
        sAppInstance = this;
        // Installed before the other inits, so a crash inside any of them reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(this));
        ApplicationAdapter.getInstance().init(this);
        PGEditCoreAPI.init(this);
        HttpRequestQueue.init(this);
        // Universal Image Loader throws if it is used before init, so this must run before any
        // screen loads images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SelfieStatis.init(this, "");
        PGCameraManager.getInstance().init(this);
        AdvConfigManager.getInstance().init(this, new BestieAdsConfig());

        // Both push types are registered before PushContext.init receives the registry.
        PushTypeRegistry pushTypes = new PushTypeRegistry();
        pushTypes.register(PushConstants.PUSH_TYPE_WEB, PushWebControl.class);
        pushTypes.register(PushConstants.PUSH_TYPE_DIALOG, PushDialogControl.class);
        PushContext.init(this, pushTypes);

        // The four tasks are added to the shared singleton in this order.
        SimpleAlarmManager alarms = SimpleAlarmManager.getInstance();
        alarms.addTask(new AdvAlarmTask());
        alarms.addTask(new DiamondAlarmTask());
        alarms.addTask(new FeedbackTask(this));
        alarms.addTask(new RichtextPullTask(this));
    }

    public Context getAndroidContext() {
        return this;
    }

    public int getCurrentHotAdvPosition() {
        return mCurrentHotAdvPosition;
    }

    /**
     * No range check is made here; the caller decides the next index.
     */
    public void setCurrentHotAdvPosition(int position) {
        mCurrentHotAdvPosition = position;
    }

    /**
     * Called when the main screen goes away. The parts started here serve the other screens too,
     * so they stay.
     */
    public void destroy() {
    }

    @Override
    public IInteractionFactory builder(Context context) {
        return new InteractionFactoryImpl(context);
    }

    @Override
    public int getCameraNum() {
        // Any exception from the camera manager counts as having no camera, so the result is 0.
        try {
            return PGCameraManager.getInstance().getCameraIdList().length;
        } catch (Exception e) {
            return 0;
        }
    }

    /** No screen offers the picture-quality choice: the settings screen keeps its row hidden. */
    @Override
    public boolean isShowQualityByPicSize(Context context) {
        return false;
    }

    @Override
    public void shareApp(Context context, final IShareResultAdapter shareResultAdapter) {
        // Each of the three outcomes is forwarded unchanged. shareResultAdapter is called
        // directly, so it must not be null.
        SharedUtil.shareApp(context, new SharedUtil.IShareAppCallback() {
            @Override
            public void onShareSuccess(String source) {
                shareResultAdapter.onShareSuccess(source);
            }

            @Override
            public void onShareFail() {
                shareResultAdapter.onShareFail();
            }

            @Override
            public void onShareCancel() {
                shareResultAdapter.onShareCancel();
            }
        });
    }

    @Override
    public Typeface getEnFont() {
        // The asset is read on the first call only, and the same Typeface is returned afterwards.
        if (mEnFont == null) {
            mEnFont = Typeface.createFromAsset(getAssets(), "fonts/english_fonts.ttf");
        }
        return mEnFont;
    }

    @Override
    public void presetStickers2DB(String path) {
        StickerPreset.install2DB(path);
    }

    @Override
    public void startCamera(Context context, int from) {
        // Like the other start methods below, this passes its arguments to LaunchUtil without
        // change.
        LaunchUtil.startCamera(context, from);
    }

    @Override
    public void startDiamond(Context context, int from, int to) {
        LaunchUtil.startDiamond(context, from, to);
    }

    @Override
    public void startGallery(Context context, int from, int to, Bundle data) {
        LaunchUtil.startGallery(context, from, to, data);
    }

    @Override
    public void startWeb(Context context, int from, String title, String url) {
        LaunchUtil.startWeb(context, from, title, url);
    }

    @Override
    public void startMain(Context context, int from, String path) {
        LaunchUtil.startMain(context, from, path);
    }

    @Override
    public void startEdit(Context context, int index, String path, int type, int from) {
        LaunchUtil.startEdit(context, index, path, type, from);
    }

    @Override
    public void startSetting(Context context, int from) {
        LaunchUtil.startSetting(context, from);
    }

    @Override
    public void startXiaoC(Context context, int from) {
        LaunchUtil.startXiaoC(context, from);
    }
}
