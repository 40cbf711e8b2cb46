/*
 * Checks that the application's navigator methods, and the links handed to
 * InteractionFactoryAdapter, start the expected screens with the expected extras. Each action is
 * read back through AppRun.nextStarted, which pops the next started intent. The order of calls
 * therefore pairs each start with the intent that the following line inspects.
 */
package us.renbenix.selfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static us.renbenix.selfie.AppRun.nextStarted;
import static us.renbenix.selfie.AppRun.target;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.interaction.InteractionFactoryAdapter;
import us.renbenix.bestie.edit.view.BestieEditActivity;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.setting.SettingActivity;
import us.renbenix.bestie.xiaoc.XiaoCActivity;
import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.module.diamond.DiamondActivity;
import us.renbenix.selfie.module.home.MainActivity;
import us.renbenix.selfie.module.push.PushWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class BestieApplicationTest {

    /**
     * A plain activity is the screen every start is made from; the field makes one for each test
     * instance.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent open(String link) {
        // Binds the adapter to the screen, builds the interaction for the link, clicks it, and
        // returns the intent that the click started.
        InteractionFactoryAdapter adapter = new InteractionFactoryAdapter();
        adapter.setInteractionFactory(screen);
        adapter.create(link).onClick(link, "", 1);
        return nextStarted();
    }

    @Test
    public void eachNavigatorStartOpensItsScreen() {
        BestieNavigator app = ApplicationAdapter.getInstance();
        assertSame(AppRun.app(), ApplicationAdapter.getInstance().getApplication());

        // Each start is followed at once by nextStarted, which takes that intent off the queue, so
        // the next assert sees the next start.
        app.startCamera(screen, 0);
        assertEquals(CameraActivity.class.getName(), target(nextStarted()));
        app.startSetting(screen, 0);
        assertEquals(SettingActivity.class.getName(), target(nextStarted()));
        app.startXiaoC(screen, 0);
        assertEquals(XiaoCActivity.class.getName(), target(nextStarted()));

        app.startEdit(screen, 3, "/photos/a.jpg", BestieNavigator.EDIT_EFFECT_MOSAIC, BestieNavigator.FROM_MAIN_MOSAIC);
        Intent edit = nextStarted();
        assertEquals(BestieEditActivity.class.getName(), target(edit));
        // The extras carry the index, the path, the effect and the source, each checked against -1
        // so that a missing extra fails.
        assertEquals(3, edit.getIntExtra(BestieNavigator.EDIT_PICTURE_INDEX_KEY, -1));
        assertEquals("/photos/a.jpg", edit.getStringExtra(BestieNavigator.EDIT_PICTURE_PATH_KEY));
        assertEquals(BestieNavigator.EDIT_EFFECT_MOSAIC, edit.getIntExtra(BestieNavigator.EDIT_EFFECT_INDEX_KEY, -1));
        assertEquals(BestieNavigator.FROM_MAIN_MOSAIC, edit.getIntExtra(BestieNavigator.FROM, -1));

        Bundle data = new Bundle();
        app.startGallery(screen, BestieNavigator.FROM_MAIN_EDIT, BestieNavigator.TO_PHOTO_PAGE, data);
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), target(gallery));
        assertEquals(BestieNavigator.FROM_MAIN_EDIT, gallery.getIntExtra(BestieNavigator.FROM, -1));
        assertEquals(BestieNavigator.TO_PHOTO_PAGE, gallery.getIntExtra(BestieNavigator.TO, -1));

        app.startDiamond(screen, 0, BestieNavigator.FROM_SETTING_DIAMOND);
        Intent diamond = nextStarted();
        assertEquals(DiamondActivity.class.getName(), target(diamond));
        assertEquals(BestieNavigator.FROM_SETTING_DIAMOND, diamond.getIntExtra(BestieNavigator.DIAMOND_FROM_KEY, -1));

        app.startWeb(screen, 0, "Tips", "https://h5.example/tips");
        Intent web = nextStarted();
        assertEquals(PushWebViewActivity.class.getName(), target(web));
        assertEquals("Tips", web.getStringExtra(BestieNavigator.WEB_VIEW_TITLE_KEY));
        assertEquals("https://h5.example/tips", web.getStringExtra(BestieNavigator.WEB_VIEW_URL_KEY));
    }

    @Test
    public void eachLinkGoesWhereItsInteractionSendsIt() {
        assertEquals(CameraActivity.class.getName(), target(open("bestie://1.0/root/camera")));
        assertEquals(SettingActivity.class.getName(), target(open("bestie://1.0/root/setting")));
        assertEquals(XiaoCActivity.class.getName(), target(open("bestie://1.0/root/xiaoc")));
        assertEquals(GalleryActivity.class.getName(), target(open("bestie://1.0/root/gallery")));
        // The link's paramaters query value is passed on as MainActivity.KEY_PARAMS.
        Intent home = open("bestie://1.0/root/home?paramaters=hello");
        assertEquals(MainActivity.class.getName(), target(home));
        assertEquals("hello", home.getStringExtra(MainActivity.KEY_PARAMS));

        // An http link with clickUrlInner=1 opens inside the app with the full URL. Without it,
        // the link goes out as ACTION_VIEW with the URL as data.
        Intent inner = open("https://h5.example/news?clickUrlInner=1");
        assertEquals(PushWebViewActivity.class.getName(), target(inner));
        assertEquals("https://h5.example/news?clickUrlInner=1", inner.getStringExtra(BestieNavigator.WEB_VIEW_URL_KEY));
        Intent outer = open("https://h5.example/news");
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals(Uri.parse("https://h5.example/news"), outer.getData());
    }
}
