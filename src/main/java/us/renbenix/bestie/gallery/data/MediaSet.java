package us.renbenix.bestie.gallery.data;

import android.graphics.Rect;
import android.net.Uri;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.lib.Future;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

/**
 * A set of photos and videos (an album) or of albums. Its data version changes when its content
 * does; listeners hear of changes on the main thread.
 */
public abstract class MediaSet {
    public static final int SYNC_RESULT_SUCCESS = 0;

    /** A date section of an album: its label and the index of its first item. */
    public static class SortTag {
        public String time;
        public int index;
        public int count;
        public boolean isYearTag;
        public boolean checked;
        /** The label's band in the grid, set by the layout. */
        public Rect pos;
        public int offsetSlotCount;
        public String beginTime;
        public String endTime;
        public String week;
        public int drawBeginPos;
    }

    public interface SyncListener {
        void onSyncDone(MediaSet mediaSet, int resultCode);
    }

    public interface ContentListener {
        void onContentDirty();
    }

    public interface DeleteListener {
        void onDelete(int count);

        void onDeleteCancel();
    }

    private static long sVersionSerial = 0;

    protected final Path mPath;
    protected long mDataVersion;
    protected DeleteListener mListener;
    private volatile boolean mDeleteCancel;
    private final ArrayList<ContentListener> mContentListeners = new ArrayList<ContentListener>();

    public MediaSet(Path path, long version) {
        mPath = path;
        mDataVersion = version;
    }

    public static synchronized long nextVersionNumber() {
        return ++sVersionSerial;
    }

    public Path getPath() {
        return mPath;
    }

    public MediaSet getSubMediaSet(int index) {
        throw new IndexOutOfBoundsException();
    }

    public int getSubMediaSetCount() {
        return 0;
    }

    public abstract int getMediaItemCount();

    /** Items start..start+count-1, newest first. */
    public abstract ArrayList<MediaItem> getMediaItem(int start, int count);

    public abstract boolean isEmptyMediaItem();

    /** Brings the set up to date and returns its data version. */
    public abstract long reload();

    public abstract String getName();

    public abstract ArrayList<Path> getMediaItem(ArrayList<SlotPos> slotPos, int curIndex);

    public abstract ArrayList<Path> getMediaItemNeedSync();

    public abstract boolean deleteBatch(Path[] args, boolean isDelteAll);

    public abstract boolean deleteByPath(String path);

    public boolean isLoading() {
        return false;
    }

    public boolean isLeafAlbum() {
        return false;
    }

    public Uri getContentUri() {
        return null;
    }

    public void delete(boolean isDeleteOriginal) {
    }

    /** Fills the date sections and returns the item count; a set without dates has none. */
    public int analysisSortTags(ArrayList<SortTag> list) {
        return getMediaItemCount();
    }

    public MediaItem getCoverMediaItem() {
        ArrayList<MediaItem> items = getMediaItem(0, 1);
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    /** Local sets are always in sync: the listener hears success at once. */
    public Future<Integer> requestSync(SyncListener listener) {
        listener.onSyncDone(this, SYNC_RESULT_SUCCESS);
        return new Future<Integer>() {
            @Override
            public void cancel() {
            }

            @Override
            public Integer get() {
                return SYNC_RESULT_SUCCESS;
            }
        };
    }

    public boolean isDeleteCancel() {
        return mDeleteCancel;
    }

    public void resetCancelDelete() {
        mDeleteCancel = false;
    }

    public synchronized void addContentListener(ContentListener listener) {
        mContentListeners.add(listener);
    }

    public synchronized void removeContentListener(ContentListener listener) {
        mContentListeners.remove(listener);
    }

    public void notifyContentChanged() {
        ArrayList<ContentListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<ContentListener>(mContentListeners);
        }
        for (ContentListener listener : listeners) {
            listener.onContentDirty();
        }
    }
}
