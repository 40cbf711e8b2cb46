/*
 * Tests the album model directly over MediaStoreProvider, using a GalleryActivity that is built
 * but never started as the app context. One test gives a single camera album photos on four dates
 * and checks the section tags that analysisSortTags lays out. The other puts a video in the camera
 * folder and checks that AlbumSet folds it and the camera photos into one MergeAlbum, listed
 * before a second folder's album. Sections are expected newest first: Today, then each month, with
 * a year tag in front of a month whose year differs from the section above.
 */
package us.renbenix.bestie.gallery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.bestie.gallery.MediaStoreProvider;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;

@RunWith(RobolectricTestRunner.class)
public class AlbumSetTest {
    private static final long DAY = 86400000L;
    /** 2020-03-10 and 2019-07-01, noon UTC. */
    private static final long MARCH_2020 = 1583841600000L;
    private static final long JULY_2019 = 1561982400000L;

    private PGAlbumApp mApp;

    @Before
    public void setUp() {
        MediaStoreProvider.install();
        // Built without being set up, the activity serves only as the PGAlbumApp that the album
        // classes query through.
        mApp = Robolectric.buildActivity(GalleryActivity.class).get();
    }

    private static void assertTag(SortTag tag, String time, int index, boolean isYearTag) {
        assertEquals(time, tag.time);
        assertEquals(index, tag.index);
        assertEquals(isYearTag, tag.isYearTag);
    }

    @Test
    public void albumSectionsAreTodayThenEachMonthWithAYearSectionWhereTheYearChanges() throws Exception {
        String camera = GAdapter.getSystemPhotoPath();
        MediaStoreProvider.addPhoto(camera, JULY_2019);
        MediaStoreProvider.addPhoto(camera, MARCH_2020);
        MediaStoreProvider.addPhoto(camera, MARCH_2020 + 2 * DAY);
        MediaStoreProvider.addPhoto(camera, System.currentTimeMillis());
        // The bucket id is computed as the provider computes it. Passing the path through File
        // normalizes it in the same way as the parent-folder path the provider hashes.
        String bucket = String.valueOf(new File(camera).getPath().toLowerCase().hashCode());
        ArrayList<SortTag> tags = new ArrayList<SortTag>();

        // The photos sort newest first: today is 0, March 12 is 1, March 10 is 2 and July 2019 is
        // 3. The returned 4 matches the number of photos.
        assertEquals(4, new Album(mApp, new Path(DataManager.TYPE_ALBUM, bucket), "Camera").analysisSortTags(tags));
        assertEquals(5, tags.size());
        assertTag(tags.get(0), "Today", 0, false);
        // Both March photos share one month section starting at index 1, and a year tag at the
        // same index comes before it.
        assertTag(tags.get(1), "2020-03", 1, true);
        assertTag(tags.get(2), "2020-03", 1, false);
        // The year changes again at July 2019, so index 3 gets a year tag as well as its month
        // tag.
        assertTag(tags.get(3), "2019-07", 3, true);
        assertTag(tags.get(4), "2019-07", 3, false);
    }

    @Test
    public void aFolderWithVideosIsOneAlbumOfBothInTheSameSections() throws Exception {
        String camera = GAdapter.getSystemPhotoPath();
        MediaStoreProvider.addPhoto(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Saved").getPath(), MARCH_2020);
        String photo = MediaStoreProvider.addPhoto(camera, System.currentTimeMillis());
        ContentValues video = new ContentValues();
        // The video's path lies in the camera folder, so the provider gives it the same bucket as
        // the camera photos. It goes in through the video uri, so its media type is video.
        video.put(MediaStore.Video.VideoColumns.DATA, camera + "clip.mp4");
        video.put(MediaStore.Video.VideoColumns.DATE_TAKEN, JULY_2019);
        video.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        mApp.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);

        ArrayList<MediaSet> albums = new AlbumSet(mApp, new Path(DataManager.TYPE_ALBUM_SET, "")).getSubMediaSetList();
        assertEquals(2, albums.size());
        // Because the photo and the video share a bucket, the camera album comes back as a
        // MergeAlbum and is listed before Saved.
        assertTrue(albums.get(0) instanceof MergeAlbum);
        assertEquals("Camera", albums.get(0).getName());
        assertEquals("Saved", albums.get(1).getName());

        MediaSet merged = albums.get(0);
        ArrayList<MediaItem> items = merged.getMediaItem(0, 2);
        // Items from both media types are ordered by date across the merge: the photo from today
        // comes first and the July 2019 video second.
        assertEquals(photo, items.get(0).getFilePath());
        assertFalse(items.get(0).isVideo());
        assertTrue(items.get(1).isVideo());
        ArrayList<SortTag> tags = new ArrayList<SortTag>();
        // Two items give a Today section at index 0 and a 2019-07 section at index 1, with a year
        // tag in front of it.
        assertEquals(2, merged.analysisSortTags(tags));
        assertEquals(3, tags.size());
        assertTag(tags.get(0), "Today", 0, false);
        assertTag(tags.get(1), "2019-07", 1, true);
        assertTag(tags.get(2), "2019-07", 1, false);
    }
}
