/*
 * Drives the feedback chat screen end to end against local servers: an operator greeting is shown,
 * a typed message is posted, stored with status 0 in the content provider and shown as the user's
 * own row, a later operator reply appears after a connectivity broadcast, and the FAQ page falls
 * back to a bundled asset when its host cannot be found. The before method pauses Choreographer,
 * starts the servers in a temporary folder and initialises the request queue and application
 * adapter before any activity is built. The test sets each operator reply by writing reply.txt in
 * the conversation folder before the screen is made to fetch.
 */
package us.renbenix.bestie.xiaoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import example.servers.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.xiaoc.model.bean.XiaoCBean;
import us.renbenix.bestie.xiaoc.model.db.XiaoCDBField;
import us.renbenix.bestie.xiaoc.view.adapter.XiaoCAdapter;
import us.renbenix.common.network.HttpRequestQueue;

@RunWith(RobolectricTestRunner.class)
public class XiaoCActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    private File conversation;
    private XiaoCActivity activity;

    @Before
    public void start() throws Exception {
        // frames wait for the clock, so the loading dialog's endless spin doesn't keep idle() busy;
        // waits advance the clock, letting frames lay out and deliver what waits for them
        ShadowChoreographer.setPaused(true);
        // Rooting the servers in a fresh temporary folder means each run starts with no stored
        // conversation.
        servers = LocalServers.start(folder.newFolder());
        // The folder is created up front so that writing reply.txt, and the service writing
        // dialogs.json, have a parent directory.
        conversation = new File(servers.folder("feedback.service.example"), "anonymous");
        conversation.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        HttpRequestQueue.init(app);
        ApplicationAdapter.getInstance().init(app);
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Polls for up to 30 seconds of wall-clock time and fails with an AssertionError naming what
     * never arrived.
     */
    private void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            // Because frames are paused, idle() alone would not run them; advancing the clock by
            // one 16 ms frame lets layout and delivery happen, and the 20 ms sleep gives network
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
    }

    private void operatorReplies(String text) throws Exception {
        Files.write(new File(conversation, "reply.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private XiaoCAdapter messages() {
        return (XiaoCAdapter) ((ListView) activity.findViewById(R.id.xiaoc_reply_list)).getAdapter();
    }

    /** The row the chat shows for a message: the user's own rows carry the resend mark. */
    private void assertShown(int position, String text, boolean own) {
        // A null convertView makes the adapter build a fresh row, so what is checked is exactly
        // what the chat would render at that position.
        View row = messages().getView(position, null, (ListView) activity.findViewById(R.id.xiaoc_reply_list));
        assertEquals(text, ((TextView) row.findViewById(R.id.fb_reply_content)).getText().toString());
        // A row counts as the user's own when its layout has the resend mark view at all.
        assertEquals(own, row.findViewById(R.id.right_fb_fail_iv) != null);
    }

    private String last() {
        XiaoCBean bean = (XiaoCBean) messages().getItem(messages().getCount() - 1);
        // Returns null rather than throwing when the last item has no feedback bean, so the await
        // loops can keep polling.
        return bean == null || bean.feedbackBean == null ? null : bean.feedbackBean.message;
    }

    @Test
    public void feedbackIsPostedStoredAndAnsweredAndFaqFallsBackToBundledPage() throws Exception {
        operatorReplies("Hi! How can we help?");
        activity = Robolectric.setupActivity(XiaoCActivity.class);
        await("greeting", () -> "Hi! How can we help?".equals(last()));
        assertShown(0, "Hi! How can we help?", false);

        String message = "The filter is too dark";
        ((EditText) activity.findViewById(R.id.xiaoc_reply_content)).setText(message);
        activity.findViewById(R.id.xiaoc_send_btn).performClick();
        File dialogs = new File(conversation, "dialogs.json");
        // Succeeds once the provider holds a row with this exact message and status 0; the cursor
        // is closed on every poll.
        await("stored feedback", () -> {
            try (Cursor row = activity.getContentResolver().query(XiaoCDBField.CONTENT_URI, null,
                    XiaoCDBField.MESSAGE + "=? AND " + XiaoCDBField.STATUS + "=0", new String[] {message}, null)) {
                return row.moveToFirst();
            }
        });
        // The message appearing in dialogs.json shows it reached the feedback service, not only
        // the local store.
        assertTrue(new String(Files.readAllBytes(dialogs.toPath()), StandardCharsets.UTF_8).contains(message));
        assertEquals("", ((EditText) activity.findViewById(R.id.xiaoc_reply_content)).getText().toString());
        assertShown(1, message, true);

        operatorReplies("Thanks, we'll make it brighter.");
        // The reply awaited next only shows up after this broadcast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("reply", () -> "Thanks, we'll make it brighter.".equals(last()));
        assertShown(2, "Thanks, we'll make it brighter.", false);

        activity.findViewById(R.id.title_right).performClick();
        // With frames paused, the clock has to move forward for the FAQ view to be laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        WebView faq = (WebView) activity.findViewById(R.id.faq_common_problem);
        assertEquals("http://host.example/faq/page/bestieandroid?locale=en_US", shadowOf(faq).getLastLoadedUrl());
        WebViewClient client = shadowOf(faq).getWebViewClient();
        // A host-lookup error reported for the loaded URL must make the client load the bundled
        // page instead.
        client.onReceivedError(faq, WebViewClient.ERROR_HOST_LOOKUP, "host unreachable", shadowOf(faq).getLastLoadedUrl());
        assertEquals("file:///android_asset/www/term_text_en_US.html", shadowOf(faq).getLastLoadedUrl());
        // Confirms the fallback page exists in the assets, so the URL asserted above points at a
        // real file.
        assertNotNull(activity.getAssets().open("www/term_text_en_US.html"));

        // back on the chat, the conversation is read back from the store, the user's own still own
        activity.findViewById(R.id.title_left).performClick();
        // The list is re-created on the way back, so the wait covers both the view existing again
        // and all three messages being read back.
        await("conversation", () -> activity.findViewById(R.id.xiaoc_reply_list) != null && messages().getCount() == 3);
        assertShown(1, message, true);
        assertNull(activity.findViewById(R.id.faq_common_problem));
    }
}
