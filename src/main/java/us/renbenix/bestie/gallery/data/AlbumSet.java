/*
 * Builds the top-level list of albums from MediaStore bucket groups and reloads it on the album
 * thread pool whenever the image or video change notifier reports a change. The loaded list is
 * handed off in steps: onFutureDone stores it in mLoadBuffer and posts notifyContentChanged to the
 * main looper. The next reload then swaps the buffer into mAlbums, reloads each album and bumps
 * the data version. Buckets holding videos become a MergeAlbum of two LocalAlbums, while
 * image-only buckets become an Album.
 */
package us.renbenix.bestie.gallery.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.lib.AlbumThreadPool;
import us.renbenix.bestie.gallery.lib.Future;
import us.renbenix.bestie.gallery.lib.FutureListener;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

public class AlbumSet extends MediaSet implements FutureListener<ArrayList<MediaSet>> {
    private static final int INVALID_COUNT = -1;
    private final Handler mHandler;

    private static final String[] PROJECTION_BUCKET = {
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATA};

    private static final String[] PROJECTION_VIDEO_BUCKET = {
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            };

    private static final int INDEX_BUCKET_ID = 0;
    private static final int INDEX_BUCKET_NAME = 1;
    private static final int INDEX_BUCKET_TIME = 2;
    private static final int INDEX_BUCKET_PATH = 3;

    /**
     * The selection "1" matches every row. The extra parentheses close the provider's wrapping and
     * open a group on projection columns 1 and 2, bucket id and display name, which the provider's
     * closing parenthesis completes.
     */
    private static final String BUCKET_GROUP_BY =
            "1) GROUP BY 1,(2";

    private static final String KEY_BUCKET_TIME = "takeTime";
    private static final String KEY_BUCKET_ID = "bucketId";

    /**
     * Orders buckets by their newest item's date taken, most recent first.
     */
    private static final String BUCKET_ORDER_BY =
            "MAX(datetaken) DESC";

    private static final Uri mUriImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final Uri mUriVideo = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private PGAlbumApp mApplication;
    private final ChangeNotifier mNotifierImage;
    private final ChangeNotifier mNotifierVideo;

    private int mCachedCount = INVALID_COUNT;
    private ArrayList<MediaSet> mAlbums = new ArrayList<MediaSet>();

    /**
     * mIsLoading, mLoadBuffer and mLoadTask are shared between reload and onFutureDone, which runs
     * when the pool job finishes; both methods synchronize on this object.
     */
    private boolean mIsLoading;
    private ArrayList<MediaSet> mLoadBuffer;
    private Future<ArrayList<MediaSet>> mLoadTask;

    public AlbumSet(PGAlbumApp application, Path path) {
        super(path, nextVersionNumber());
        mApplication = application;
        mNotifierImage = new ChangeNotifier(this, mUriImage, application);
        mNotifierVideo = new ChangeNotifier(this, mUriVideo, application);
        // Lets the load-finished notification be delivered on the main thread.
        mHandler = new Handler(application.getMainLooper());
    }

    @Override
    public MediaSet getSubMediaSet(int index) {
        return mAlbums.get(index);
    }

    @Override
    public int getSubMediaSetCount() {
        return mAlbums.size();
    }

    @Override
    public int getMediaItemCount() {
        // Sums the albums' counts on every call; mCachedCount is overwritten each time rather than
        // reused.
        mCachedCount = 0;
        for (MediaSet album : mAlbums) {
            mCachedCount += album.getMediaItemCount();
        }
        return mCachedCount;
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return null;
    }

    @Override
    public boolean isEmptyMediaItem() {
        // Stops at the first album with any item; a null or empty album list counts as empty.
        if (mAlbums != null && !mAlbums.isEmpty()) {
            boolean isExistImage = false;
            for (MediaSet album : mAlbums) {
                isExistImage |= album.getMediaItemCount() > 0;
                if (isExistImage) {
                    break;
                }
            }
            return !isExistImage;
        } else {
            return true;
        }
    }

