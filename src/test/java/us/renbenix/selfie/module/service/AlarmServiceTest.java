/*
 * Starts AlarmService once and waits until its registered tasks have used the local servers. The
 * ads config must be saved as adv/adv_data.json and the diamond count of 35 synced and written to
 * this user's file on member.example. Rich text messages must be fetched, and something must
 * arrive in the feedback folder. Each host's content is a file under that host's folder, written
 * by serve.
 */
package us.renbenix.selfie.module.service;

import static org.junit.Assert.assertEquals;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.xiaoc.model.XiaoCModel;
import us.renbenix.selfie.AppRun;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServers servers;

    @Before
    public void start() throws Exception {
        servers = AppRun.servers(data.getRoot());
    }

    @After
    public void stop() {
        servers.stop();
    }

    private void serve(String host, String path, String content) throws Exception {
        File file = new File(servers.folder(host), path);
        // Parent folders are made first because paths such as adv/config include a subfolder.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aTickRunsTheRegisteredTasksAgainstTheServers() throws Exception {
        serve("adv.example", "adv/config", "{\"data\":{\"areaList\":[]}}");
        serve("richtext.example", "richtext/messages", "{\"status\":200,\"messages\":[]}");
        DiamondModel.setDiamond(app(), 35);
        // A count of 35 with sync state 1 gives the diamond task a count to upload.
        DiamondModel.setDiamondSyncState(app(), 1);
        final File feedback = servers.folder("feedback.service.example");
        // Robolectric makes a new application for each test of one process: this test's application
        // registered the last four tasks, and the XiaoC model an earlier test made may still wait
        // for an answer that test's end dropped.
        List<IAlarmTask> tasks = SimpleAlarmManager.getInstance().getTasks();
        // Keeps only the last four tasks, the ones this test's application registered.
        tasks.subList(0, tasks.size() - 4).clear();
        Field model = XiaoCModel.class.getDeclaredField("sInstance");
        model.setAccessible(true);
        // Clearing the static sInstance means the XiaoC model is made again for this application,
        // rather than reusing the earlier test's waiting one.
        model.set(null, null);

        // create then startCommand with flags 0 and start id 1 runs one tick as a system start
        // would.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        await(() -> new File(app().getFilesDir(), "adv/adv_data.json").isFile()
                && DiamondModel.getDiamondSyncNum(app()) == 35
                && BestieAppPreference.hasRichtext(app())
                && feedback.list().length > 0);
        File device = new File(servers.folder("member.example"), DiamondModel.getUser(app()) + ".txt");
        // The member server's file for this user holds the uploaded count as text.
        assertEquals("35", new String(Files.readAllBytes(device.toPath()), StandardCharsets.UTF_8));
    }
}
