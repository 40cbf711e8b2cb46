package us.renbenix.selfie.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.widget.UnlockFilterDialogControl;

/**
 * The app the camera screens run in for the tests: a navigator that opens nothing.
 */
public class CameraTestApp extends Application implements BestieNavigator {
    @Override
    public int getCameraNum() {
        return 2;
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
    public void startGallery(Context context, int from, int to, Bundle data) {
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
