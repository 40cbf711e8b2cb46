/*
 * Shared screen behavior for edit fragments. It inflates the subclass layout, binds the activity's
 * toolbar and preview layout together with its own save button, gesture view and bottom bar, and
 * hands user actions to the render presenter each subclass supplies. Resume, pause, destroy, back
 * and long-press calls go to that presenter only when it is not null. The show and hide methods
 * animate the toolbar, save button and bottom bar, and a flag object stops a second hide from
 * starting while the slide-out animation runs.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.EditGestureView;
import us.renbenix.bestie.edit.view.widget.GestureView.OnLongClickListener;
import us.renbenix.bestie.edit.view.widget.PreviewLayout;
import us.renbenix.bestie.utils.FindViewById;

/**
 * Base class for all effect edit and retouch.
 */
public abstract class BaseRenderFragment extends BestieFragment implements IBaseRenderView,
        OnLongClickListener {

    Toolbar mToolbar;
    FloatingActionButton mEditSave;
    EditGestureView mEditGesture;
    FrameLayout mEditBottomBar;
    PreviewLayout mPreviewView;
    /**
     * Held from the start of disappearBottomBar until its slide-out animation ends.
     */
    Lock mExitLock = new Lock();
    /**
     * Starts at zero, so the first click always passes the one-second check.
     */
    long mPrevClickTime;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getContentView(), container, false);
        initFindViewById(root);
        return root;
    }

    // Ignores save clicks that come within one second of the previous one.
    View.OnClickListener mOnSaveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            long time = System.currentTimeMillis();
            // With clicks at 0 ms, 500 ms and 1200 ms, the first and third are handled; the
            // skipped click does not move the reference time.
            if (time - mPrevClickTime >= 1000) {
                mPrevClickTime = time;
                onSaveClick(v);
            }
        }
    };

    /**
     * The toolbar and preview come from the activity and may be shared with other fragments, while
     * the save button, gesture view and bottom bar come from this fragment's root. The gesture
     * view is given the preview as its touch target and this fragment as its long-click listener.
     */
    protected void initFindViewById(View root) {
        mToolbar = (Toolbar) FindViewById.findViewById(getActivity(), R.id.root_toolbar);
        mPreviewView = FindViewById.findViewById(getActivity(), R.id.edit_preview);
        mEditSave = FindViewById.findViewById(root, R.id.edit_save_fab);
        mEditGesture = FindViewById.findViewById(root, R.id.edit_gesture);
        mEditBottomBar = FindViewById.findViewById(root, R.id.edit_bottom_bar);
        mEditGesture.setTouchView(mPreviewView);
        mEditGesture.setOnGestureLongClickListener(this);
        FindViewById.findViewById(root, R.id.edit_save_fab).setOnClickListener(mOnSaveListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icon is set only when both the button and the presenter exist; a subclass whose
        // presenter is still null at this point keeps the layout's default icon.
        IRenderPresenter renderPresenter = getRenderPresenter();
        if (null != mEditSave && null != renderPresenter) {
            int icon = renderPresenter.getSaveIcon();
            mEditSave.setImageResource(icon);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        IRenderPresenter renderPresenter = getRenderPresenter();
        if (null != renderPresenter) {
            int titleName = getRenderPresenter().getTitleName();
            int titleIcon = getRenderPresenter().getTitleIcon();
            mToolbar.setTitle(titleName);
            mToolbar.setNavigationIcon(titleIcon);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    handleBackPressed();
                }
            });
            renderPresenter.createMenu();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled without acting on it.
        return true;
    }

    /**
     * Saves the current edit result.
     *
     * @param v the clicked view
     */
    public void onSave(View v) {
        // Same path as a FAB click, but without the one-second debounce.
        save();
    }

    @Override
    public void appearToolBar() {
        if (null != mToolbar) {
            // A ViewPropertyAnimator starts by itself on the next frame, so no start call is
            // needed; it fades to full opacity over 300 ms.
            mToolbar.animate().
                    alpha(1.0F).
                    setDuration(300).
                    setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override
    public void disappearToolBar() {
        if (null != mToolbar) {
            mToolbar.animate().
                    alpha(0.0F).
                    setDuration(300).
                    setInterpolator(new AccelerateInterpolator());
        }
    }

    @Override
    public void appearBottomBar() {

        IRenderPresenter iRenderPresenter = getRenderPresenter();
        // The save button scales in from its center only when the presenter allows saving; the
        // bottom bar always slides in.
        if (null != iRenderPresenter && iRenderPresenter.enableSave()) {
            ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(300);
            sa.setInterpolator(new DecelerateInterpolator());
            mEditSave.setAnimation(sa);
            mEditSave.setVisibility(View.VISIBLE);
        }

        getBaseBottomBar().show();
        Animation bottomWindowIn = AnimationUtils.loadAnimation(getContext(), R.anim.ab_slide_bottom_in);
        bottomWindowIn.setDuration(300);
        bottomWindowIn.setInterpolator(new DecelerateInterpolator());
        getBaseBottomBar().setAnimation(bottomWindowIn);
        getBaseBottomBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void disappearBottomBar(Runnable runnable) {
        // tryLock only checks the flag; lock sets it. A call made while the exit animation is
        // still running returns here, and its runnable is never run.
        if (!mExitLock.tryLock()) {
            return;
        } else {
            mExitLock.lock();
        }

        if (null != mEditSave && mEditSave.getVisibility() == View.VISIBLE) {
            ScaleAnimation sa = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(300);
            sa.setInterpolator(new AccelerateInterpolator());
            mEditSave.setAnimation(sa);
            mEditSave.setVisibility(View.GONE);
        }

        Animation bottomWindowOut = AnimationUtils.loadAnimation(getContext(), R.anim.ab_slide_bottom_out);
        bottomWindowOut.setDuration(300);
        bottomWindowOut.setInterpolator(new AccelerateInterpolator());
        // The flag is released and the runnable runs only when the slide-out ends, so the caller's
        // follow-up waits for the bar to leave the screen.
        bottomWindowOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mExitLock.unlock();
                if (null != runnable) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBaseBottomBar().setAnimation(bottomWindowOut);
        getBaseBottomBar().setVisibility(View.GONE);
    }

    @Override
    public void showSave(boolean show) {
        // Only shows: passing false, or calling while the button is already visible, does nothing.
        // clearAnimation drops any animation still attached from an earlier hide before the
        // scale-in is set.
        if (null != mEditSave && mEditSave.getVisibility() != View.VISIBLE && show) {
            mEditSave.clearAnimation();
            ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(300);
            sa.setInterpolator(new AccelerateInterpolator());
            mEditSave.setAnimation(sa);
            mEditSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePreviewBitmap(Bitmap bitmap) {
        mPreviewView.setPreviewImageBitmap(bitmap);
    }

    @Override
    public void updateOriginBitmap(Bitmap bitmap) {
        mPreviewView.setOriginImageBitmap(bitmap);
    }

    @Override
    public void showOriginBitmap() {
        mPreviewView.showOriginBitmap();
    }

    @Override
    public void showPreviewBitmap() {
        mPreviewView.showPreviewBitmap();
    }

    @Override
    public boolean handleBackPressed() {
        // Always returns true, so the back press is reported as handled whether or not a presenter
        // exists.
        if (!isNullRenderPresenter()) {
            getRenderPresenter().handleBackPressed();
        }
        return true;
    }

    @Override
    public void longClick(boolean longClick) {
        // true asks the presenter for the preview bitmap and false for the origin bitmap.
        if (longClick) {
            if (!isNullRenderPresenter()) {
                getRenderPresenter().showPreviewBitmap();
            }
        } else {
            if (!isNullRenderPresenter()) {
                getRenderPresenter().showOriginBitmap();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the toolbar belongs to the activity, its title, icon and back handler are
        // applied again on each resume, in addition to onCreateOptionsMenu.
        if (!isNullRenderPresenter()) {
            getRenderPresenter().resume();
            //Re-bind in onResume method.
            if (null != mToolbar) {
                int titleName = getRenderPresenter().getTitleName();
                int titleIcon = getRenderPresenter().getTitleIcon();
                mToolbar.setTitle(titleName);
                mToolbar.setNavigationIcon(titleIcon);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isNullRenderPresenter()) {
            getRenderPresenter().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isNullRenderPresenter()) {
            getRenderPresenter().destroy();
        }
    }

    @Override
    public void onDestroyViewImpl() {
        // The presenter is detached before the views are unhooked. The gesture view drops its
        // touch target and listener and its field is cleared, so code that reads it after this
        // point must not run.
        if (!isNullRenderPresenter()) {
            getRenderPresenter().detachView();
        }

        if (null != mPreviewView) {
            mPreviewView.restoreState();
        }

        if (null != mEditGesture) {
            mEditGesture.setTouchView(null);
            mEditGesture.setOnGestureLongClickListener(null);
            mEditGesture = null;
        }

        if (null != mToolbar) {
            mToolbar.setNavigationOnClickListener(null);
        }

        if (null != mEditSave) {
            mEditSave.setOnClickListener(null);
        }

    }

    @Override
    public int getEffectIndex() {
        // Falls back to 0 when the host activity is not the edit activity.
        if (getActivity() instanceof BestieEditActivity) {
            return ((BestieEditActivity) getActivity()).getEffectIndex();
        }
        return 0;
    }

    /**
     * Saves the edited image.
     */
    abstract void save();

    /**
     * Render abstract method for fragment's saving image logic.
     *
     * @return return the edit render presenter.
     */
    abstract IRenderPresenter getRenderPresenter();

    /**
     * This method will provide subclass layout file.
     *
     * @return the layout resource id.
     */
    abstract int getContentView();

    /**
     * This method will provide subclass BottomBar style.
     *
     * @return BaseBottomBar.
     */
    abstract BaseBottomBar getBaseBottomBar();

    /**
     * Called when the user clicks the save FAB.
     *
     * @param v the clicked view
     */
    protected abstract void onSaveClick(View v);

    /**
     * Shared guard for the presenter calls above; subclasses may return null before their
     * presenter is built.
     */
    private boolean isNullRenderPresenter() {
        return null == getRenderPresenter();
    }

    /**
     * A plain flag, not a mutual-exclusion lock: each method is synchronized on this object, but
     * tryLock followed by lock are two separate calls.
     */
    public static class Lock {
        private boolean lock;

        synchronized public void lock(){
            this.lock = true;
        }

        synchronized  public void unlock() {
            this.lock = false;
        }

        synchronized public boolean tryLock() {
            return !lock;
        }

    }
}
