/*
 * Provides a default IModuleView whose lifecycle callbacks only track a resumed flag, and whose
 * helpers pass fragment, loading, statistics and activity-start requests to the attached
 * BestieActivity. attachActivity sets the activity and detachActivity clears it. While it is null,
 * most helpers log an error and do nothing, and the statistics calls are skipped without a log.
 * Subclasses supply onCreateViewImpl. getOnCreateView inflates through it with the activity's
 * LayoutInflater and keeps the result as the root view until onRemove clears it.
 */
package us.renbenix.bestie.appbase.moduleview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.common.log.AppLog;

public abstract class BaseModuleView implements IModuleView {

    /**
     * Set by setArguments and returned as-is by getArguments; nothing in this class reads it.
     */
    private Bundle mArguments;
    private BestieActivity mActivity;
    private View mRootView;

    /**
     * True after onAdd or onResume, false after onRemove or onPause; isResumed reports it.
     */
    private boolean mResumed = false;

    /**
     * Builds the module's root view; it is called only from getOnCreateView, after the activity
     * has been checked, so the inflater always comes from a non-null activity.
     */
    protected abstract View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
            Bundle b);

    @Override
    public void onCreate() {
    }

    @Override
    public void onAdd() {
        mResumed = true;
    }

    @Override
    public void onRemove() {
        mResumed = false;
        // With the root view dropped, getView returns null, so a later ModuleManagerImpl.remove
        // for this module logs and returns early.
        mRootView = null;
    }

    @Override
    public void onOrientationChanged(int orientation) {}
    
    @Override
    public void attachActivity(BestieActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void detachActivity() {
        mActivity = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        mResumed = true;
    }

    @Override
    public void onPause() {
        mResumed = false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        if (mActivity == null) {
            AppLog.e(" addFragment activity is null  ");
        } else {
            mActivity.addFragment(containerViewId, fragment);
        }
    }

    protected void removeFragment(Fragment fragment) {
        if (mActivity == null) {
            AppLog.e(" removeFragment activity is null  ");
        } else {
            mActivity.removeFragment(fragment);
        }
    }

    public void showLoading() {
        if (mActivity == null) {
            AppLog.e(" showLoading activity is null  ");
        } else {
            mActivity.showLoadingMsg();
        }
    }

    public void hideLoading() {
        if (mActivity == null) {
            AppLog.e(" hideLoading activity is null  ");
        } else {
            mActivity.hideLoadingMsg();
        }
    }

    /**
     * Returns false both when no activity is attached and when the activity reports no loading.
     */
    public boolean isShowLoading() {
        boolean isShow = false;
        if (mActivity == null) {
            AppLog.e(" isShowLoading activity is null  ");
        } else {
            isShow = mActivity.isShowLoading();
        }
        return isShow;
    }

    /**
     * Unlike the other helpers, both statistics overloads drop the call silently when detached.
     */
    public void statistics(String key) {
        if (mActivity != null) {
            mActivity.statistics(key);
        }
    }

    public void statistics(String key, Object value) {
        if (mActivity != null) {
            mActivity.statistics(key, value);
        }
    }

    public void startActivity(Intent intent) {
        if (mActivity == null) {
            AppLog.e(" startActivity activity is null  ");
        } else {
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public BestieActivity getActivity() {
        return mActivity;
    }

    public boolean isResumed() {
        return mResumed;
    }

    /**
     * Requires an attached activity, because there is no null check here.
     */
    public String getString(int id) {
        return mActivity.getString(id);
    }

    @Override
    public View getOnCreateView(ViewGroup container, Bundle b) {
        BestieActivity activity = getActivity();
        if (activity == null) {
            // Fails fast, because the activity is the context for LayoutInflater.from and no view
            // can be inflated without it.
            throw new NullPointerException(" getActivity() is null ");
        }
        mRootView = onCreateViewImpl(LayoutInflater.from(activity), container, b);
        return mRootView;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public boolean handleBackPressed() {
        // The back and key handlers all return false by default; subclasses override them to
        // return true when they handle the event.
        return false;
    }

    @Override
    public void handleBluetoothEvent(int event) {
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}
