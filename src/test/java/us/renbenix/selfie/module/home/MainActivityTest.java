/*
 * Exercises MainActivity launched as the launcher entry, with a fake media store and local servers
 * set up per test. A first launch shows the guide, whose camera button starts CameraActivity and
 * finishes the activity, and a later launch goes straight to the camera. The home screen shows its
 * entries and a photo grid, and a tapped photo opens the editor with that photo's path. A welcome
 * ad served from adv.example makes the launch show a skip button and start the camera only once it
 * is tapped.
 */
package us.renbenix.selfie.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static us.renbenix.selfie.AppRun.app;
import static us.renbenix.selfie.AppRun.await;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.servers.LocalServers;
import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.edit.view.BestieEditActivity;
import us.renbenix.bestie.gallery.MediaStoreProvider;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.AppRun;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.promote.BestieAdsConfig;
import us.renbenix.selfie.resource.ResourceService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private LocalServers servers;

    @Before
    public void start() throws Exception {
        MediaStoreProvider.install();
        servers = AppRun.servers(data.getRoot());
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Mirrors a launcher tap: ACTION_MAIN with the LAUNCHER category, aimed explicitly at
     * MainActivity.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), MainActivity.class.getName());
    }

    @Test
    public void aNewUserGoesThroughTheGuideToTheCameraWhichOpensAtOnceLater() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // The button is clicked only once the guide has drawn it and resource install 8 is no
        // longer INSTALLING.
        await(() -> first.findViewById(R.id.guide_camera_btn) != null
                && ResourceService.getInstance().checkInstallResult(8) != ResourceService.INSTALLING);
        first.findViewById(R.id.guide_camera_btn).performClick();
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        assertTrue(first.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // No guide button on the second launch shows that the guide is remembered as seen. The
        // camera is started at once instead.
        assertNull(again.findViewById(R.id.guide_camera_btn));
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeShowsItsEntriesAndThePhotosAndATappedPhotoOpensTheEditor() throws Exception {
        // addPhoto returns the stored path, which is compared later with the path the editor
        // receives.
        String photo = MediaStoreProvider.addPhoto(GAdapter.getSystemPhotoPath(), System.currentTimeMillis());
        MainActivity home = AppRun.home().get();
        for (int entry : new int[]{R.id.home_topbar_more, R.id.home_fun1_camera, R.id.home_fun2_beautify,
                R.id.home_fun3_decals, R.id.home_fun4_hot}) {
            assertTrue(home.findViewById(entry).isShown());
        }
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_recyclerview);
        // The grid fills asynchronously, so the test waits for the holder at position 1, the item
        // it then taps.
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = nextStarted();
        assertEquals(BestieEditActivity.class.getName(), target(edit));
        // The editor gets the photo as a file path in the edit_picture_path_key extra.
        assertEquals(photo, edit.getStringExtra("edit_picture_path_key"));
    }

    @Test
    public void aWelcomeAdOfTheAdsConfigShowsBeforeTheCameraUntilSkipped() throws Exception {
        File ads = servers.folder("adv.example");
        try (FileOutputStream image = new FileOutputStream(new File(ads, "welcome.png"))) {
            // A 90x160 PNG is placed in the adv.example folder under the name the config's
            // imageUrl points at, so the ad has an image to load.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        }
        new File(ads, "adv").mkdirs();
        // One area keyed by the welcome background guid, holding one ad whose crontab matches
        // every minute, so the ad is active whenever the test runs.
        Files.write(new File(ads, "adv/config").toPath(), ("{\"data\":{\"areaList\":[{\"guid\":\""
                + BestieAdsConfig.ADV_WELCOME_BG + "\",\"advList\":[{\"advId\":\"w1\",\"activeType\":2,"
                + "\"crontab\":\"* * * * *\",\"nonWifiPicPreload\":1,\"advData\":{\"nonWifiPicPreload\":1,"
                + "\"imageData\":[{\"imageUrl\":\"https://adv.example/welcome.png\"}]}}]}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // forceUpdate fetches the config now. The wait holds until the ad is stored locally, since
        // the launch below reads the local copy.
        AdvConfigManager.getInstance().forceUpdate();
        await(() -> AdvConfigManager.getInstance().getLocalAdv(BestieAdsConfig.ADV_WELCOME_BG) != null);

        AppRun.pastTheGuide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        TextView skip = (TextView) main.findViewById(R.id.skip_adv_btn);
        assertTrue(skip.getText().toString().startsWith("Skip"));
        // Nothing has started yet: the ad holds the camera back until skipped.
        assertNull(nextStarted());
        skip.performClick();
        // Skipping ends the activity asynchronously, so the test waits for isFinishing before
        // reading the started intent.
        await(() -> main.isFinishing());
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
    }
}
