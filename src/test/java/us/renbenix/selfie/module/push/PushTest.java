package us.renbenix.selfie.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import us.renbenix.camera360.selfie.R;
import us.renbenix.push.PushPgService;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.module.home.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A link push as the push server sends it: the notice, and the page or screen it opens. */
    private static String push(String id, String link) {
        // Each inner quote is written as \\\" so that it survives both the Java literal and the
        // outer JSON string that carries the inner JSON text.
        return "{\"type\":\"2\",\"id\":\"" + id + "\",\"from\":\"20200101 08:00\",\"show\":\"1\","
                + "\"notify\":\"{\\\"title\\\":\\\"New lenses\\\",\\\"msg\\\":\\\"Try them\\\"}\","
                + "\"data\":\"{\\\"title\\\":\\\"Lenses\\\",\\\"link\\\":\\\"" + link + "\\\",\\\"return\\\":\\\"\\\"}\"}";
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheScreenItsLinkNames() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PushPgService service = Robolectric.buildService(PushPgService.class).create().get();
        // Flags 0 and start id 1, as for a single system start of the service.
        service.onStartCommand(new Intent(app(), PushPgService.class)
                .putExtra("json", push("p1", "bestie://1.0/root/camera")), 0, 1);
        final ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is posted asynchronously, so the service is destroyed only after it has
        // appeared.
        await(() -> notifications.size() == 1);
        service.onDestroy();
        Notification notice = notifications.getAllNotifications().get(0);
        assertEquals("New lenses", notice.extras.getString(Notification.EXTRA_TITLE));

        // Robolectric keeps the intent a PendingIntent wraps, so the tap is replayed by building
        // the dispatch activity with that intent.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        // The dispatch activity only routes the tap: it finishes at once after starting the
        // target.
        assertTrue(Robolectric.buildActivity(PushDispatchActivity.class, tap).setup().get().isFinishing());
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        // Zero shows the tap removed the notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void aDialogPushOpensHomeWithItsDialogWhoseOkButtonOpensItsLink() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PushPgService service = Robolectric.buildService(PushPgService.class).create().get();
        // notify and data are JSON texts inside the message, as the push server sends them
        JSONObject content = new JSONObject().put("title", "Sale today").put("msg", "Half price")
                .put("buttons", new JSONArray()
                        .put(new JSONObject().put("text", "Later").put("link", ""))
                        .put(new JSONObject().put("text", "Go").put("link", "http://shop.example/sale")));
        // Two layers: the push's data field holds a JSON text whose own data field is the dialog
        // content. The buttons map in order, the first to the left and the second to the right.
        JSONObject push = new JSONObject().put("type", "3").put("id", "d1").put("from", "20200101 08:00")
                .put("show", "1").put("notify", new JSONObject().put("title", "Sale").put("msg", "Open it").toString())
                .put("data", new JSONObject().put("data", content).toString());
        service.onStartCommand(new Intent(app(), PushPgService.class).putExtra("json", push.toString()), 0, 1);
        final ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        await(() -> notifications.size() == 1);
        service.onDestroy();
        Notification notice = notifications.getAllNotifications().get(0);
        assertEquals("Sale", notice.extras.getString(Notification.EXTRA_TITLE));

        // The guide is marked as done, so the tap leads to the home screen, where the dialog is
        // expected.
        AppRun.pastTheGuide();
        Robolectric.buildActivity(PushDispatchActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), target(home));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // The latest dialog shown in the test is the one the home screen built from the push.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sale today", text(dialog, R.id.md_dialog_title));
        assertEquals("Half price", text(dialog, R.id.md_dialog_content));
        assertEquals("Later", text(dialog, R.id.md_dialog_left));
        assertEquals("Go", text(dialog, R.id.md_dialog_right));

        // The right button carries the second entry's link, which the app opens as ACTION_VIEW
        // with the URL as data.
        dialog.findViewById(R.id.md_dialog_right).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://shop.example/sale", link.getDataString());
    }

    /**
     * Reads the text of the TextView with the given id inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
