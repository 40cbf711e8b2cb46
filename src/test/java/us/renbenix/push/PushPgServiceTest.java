/*
 * Sends push JSON through PushPgService and checks that the registered handler runs once per
 * distinct push id and posts a notification. setUp registers NoticePush under type 9, initialises
 * PushContext with that registry and creates the service. The push helper builds messages whose
 * notify field is itself a JSON string. The parser test takes valid input and changes one part at
 * a time, expecting each change to be rejected.
 */
package us.renbenix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushPgServiceTest {

    /** A push type as the app registers one: its event posts the push's notification. */
    public static class NoticePush extends PushMessage<String> {
        /**
         * The counter is static because the handler instances are made from the registered class,
         * where the test cannot reach them.
         */
        static final AtomicInteger events = new AtomicInteger();

        @Override
        public String onPushData(String data) {
            return data;
        }

        @Override
        public PushResult onPushEvent() {
            events.incrementAndGet();
            PushNotifyData notice = new PushNotifyData();
            // The notification id is the hash of the push id, which is how the test looks up "p1"
            // later.
            notice.setType(getId().hashCode());
            notice.setCount(android.R.drawable.ic_dialog_info);
            notice.setTitle(getNotifyBean().getTitle());
            notice.setMessage(getNotifyBean().getMessage());
            notice.setIntent(new Intent("us.renbenix.bestie.ACTION_DISPATCH").putExtra("link", data));
            return new PushNotifier().show(notice) ? PushResult.SUCCESS : PushResult.FAIL;
        }
    }

    private Context context;
    private PushPgService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PushTypeRegistry registry = new PushTypeRegistry();
        // Type 9 matches the "type":"9" field written by push(); parserRejectsWhatTheMessageLacks
        // changes it to 5, which is not registered.
        registry.register(9, NoticePush.class);
        PushContext.init(context, registry);
        // The counter is static, so each test resets it.
        NoticePush.events.set(0);
        service = Robolectric.buildService(PushPgService.class).create().get();
    }

    private static String push(String id, String title) {
        // notify holds JSON inside a JSON string, so its quotes are escaped a second time.
        return "{\"type\":\"9\",\"id\":\"" + id + "\",\"from\":\"20200101 08:00\",\"show\":\"1\","
                + "\"notify\":\"{\\\"title\\\":\\\"" + title + "\\\",\\\"msg\\\":\\\"hello\\\"}\","
                + "\"data\":\"bestie://1.0/root/camera\"}";
    }

    private void send(String json) {
        service.onStartCommand(new Intent(context, PushPgService.class).putExtra("json", json), 0, 1);
    }

    /** Waits until the given number of notifications is posted. */
    private ShadowNotificationManager awaitNotifications(int count) throws InterruptedException {
        // Only sleeps between checks and never idles the looper; after 30 seconds it returns
        // whatever count it has.
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        long end = System.currentTimeMillis() + 30000;
        while (notifications.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return notifications;
    }

    @Test
    public void pushReachesItsHandlerWhichNotifiesOnce() throws Exception {
        // p1 is sent twice, but the asserts expect two notifications and two events, so the
        // repeated id is handled only once.
        send(push("p1", "First"));
        send(push("p1", "First"));
        send(push("p2", "Second"));
        ShadowNotificationManager notifications = awaitNotifications(2);
        service.onDestroy();

        assertEquals(2, notifications.size());
        Notification first = notifications.getNotification("p1".hashCode());
        assertEquals("First", first.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(first.contentIntent);
        assertEquals(2, NoticePush.events.get());
    }

    @Test
    public void parserRejectsWhatTheMessageLacks() {
        assertNotNull(PushMessageParser.parse(push("p3", "Third")));
        // Each change removes one thing the parser needs: a registered type, a non-empty from
        // time, or a msg key in notify.
        assertNull(PushMessageParser.parse(push("p3", "Third").replace("\"9\"", "\"5\"")));
        assertNull(PushMessageParser.parse(push("p3", "Third").replace("20200101 08:00", "")));
        assertNull(PushMessageParser.parse(push("p3", "Third").replace("\\\"msg\\\"", "\\\"text\\\"")));
    }
}
