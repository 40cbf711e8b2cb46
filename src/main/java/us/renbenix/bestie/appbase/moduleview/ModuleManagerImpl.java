/*
 * Hosts one current module at a time inside the container given to attachActivity. add attaches
 * the activity, creates the module's view, replaces everything in the container with it and makes
 * that module current. remove takes a module's view out of the container and notifies the module.
 * Resume, pause and destroy reach only the current module; start and stop do nothing.
 * attachActivity must come before add, since add uses the stored activity and container.
 */
package us.renbenix.bestie.appbase.moduleview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.common.log.AppLog;

public class ModuleManagerImpl extends ModuleManager {

    private IModuleView mCurrentModuleView;
    private BestieActivity mActivity;
    private ViewGroup mContainer;

    @Override
    public void attachActivity(BestieActivity activity, ViewGroup container) {
        this.mActivity = activity;
        this.mContainer = container;
    }

    @Override
    public void dispatchStart() {
        //nothing to do
    }

    @Override
    public void dispatchResume() {
        if (mCurrentModuleView != null) {
            mCurrentModuleView.onResume();
        }
    }

    @Override
    public void dispatchPause() {
        if (mCurrentModuleView != null) {
            mCurrentModuleView.onPause();
        }
    }

    @Override
    public void dispatchStop() {
        //nothing to do
    }

    @Override
    public void dispatchDestroy() {
        if (mCurrentModuleView != null) {
            mCurrentModuleView.onDestroy();
        }
    }

    @Override
    public void detachActivity() {
        if (mCurrentModuleView != null) {
            mCurrentModuleView.detachActivity();
        }
        // With everything cleared, any add before the next attachActivity throws from
        // getOnCreateView, because the module receives a null activity.
        mCurrentModuleView = null;
        this.mActivity = null;
        mContainer = null;
    }

    @Override
    public void add(IModuleView moduleView, Bundle b) {
        moduleView.attachActivity(mActivity);
        // The new view is created before the container is cleared, so if creation throws, the
        // previous view stays on screen.
        View view = moduleView.getOnCreateView(mContainer, b);
        // removeAllViewsInLayout removes children without requesting a layout pass; the addView
        // that follows requests one.
        mContainer.removeAllViewsInLayout();
        mContainer.addView(view);
        // onAdd runs only when another module was already current; the first module added gets
        // onCreate alone.
        if (mCurrentModuleView != null) {
            moduleView.onAdd();
        }
        mCurrentModuleView = moduleView;
        mCurrentModuleView.onCreate();
    }

    @Override
    public void remove(IModuleView moduleView) {
        if (moduleView == null) {
            AppLog.e(" remove: moduleView == null ");
            return;
        }
        // getView is null before a view is created and after BaseModuleView.onRemove, so removing
        // the same module twice logs and returns.
        View view = moduleView.getView();
        if (view == null) {
            AppLog.e(" remove: view == null ");
            return;
        }
        mContainer.removeViewInLayout(view);
        moduleView.onRemove();
    }
}
