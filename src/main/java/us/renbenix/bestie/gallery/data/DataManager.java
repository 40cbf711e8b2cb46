package us.renbenix.bestie.gallery.data;

import java.util.Comparator;

import us.renbenix.bestie.gallery.lib.PGAlbumApp;

/**
 * Makes the media sets the pages show from their paths. The set of all albums is made once and
 * its albums are handed out again, so an album page shows the album the list shows.
 */
public class DataManager {
    /** Held while a set's data is read against its version. */
    public static final Object LOCK = new Object();

    public static final int TYPE_ALBUM_SET = 1001;
    /** The camera's album, its path id the camera folder's bucket id. */
    public static final int TYPE_CAMERA_ALBUM = 1002;
    public static final int TYPE_ALBUM = 1003;
    public static final int TYPE_IMAGE = 1005;

    /** Newest first. */
    public static class DateTakenComparator implements Comparator<MediaItem> {
        @Override
        public int compare(MediaItem a, MediaItem b) {
            return Long.compare(b.getDateInMs(), a.getDateInMs());
        }
    }

    private final PGAlbumApp mApplication;
    private AlbumSet mAlbumSet;

    public DataManager(PGAlbumApp application) {
        mApplication = application;
    }

    public MediaSet getMediaSet(Path path, String name) {
        if (path.getType() == TYPE_ALBUM_SET) {
            if (mAlbumSet == null) {
                mAlbumSet = new AlbumSet(mApplication, path);
            }
            return mAlbumSet;
        }
        if (path.getType() == TYPE_ALBUM && mAlbumSet != null) {
            for (int i = 0; i < mAlbumSet.getSubMediaSetCount(); i++) {
                MediaSet album = mAlbumSet.getSubMediaSet(i);
                if (album.getPath().equals(path)) {
                    return album;
                }
            }
        }
        return new Album(mApplication, path, name);
    }

    public MediaSet getMediaObject(Path path, String name) {
        MediaSet set = getMediaSet(path, name);
        path.setObject(set);
        return set;
    }
}
