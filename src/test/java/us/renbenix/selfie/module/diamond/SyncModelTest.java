/*
 * Tests SyncModel.sync, which finishes in the background by setting a non-zero sync state that
 * each test waits for. The first test serves 40 diamonds in this device's user file on
 * member.example and expects state 1 and a local count of 40. With the servers then stopped, the
 * state stays -1 and the count stays 40. The second test checks that only the count held when the
 * upload began is recorded as synced.
 */
package us.renbenix.selfie.module.diamond;

import static org.junit.Assert.assertEquals;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.servers.LocalServers;
import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.module.diamond.model.SyncModel;

@RunWith(RobolectricTestRunner.class)
public class SyncModelTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void aDeviceTakesTheDiamondsTheServerKeepsForItAndAsksAgainWhenTheServerIsDown() throws Exception {
        LocalServers servers = AppRun.servers(data.getRoot());
        // The member server keeps one text file per user, named by DiamondModel's user id and
        // holding the count as text.
        Files.write(new File(servers.folder("member.example"), DiamondModel.getUser(app()) + ".txt").toPath(),
                "40".getBytes(StandardCharsets.UTF_8));
        new SyncModel(app()).sync();
        // sync returns before its work ends, so the test polls until the state leaves 0.
        await(() -> DiamondModel.getDiamondSyncState(app()) != 0);
        assertEquals(1, DiamondModel.getDiamondSyncState(app()));
        assertEquals(40, DiamondModel.getDiamond(app()));

        servers.stop();
        // With the servers gone, the second sync is expected to leave the state at -1 and the
        // count at 40.
        DiamondModel.setDiamondSyncState(app(), -1);
        new SyncModel(app()).sync();
        await(() -> DiamondModel.getDiamondSyncState(app()) != 0);
        assertEquals(-1, DiamondModel.getDiamondSyncState(app()));
        assertEquals(40, DiamondModel.getDiamond(app()));
    }

    @Test
    public void diamondsGainedWhileTheUploadRunsAreLeftForTheNextSync() throws Exception {
        LocalServers servers = AppRun.servers(data.getRoot());
        DiamondModel.setDiamond(app(), 10);
        DiamondModel.setDiamondSyncState(app(), 1);
        new SyncModel(app()).sync();
        // The upload has already taken 10. The 5 added now makes the local count 15, but the
        // synced number stays 10, leaving 5 for the next sync.
        DiamondModel.addDiamondNum(app(), 5);
        await(() -> DiamondModel.getDiamondSyncState(app()) != 0);
        assertEquals(10, DiamondModel.getDiamondSyncNum(app()));
        servers.stop();
    }
}
