package us.renbenix.bestie.gallery.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.WeakHashMap;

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
    private final HashMap<Uri, NotifyBroker> mNotifierMap = new HashMap<Uri, NotifyBroker>();
    private AlbumSet mAlbumSet;

    /** One observer of a table for all the sets that watch it; a set no longer used drops out. */
    private class NotifyBroker extends ContentObserver {
        private final WeakHashMap<ChangeNotifier, Object> mNotifiers = new WeakHashMap<ChangeNotifier, Object>();

        NotifyBroker() {
            super(new Handler(mApplication.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            ArrayList<ChangeNotifier> notifiers;
            synchronized (DataManager.this) {
                notifiers = new ArrayList<ChangeNotifier>(mNotifiers.keySet());
            }
            for (ChangeNotifier notifier : notifiers) {
                notifier.onContentChange();
            }
        }
    }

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

    synchronized void registerChangeNotifier(Uri uri, ChangeNotifier notifier) {
        NotifyBroker broker = mNotifierMap.get(uri);
        if (broker == null) {
            broker = new NotifyBroker();
            mApplication.getContentResolver().registerContentObserver(uri, true, broker);
            mNotifierMap.put(uri, broker);
        }
        broker.mNotifiers.put(notifier, null);
    }

    /** Stops watching the MediaStore. */
    public synchronized void release() {
        for (NotifyBroker broker : mNotifierMap.values()) {
            mApplication.getContentResolver().unregisterContentObserver(broker);
        }
        mNotifierMap.clear();
    }

    public MediaSet getMediaObject(Path path, String name) {
        MediaSet set = getMediaSet(path, name);
        path.setObject(set);
        return set;
    }
}
