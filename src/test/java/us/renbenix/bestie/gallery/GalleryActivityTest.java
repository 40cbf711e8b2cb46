/*
 * Runs the gallery end to end over the MediaStoreProvider installed before each test. Photos are
 * added with chosen dates, and the activity is built from the intent that a plain host activity
 * recorded when launch was called. The tests then check the album list, the date sections of an
 * album page and what a tapped thumbnail opens. Album data comes in asynchronously, so waitFor
 * polls the expected state instead of asserting at once. Taps are raw down/up events sent to the
 * GL root at a slot's on-screen centre, so a slot can only be tapped once the slot view has laid
 * it out.
 */
package us.renbenix.bestie.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import us.renbenix.bestie.appbase.BestieNavigator;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.edit.view.BestieEditActivity;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.selfie.AppRun;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** 2020-03-10 and 2019-07-01, noon UTC. */
    static final long MARCH_2020 = 1583841600000L;
    static final long JULY_2019 = 1561982400000L;

    @Before
    public void setUp() {
        MediaStoreProvider.install();
    }

    /**
     * Idles the main looper and sleeps for real time between checks, so work that does not run on
     * the main looper also has a chance to finish.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 30 s from the call.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !condition.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout fails here with the condition still false.
        assertTrue(condition.call());
    }

    @Test
    public void listsAlbumsAndDateSectionsAndEditsATappedPhoto() throws Exception {
        // This photo is the only one in a "Saved" folder under Pictures, so it becomes the second
        // album with a count of 1.
        MediaStoreProvider.addPhoto(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Saved").getPath(), JULY_2019);
        // Two camera photos, one from March 2020 and one taken now, give "Camera (2)" and, inside
        // the album, a Today section and a 2020-03 section.
        String old = MediaStoreProvider.addPhoto(GAdapter.getSystemPhotoPath(), MARCH_2020);
        String today = MediaStoreProvider.addPhoto(GAdapter.getSystemPhotoPath(), System.currentTimeMillis());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.launch(home, BestieNavigator.FROM_MAIN_EDIT, BestieNavigator.TO_ALBUM_SET, null, null);
        // The gallery is built from the intent that launch started on the host, so it gets the
        // FROM_MAIN_EDIT / TO_ALBUM_SET extras.
        final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        final ListView albums = (ListView) gallery.findViewById(R.id.album_set_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return albums.getCount() == 2;
            }
        });
        assertEquals("Camera (2)", albums.getItemAtPosition(0));
        assertEquals("Saved (1)", albums.getItemAtPosition(1));

        shadowOf(albums).performItemClick(0);
        final AlbumPage page = (AlbumPage) gallery.getStateManager().getTopState();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the loaded data and the laid-out slot positions, because
                // getSlotRect below needs the layout.
                return page.mAlbumDataLoader.size() == 2 && page.mSlotView.getSlotPos().size() == 2;
            }
        });
        assertEquals("Camera", gallery.getToolbar().getTitle());
        ArrayList<SortTag> tags = page.mSlotView.getSortTags();
        // The three tags are Today at index 0, a year tag, and the 2020-03 month tag at index 1.
        // Items run newest first, so the March photo is item 1.
        assertEquals(3, tags.size());
        assertEquals("Today", tags.get(0).time);
        assertEquals(0, tags.get(0).index);
        assertTrue(tags.get(1).isYearTag);
        assertEquals("2020-03", tags.get(2).time);
        assertEquals(1, tags.get(2).index);
        assertEquals(today, page.mAlbumDataLoader.get(0).getFilePath());

        Rect slot = page.mSlotView.getSlotRect(1);
        // Slot rects are in content coordinates, so the scroll offset is subtracted to get the
        // point where the view actually draws the slot.
        tap(gallery, slot.centerX(), slot.centerY() - page.mSlotView.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Reached from the main edit flow, a tap opens the editor with the tapped photo's path and
        // the effect index.
        Intent edit = AppRun.nextStarted();
        assertEquals(BestieEditActivity.class.getName(), AppRun.target(edit));
        assertEquals(old, edit.getStringExtra(BestieNavigator.EDIT_PICTURE_PATH_KEY));
        assertEquals(BestieNavigator.EDIT_EFFECT_EFFECT, edit.getIntExtra(BestieNavigator.EDIT_EFFECT_INDEX_KEY, -1));
    }

    @Test
    public void cameraAlbumTakesNewPhotosAndBrowsesATappedOne() throws Exception {
        final String old = MediaStoreProvider.addPhoto(GAdapter.getSystemPhotoPath(), MARCH_2020);
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        // Coming from the camera with TO_ALBUM, the gallery opens straight on the camera album
        // page and does not show the album list.
        GalleryActivity.launch(camera, BestieNavigator.FROM_CAMERA, BestieNavigator.TO_ALBUM);
        final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        final AlbumPage page = (AlbumPage) gallery.getStateManager().getTopState();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.mAlbumDataLoader.size() == 1;
            }
        });
        assertEquals("Camera", gallery.getToolbar().getTitle());

        // The photo is added after the page has opened. The provider's change notification is what
        // gets the page to show a second slot.
        MediaStoreProvider.addPhoto(GAdapter.getSystemPhotoPath(), System.currentTimeMillis());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.mSlotView.getSlotPos().size() == 2;
            }
        });
        // The new photo is now the newest and takes slot 0, so slot 1 is the older March photo.
        Rect slot = page.mSlotView.getSlotRect(1);
        tap(gallery, slot.centerX(), slot.centerY() - page.mSlotView.getScrollY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // From the camera, a tap browses the photo in a PhotoPage instead of opening the editor.
        assertTrue(gallery.getStateManager().getTopState() instanceof PhotoPage);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new File(old).getName().equals(String.valueOf(gallery.getToolbar().getTitle()));
            }
        });

        gallery.onBackPressed();
        assertSame(page, gallery.getStateManager().getTopState());
        // Back returns to the same AlbumPage, and the page remembers slot 1 as the one that was
        // tapped.
        assertEquals(1, page.mFocusIndex);
    }

    private static void tap(GalleryActivity gallery, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event at the same point, 50 ms apart in event time, make a
        // single tap.
        gallery.getGLRoot().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.getGLRoot().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
