/*
 * Keeps a window of item entries and section-label textures for what the grid shows, fed by a
 * ThumbnailDataLoader whose listener it is. setActiveWindow keeps entries only for [start,
 * min(end, start + cacheSize)), cancels the decodes of entries it drops and creates entries for
 * new indices. Decodes run on the AlbumThreadPool, and their results are posted to the main
 * looper. A result is installed only if the entry's task is still the one that finished. resume
 * and pause start or cancel the decodes of all held entries, and the Listener hears of new
 * thumbnails, replaced items and size changes.
 */
package us.renbenix.bestie.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.AlbumThreadPool;
import us.renbenix.bestie.gallery.lib.Future;
import us.renbenix.bestie.gallery.lib.FutureListener;
import us.renbenix.bestie.gallery.lib.data.loader.ThumbnailDataLoader;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;

/**
 * What the grid draws for the items and date sections in view: each item's thumbnail, decoded on
 * the thread pool while the window is resumed, and each section's label. At most cacheSize
 * thumbnails are kept.
 */
public class AlbumSlidingWindow implements ThumbnailDataLoader.DataListener {

    /**
     * onContentChanged runs when an item in the window is replaced, or on the main looper when a
     * thumbnail lands.
     */
    public interface Listener {
        void onContentChanged();

        void onSizeChanged(int size, ArrayList<SortTag> tags);
    }

    public static class AlbumEntry {
        public MediaItem item;
        public Path path;
        public int rotation;
        /** The thumbnail; null until decoded. */
        public Texture bitmapTexture;
        /**
         * The pending decode, null when none runs; it also serves as the token that tells a stale
         * result from a current one.
         */
        Future<Bitmap> task;
    }

    public static class SortTagEntry {
        public Texture bitmapTexture;
    }

    private final ThumbnailDataLoader mSource;
    private final AlbumThreadPool mThreadPool;
    private final Handler mHandler;
    private final int mCacheSize;
    private final TextPaint mLabelPaint;
    private final TextPaint mYearPaint;
    /**
     * Keyed by item index, and only ever holds indices inside [mActiveStart, mActiveEnd).
     */
    private final SparseArray<AlbumEntry> mEntries = new SparseArray<AlbumEntry>();
    /**
     * Keyed by tag index into mTags, so it is cleared whenever mTags is replaced.
     */
    private final SparseArray<SortTagEntry> mTagEntries = new SparseArray<SortTagEntry>();
    private ArrayList<SortTag> mTags = new ArrayList<SortTag>();
    private int mActiveStart;
    private int mActiveEnd;
    private boolean mIsActive;
    private Listener mListener;

