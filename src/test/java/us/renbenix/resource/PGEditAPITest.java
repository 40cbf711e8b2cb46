/*
 * Installs, loads and uninstalls the decals and lenses packs through PGEditAPI. Install and
 * uninstall report through a callback that records result codes. awaitResult idles the main looper
 * until the expected number of codes has arrived, and requires the last one to be 0. The last test
 * places an extra lenses JSON in the install folder before installing, and expects its lens to be
 * kept alongside the pack's lenses.
 */
package us.renbenix.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.resource.bean.DecalsBean;
import us.renbenix.resource.bean.DecalsCollect;
import us.renbenix.resource.bean.Lenses;

@RunWith(RobolectricTestRunner.class)
public class PGEditAPITest {

    /**
     * This list collects one result code per finished install or uninstall, in order.
     */
    private final List<Integer> results = new ArrayList<Integer>();

    private final PGEditAPI.IInstallCallback callback = new PGEditAPI.IInstallCallback() {
        @Override
        public void onInstallStart() {
        }

        @Override
        public void onInBackground() {
        }

        @Override
        public void onInstallFinish(int resultCode) {
            results.add(resultCode);
        }
    };

    @Before
    public void startApp() {
        // The adapter is initialised with the Robolectric application before each test.
        ApplicationAdapter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where each install task reports, until it has reported. */
    private void awaitResult(int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; results.size() < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the wait, the count must be exact and the newest code must be 0, which is treated
        // as success.
        assertEquals(count, results.size());
        assertEquals(Integer.valueOf(0), results.get(count - 1));
    }

    @Test
    public void decalsPackInstallsLoadsAndUninstalls() throws Exception {
        PGEditAPI.installDecals(callback);
        awaitResult(1);

        List<DecalsCollect> collects = PGEditAPI.loadDecals().getLibrary();
        assertEquals(1, collects.size());
        assertEquals("decals_collect_basic", collects.get(0).getNameResId());
        assertTrue(collects.get(0).isNewCollect());
        DecalsBean decal = collects.get(0).getCollects().get(0);
        assertEquals("unspecified", decal.getType());
        assertTrue(new File(decal.getOriginPath()).isFile());
        assertEquals("file://" + decal.getIconPath(), decal.getIconUrl());

        PGEditAPI.uninstallDecals(callback);
        awaitResult(2);
        // After uninstalling, loadDecals returns an empty library.
        assertTrue(PGEditAPI.loadDecals().getLibrary().isEmpty());
    }

    @Test
    public void lensesPackInstallsLoadsAndUninstalls() throws Exception {
        PGEditAPI.installLenses(callback);
        awaitResult(1);

        List<Lenses> lenses = PGEditAPI.loadLenses().getLenses();
        assertEquals(2, lenses.size());
        assertEquals("edit_lenses_icon_1", lenses.get(1).getKey());
        assertEquals(0.5f, lenses.get(1).getValue(), 0f);
        assertTrue(new File(lenses.get(1).getMaterialImagePath()).isFile());

        PGEditAPI.uninstallLenses(callback);
        awaitResult(2);
        assertTrue(PGEditAPI.loadLenses().getLenses().isEmpty());
    }

    @Test
    public void lensesFromEveryJsonFileStayInstalled() throws Exception {
        String folder = PGEditResMgr.getInstallFolder(RuntimeEnvironment.getApplication(), "lenses");
        new File(folder).mkdirs();
        // The folder string is joined to the file name with no separator, so the test relies on
        // getInstallFolder ending with one.
        FileOutputStream out = new FileOutputStream(folder + "lenses_more.json");
        out.write("{\"lenses\":[{\"name\":\"More\",\"key\":\"edit_lenses_more\",\"value\":0.5}]}".getBytes("UTF-8"));
        out.close();

        PGEditAPI.installLenses(callback);
        awaitResult(1);

        // Three lenses: the pack's two plus the one from lenses_more.json.
        assertEquals(3, PGEditAPI.loadLenses().getLenses().size());
    }
}
