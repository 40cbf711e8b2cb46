/*
 * Settings screen that hosts a single SettingFragment in setting_fragment_container. onCreateImpl
 * inflates the layout, then swaps the fragment into the container and records it in
 * mCurrentFragment. onPostCreate sets the toolbar title and back handler only when mToolbar is
 * non-null. Toolbar back returns to a fresh main screen, while the system back key only finishes
 * this activity.
 */
package us.renbenix.bestie.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.setting.view.SettingFragment;

public class SettingActivity extends BestieActivity {

    IView mCurrentFragment;

    /**
     * Plain explicit intent with no extras or flags, started from the caller's activity.
     */
    public static void launch(Activity sourceActivity) {
        sourceActivity.startActivity(new Intent(sourceActivity, SettingActivity.class));
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // A new fragment is made on every create, including after recreation.
        SettingFragment fragment = new SettingFragment();
        doFragmentTransaction(fragment);
    }

    @Override
    protected boolean isRevealable() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToolbar  != null) {
            mToolbar.setTitle(R.string.setting);
            mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onDestroyImpl() {

    }

    private void doFragmentTransaction(IView fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Using replace means a fragment restored after recreation is swapped out, not stacked.
        // The cast requires the IView to be a support Fragment, or it throws ClassCastException.
        fragmentTransaction.replace(R.id.setting_fragment_container, (Fragment)fragment);
        // Commit is asynchronous, so the fragment is attached later, while mCurrentFragment is set
        // at once.
        fragmentTransaction.commit();

        mCurrentFragment = fragment;
    }



    @Override
    public void onBackPressed() {
        // Unlike the toolbar handler, this does not restart the main screen; the previous activity
        // in the back stack is shown.
        finish();
    }
}
