/*
 * Base activity that wraps each subclass's content in a shared root layout, optionally with a
 * toolbar, and runs fixed lifecycle steps around two abstract hooks. onCreate and onDestroy are
 * final: onCreate clears the window backgrounds, creates the message handler and then calls
 * onCreateImpl, while onDestroy marks the activity destroyed, drops queued loading messages, hides
 * the dialog and then calls onDestroyImpl. Loading can be requested through messages on mPHandler,
 * whose callback calls showLoading or hideLoading. The time from onCreate to the first onResume is
 * reported as a statistics event, and page start and end are tracked when isStatis allows it.
 */
package us.renbenix.bestie.appbase;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import us.renbenix.bestie.bappbase.R;
import us.renbenix.bestie.utils.SystemBarUtil;
import us.renbenix.bestie.utils.handler.WeakHandler;
import us.renbenix.bestie.widget.LoadingNewDialog;
import us.renbenix.bestie.widget.SelfieToast;
import us.renbenix.common.log.AppLog;

/**
 * Subclasses supply onCreateImpl and onDestroyImpl and may override the toolbar, statistics and
 * page-name hooks further down.
 */
public abstract class BestieActivity extends AppCompatActivity {

    public static final int ANIMATION_DELAY = 300;

    /**
     * Message codes for mPHandler, handled in mCallback.
     */
    private static final int MSG_SHOW_LOADING = 1;
    private static final int MSG_HIDE_LOADING = 2;
    /** root view */
    protected RelativeLayout mRootContentView;
    protected View mCustomContent;
    protected Toolbar mToolbar;
    protected View mToolbarShadow;
    protected WeakHandler mPHandler;
    /**
     * Set in onDestroy and combined into isDestroyed so the flag also works on API levels that
     * lack Activity.isDestroyed.
     */
    protected boolean mDestroyed = false;
    /**
     * True from onCreate until the first onResume, so only that first resume reports start-up
     * time.
     */
    protected boolean mIsCreate = false;
    /**
     * Created on first showToast and reused afterwards.
     */
    private SelfieToast mToast;
    /**
     * Replaced by a new dialog on each showLoading.
     */
    private LoadingNewDialog mLoadingDialog;

    /**
     * Filled lazily by checkLayoutInflater before any inflation.
     */
    protected LayoutInflater mLayoutInflater;

    private boolean mTranslucentStatusEnable;
    private boolean mTranslucentNavigationEnable;

    /**
     * Example: onCreate at 1000 ms and first onResume at 1350 ms gives a reported duration of 350
     * ms.
     */
    protected long mStartTime;
    protected long mEndTime;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        mIsCreate = true;
        mStartTime = System.currentTimeMillis();
        // Window and decor backgrounds are cleared before super.onCreate and before any content is
        // set.
        initWindowView();
        super.onCreate(savedInstanceState);

        setOverflowShowingAlways();

        // The handler is created before onCreateImpl so subclasses can call showLoadingMsg from
        // there; mCallback is already set because field initializers run at construction.
        mPHandler = new WeakHandler(this.mCallback);
        onCreateImpl(savedInstanceState);
        AppLog.log("  zhangsantagact onCreate  " + this + ",[" + getTaskId() + "]");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout's root layout params; the view then goes
        // through the three-argument setContentView so it is wrapped in the root layout.
        checkLayoutInflater();
        setContentView(mLayoutInflater.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // A null LayoutParams makes the wrapper use the one-argument super.setContentView.
        setContentView(view, null);
    }

    /**
     * Called at the end of onCreate, after super.onCreate and after mPHandler exists.
     */
    protected abstract void onCreateImpl(Bundle savedInstanceState);

    /**
     * Called at the end of onDestroy, after loading messages are dropped and the dialog is hidden.
     */
    protected abstract void onDestroyImpl();

