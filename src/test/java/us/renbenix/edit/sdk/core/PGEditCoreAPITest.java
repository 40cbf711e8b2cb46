/*
 * Tests the effect SDK after PGEditCoreAPI.init: installing the effects shipped in assets, reading
 * packs and effects back and uninstalling them, looking up pack names by locale, and refusing an
 * index without usage both when parsed and when installed from a zip. It also checks that the
 * licence refuses the key the app carries, so make() fails without writing and the key, function
 * list and pixel getters return empty values. Installs and uninstalls report a result code through
 * IPGInstallCallback; await resets the shared code slot to -1 and runs the main looper until the
 * callback overwrites it.
 */
package us.renbenix.edit.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.renbenix.edit.sdk.core.exception.InvalidJsonException;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.resource.PGEftResMgrUtils;

@RunWith(RobolectricTestRunner.class)
public class PGEditCoreAPITest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PGEditCoreAPI.init(app);
    }

    /** Runs an install or uninstall and waits for the code it finishes with. */
    private int await(Runnable start, final int[] code) throws InterruptedException {
        // -1 marks that no result has arrived yet, so a callback that delivered -1 itself would
        // look the same as a timeout.
        code[0] = -1;
        start.run();
        long end = System.currentTimeMillis() + 30000;
        while (code[0] == -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns -1 when nothing arrived within 30 seconds.
        return code[0];
    }

    /**
     * Writes the finish code into the same array that await is watching; the start notice is
     * ignored.
     */
    private IPGInstallCallback recorder(final int[] code) {
        return new IPGInstallCallback() {
            @Override
            public void onInstallStart() {
            }

            @Override
            public void onInstallFinish(int result) {
                code[0] = result;
            }
        };
    }

    @Test
    public void installsEffectsFromAssetsReadsThemBackAndUninstallsThem() throws Exception {
        final int[] code = new int[1];
        // The bundled effects install with result 0 and yield exactly two packs.
        assertEquals(0, await(() -> PGEditCoreAPI.installEffects(recorder(code)), code));

        List<PGEftPkgDispInfo> pkgs = PGEditCoreAPI.loadFilterPkgs();
        assertEquals(2, pkgs.size());
        // Pack order is not fixed, so whichever of the two entries is C360_Selfie_Pop is taken.
        PGEftPkgDispInfo pop = pkgs.get("C360_Selfie_Pop".equals(pkgs.get(0).eft_pkg_key) ? 0 : 1);
        assertEquals("C360_Selfie_Pop", pop.eft_pkg_key);
        // For zh_CN this pack's name is expected as "Pop".
        assertEquals("Pop", pop.getName("zh_CN"));
        List<PGEftDispInfo> effects = PGEditCoreAPI.loadEffects("C360_Selfie_Pop");
        assertEquals(2, effects.size());
        assertEquals("C360_Selfie_Pop_01", effects.get(0).eft_key);
        assertEquals("Alley", effects.get(1).getName("en_US"));

        // Uninstalling finishes with 0 and leaves no packs and no effects for the pack removed.
        assertEquals(0, await(() -> PGEditCoreAPI.uninstallEffects(recorder(code)), code));
        assertTrue(PGEditCoreAPI.loadFilterPkgs().isEmpty());
        assertTrue(PGEditCoreAPI.loadEffects("C360_Selfie_Pop").isEmpty());
    }

    @Test
    public void packNameIsFoundForEachLocaleItCarries() throws Exception {
        // Each language entry pairs a locale with a name, and getName must find the entry for
        // every locale given.
        PGEftPkgDispInfo pack = PGEftPkgDispInfo.fromJson("{\"color\":\"#FFFF7043\",\"icon\":\"pop/icon_pop.png\","
                + "\"language\":[{\"locale\":\"en\",\"name\":\"Pop\"},{\"locale\":\"zh_CN\",\"name\":\"流行\"},"
                + "{\"locale\":\"zh_TW\",\"name\":\"流行風\"}]}");

        assertEquals("Pop", pack.getName("en"));
        assertEquals("流行", pack.getName("zh_CN"));
        assertEquals("流行風", pack.getName("zh_TW"));
    }

    @Test
    public void advanceParamsOfAnUnknownEffectAreEmpty() throws Exception {
        assertTrue(PGEditCoreAPI.loadAdvances("C360_No_Such_Effect").isEmpty());
    }

    @Test
    public void refusesIndexWithoutUsage() throws Exception {
        // Has a version and types but no usage, which parseInstallUsage must reject with
        // InvalidJsonException.
        String index = "{\"version\":1,\"types\":[]}";
        try {
            PGEftResMgrUtils.parseInstallUsage(index);
            fail();
        } catch (InvalidJsonException expected) {
        }

        File zip = new File(app.getCacheDir(), "bad.zip");
        // A zip holding only badIndex.json with the same index must make the install finish with 1
        // and install no packs.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("badIndex.json"));
        out.write(index.getBytes("UTF-8"));
        out.close();
        final int[] code = new int[1];
        assertEquals(1, await(() -> PGEditCoreAPI.installEffects(recorder(code), zip.getPath()), code));
        assertTrue(PGEditCoreAPI.loadFilterPkgs().isEmpty());
    }

    @Test
    public void makeReportsFailureAndWritesNothingWhileTheLicenceRefuses() throws Exception {
        PGEditCoreAPI api = new PGEditCoreAPI(app);
        File output = new File(app.getFilesDir(), "made.jpg");
        // Starting at 1 makes the -1 asserted later prove that the callback ran and reported
        // failure.
        final int[] code = {1};
        final CountDownLatch done = new CountDownLatch(1);

        // A 4x3 bitmap is enough; the result comes back through the callback, and output.exists()
        // then shows whether anything was written.
        api.make(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), output.getPath(), 0, (result, o) -> {
            code[0] = result;
            done.countDown();
        });

        // A latch is used because the callback is not awaited through the main looper here.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(-1, code[0]);
        assertFalse(output.exists());
    }

    @Test
    public void privilegeRejectsTheKeyTheAppCarries() throws Exception {
        // Reads the EDIT_SDK_KEY value from the application's manifest meta-data.
        String carried = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("EDIT_SDK_KEY");
        assertFalse(new PGPrivilege().checkValidity(carried, app));
        // With the key refused, the effect key is empty, the function list null and the pixel
        // value 0.
        assertEquals("", PGEditCoreAPI.getEffectKey(app));
        assertNull(PGEditCoreAPI.getFunctionList(app));
        assertEquals(0, PGEditCoreAPI.getPixel(app));
    }
}
