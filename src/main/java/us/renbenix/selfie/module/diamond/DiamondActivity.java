/*
 * Shows the user's diamond count and a button to earn more by sharing the app, which stays
 * disabled for twelve hours after the last share. On resume the remaining wait is computed from
 * the stored share time. A Handler message loop then redraws the countdown on the button once per
 * second until it reaches zero, and at that point asks the presenter to enable the button. The
 * presenter is created and attached in onCreateImpl, detached in onDestroyImpl, and calls back
 * through the IDiamondView methods. The toolbar's back arrow returns to settings or restarts the
 * home screen, depending on a launch extra.
 */
package us.renbenix.selfie.module.diamond;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.SnackbarUtil;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.diamond.presenter.DiamondPresenterImpl;
import us.renbenix.selfie.module.diamond.presenter.IDiamondPresenter;
import us.renbenix.selfie.module.diamond.util.DiamondUtil;
import us.renbenix.selfie.module.diamond.view.IDiamondView;
import us.renbenix.selfie.module.home.MainActivity;

public class DiamondActivity extends BestieActivity implements View.OnClickListener, IDiamondView {

    @InjectView(R.id.get_diamond)
    Button mGetDiamondBtn;

    @InjectView(R.id.diamond_text)
    TextView mDiamondNum;

    IDiamondPresenter mDiamondPresenter;

    /**
     * Read from the diamond_from_key extra. A value of 1, which is also the default when the extra
     * is absent, sends back navigation to settings; any other value goes to the home screen.
     */
    int mFrom;

    private static final int REFRESH_COUNTDOWN = 0x00;
    private static final long TIME_REFRESH = 1000; // 1秒

    /**
     * Milliseconds left until sharing is allowed again; set in onResume and lowered by one second
     * on each countdown tick.
     */
    long timeMills = 0;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COUNTDOWN:
                    // The button shows the current value first, then the next tick is queued and
                    // the value drops by 1000. For example, 2500 shows 2500, then 1500, then 500,
                    // and the following tick sees -500 and enables the button.
                    if (timeMills > 0) {
                        setCountdown(DiamondUtil.msecToHour(timeMills));
                        mHandler.sendEmptyMessageDelayed(REFRESH_COUNTDOWN, TIME_REFRESH);
                        timeMills = timeMills - TIME_REFRESH;
                    } else {
                        mDiamondPresenter.enableBtn(true);
                    }
                    break;
            }
        }
    };

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DiamondActivity.class));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mFrom = getIntent().getIntExtra("diamond_from_key", 1);
        mToolbar.setTitle(R.string.diamond_title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFrom == 1) {
                    BestieNavigator bestieNavigator = (BestieNavigator) getApplication();
                    bestieNavigator.startSetting(DiamondActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    Intent intent = new Intent(DiamondActivity.this, MainActivity.class);
                    // Clearing the task leaves MainActivity as the only screen, and this one
                    // finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isRevealable() {
        return false;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        loadXml();
        ButterKnife.inject(this);
        mDiamondPresenter = new DiamondPresenterImpl(this);
        mDiamondPresenter.attachView(this);
        mGetDiamondBtn.setOnClickListener(this);
    }

    public void loadXml() {
        setContentView(R.layout.activity_diamond);
    }

    @Override
    protected void onDestroyImpl() {
        mDiamondPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDiamondPresenter.updateDiamond();
        // The remaining wait is 43200000 ms (12 hours) minus the time since the stored share time.
        // A share 2 hours ago leaves 36000000 ms, about 10 hours.
        timeMills = 43200000L - (System.currentTimeMillis() - DiamondModel.getDiamondShare(this));
        if (timeMills > 0) {
            mDiamondPresenter.enableBtn(false);
            if (mHandler != null) {
                // Dropping queued ticks first means repeated resumes never stack several
                // one-second loops.
                mHandler.removeMessages(REFRESH_COUNTDOWN);
            }
            mHandler.sendEmptyMessage(REFRESH_COUNTDOWN);
        } else {
            mDiamondPresenter.enableBtn(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; onResume recomputes it from the stored
        // time.
        if (mHandler != null) {
            mHandler.removeMessages(REFRESH_COUNTDOWN);
        }
    }

    @Override
    public void setDiamondNum(int num) {
        mDiamondNum.setText(num + "");
    }

    @Override
    public void setCountdown(String countdown) {
        mGetDiamondBtn.setText(" " + countdown + "");
    }

    @Override
    public void enableGetDiamond(boolean enable) {
        if(enable){
            // Only the enabled branch resets the label. When disabled, the label is left for the
            // countdown to fill in.
            mGetDiamondBtn.setText(R.string.diamond_get);
            mGetDiamondBtn.setClickable(true);
            mGetDiamondBtn.setEnabled(true);
        }else{
            mGetDiamondBtn.setClickable(false);
            mGetDiamondBtn.setEnabled(false);
        }
    }

    @Override
    public void showNoNetwork() {
        Snackbar snackbar = Snackbar.make(mGetDiamondBtn, getString(R.string.setting_net_error), 0);
        SnackbarUtil.alphaSnackBar(snackbar, 0.8f).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_diamond:
                // A tap starts the share through the presenter and records a statistics event.
                mDiamondPresenter.shareApp();
                SelfieStatis.event(this, "Selfie_12_1");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Reports the back press, like the key events below, as not handled by this screen.
        return false;
    }

    @Override
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleOnKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void handleBluetoothEvent(int typeInt) {

    }

}