    /**
     * Returns null until setContentView has attached the root layout.
     */
    protected final View getRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams layoutParams) {
        View contentiew;
        // Keeps the subclass's own view, unwrapped, for later reference.
        mCustomContent = contentView;
        checkLayoutInflater();
        // The layout is chosen by isToolbarEnabled, which is false unless a subclass overrides it;
        // addContentView asks again, so the answer must not change between the two calls.
        if (isToolbarEnabled()) {

            contentiew = mLayoutInflater.inflate(R.layout.view_root_toolbar, null);
            mRootContentView = (RelativeLayout) contentiew.findViewById(R.id.root_view);

            mToolbar = (Toolbar) contentiew.findViewById(R.id.root_toolbar);
            mToolbarShadow = contentiew.findViewById(R.id.root_toolbar_shadow);

            // Below Lollipop there is no view elevation, so a separate shadow view is shown or
            // hidden; from Lollipop on, a disabled shadow is removed by setting the toolbar's
            // elevation to zero.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (isToolbarShadowEnable()) {
                    mToolbarShadow.setVisibility(View.VISIBLE);
                } else {
                    mToolbarShadow.setVisibility(View.GONE);
                }
            } else if (!isToolbarShadowEnable()) {
                mToolbar.setElevation(0);
            }


            // Runs only after mToolbar has been found, so the action bar set up by initToolbar
            // refers to this toolbar.
            initToolbar();
        } else {
            contentiew = mLayoutInflater.inflate(R.layout.view_root_no_toolbar, null);
            mRootContentView = (RelativeLayout) contentiew.findViewById(R.id.root_view);
        }
        // The subclass view is added before the wrapper is passed to super.setContentView, so the
        // tree is complete when it is attached.
        addContentView(contentView);
        if (layoutParams == null) {
            super.setContentView(contentiew);
        } else {
            super.setContentView(contentiew, layoutParams);
        }
    }

    /**
     * With a toolbar, the content goes into the root_content container inside the root layout,
     * which that layout must supply; without one, it goes straight into the root layout. Either
     * way it fills its parent.
     */
    private void addContentView(View contentView) {
        if (isToolbarEnabled()) {
            ViewGroup viewGroup = (RelativeLayout) mRootContentView.findViewById(R.id.root_content);
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            viewGroup.addView(contentView, rparams);
        } else {
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRootContentView.addView(contentView, rparams);
        }
    }

    /**
     * Overridable; does nothing when no toolbar was inflated, otherwise makes the toolbar the
     * support action bar and sets the back icon.
     */
    protected void initToolbar() {
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.common_back_btn);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.log("  zhangsantagact onNewIntent  " + this + ",[" + getTaskId() + "]");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        AppLog.log("  zhangsantagact onRestart  " + this + ",[" + getTaskId() + "]");
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppLog.log("  zhangsantagact onStart  " + this + ",[" + getTaskId() + "]");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses getPageName, so overriding it changes the reported page.
        if (isStatis()) {
            SelfieStatis.pageStart(getPageName());
            SelfieStatis.resume(this);
        }

        if (mIsCreate) {
            mEndTime = System.currentTimeMillis();
            // Elapsed milliseconds are narrowed to int for the event.
            SelfieStatis.event(this, "Selfie_15_0", null, (int) (mEndTime - mStartTime));
            mIsCreate = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isStatis()) {
            SelfieStatis.pageEnd(getPageName());
            SelfieStatis.pause(this);
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        AppLog.log("  zhangsantagact onDestroy  " + this + ",[" + getTaskId() + "]");

        mDestroyed = true;
        // Queued show messages are removed so a pending MSG_SHOW_LOADING cannot open a dialog on a
        // destroyed activity.
        mPHandler.removeMessages(MSG_SHOW_LOADING);
        mPHandler.removeMessages(MSG_HIDE_LOADING);
        hideLoading();

        onDestroyImpl();
    }

    private void initWindowView() {
        Window window = getWindow();
        // Color 0 is fully transparent, so no window background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // View.setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.getDecorView().setBackground(null);
        } else {
            window.getDecorView().setBackgroundDrawable(null);
        }
    }

    /**
     * Reflectively sets ViewConfiguration's private sHasPermanentMenuKey to false, so the action
     * bar shows the overflow button even on devices with a menu key. If the field is missing or
     * inaccessible, the exception is ignored and nothing changes.
     */
    private void setOverflowShowingAlways() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception ex) {

        }
    }

    private void translucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setTranslucentStatus(true);
        }
        SystemBarUtil tintManager = new SystemBarUtil(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.toolbar_bg);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void translucentNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        SystemBarUtil tintManager = new SystemBarUtil(this);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setNavigationBarTintResource(android.R.color.transparent);
    }

    /**
     * All three fragment helpers commit with commitAllowingStateLoss, so they do not throw after
     * state is saved, but such a change may be lost if the activity is recreated.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // For action bar menus whose class is named MenuBuilder, reflectively calls
        // setOptionalIconsVisible(true) so overflow items show their icons; any reflection failure
        // is ignored and the default handling still runs.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17; below that only mDestroyed is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mDestroyed || super.isDestroyed();
        }
        return mDestroyed;
    }

    /**
     * Default hooks: no toolbar, shadow shown, no reveal, animated reveal, statistics on.
     */
    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isToolbarShadowEnable() {
        return true;
    }

    protected boolean isRevealable() {
        return false;
    }

    protected boolean isRevealableAnimate() {
        return true;
    }

    /**
     * Names the page in statistics; defaults to the concrete subclass's simple name.
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * 显示toast
     *
     * @param id toast内容
     */
    public void showToast(int id) {
        showToast(id, true);
    }

    /**
     * 显示toast
     *
     * @param id     toast内容
     * @param islong toast长短选择
     */
    public void showToast(int id, boolean islong) {
        // The same SelfieToast is reused for every call on this activity.
        if (mToast == null) {
            mToast = new SelfieToast();
        }
        mToast.showTost(this, id, islong);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Queues the request on mPHandler; mCallback then calls showLoading. It depends on mPHandler,
     * which exists only once onCreate has run.
     */
    public void showLoadingMsg() {
        mPHandler.sendEmptyMessage(MSG_SHOW_LOADING);
    }

    public void hideLoadingMsg() {
        mPHandler.sendEmptyMessage(MSG_HIDE_LOADING);
    }

    /**
     * Any previous dialog is hidden first, so only the newest dialog is kept; it cannot be
     * cancelled by the user.
     */
    public void showLoading() {
        hideLoading();
        mLoadingDialog = new LoadingNewDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.showLoading();
    }

    /**
     * The dialog reference is kept after hiding, so isShowLoading checks isShowing rather than
     * null.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoading();
        }
    }

    public boolean isShowLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void statistics(String key) {
        SelfieStatis.event(this, key);
    }

    public void statistics(String key, Object flag) {
        SelfieStatis.event(this, key, flag);
    }

    public void statistics(String key, Map<String, String> params, int duration) {
        SelfieStatis.event(this, key, params, duration);
    }

    /**
     * Maps the two message codes to showLoading and hideLoading; other codes are ignored. It
     * always returns false.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    showLoading();
                    break;
                case MSG_HIDE_LOADING:
                    hideLoading();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Fetches the system inflater once; every later call reuses it.
     */
    private void checkLayoutInflater() {
        if (null == mLayoutInflater) {
            mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    protected boolean isStatis() {
        return true;
    }

    /**
     * Both toolbar toggles need isToolbarEnabled to have been true, because mToolbar and
     * mToolbarShadow are set only in that branch. INVISIBLE keeps the toolbar's space in the
     * layout.
     */
    public void hideToolBar() {
        mToolbar.setVisibility(View.INVISIBLE);
        if (isToolbarShadowEnable()) {
            mToolbarShadow.setVisibility(View.INVISIBLE);
        }
    }

    public void showToolBar() {
        mToolbar.setVisibility(View.VISIBLE);
        if (isToolbarShadowEnable()) {
            mToolbarShadow.setVisibility(View.VISIBLE);
        }
    }
}
