/*
 * Shows a full-screen welcome ad image with a skip button that counts down, then tells the hosting
 * activity, through IWelcomeAdsListener, that the ad is done. attachActivity reads the ad id,
 * image path and duration from the arguments, and onCreateViewImpl seeds the countdown. onResume
 * loads the image and starts ticking through mHandler. Each COUNT_DOWN tick reschedules itself one
 * second later until time runs out, then posts WELCOME_FINISH; skipping cancels pending ticks and
 * finishes at once.
 */
package us.renbenix.selfie.promote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.moduleview.BaseModuleView;
import us.renbenix.bestie.utils.Util;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;

public class WelcomeAdsFragment extends BaseModuleView {
    private static final String TAG = "WelcomeAdsFragment";
    /**
     * The "default" path means no image, so showWelcomeAd only runs the countdown.
     */
    private String mAdsId = "default";
    private String mAdsPath = "default";
    ImageView mAdsImageView;
    Button mSkipBtn;
    private int mAdsDuration = 1500;
    IWelcomeAdsListener listener = null;

    @Override
    public void attachActivity(BestieActivity activity) {
        super.attachActivity(activity);
        // Only an activity implementing IWelcomeAdsListener is told when the ad ends; otherwise
        // finishing notifies nobody.
        if (activity instanceof IWelcomeAdsListener) {
            listener = (IWelcomeAdsListener) activity;
        }
        // Requires arguments to be set before the fragment is attached.
        Bundle data = getArguments();
        mAdsId = data.getString("mAdsId");
        if (mAdsId == null) {
            mAdsId = "default";
        }
        mAdsPath = data.getString("mAdsImagePath");
        if (mAdsPath == null) {
            mAdsPath = "default";
        }
        // The duration defaults to 1200 ms when absent and is clamped to 500–3000 ms, so 100
        // becomes 500 and 5000 becomes 3000.
        mAdsDuration = data.getInt("mAdsDuration", 1200);
        if (mAdsDuration < 500) {
            mAdsDuration = 500;
        } else if (mAdsDuration > 3000) {
            mAdsDuration = 3000;
        }
    }

    @Override
    public void onResume() {
        AppLog.debug(TAG, "onResume");
        showWelcomeAd();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Dropping pending messages freezes the countdown while paused. onResume restarts it from
        // the remaining mLeftDuration, since only onCreateViewImpl resets that value.
        mHandler.removeMessages(COUNT_DOWN);
        mHandler.removeMessages(WELCOME_FINISH);
        super.onPause();
    }

    private final static int WELCOME_FINISH = 0;
    private final static int COUNT_DOWN = 1;
    private final static int COUNT_DOWN_INTERVAL = 1000;

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppLog.debug(TAG, "msg.what = " + msg.what);
            switch (msg.what) {
                case WELCOME_FINISH:
                    // Clearing the listener after the first call makes later finish messages, such
                    // as a skip after the countdown ends, do nothing.
                    mHandler.removeMessages(COUNT_DOWN);
                    if (listener != null) {
                        listener.onAdsFinish();
                        listener = null;
                    }
                    if (mAdsImageView != null) {
                        Activity act = getActivity();
                        if (act == null || act.isFinishing()) {
                            return;
                        }
                    }
                    break;
                case COUNT_DOWN:
                    // The remaining time is checked before subtracting. With 1500 ms, ticks leave
                    // 500, then -500 (label still 1), then post finish and leave -1500 (label 0),
                    // about two seconds after the start.
                    if (mLeftDuration > 0) {
                        mHandler.sendEmptyMessageDelayed(COUNT_DOWN, COUNT_DOWN_INTERVAL);
                    } else {
                        mHandler.sendEmptyMessage(WELCOME_FINISH);
                    }
                    mLeftDuration -= COUNT_DOWN_INTERVAL;
                    updateSkipText(mSkipBtn.getContext());
                    break;
                default:
                    break;
            }
        }
    };

    int mLeftDuration;

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_welcome_ad, null);

        mAdsImageView = (ImageView) view.findViewById(R.id.welcome_ad_image_view);
        mSkipBtn = (Button) view.findViewById(R.id.skip_adv_btn);
        mSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAdv();
            }
        });
        mLeftDuration = mAdsDuration;
        updateSkipText(viewGroup.getContext());
        return view;
    }

    final void updateSkipText(Context context) {
        // Whole seconds plus one: 1500 ms and 1000 ms both show 2, and 500 shows 1.
        int duration = mLeftDuration / 1000 + 1;
        String skipText = context.getResources().getString(R.string.skip_count_down, duration);

        mSkipBtn.setText(skipText);
        SpannableStringBuilder spannable = new SpannableStringBuilder(mSkipBtn.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff1717"));
        String digitString = String.valueOf(duration);
        int digitCount = digitString.length();
        // Colors the first occurrence of the number in the label. If it is not found, indexOf's -1
        // becomes 0, and the min keeps the span inside the text.
        int digitOffset = Math.max(skipText.indexOf(digitString), 0);
        digitOffset = Math.min(digitOffset, skipText.length() - digitCount);
        try {
            spannable.setSpan(colorSpan, digitOffset, digitOffset + digitCount,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
            return;
        }
        mSkipBtn.setText(spannable);
    }

    private void showWelcomeAd() {
        if (!"default".equals(mAdsPath)) {
            // The scale target is the larger of screen height and width, for example 1920 for a
            // 1080 by 1920 screen.
            int height = Util.SCREEN_HEIGHT;
            int width = Util.SCREEN_WIDTH;
            if (height <= width) {
                height = width;
            }
            try {
                Bitmap bitmap = BitmapUtils.scalePicture(mAdsPath, height, false);
                // A null bitmap or any Throwable, including OutOfMemoryError, ends the ad at once
                // with no countdown. A loaded image is recorded as a statistics event with the ad
                // id.
                if (null == bitmap) {
                    mHandler.sendEmptyMessage(WELCOME_FINISH);
                    return;
                }
                mAdsImageView.setImageBitmap(bitmap);
                SelfieStatis.eventCustomSecond(getActivity(), "screen_1_0", mAdsId);
            } catch (Throwable e2) {
                mHandler.sendEmptyMessage(WELCOME_FINISH);
                return;
            }
        }
        mHandler.sendEmptyMessage(COUNT_DOWN);
    }

    final void skipAdv() {
        // Clearing both message types first keeps a pending tick from running after the finish.
        mHandler.removeMessages(COUNT_DOWN);
        mHandler.removeMessages(WELCOME_FINISH);
        mHandler.sendEmptyMessage(WELCOME_FINISH);
    }

    public interface IWelcomeAdsListener {
        public void onAdsFinish();
    }
}
