/*
 * Runs AdvConfigManager against a local server that serves the config file written by each test.
 * fetch() starts a forced update and pumps the main looper until the shared Volley queue reports
 * the request finished. The test then reads back what the manager stored and what it hands out per
 * area guid. The setup order matters: start the server, create the served file's folder,
 * initialise the request queue, then initialise the manager.
 */
package us.renbenix.advconfigdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;

import example.servers.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.common.network.HttpRequestQueue;

@RunWith(RobolectricTestRunner.class)
public class AdvConfigManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    private File served;
    private Context context;

    @Before
    public void start() throws Exception {
        servers = LocalServers.start(folder.newFolder());
        // The file the local server answers with for the manager's host and config path. Each test
        // rewrites it before calling fetch().
        served = new File(servers.folder(AdvConfigManager.HOST), AdvConfigManager.CONFIG_PATH);
        served.getParentFile().mkdirs();
        context = RuntimeEnvironment.getApplication();
        // The queue has to exist before the manager starts, because fetch() watches this same
        // queue for the manager's request.
        HttpRequestQueue.init(RuntimeEnvironment.getApplication());
        AdvConfigManager.getInstance().init(context, new AdvConfig());
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Builds one ad record: an id, activeType 2, a cron schedule, and advData holding a click link
     * and one image link, both derived from the id.
     */
    private static String ad(String id, String schedule) {
        return "{\"advId\":\"" + id + "\",\"activeType\":2,\"crontab\":\"" + schedule + "\","
                + "\"advData\":{\"clickUrl\":\"https://adv.example/" + id + "\","
                + "\"imageData\":[{\"imageUrl\":\"https://adv.example/" + id + ".png\"}]}}";
    }

    /** Fetches the config and waits for the answer. */
    private void fetch() throws Exception {
        final boolean[] done = {false};
        // Fires for any request that finishes on the shared queue, including a failed one. So a
        // bad answer still ends the wait.
        RequestQueue.RequestFinishedListener<Object> listener = request -> done[0] = true;
        HttpRequestQueue.getQueue().addRequestFinishedListener(listener);
        AdvConfigManager.getInstance().forceUpdate();
        // Gives up after thirty seconds rather than hanging. The assertions then report what was
        // stored by that point.
        long end = System.currentTimeMillis() + 30000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        HttpRequestQueue.getQueue().removeRequestFinishedListener(listener);
    }

    private List<String> ids(String guid) {
        List<String> ids = new ArrayList<>();
        for (AdvRecord record : AdvConfigManager.getInstance().getAdvList(guid)) {
            ids.add(record.advId);
        }
        return ids;
    }

    @Test
    public void fetchesStoresAndHandsBackTheAdsOnNow() throws Exception {
        // Calendar.MONTH counts from zero, while a cron month counts from one. Adding six, taking
        // the remainder by twelve and adding one lands six months from now. In March, MONTH is 2,
        // and (2 + 6) % 12 + 1 = 9, so the schedule never matches the current month.
        int otherMonth = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12 + 1;
        // A record carrying an expireTime and empty advData. The assertion below expects it to be
        // dropped.
        String expired = "{\"advId\":\"old\",\"expireTime\":1000,\"advData\":{}}";
        String config = "{\"data\":{\"areaList\":[{\"guid\":\"g1\",\"advList\":[" + ad("now", "* * * * *") + ","
                + ad("later", "* * * " + otherMonth + " *") + "," + expired + "]}]}}";
        Files.write(served.toPath(), config.getBytes(StandardCharsets.UTF_8));
        fetch();

        // The fetched config is kept on disk under the app's files folder.
        assertTrue(new File(context.getFilesDir(), "adv/adv_data.json").isFile());
        // Only the record whose schedule matches now is handed back. The one scheduled for another
        // month and the expired one are both left out.
        assertEquals(List.of("now"), ids("g1"));
        AdvRecord record = AdvConfigManager.getInstance().getAdv("g1");
        assertEquals("https://adv.example/now.png", record.imageUrl);
        assertEquals("https://adv.example/now", record.clickUrl);

        // A non-JSON answer must leave the stored list unchanged rather than clearing it.
        Files.write(served.toPath(), "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
        fetch();
        assertEquals(List.of("now"), ids("g1"));
    }
}
