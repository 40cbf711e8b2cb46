/*
 * Queries one MediaStore bucket, photos or videos depending on the flag, filtered by bucket id and
 * ordered by date taken, newest first. The item count is cached until reload finds the
 * ChangeNotifier dirty; reload then bumps the data version and clears the cache. Item pages are
 * queried afresh on each call with a limit parameter, and each row becomes an Image. The slot,
 * sync and delete operations return empty lists or false.
 */
package us.renbenix.bestie.gallery.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

/**
 * The photos, or the videos, of one MediaStore bucket, newest first. A {@link MergeAlbum} joins
 * the two of a bucket that holds videos.
 */
public class LocalAlbum extends MediaSet {
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.LATITUDE,
            MediaStore.Video.VideoColumns.LONGITUDE,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION};
    /**
     * The bucket id is the path id, passed as the one bind argument.
     */
    private static final String WHERE = MediaStore.MediaColumns.BUCKET_ID + " = ?";
    private static final String ORDER = MediaStore.MediaColumns.DATE_TAKEN + " DESC";

    private final PGAlbumApp mApplication;
    private final ContentResolver mResolver;
    private final String mName;
    private final Uri mBaseUri;
    private final String[] mProjection;
    private final ChangeNotifier mNotifier;
    /**
     * -1 means unknown. It is set by the first count query and reset by reload after a change.
     */
    private int mCachedCount = -1;

    public LocalAlbum(PGAlbumApp application, Path path, String name, boolean isVideo) {
        super(path, nextVersionNumber());
        mApplication = application;
        mResolver = application.getContentResolver();
        mName = name;
        // Videos and photos live in separate tables, and the notifier watches only the table
        // chosen here.
        mBaseUri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The video projection lists the same first nine columns as Image.PROJECTION, so Image's
        // fixed column positions read both kinds of row.
        mProjection = isVideo ? VIDEO_PROJECTION : Image.PROJECTION;
        mNotifier = new ChangeNotifier(this, mBaseUri, application);
    }

    private String[] whereArgs() {
        return new String[]{mPath.getPathId()};
    }

    @Override
    public int getMediaItemCount() {
        if (mCachedCount == -1) {
            Cursor cursor = mResolver.query(mBaseUri, new String[]{"count(*)"}, WHERE, whereArgs(), null);
            // A null cursor returns 0 without caching it, so the next call queries again.
            if (cursor == null) {
                return 0;
            }
            try {
                // An empty result counts as 0, and that 0 is cached.
                mCachedCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
        return mCachedCount;
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        ArrayList<MediaItem> list = new ArrayList<MediaItem>();
        // The limit is built as offset,count: start 40 and count 20 give "40,20", meaning rows 41
        // to 60 in date order.
        Uri uri = mBaseUri.buildUpon().appendQueryParameter("limit", start + "," + count).build();
        Cursor cursor = mResolver.query(uri, mProjection, WHERE, whereArgs(), ORDER);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                // The item's path is built from the file path (column 8) and the date taken
                // (column 5).
                list.add(new Image(mApplication, new Path(DataManager.TYPE_IMAGE, cursor.getString(8), cursor.getLong(5)), cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean isEmptyMediaItem() {
        // Runs the count query when no count is cached yet.
        return getMediaItemCount() <= 0;
    }

    @Override
    public long reload() {
        // isDirty clears the flag, so only the first reload after a change gets a new version. A
        // new notifier starts dirty, so the first reload also gets one.
        if (mNotifier.isDirty()) {
            mDataVersion = nextVersionNumber();
            mCachedCount = -1;
        }
        return mDataVersion;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public ArrayList<Path> getMediaItem(ArrayList<SlotPos> slotPos, int curIndex) {
        return new ArrayList<Path>();
    }

    @Override
    public ArrayList<Path> getMediaItemNeedSync() {
        return new ArrayList<Path>();
    }

    @Override
    public boolean deleteBatch(Path[] args, boolean isDelteAll) {
        return false;
    }

    @Override
    public boolean deleteByPath(String path) {
        return false;
    }
}
