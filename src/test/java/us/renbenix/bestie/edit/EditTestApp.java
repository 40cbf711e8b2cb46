package us.renbenix.bestie.edit;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;

/**
 * The app as the editor sees it: it hands itself to ApplicationAdapter, as the real Application
 * does, and notes where it was asked to go.
 */
public class EditTestApp extends Application implements BestieNavigator {
    public Bundle galleryData;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationAdapter.getInstance().init(this);
    }

    @Override
    public void startGallery(Context context, int from, int to, Bundle data) {
        galleryData = data;
    }

    @Override
    public int getCameraNum() {
        return 1;
    }

    @Override
    public boolean isShowQualityByPicSize(Context context) {
        return false;
    }

    @Override
    public void shareApp(Context context, UnlockFilterDialogControl.IShareResultAdapter adapter) {
    }

    @Override
    public Typeface getEnFont() {
        return Typeface.DEFAULT;
    }

    @Override
    public void presetStickers2DB(String path) {
    }

    @Override
    public void startCamera(Context context, int from) {
    }

    @Override
    public void startDiamond(Context context, int from, int to) {
    }

    @Override
    public void startWeb(Context context, int from, String url, String title) {
    }

    @Override
    public void startMain(Context context, int from, String path) {
    }

    @Override
    public void startEdit(Context context, int from, String path, int index, int type) {
    }

    @Override
    public void startSetting(Context context, int from) {
    }

    @Override
    public void startXiaoC(Context context, int from) {
    }
}
