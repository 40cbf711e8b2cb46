package us.renbenix.bestie.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import us.renbenix.bestie.gallery.lib.views.GLBaseView;

/**
 * A page of the album activity, drawn in its {@link us.renbenix.bestie.gallery.lib.views.GLController}.
 * The {@link StateManager} keeps the pages in a stack and passes them the activity's life cycle.
 */
public abstract class ActivityState {

    public enum State {
        Normal, ResetUI
    }

    protected AlbumActivity mActivity;
    int mRequestCode = -1;
    int mResultCode = Activity.RESULT_CANCELED;
    Intent mResultData;

    void initialize(AlbumActivity activity) {
        mActivity = activity;
    }

    protected void setContentPane(GLBaseView content) {
        mActivity.getGLRoot().setContentPane(content);
    }

    /** The colour, as alpha, red, green, blue in 0..1, shows behind the page. */
    protected void setContentPaneBackground(float[] argb) {
        mActivity.getGLRoot().setBackgroundColor(Color.argb(Math.round(argb[0] * 255),
                Math.round(argb[1] * 255), Math.round(argb[2] * 255), Math.round(argb[3] * 255)));
    }

    /** The page that started this one for a result gets it when this one finishes. */
    protected void setStateResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    protected void onBackPressed() {
        mActivity.getStateManager().finishState(this);
    }

    public void invalidate() {
    }

    protected void onConfigurationChanged(Configuration config) {
    }

    protected void onCreate(Bundle data, Bundle storedState) {
    }

    protected void onStateResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }
}
