/*
 * Posts a system notification from a PushNotifyData, using the application context stored in
 * PushContext. The data's type is both the pending-intent request code and the notification id, so
 * a later notification with the same type replaces the earlier one. count is used as the drawable
 * resource id for both icons. Returns false when no context is set or a getter throws, including
 * on null data, and true once notify is called.
 */
package us.renbenix.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

public class PushNotifier{

	public boolean show(PushNotifyData data) {
		Context context = PushContext.getAppContext();
		if (context != null) {
            String title;
            String msg;
            int type;
            int count;
            Intent intent;
            try {

                title = data.getTitle();
                msg = data.getMessage() + "\n\n";
                type = data.getType();
                count = data.getCount();
                intent = data.getIntent();
			} catch (Exception e) {
                e.printStackTrace();
                return false;
            }


	            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	            // FLAG_UPDATE_CURRENT makes an existing pending intent with the same request code
	            // take on this intent's extras.
	            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            PendingIntent pIntent = PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	            // The large icon is decoded only on Lollipop and newer.
	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

		            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), count);
		            builder.setLargeIcon(icon);
	            }

	            builder.setSmallIcon(count);
	            builder.setContentTitle(title);
	            builder.setContentText(msg);
	            builder.setContentIntent(pIntent);

	            Notification notification = builder.build();
                // Assigning these fields replaces the builder's values: a tap dismisses the
                // notification, and the default sound plays.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;

	            notificationManager.notify(type, notification);
			    return true;
		}

		return false;
	}
}
