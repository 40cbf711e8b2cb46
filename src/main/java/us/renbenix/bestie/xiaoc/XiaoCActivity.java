/*
 * Switches the fragment container between a new XiaoCFragment and a new FaqFragment whenever the
 * matching request event arrives, and updates the title text and the right title button to match.
 * Back, whether from the title's left button or from the system, goes first to the page currently
 * shown.
 */
package us.renbenix.bestie.xiaoc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieFragment;
import us.renbenix.bestie.widget.NewTitleLayout;
import us.renbenix.bestie.xiaoc.event.RequestFaqEvent;
import us.renbenix.bestie.xiaoc.event.RequestXiaoCEvent;
import us.renbenix.bestie.xiaoc.view.FaqFragment;
import us.renbenix.bestie.xiaoc.view.XiaoCFragment;

/**
 * Hosts the feedback chat (XiaoCFragment) and the FAQ page (FaqFragment), one at a time, under a
 * title whose left button goes back and whose right button opens the FAQ. The two pages ask for
 * each other through EventBus.
 */
public class XiaoCActivity extends BestieActivity implements NewTitleLayout.IOnTitleListener {

    NewTitleLayout mTitleLayout;
    TextView mTitleText;
    /**
     * The page last passed to show; leftClick, rightClick and onBackPressed all route to it.
     */
    BestieFragment mCurrentFragment;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xiaoc);
        mTitleLayout = (NewTitleLayout) findViewById(R.id.xiaoc_title_layout);
        mTitleLayout.setOnTitleListener(this);
        mTitleText = (TextView) findViewById(R.id.xiaoc_title_text);
        EventBus.getDefault().register(this);
        // Called directly rather than posted, so the chat is the first page shown.
        onEvent(new RequestXiaoCEvent());
    }

    @Override
    protected void onDestroyImpl() {
        // Unregisters so that requests posted after destruction no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls the onEvent methods by their event type; each request builds a fresh
     * fragment.
     */
    public void onEvent(RequestFaqEvent event) {
        show(new FaqFragment(), R.string.xiaoc_faq_title, View.GONE);
    }

    public void onEvent(RequestXiaoCEvent event) {
        show(new XiaoCFragment(), R.string.xiaoc_title, View.VISIBLE);
    }

    private void show(BestieFragment fragment, int titleResId, int faqVisibility) {
        mCurrentFragment = fragment;
        mTitleText.setText(titleResId);
        // The FAQ page passes GONE, so the right button's handler only runs while the chat is
        // current.
        mTitleLayout.setViewVisibility(findViewById(R.id.title_right), faqVisibility);
        replaceFragment(R.id.xiaoc_fragment_container, fragment);
    }

    @Override
    public void leftClick(View v) {
        if (mCurrentFragment instanceof FaqFragment) {
            ((FaqFragment) mCurrentFragment).onBackClick();
        } else {
            ((XiaoCFragment) mCurrentFragment).onBackClick();
        }
    }

    /** The FAQ button shows on the chat only. */
    @Override
    public void rightClick(View v) {
        ((XiaoCFragment) mCurrentFragment).onRightClick();
    }

    @Override
    public void onBackPressed() {
        // The page consumes back by returning true; otherwise the default back handling runs.
        if (!mCurrentFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
