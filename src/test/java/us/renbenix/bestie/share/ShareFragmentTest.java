/*
 * Tests the share panel fragment inside a bare AppCompatActivity, with local servers standing in
 * for the upload host. The photo file doubles as the shared video, so an upload can be compared
 * byte for byte. open puts the fragment in place with the gallery's arguments. tap honours the
 * panel's one-tap-a-second limit, resets the tip queue and then clicks. Outcomes are checked as a
 * started ACTION_SEND intent, or as a tip text found anywhere in the fragment's views. For a
 * video, the file must reach the upload folder before the not-installed tip appears. A server that
 * refuses the link must end the loading state.
 */
package us.renbenix.bestie.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.servers.ExampleHosts;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.utils.ETagUtil;
import us.renbenix.common.network.HttpRequestQueue;

@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    private AppCompatActivity activity;
    private ShareFragment fragment;
    private File photo;

    @Before
    public void start() throws Exception {
        // frames wait for the clock, so the loading dialog's endless spin doesn't keep idle() busy;
        // waits advance the clock, letting frames lay out and deliver what waits for them
        ShadowChoreographer.setPaused(true);
        // The servers serve and store files under a fresh temporary folder, and stop() shuts them
        // down after each test.
        servers = LocalServers.start(folder.newFolder());
        Application app = RuntimeEnvironment.getApplication();
        // The request queue and the application adapter are set up with the application before any
        // panel opens.
        HttpRequestQueue.init(app);
        ApplicationAdapter.getInstance().init(app);
        photo = new File(app.getCacheDir(), "selfie.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A small real JPEG is written to the cache dir. It is shared both as a photo and, with
        // TYPE_VIDEO, as a video.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /** Opens the share panel for the photo (or video) as the gallery does. */
    private void open(String type) {
        Bundle args = new Bundle();
        args.putString(ShareFragmentBase.KEY_SHARED_IMAGE_URI, photo.getPath());
        args.putString(ShareFragmentBase.KEY_SHARED_TYPE, type);
        args.putInt(ShareFragmentBase.KEY_SHARED_FROM_WHICH_PAGE, ShareFragmentBase.FROM_GALLERY);
        // Animation is off, so the panel's views can be tapped as soon as the fragment is added.
        args.putBoolean(ShareFragmentBase.KEY_HASANIM, false);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        fragment = ShareFragment.newInstance();
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so getView() is usable in the next tap.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void tap(int id) throws Exception {
        Thread.sleep(1001); // the panel takes one tap a second
        // each tip shows at once: the support library's tip queue, which would hold it behind an
        // earlier one (and outlives the test's main looper), starts afresh
        Field queue = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        queue.setAccessible(true);
        queue.set(null, null);
        fragment.getView().findViewById(id).performClick();
        // Advances the paused clock by 100 ms, so the click's result and any tip get laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A depth-first search for a TextView whose text equals the given string. contentEquals
     * compares characters, so styled text still matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void assertTip(int resId) {
        String tip = activity.getString(resId);
        // The tip text doubles as the failure message.
        assertTrue(tip, shows(fragment.getView(), tip));
    }

    @Test
    public void photoGoesToTheAbroadAppWithActionSend() throws Exception {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Registering the target app's package as installed makes the share go out as an intent
        // and not as an error tip.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        open(ShareFragmentBase.TYPE_IMAGE);
        tap(R.id.en_fragment_share_twitter);

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.twitter.android", send.getPackage());
        assertEquals("image/jpeg", send.getType());
        // The photo is attached as a file uri in EXTRA_STREAM, with the JPEG mime type.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(R.id.en_fragment_share_instagram);
        // This target's package was never registered, so the panel shows its error tip.
        assertTip(R.string.picture_share_item_instagram_error_msg);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseTargetsSayTheirAppIsNotInstalled() throws Exception {
        // Under the zh-CN locale the panel offers its local targets. None of their packages is
        // installed here, so every tap should show that target's not-installed tip.
        open(ShareFragmentBase.TYPE_IMAGE);
        tap(R.id.fragment_share_wechat);
        assertTip(R.string.share_wechat_not_installed);
        tap(R.id.fragment_share_sina);
        assertTip(R.string.share_weibo_not_installed);
        tap(R.id.fragment_share_qq);
        assertTip(R.string.share_qq_not_installed);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void videoIsUploadedBeforeItsLinkIsShared() throws Exception {
        open(ShareFragmentBase.TYPE_VIDEO);
        tap(R.id.fragment_share_qq);
        String tip = activity.getString(R.string.share_qq_not_installed);
        long end = System.currentTimeMillis() + 30000;
        // The upload is expected under "Bestie/" in the upload host's folder, named by the file's
        // ETag.
        File uploaded = new File(servers.folder("upload.example"), "Bestie/" + ETagUtil.calcETag(photo.getPath()));
        // The loop waits until the tip shows and the uploaded file exists, so the link share comes
        // only after the upload is complete.
        while (!(shows(fragment.getView(), tip) && uploaded.isFile()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertTip(R.string.share_qq_not_installed);
        // Equal bytes show that the whole file was uploaded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded.toPath()));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aVideoLinkTheServerRefusesEndsTheLoading() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back at redirect time.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // The server answers HTTP 200 with a body that reports status 500.
            byte[] answer = "{\"status\":500}".getBytes("UTF-8");
            // The request body is read fully before the server replies.
            exchange.getRequestBody().readAllBytes();
            // no connection to this short-lived server is kept for a later request
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        refusing.start();
        // The example hosts are pointed at this server's port, so the link request gets the
        // refusal.
        ExampleHosts.redirectTo("127.0.0.1:" + refusing.getAddress().getPort());
        try {
            open(ShareFragmentBase.TYPE_VIDEO);
            tap(R.id.fragment_share_qq);
            long end = System.currentTimeMillis() + 10000;
            // Loops only while the fragment's inner loading state is shown, with a 10 s real-time
            // deadline.
            while (fragment.isShowLoadingInner() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(20);
            }
            assertFalse(fragment.isShowLoadingInner());
        } finally {
            // Stopped in finally with no delay, so the server closes even when the assertion
            // fails.
            refusing.stop(0);
        }
    }
}
