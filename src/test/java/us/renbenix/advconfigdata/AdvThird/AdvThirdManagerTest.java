/*
 * Drives AdvThirdManager's loadFromUrl with callApi links against a local server that holds one
 * JSON ad. The load() helper resets a shared result field, starts the request and pumps the main
 * looper until a callback fills that field. The tests check the returned content first. They then
 * check that, per key, a later empty or failed answer gives back the last stored content. A key
 * with nothing stored gets a failure.
 */
package us.renbenix.advconfigdata.AdvThird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.servers.LocalServers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import us.renbenix.advconfigdata.AdvConfig;
import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.common.network.HttpRequestQueue;

@RunWith(RobolectricTestRunner.class)
public class AdvThirdManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServers servers;
    /**
     * Written by the callback and polled by load(). Null means no answer yet, so it is cleared
     * before each load.
     */
    private Object result;

    @Before
    public void start() throws Exception {
        servers = LocalServers.start(folder.newFolder());
        File ads = new File(servers.folder("thirdads.example"), "ad");
        ads.mkdirs();
        // The only file the server holds, at /ad/7.json on the third-party host. Any other path or
        // host has nothing to answer with.
        Files.write(new File(ads, "7.json").toPath(), "{\"image\":\"seven.png\"}".getBytes(StandardCharsets.UTF_8));
        HttpRequestQueue.init(RuntimeEnvironment.getApplication());
        AdvConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), new AdvConfig());
    }

    @After
    public void stop() {
        servers.stop();
    }

    /** Loads a callApi item and waits for the callback's answer: the item, or "failure". */
    private Object load(String key, String link) throws Exception {
        result = null;
        AdvThirdManager.getInstance().loadFromUrl(new AdvThirdCallbackAdapter() {
            @Override
            public void onSuccess(AdvThirdItem item) {
                result = item;
            }

            @Override
            public void onFailure() {
                result = "failure";
            }
        }, false, key, "callApi://adv.example/adv?link=" + URLEncoder.encode(link, "UTF-8"));
        long end = System.currentTimeMillis() + 30000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    @Test
    public void callApiItemRunsAgainstItsServer() throws Exception {
        AdvThirdItem item = (AdvThirdItem) load("slot7", "https://thirdads.example/ad/7?slot=7");
        JSONObject answer = new JSONObject(item.content);
        // The item's content wraps the server's answer under "ad" and the parameters sent under
        // "request".
        assertEquals("seven.png", answer.getJSONObject("ad").getString("image"));
        JSONObject sent = answer.getJSONObject("request");
        // The slot comes from the target's own query string. dataType and net are sent as well,
        // although the link does not carry them.
        assertEquals("7", sent.getString("slot"));
        assertEquals("json", sent.getString("dataType"));
        assertNotNull(sent.getString("net"));
    }

    @Test
    public void emptyOrFailedAnswerFallsBackToTheStoredOne() throws Exception {
        AdvThirdItem stored = (AdvThirdItem) load("slot", "https://thirdads.example/ad/7");
        // The /ad/none path has no file, so the answer fails or comes back empty. The content last
        // stored under "slot" is returned instead.
        assertEquals(stored.content, ((AdvThirdItem) load("slot", "https://thirdads.example/ad/none")).content);
        // An unknown host fails outright and also falls back to the stored content.
        assertEquals(stored.content, ((AdvThirdItem) load("slot", "https://unknown.example/ad/7")).content);
        // The key "other" has nothing stored, so the same failure reaches onFailure.
        assertEquals("failure", load("other", "https://unknown.example/ad/7"));
    }
}
