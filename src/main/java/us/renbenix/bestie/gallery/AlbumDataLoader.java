/*
 * Keeps a window of up to 1000 items of a MediaSet, plus its total size and sort tags, for a
 * thumbnail view. resume starts a ReloadTask thread and pause stops it. The thread waits for a
 * dirty flag, loads under DataManager.LOCK and this loader's monitor, and posts the result to the
 * main thread. There, apply swaps the result in and notifies the DataListener. Content changes and
 * moves of the window both only mark the task dirty.
 */
package us.renbenix.bestie.gallery;

import android.os.Handler;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.DataManager;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.lib.data.loader.ThumbnailDataLoader;

/**
 * Loads an album's date sections and the items around the window in view, on a thread of its own
 * while resumed; the results are applied on the main thread. A change of the album loads again.
 */
public class AlbumDataLoader implements ThumbnailDataLoader {
    private static final int DATA_CACHE_SIZE = 1000;

    private final MediaSet mSource;
    private final Handler mMainHandler;
    /**
     * Only flags the running task. Between pause and resume there is no task, so changes are
     * dropped, and the next resume starts a task that begins dirty anyway.
     */
    private final MediaSet.ContentListener mSourceListener = new MediaSet.ContentListener() {
        @Override
        public void onContentDirty() {
            ReloadTask task = mReloadTask;
            if (task != null) {
                task.notifyDirty();
            }
        }
    };

    /**
     * The items loaded, starting at absolute index mDataStart; mSize is the whole album's count.
     */
    private ArrayList<MediaItem> mData = new ArrayList<MediaItem>();
    private int mDataStart;
    private int mSize;
    /**
     * Version of the last applied load; a new version or a new size triggers onSizeChanged.
     */
    private long mSourceVersion = -1;
    /** The range to load, guarded by this loader. */
    private int mContentStart;
    private int mContentEnd = DATA_CACHE_SIZE;

    private DataListener mDataListener;
    private LoadingListener mLoadingListener;
    private volatile ReloadTask mReloadTask;

    public AlbumDataLoader(AlbumActivity activity, MediaSet mediaSet) {
        mSource = mediaSet;
        mMainHandler = new Handler(activity.getMainLooper());
    }

    public void resume() {
        mSource.addContentListener(mSourceListener);
        mReloadTask = new ReloadTask();
        mReloadTask.start();
    }

    public void pause() {
        // Must follow resume. terminate wakes the thread so it exits, and the null field makes
        // apply ignore any result still posted.
        mReloadTask.terminate();
        mReloadTask = null;
        mSource.removeContentListener(mSourceListener);
    }

    @Override
    public MediaItem get(int index) {
        // Indexes are absolute: with mDataStart 500 and 1000 items loaded, index 1600 maps to 1100
        // and returns null.
        int i = index - mDataStart;
        return i >= 0 && i < mData.size() ? mData.get(i) : null;
    }

    @Override
    public int size() {
        return mSize;
    }

    /** Loads around the window when it leaves the loaded range. */
    @Override
    public void setActiveWindow(int start, int end) {
        synchronized (this) {
            if (start >= mContentStart && end <= mContentEnd) {
                return;
            }
            // Centres the range on the window: start 1200, end 1260 gives (2460-1000)/2 = 730, so
            // 730..1730. Start 0, end 50 gives a negative value, which is clamped to 0..1000.
            mContentStart = Math.max(0, (start + end - DATA_CACHE_SIZE) / 2);
            mContentEnd = mContentStart + DATA_CACHE_SIZE;
        }
        // Marks the task dirty outside this monitor, since notifyDirty takes the task's own
        // monitor.
        mSourceListener.onContentDirty();
    }

    @Override
    public void setDataListener(DataListener listener) {
        mDataListener = listener;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Built on the loader thread and handed whole to the main thread, so the main thread never
     * sees a half-filled result.
     */
    private static class UpdateInfo {
        long version;
        int size;
        ArrayList<SortTag> tags = new ArrayList<SortTag>();
        int start;
        ArrayList<MediaItem> items;
    }

    /** Runs on the loader's thread. */
    private UpdateInfo load() {
        UpdateInfo info = new UpdateInfo();
        // Reload and tag analysis share the data lock, so version, size and tags come from one
        // state of the source.
        synchronized (DataManager.LOCK) {
            info.version = mSource.reload();
            info.size = mSource.analysisSortTags(info.tags);
        }
        int end;
        synchronized (this) {
            // Clamps the range to the album: with size 300 and range 730..1730, start and end are
            // both 300 and no items are fetched.
            info.start = Math.min(mContentStart, info.size);
            end = Math.min(mContentEnd, info.size);
        }
        info.items = end > info.start ? mSource.getMediaItem(info.start, end - info.start) : new ArrayList<MediaItem>();
        return info;
    }

    /** Runs on the main thread. */
    private void apply(UpdateInfo info) {
        // A result posted before pause can arrive after it; it is dropped.
        if (mReloadTask == null) {
            return;
        }
        mData = info.items;
        mDataStart = info.start;
        if (info.version != mSourceVersion || info.size != mSize) {
            mSourceVersion = info.version;
            mSize = info.size;
            if (mDataListener != null) {
                mDataListener.onSizeChanged(mSize, info.tags);
            }
        }
        if (mDataListener != null) {
            // Every loaded index is reported as changed, whether or not its item differs.
            for (int i = 0; i < mData.size(); i++) {
                mDataListener.onContentChanged(mDataStart + i);
            }
        }
    }

    private void postLoading(final boolean started) {
        // Posted so the listener always runs on the main thread, in order with apply.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingListener != null) {
                    if (started) {
                        mLoadingListener.onLoadingStarted();
                    } else {
                        mLoadingListener.onLoadingFinished();
                    }
                }
            }
        });
    }

    private class ReloadTask extends Thread {
        private boolean mActive = true;
        private boolean mDirty = true;

        ReloadTask() {
            super("AlbumDataLoader");
            setDaemon(true);
        }

        synchronized void notifyDirty() {
            mDirty = true;
            notifyAll();
        }

        synchronized void terminate() {
            mActive = false;
            notifyAll();
        }

        /**
         * Blocks until dirty or terminated. The flag is cleared before loading, so a change during
         * a load causes one more pass. Returns false on terminate or interrupt, which ends run.
         */
        private synchronized boolean waitDirty() {
            while (mActive && !mDirty) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            mDirty = false;
            return mActive;
        }

        @Override
        public void run() {
            while (waitDirty()) {
                postLoading(true);
                final UpdateInfo info = load();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        apply(info);
                    }
                });
                // Posted after apply's runnable, so the main thread sees the finish only after the
                // data is in place.
                postLoading(false);
            }
        }
    }
}
