package us.renbenix.selfie.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import us.renbenix.push.PushPgService;
import us.renbenix.selfie.camera.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A link push as the push server sends it: the notice, and the page or screen it opens. */
    private static String push(String id, String link) {
        return "{\"type\":\"2\",\"id\":\"" + id + "\",\"from\":\"20200101 08:00\",\"show\":\"1\","
                + "\"notify\":\"{\\\"title\\\":\\\"New lenses\\\",\\\"msg\\\":\\\"Try them\\\"}\","
                + "\"data\":\"{\\\"title\\\":\\\"Lenses\\\",\\\"link\\\":\\\"" + link + "\\\",\\\"return\\\":\\\"\\\"}\"}";
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheScreenItsLinkNames() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PushPgService service = Robolectric.buildService(PushPgService.class).create().get();
        service.onStartCommand(new Intent(app(), PushPgService.class)
                .putExtra("json", push("p1", "bestie://1.0/root/camera")), 0, 1);
        final ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        await(() -> notifications.size() == 1);
        service.onDestroy();
        Notification notice = notifications.getAllNotifications().get(0);
        assertEquals("New lenses", notice.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertTrue(Robolectric.buildActivity(PushDispatchActivity.class, tap).setup().get().isFinishing());
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        assertEquals(0, notifications.size());
    }
}
