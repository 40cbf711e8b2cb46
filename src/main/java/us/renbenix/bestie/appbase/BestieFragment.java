/*
 * Base fragment that wraps the view lifecycle and shared UI helpers. onCreateView and
 * onDestroyView are final: each logs the step and delegates to the abstract onCreateViewImpl or
 * onDestroyViewImpl, which every subclass must implement. onResume and onPause call SelfieStatis
 * in matching pairs under getPageName unless isStatis returns false. Each instance also owns one
 * loading dialog and one toast helper, and has back, key, interaction and bluetooth hooks that do
 * nothing or return false until overridden.
 */
package us.renbenix.bestie.appbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.widget.LoadingNewDialog;
import us.renbenix.bestie.widget.SelfieToast;
import us.renbenix.common.log.AppLog;

public abstract class BestieFragment extends Fragment {

    /**
     * Replaced on each showLoadingInner call and never set back to null, so a non-null value does
     * not mean a dialog is visible.
     */
    private LoadingNewDialog mLoadingDialog;
    private SelfieToast mToast;

    /**
     * Read on both resume and pause, so an override should return a constant; then each pageStart
     * and resume is matched by a pageEnd and pause.
     */
    protected boolean isStatis(){
        return true;
    }

    /**
     * Final so that subclasses supply their views through onCreateViewImpl; the log line is
     * written after the view is built.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View _ReturnView =onCreateViewImpl(inflater, container, savedInstanceState);
        AppLog.log("[Fragment"+getClass().getSimpleName()+"],onCreateView");

        return _ReturnView;

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("[Fragment"+getClass().getSimpleName()+"],onResume");

        if (isStatis()) {
            SelfieStatis.pageStart(getPageName());
            SelfieStatis.resume(getActivity());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("[Fragment"+getClass().getSimpleName()+"],onPause");

        if (isStatis()) {
            SelfieStatis.pageEnd(getPageName());
            SelfieStatis.pause(getActivity());
        }
    }

    /**
     * Defaults to the simple class name, so all instances of one subclass report under the same
     * page name.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.log("[Fragment"+getClass().getSimpleName()+"], onDestroyView ");
        onDestroyViewImpl();
    }

	public void showLoadingInner(){
        // Hiding the previous dialog before the field is overwritten keeps repeated calls from
        // leaving an earlier dialog on screen.
        hideLoadingInner();
        mLoadingDialog = new LoadingNewDialog(getActivity());
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.showLoading();
	}

    public void hideLoadingInner() {
        if(mLoadingDialog != null) {
            mLoadingDialog.hideLoading();
        }
    }

    public boolean isShowLoadingInner(){
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /**
     * 展示Toast
     */
	public void showToast(int resId) {
        showToast(resId, true);
    }

    public void showToast(int resId, boolean shortShow) {
        // Created on first use and reused for later toasts from this fragment.
        if (mToast == null) {
            mToast = new SelfieToast();
        }
        mToast.showTost(getActivity(), resId , shortShow);
    }

	@Override
	public void onDestroy() {
        AppLog.log("[Fragment"+getClass().getSimpleName()+"],onDestroy");
		super.onDestroy();
        // Runs after super.onDestroy, so a dialog still showing when the fragment is destroyed
        // gets hidden.
        hideLoadingInner();
	}

    /**
     * Returning false leaves the back press to the activity.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Returning false leaves the key event unhandled; overrides return true to consume it.
     */
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onUserInteraction() {

    }

    public void handleBluetoothEvent(int event) {

    }

    protected void statistics(String tag) {
        SelfieStatis.event(getActivity(),tag);
    }

    protected void statistics(String tag,Object value) {
        SelfieStatis.event(getActivity(),tag,value);
    }

    public abstract View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onDestroyViewImpl();
}
