/*
 * Base layout for guide pages that reacts to page-change broadcasts. While attached to a window,
 * it listens for ACTION_ANIM intents and passes the carried page position to onGuideAnim, which
 * subclasses override to run their animations. The receiver is registered on attach and
 * unregistered on detach, so a page reacts only while it is on screen.
 */
package us.renbenix.selfie.module.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.renbenix.common.log.AppLog;

public class BaseGuideLayout extends RelativeLayout {
    public static final String ACTION_ANIM = "guide.anin.start";
    public static final String KEY_POSITION = "guide.key.position";
    private BroadcastReceiver mReceiver;

    public BaseGuideLayout(Context context) {
        super(context);
    }

    public BaseGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the position extra passes -1 to onGuideAnim.
                int position = intent.getIntExtra(KEY_POSITION, -1);
                AppLog.log(" guideAnim onReceive " + position);
                BaseGuideLayout.this.onGuideAnim(position);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ANIM);
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLog.log(" guideAnim onDetachedFromWindow " + this);
        // The check skips unregistering when no receiver is held. Nulling the field keeps a second
        // detach without a matching attach from unregistering again.
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Does nothing by default. Subclasses override it to animate when their position is selected.
     */
    protected void onGuideAnim(int position) {

    }
}
