package us.renbenix.bestie.gallery.data;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.bestie.gallery.lib.PGAlbumApp;

/**
 * Watches a MediaStore table for a media set: a change marks the set dirty and tells its
 * listeners. A new notifier is dirty, so the set loads once.
 */
public class ChangeNotifier {
    private final AtomicBoolean mContentDirty = new AtomicBoolean(true);
    private final MediaSet mMediaSet;

    public ChangeNotifier(MediaSet set, Uri uri, PGAlbumApp application) {
        mMediaSet = set;
        application.getDataManager().registerChangeNotifier(uri, this);
    }

    /** Returns whether the table changed since the last call. */
    public boolean isDirty() {
        return mContentDirty.compareAndSet(true, false);
    }

    void onContentChange() {
        if (mContentDirty.compareAndSet(false, true)) {
            mMediaSet.notifyContentChanged();
        }
    }
}
