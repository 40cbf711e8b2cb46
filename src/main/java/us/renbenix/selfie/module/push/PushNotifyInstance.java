/*
 * Builds and posts push notifications and the pending intents that open them. A caller takes an id
 * from getNotifyId and turns a PushBean into a PendingIntent with getPendingIntent, which maps the
 * bean's type and link to an app URI. It wraps that URI in an ACTION_DISPATCH intent and passes
 * both to pushNotify. When tapped, PushDispatchActivity cancels the notification by the same id.
 * The singleton's only mutable state is the running id counter.
 */
package us.renbenix.selfie.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;

import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.push.bean.PushBean;

public class PushNotifyInstance {

    private static PushNotifyInstance sInstance;

    /**
     * Returned and then incremented by getNotifyId, giving 1, 2, 3 and so on. The field is not
     * persisted, so it starts again at 1 in a new process.
     */
    private int mNotifyId = 1;

    public static final String PUSH_CAMERA = "app://renbenix.android.team.cameraView";
    public static final String PUSH_FEEDBACK = "app://renbenix.android.team.feedback";


    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static PushNotifyInstance getInstance() {
        if (sInstance == null) {
            sInstance = new PushNotifyInstance();
        }
        return sInstance;
    }

    public int getNotifyId() {
        return mNotifyId ++;
    }


    public void cancelNotify(Context context, int notifyId) {
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancel(notifyId);
    }

    public void pushNotify(Context context, int notifyId, PushBean pushBean, PendingIntent pendingIntent) {
        // Nothing is posted when the bean has no notify section or no pending intent exists.
        // Because getPendingIntent returns null for an empty id or an unmapped link, such pushes
        // are dropped silently.
        if (pushBean.getNotify() != null && pendingIntent != null) {
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContentTitle(pushBean.getNotify().getTitle());
            builder.setContentText(pushBean.getNotify().getMsg());
            //5.0之下优化显示
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                builder.setSmallIcon(R.drawable.notification_icon);
            else
                builder.setSmallIcon(R.mipmap.ic_launcher);
            // NotificationCompat applies this accent colour only on platforms that support it.
            builder.setColor(context.getResources().getColor(R.color.push_notification_bg));
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            // Set after build, so these values replace whatever defaults the builder produced. The
            // flags assignment replaces every flag with auto-cancel, which removes the
            // notification when it is tapped.
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Posting again with an id that is already shown replaces that notification instead of
            // adding a second one.
            notifyManager.notify(notifyId, notification);
        }
    }

    //测试推送用
    public void testPushNotify(Context context, int notifyId, PendingIntent pendingIntent) {
        // Same steps as pushNotify but with fixed title and text, so it needs no PushBean.
        if (pendingIntent != null) {
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle("TestTitle");
            builder.setContentText("TestContentText");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                builder.setSmallIcon(R.drawable.notification_icon);
            else
                builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(context.getResources().getColor(R.color.push_notification_bg));
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notifyManager.notify(notifyId, notification);
        }
    }

    /**
     * Returns null when the bean is null, its id is empty, or getPushUri yields no URI.
     */
    public static PendingIntent getPendingIntent(Context context, int notifyId, PushBean pushBean) {

        PendingIntent pendingIntent = null;

        if (pushBean != null) {

            String pushId = pushBean.getId();
            String pushUri = getPushUri(pushBean);

            if (!TextUtils.isEmpty(pushId) && !TextUtils.isEmpty(pushUri))  {
                pendingIntent = getPendingIntent(context, getDispatchIntent(notifyId, pushId, pushUri));
            }
        }
        return pendingIntent;
    }

    public static PendingIntent getPendingIntent(Context context, Intent intent) {
        // The current time, truncated to an int, serves as the request code, so pending intents
        // made in different milliseconds do not match each other and each keeps its own extras.
        // FLAG_CANCEL_CURRENT cancels any matching earlier one before the new one is created.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Only an action is set, so the system resolves the target activity from ACTION_DISPATCH.
     */
    public static Intent getDispatchIntent(int notifyId, String pushId, String pushUri) {
        Intent intent = new Intent();
        intent.setAction(PushDispatchActivity.ACTION_DISPATCH);
        intent.putExtra(PushDispatchActivity.KEY_NOTIFY_ID, notifyId);
        intent.putExtra(PushDispatchActivity.KEY_PUSH_ID, pushId);
        intent.putExtra(PushDispatchActivity.KEY_PUSH_URI, pushUri);
        return intent;
    }

    //内容转化成URI
    private static String getPushUri(PushBean pushBean) {
        String pushUri = null;
        if (pushBean != null && pushBean.getData() != null) {
            String link = pushBean.getData().getLink();
            if (!TextUtils.isEmpty(link)) {
                // Type "1" maps only the two known links to in-app routes, and any other link
                // leaves the URI null. Type "2" uses the link unchanged. Any type other than these
                // three also yields null.
                switch (pushBean.getType()) {
                    case "1":
                        if (link.equals(PUSH_CAMERA)) {
                            pushUri = "bestie://1.0/root/camera";
                        } else if (link.equals(PUSH_FEEDBACK)) {
                            pushUri = "bestie://1.0/root/xiaoc";
                        }
                        break;
                    case "2":
                        pushUri = link;
                        break;
                    case "7":
                        Gson gson = new Gson();
                        // For type "7" the whole bean is serialized to JSON and URL-encoded into
                        // the paramaters query value of the home route.
                        String paramaters = gson.toJson(pushBean);
                        pushUri = "bestie://1.0/root/home?paramaters=" + URLEncoder.encode(paramaters);
                        break;
                }
            }
        }
        return pushUri;
    }

}
