/*
 * Handles a tap on a push notification. It reads the notification id, push id and target URI that
 * PushNotifyInstance.getDispatchIntent stored in the launching intent, then dismisses that
 * notification. It hands the URI to the interaction factory for navigation, records a statistics
 * event keyed by the push id, and then closes itself.
 */
package us.renbenix.selfie.module.push;

import android.content.Intent;
import android.os.Bundle;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.appbase.interaction.InteractionFactoryAdapter;
import us.renbenix.common.log.AppLog;

public class PushDispatchActivity extends BestieActivity {

    /**
     * Must stay equal to the action that getDispatchIntent sets, since that intent names no
     * component.
     */
    public static final String ACTION_DISPATCH = "us.renbenix.bestie.ACTION_DISPATCH";

    public static final String KEY_NOTIFY_ID = "key_notify_id";
    public static final String KEY_PUSH_ID = "key_push_id";
    public static final String KEY_PUSH_URI = "key_push_uri";

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id falls back to 0, and that 0 is what gets passed to cancelNotify.
            int notifyId = intent.getIntExtra(KEY_NOTIFY_ID, 0);
            String pushId = intent.getStringExtra(KEY_PUSH_ID);
            String pushUri = intent.getStringExtra(KEY_PUSH_URI);

            //点击后消除这条Notification
            PushNotifyInstance.getInstance().cancelNotify(getApplicationContext(), notifyId);

            //把Notification中携带的数据交给界面统一处理
            doIntent(pushUri);

            //点击后的数据统计
            SelfieStatis.eventCustomSecond(this, "push_1_1", pushId);

            //跳转后finish掉自己
            finish();
        }
    }

    @Override
    protected void onDestroyImpl() {

    }


    private void doIntent(String intentUrl) {


        AppLog.log("intentUrl: " + intentUrl);

        InteractionFactoryAdapter adapter =  new InteractionFactoryAdapter();
        adapter.setInteractionFactory(this);
        // The same URI both picks the handler through create and is passed again to its onClick.
        adapter.create(intentUrl).onClick(intentUrl, "",1);
    }


}