    @Override
    public synchronized long reload() {
        // A change in either URI cancels any running load and starts a new one, so only the latest
        // load's result is kept.
        if (mNotifierImage.isDirty() || mNotifierVideo.isDirty()) {
            if (mLoadTask != null) {
                mLoadTask.cancel();
            }
            mIsLoading = true;
            mLoadTask = mApplication.getAlbumThreadPool()
                    .submit(new AlbumSetLoader(), this);
        }
        // A finished load is applied here rather than in onFutureDone, so mAlbums changes only
        // inside reload. The call that starts a load still returns the old version.
        if (mLoadBuffer != null) {
            mAlbums = mLoadBuffer;
            mLoadBuffer = null;
            for (MediaSet album : mAlbums) {
                album.reload();
            }
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public synchronized boolean isLoading() {
        return mIsLoading;
    }

    /**
     * Runs as the pool job. Video buckets are read first, then image buckets whose id was not seen
     * yet. Rows with an empty display name or the name camera_icon are skipped. If either query
     * fails, the current mAlbums list is returned instead.
     */
    final ArrayList<MediaSet> getSubMediaSetList() {
        ArrayList<MediaSet> albums;
        // Get the list of local video albums.
        Cursor videoCursor = mApplication.getContentResolver().query(
                mUriVideo, PROJECTION_VIDEO_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
        if (videoCursor == null) { // error in query
            return mAlbums;
        } else {
            albums = new ArrayList<MediaSet>();
            ArrayList<String> bucketIds = new ArrayList<String>();
            try {
                while (videoCursor.moveToNext()) {
                    String displayName = videoCursor.getString(INDEX_BUCKET_NAME);
                    if ((TextUtils.isEmpty(displayName) || displayName.equals("camera_icon"))) {
                        continue;
                    }
                    String bucketId = String.valueOf(videoCursor.getInt(INDEX_BUCKET_ID));
                    bucketIds.add(bucketId);
                    // Both sets share one path and name and differ only in the last flag; they are
                    // wrapped together as one MergeAlbum for the bucket.
                    MediaSet videoSet = new LocalAlbum(mApplication, new Path(1003, bucketId), videoCursor.getString(INDEX_BUCKET_NAME), true);
                    MediaSet photoSet = new LocalAlbum(mApplication, new Path(1003, bucketId), videoCursor.getString(INDEX_BUCKET_NAME), false);
                    DataManager.DateTakenComparator comparator = new DataManager.DateTakenComparator();
                    albums.add(new MergeAlbum(mApplication, new Path(1003, bucketId), comparator,
                            new MediaSet[]{videoSet, photoSet})
                    );
                }
            } finally {
                videoCursor.close();
            }
            // Get the list of local image albums not already listed.
            Cursor cursor = mApplication.getContentResolver().query(
                    mUriImage, PROJECTION_BUCKET, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
            if (cursor == null) {
                return mAlbums;
            } else {
                try {
                    while (cursor.moveToNext()) {
                        String displayName = cursor.getString(INDEX_BUCKET_NAME);
                        if ((TextUtils.isEmpty(displayName) || displayName.equals("camera_icon"))) {
                            continue;
                        }
                        String bucketId = String.valueOf(cursor.getInt(INDEX_BUCKET_ID));
                        MediaSet imgSet = new Album(mApplication,
                                new Path(1003, bucketId),
                                cursor.getString(INDEX_BUCKET_NAME));
                        // Skips bucket ids already added by the video pass or by earlier image
                        // rows.
                        if (!bucketIds.contains(bucketId)) {
                            bucketIds.add(bucketId);
                            albums.add(imgSet);
                        }
                    }
                } finally {
                    cursor.close();
                }

            }
            return albums;
        }
    }

    @Override
    public String getName() {
        return "path-set";
    }

    @Override
    public synchronized void onFutureDone(Future<ArrayList<MediaSet>> future) {
        // Results from a cancelled or replaced task are dropped; only mLoadTask's result is
        // buffered.
        if (mLoadTask != future) {
            return; // ignore, wait for the latest task
        }
        mLoadBuffer = future.get();
        mIsLoading = false;
        // A null result becomes an empty list, so reload still swaps it in and clears the old
        // albums.
        if (mLoadBuffer == null) mLoadBuffer = new ArrayList<MediaSet>();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyContentChanged();
            }
        });
    }

    @Override
    public ArrayList<Path> getMediaItem(ArrayList<SlotPos> slotPos, int curIndex) {
        return null;
    }

    @Override
    public ArrayList<Path> getMediaItemNeedSync() {
        return null;
    }

    @Override
    public boolean deleteBatch(Path[] args, boolean isDelteAll) {
        int total = 0;
        for (Path path : args) {
            if (isDeleteCancel()) {
                break;
            }
            if (path.getObject() == null) {
                mApplication.getDataManager().getMediaObject(path, "");
            }
            if (path.getObject() instanceof Album) {
                Album album = (Album) path.getObject();
                album.delete(isDelteAll);
                mAlbums.remove(album);
                total++;
                mListener.onDelete(total);
            }
        }
        if (isDeleteCancel()) {
            mListener.onDeleteCancel();
            resetCancelDelete();
        }
        return false;
    }

    @Override
    public boolean deleteByPath(String path) {
        return false;
    }

    /**
     * Its result reaches onFutureDone because reload submits it with this set as the listener.
     */
    class AlbumSetLoader implements AlbumThreadPool.Job<ArrayList<MediaSet>> {
        @Override
        public ArrayList<MediaSet> run(AlbumThreadPool.JobContext jc) {
            return getSubMediaSetList();
        }
    }

}