    public AlbumSlidingWindow(Context context, AlbumThreadPool threadPool, ThumbnailDataLoader source,
                              int cacheSize, int labelFontSize, int yearFontSize) {
        mSource = source;
        mThreadPool = threadPool;
        // Bound to the main looper, so textures are made and the listener is called on the main
        // thread.
        mHandler = new Handler(context.getMainLooper());
        mCacheSize = cacheSize;
        int color = context.getResources().getColor(R.color.album_select_text_color);
        mLabelPaint = PGAlbumUtils.getTextPaint(labelFontSize, color, false);
        mYearPaint = PGAlbumUtils.getTextPaint(yearFontSize, color, true);
        source.setDataListener(this);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** The entry of an item in the active window, or null. */
    public AlbumEntry get(int slotIndex) {
        return mEntries.get(slotIndex);
    }

    public SortTag getSortTag(int tagIndex) {
        return mTags.get(tagIndex);
    }

    /** A year section shows the year, the others their label. */
    public SortTagEntry getSortTagEntry(int tagIndex) {
        // An out-of-range index gives null, and the renderer then draws nothing for it.
        if (tagIndex < 0 || tagIndex >= mTags.size()) {
            return null;
        }
        SortTagEntry entry = mTagEntries.get(tagIndex);
        if (entry == null) {
            SortTag tag = mTags.get(tagIndex);
            entry = new SortTagEntry();
            // A year tag needs a time of at least four characters, or substring throws.
            entry.bitmapTexture = tag.isYearTag
                    ? StringTexture.newInstance(tag.time.substring(0, 4), mYearPaint)
                    : StringTexture.newInstance(tag.time, mLabelPaint);
            // Cached until setActiveTagWindow drops it or onSizeChanged clears all labels.
            mTagEntries.put(tagIndex, entry);
        }
        return entry;
    }

    public void setActiveWindow(int start, int end) {
        mActiveStart = start;
        // The cache caps the window but the loader gets the full range: start 10, end 200 and
        // cacheSize 96 give mActiveEnd 106.
        mActiveEnd = Math.min(end, start + mCacheSize);
        mSource.setActiveWindow(start, end);
        // Goes backwards so that removeAt doesn't shift entries not yet visited.
        for (int i = mEntries.size() - 1; i >= 0; i--) {
            int index = mEntries.keyAt(i);
            if (index < mActiveStart || index >= mActiveEnd) {
                cancel(mEntries.valueAt(i));
                mEntries.removeAt(i);
            }
        }
        for (int i = mActiveStart; i < mActiveEnd; i++) {
            if (mEntries.get(i) == null) {
                // prepareEntry makes no entry for a null item, so that index stays empty until a
                // later window or content change.
                prepareEntry(i);
            }
        }
    }

    /**
     * Only drops labels outside the range; getSortTagEntry makes the missing ones when they are
     * drawn.
     */
    public void setActiveTagWindow(int start, int end) {
        for (int i = mTagEntries.size() - 1; i >= 0; i--) {
            if (mTagEntries.keyAt(i) < start || mTagEntries.keyAt(i) >= end) {
                mTagEntries.removeAt(i);
            }
        }
    }

    public void resume() {
        mIsActive = true;
        for (int i = 0; i < mEntries.size(); i++) {
            AlbumEntry entry = mEntries.valueAt(i);
            if (entry.bitmapTexture == null) {
                // An entry whose decode is still running gets a second request; the first result
                // is then dropped by the task check.
                requestThumbnail(entry);
            }
        }
    }

    public void pause() {
        mIsActive = false;
        for (int i = 0; i < mEntries.size(); i++) {
            // Entries and textures are kept, so resume requests only the thumbnails still missing.
            cancel(mEntries.valueAt(i));
        }
    }

    @Override
    public void onSizeChanged(int size, ArrayList<SortTag> tags) {
        mTags = tags;
        // The old indices may now refer to different tags, so all labels are made again.
        mTagEntries.clear();
        if (mListener != null) {
            mListener.onSizeChanged(size, tags);
        }
    }

    /** A new item at an index in the window replaces the old one's entry. */
    @Override
    public void onContentChanged(int index) {
        // Indices outside the window are ignored; their entries are made when the window reaches
        // them.
        if (index < mActiveStart || index >= mActiveEnd) {
            return;
        }
        AlbumEntry entry = mEntries.get(index);
        MediaItem item = mSource.get(index);
        // The same path keeps the entry and its texture, so no new decode starts.
        if (entry != null && item != null && entry.path.equals(item.getPath())) {
            return;
        }
        // The entry may be absent, and cancel takes null.
        cancel(entry);
        mEntries.remove(index);
        prepareEntry(index);
        if (mListener != null) {
            mListener.onContentChanged();
        }
    }

    private void prepareEntry(int index) {
        MediaItem item = mSource.get(index);
        if (item == null) {
            return;
        }
        AlbumEntry entry = new AlbumEntry();
        entry.item = item;
        entry.path = item.getPath();
        entry.rotation = item.getRotation();
        mEntries.put(index, entry);
        // While paused, the entry waits without a task until resume requests it.
        if (mIsActive) {
            requestThumbnail(entry);
        }
    }

    private void cancel(AlbumEntry entry) {
        if (entry != null && entry.task != null) {
            entry.task.cancel();
            // Clearing the task makes a late result fail the identity check and be dropped.
            entry.task = null;
        }
    }

    private void requestThumbnail(final AlbumEntry entry) {
        final MediaItem item = entry.item;
        entry.task = mThreadPool.submit(new AlbumThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(AlbumThreadPool.JobContext jc) {
                // Cancellation is checked only before decoding starts.
                return jc.isCancelled() ? null : item.decode(MediaItem.getThumbnailTargetSize());
            }
        }, new FutureListener<Bitmap>() {
            @Override
            public void onFutureDone(final Future<Bitmap> future) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The task is null after a cancel, or another task if the entry was
                        // requested again; either way this result is stale.
                        if (entry.task != future) {
                            return;
                        }
                        entry.task = null;
                        Bitmap bitmap = future.get();
                        // A null bitmap leaves the texture null and the entry without a task, so
                        // no retry happens until resume.
                        if (bitmap != null) {
                            entry.bitmapTexture = new Texture(bitmap);
                            if (mListener != null) {
                                mListener.onContentChanged();
                            }
                        }
                    }
                });
            }
        });
    }
}
