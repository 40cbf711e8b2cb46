/*
 * Hosts the effect picker for the edit screen and passes user actions to an IEffectPresenter
 * created in onCreateViewImpl. An EffectBottomBar lists the presenter's supported effects; tapping
 * one logs an analytics event and asks the presenter to select that effect. The presenter calls
 * back through the IEffectView methods to toggle the previous and next toolbar items and to
 * animate the save button and bottom bar into view. The bar's state is saved in onDestroyViewImpl
 * and restored in onResume.
 */
package us.renbenix.bestie.edit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.RequestFragment;
import us.renbenix.bestie.edit.model.bean.Effect;
import us.renbenix.bestie.edit.presenter.EffectPresenterImpl;
import us.renbenix.bestie.edit.presenter.IEffectPresenter;
import us.renbenix.bestie.edit.presenter.IRenderPresenter;
import us.renbenix.bestie.edit.view.adapter.EffectAdapter;
import us.renbenix.bestie.edit.view.widget.BaseBottomBar;
import us.renbenix.bestie.edit.view.widget.EffectBottomBar;

/**
 * Description:特效渲染
 */
public class EffectFragment extends BaseRenderFragment implements IEffectView,
        EffectAdapter.OnItemClickListener {

    /**
     * Built in initBottomBar and placed inside the inherited mEditBottomBar container;
     * getBaseBottomBar returns it, so the base class animates and shows this bar.
     */
    EffectBottomBar mEffectBottomBar;

    /**
     * Serves as this view's effect presenter and as the render presenter returned by
     * getRenderPresenter.
     */
    IEffectPresenter mEffectPresenter;

    @Override
    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View view = super.onCreateViewImpl(inflater, container, savedInstanceState);
        // The presenter has to exist before initBottomBar runs, because the bar is filled from
        // mEffectPresenter.getSupportEffects().
        mEffectPresenter = new EffectPresenterImpl(getActivity());
        mEffectPresenter.attachView(this);
        initBottomBar();
        return view;
    }

    /**
     * Fills the bar from the presenter's effect list, so a list position in onItemClick maps to
     * the same index in getSupportEffects.
     */
    public void initBottomBar() {
        mEffectBottomBar = new EffectBottomBar(getActivity());
        mEffectBottomBar.setSupportEffects(mEffectPresenter.getSupportEffects());
        mEffectBottomBar.setOnItemClickListener(this);
        mEditBottomBar.addView(mEffectBottomBar);
    }

    @Override
    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.edit_step, menu);
        return super.onCreateOptionsMenu(inflater, menu);
    }

    /**
     * Both ids are checked on their own, so a previous or next item is forwarded to the presenter
     * and the result still comes from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_previous) {
            mEffectPresenter.previous();
        }
        if (item.getItemId() == R.id.edit_next) {
            mEffectPresenter.next();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * save and onSaveClick both end in the presenter's save.
     */
    @Override
    public void save() {
        mEffectPresenter.save();
    }

    @Override
    int getContentView() {
        return R.layout.fragment_effect;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores what onDestroyViewImpl stored with saveState. The bar is built in
        // onCreateViewImpl, so it is not null here.
        mEffectBottomBar.restoreState();
    }

    @Override
    public void showLoading() {
        showLoadingInner();
    }

    @Override
    public void hideLoading() {
        hideLoadingInner();
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoadingInner();
    }

    /**
     * Logs the analytics event before the presenter acts on the selection, and the label comes
     * from the effect at the same position.
     */
    @Override
    public void onItemClick(View view, int pos) {
        SelfieStatis.event(getActivity(), "Selfie_9_0", getFunctionSubEvent(pos));
        mEffectPresenter.selectEffect(pos);
    }

    @Override
    IRenderPresenter getRenderPresenter() {
        return mEffectPresenter;
    }

    @Override
    BaseBottomBar getBaseBottomBar() {
        return mEffectBottomBar;
    }

    /**
     * Maps the effect at pos to the analytics label for its target fragment and falls back to
     * "unknown". For example, an effect whose getFragment() is RequestFragment.FILTER yields
     * "filter". A null effect, a null fragment or a fragment outside this chain all keep
     * "unknown".
     */
    private String getFunctionSubEvent(int pos) {
        String subEvent = "unknown";
        // List.get throws IndexOutOfBoundsException for a pos outside the list; positions from the
        // bar stay in range because the bar was filled from this same list.
        Effect effect = mEffectPresenter.getSupportEffects().get(pos);
        if (effect != null && effect.getFragment() != null) {
            if (effect.getFragment() == RequestFragment.AUTO_BEAUTY) {
                subEvent = "Beautify";
            } else if (effect.getFragment() == RequestFragment.FILTER) {
                subEvent = "filter";
            } else if (effect.getFragment() == RequestFragment.DECALS) {
                subEvent = "stickers";
            } else if (effect.getFragment() == RequestFragment.MOSAIC) {
                subEvent = "Brush";
            } else if (effect.getFragment() == RequestFragment.SKIN) {
                subEvent = "skin";
            } else if (effect.getFragment() == RequestFragment.SPARK_EYE) {
                subEvent = "Rosy";
            } else if (effect.getFragment() == RequestFragment.WHITENING) {
                subEvent = "white";
            } else if (effect.getFragment() == RequestFragment.THIN) {
                subEvent = "thin_face";
            } else if (effect.getFragment() == RequestFragment.BIG_EYE) {
                subEvent = "big_eye";
            } else if (effect.getFragment() == RequestFragment.BLACK_EYE) {
                subEvent = "black_eye";
            } else if (effect.getFragment() == RequestFragment.FACE_CLEAN) {
                subEvent = "acne";
            } else if (effect.getFragment() == RequestFragment.NOSE) {
                subEvent = "nose";
            } else if (effect.getFragment() == RequestFragment.LENSES) {
                subEvent = "Pupil";
            }
        }
        return subEvent;
    }

    @Override
    public void onDestroyViewImpl() {
        // Clears the listener so taps do not reach this fragment while it tears down. The bar's
        // state is saved before the superclass destroys the view.
        mEffectBottomBar.setOnItemClickListener(null);
        mEffectBottomBar.saveState();
        super.onDestroyViewImpl();
    }

    /**
     * findItem returns null when the menu has no such item, for example before edit_step is
     * inflated, so the call then does nothing.
     */
    @Override
    public void enablePrevious(boolean enable) {
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    @Override
    public void enableNext(boolean enable) {
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.edit_next);
        if (menuItem != null) {
            menuItem.setEnabled(enable);
        }
    }

    /**
     * Shows or hides the previous and next items together, skipping any item that is absent from
     * the menu.
     */
    @Override
    public void showPreviousNext(boolean visible) {
        MenuItem preItem = mToolbar.getMenu().findItem(R.id.edit_previous);
        if (preItem != null) {
            preItem.setVisible(visible);
        }
        MenuItem nextItem = mToolbar.getMenu().findItem(R.id.edit_next);
        if (nextItem != null) {
            nextItem.setVisible(visible);
        }
    }

    /**
     * The save button is enabled and revealed only when the presenter allows saving. In every case
     * the bottom bar is shown and slides in from the bottom over 300 ms.
     */
    @Override
    public void appearBottomBar() {
        if (mEffectPresenter.enableSave()) {
            mEditSave.setEnabled(true);
            // Grows the button from 0 to full size on both axes, pivoting on its own centre (0.5,
            // 0.5 relative to itself), over 300 ms with deceleration.
            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator());
            mEditSave.setAnimation(animation);
            mEditSave.setVisibility(View.VISIBLE);
        } else {
            mEditSave.setEnabled(false);
        }
        getBaseBottomBar().show();
        Animation slideInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.ab_slide_bottom_in);
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        // setAnimation only attaches the slide-in, and making the bar VISIBLE next lets it run as
        // the bar appears.
        getBaseBottomBar().setAnimation(slideInAnimation);
        getBaseBottomBar().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveClick(View view) {
        mEffectPresenter.save();
    }
}
