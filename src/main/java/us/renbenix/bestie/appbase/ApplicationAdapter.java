/*
 * Process-wide singleton that stores the Application given to init and forwards every
 * BestieNavigator call to it by casting that Application to BestieNavigator. init must run first:
 * until then mApplication is null and any forwarded call throws a NullPointerException, and if the
 * Application does not implement BestieNavigator each call throws ClassCastException. init also
 * initializes PGEditResMgr with the same Application, so resource loading depends on the same
 * call.
 */
package us.renbenix.bestie.appbase;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;
import us.renbenix.resource.PGEditResMgr;

public class ApplicationAdapter implements BestieNavigator {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ApplicationAdapter sInstance = null;

    /**
     * Must run before any navigator method, and before decals or lenses are installed or loaded.
     * A later call replaces the stored Application.
     */
    public void init(Application application) {
        mApplication = application;
        PGEditResMgr.getInstance().init(application);
    }

    /**
     * Creates the instance on first use; the second null check inside the class lock keeps two
     * threads that both saw null from creating two instances.
     */
    public static ApplicationAdapter getInstance() {
        if (sInstance == null) {
            synchronized (ApplicationAdapter.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Set only by init; each navigator method below reads it on every call rather than caching a
     * cast copy, so a later init takes effect immediately.
     */
    private Application mApplication;

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Each override has the same form: cast the stored Application and delegate with the arguments
     * unchanged, so return values and exceptions come straight from the Application.
     */
    @Override
    public void startCamera(Context context, int flag) {
        ((BestieNavigator) mApplication).startCamera(context, flag);
    }

    @Override
    public void startXiaoC(Context context, int flag) {
        ((BestieNavigator) mApplication).startXiaoC(context, flag);
    }

    @Override
    public void startSetting(Context context, int flag) {
        ((BestieNavigator) mApplication).startSetting(context, flag);
    }

    @Override
    public void startMain(Context context, int flag, String flurryTag) {
        ((BestieNavigator) mApplication).startMain(context, flag, flurryTag);
    }

    @Override
    public void startWeb(Context context, int flag, String title, String url) {
        ((BestieNavigator) mApplication).startWeb(context, flag, title, url);
    }

    @Override
    public void startEdit(Context context, int flag, String path, int pathType, int fromType) {
        ((BestieNavigator) mApplication).startEdit(context, flag, path, pathType, fromType);
    }

    @Override
    public void startDiamond(Context context, int flag, int type) {
        ((BestieNavigator) mApplication).startDiamond(context, flag, type);
    }

    @Override
    public void startGallery(Context context, int flag, int fromType, Bundle extras) {
        ((BestieNavigator) mApplication).startGallery(context, flag, fromType, extras);
    }

    @Override
    public void shareApp(Context context, UnlockFilterDialogControl.IShareResultAdapter shareResultAdapter) {
        ((BestieNavigator) mApplication).shareApp(context, shareResultAdapter);
    }

    @Override
    public Typeface getEnFont() {
        return ((BestieNavigator) mApplication).getEnFont();
    }

    @Override
    public void presetStickers2DB(String filterId) {
        ((BestieNavigator) mApplication).presetStickers2DB(filterId);
    }

    @Override
    public int getCameraNum() {
        return ((BestieNavigator) mApplication).getCameraNum();
    }

    @Override
    public boolean isShowQualityByPicSize(Context context) {
        return ((BestieNavigator) mApplication).isShowQualityByPicSize(context);
    }


}
