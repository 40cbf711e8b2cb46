/*
 * Checks where AppUtils puts its folders and how it reads the distribution channel, with
 * Robolectric supplying the application, its files dirs, the external storage state and the
 * package manager. Pack folders sit under the internal files dir and end with a separator. Work
 * folders move between external and internal storage with the mount state. The channel comes from
 * the manifest meta-data, which the test sets directly.
 */
package us.renbenix.bestie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packFoldersEndWithSeparatorUnderFilesDir() {
        String files = app.getFilesDir().getPath();
        assertEquals(files + "/decals/", AppUtils.getInstallFolder(app, "decals"));
        // Uninstall folders get an extra install_file level, so "lenses" becomes
        // <files>/install_file/lenses/.
        assertEquals(files + "/install_file/lenses/", AppUtils.getUninstallFolder(app, "lenses"));
        assertEquals(AppUtils.getInstallFolder(app, "skdatas"), AppUtils.getPresetStickerPath(app));
    }

    @Test
    public void workFoldersAreOnExternalStorageOnlyWhileMounted() {
        // The shadowed mount state picks the folder: mounted gives <external files>/takepic, which
        // the call also creates, hence the isDirectory check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File takepic = new File(AppUtils.getTakepicPath(app));
        assertEquals(new File(app.getExternalFilesDir(null), "takepic"), takepic);
        assertTrue(takepic.isDirectory());

        // With storage removed, the path falls back to <files>/effect_tmp, with no trailing
        // separator.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(new File(app.getFilesDir(), "effect_tmp").getPath(), AppUtils.getEffectTmpPath(app));
    }

    @Test
    public void channelComesFromManifestMetaData() {
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", "GooglePlay");
        // The package info's meta-data is replaced in place, so getUMChannelId reads the key
        // without any manifest entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("GooglePlay", AppUtils.getUMChannelId(app));
        assertTrue(AppUtils.isGooglePlayChannel(app));
        // For this value none of the other channel checks holds.
        assertFalse(AppUtils.isHuaWeiChannel(app) || AppUtils.is360Channel(app) || AppUtils.isPTUChannel(app));
    }
}
