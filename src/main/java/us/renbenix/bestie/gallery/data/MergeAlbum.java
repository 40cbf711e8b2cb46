/*
 * Presents several media sets as one album: counts add up, and a range of items is taken from the
 * heads of the sets, merged and sorted with the given comparator. The album registers itself as a
 * content listener of each set when it is built, so a change in any set reaches this album's own
 * listeners. analysisSortTags reads the whole merged list and cuts it into dated sections. reload
 * reloads every set and moves the album's version only when some set reports a newer one.
 */
package us.renbenix.bestie.gallery.data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

/**
 * One album of several sets, such as the videos and the photos of a bucket, its items in the
 * comparator's order. Listeners of the album hear of changes to any of its sets.
 */
public class MergeAlbum extends MediaSet implements MediaSet.ContentListener {
    private final PGAlbumApp mApplication;
    private final Comparator<MediaItem> mComparator;
    private final MediaSet[] mSources;

    public MergeAlbum(PGAlbumApp application, Path path, Comparator<MediaItem> comparator, MediaSet[] mediaSets) {
        super(path, nextVersionNumber());
        mApplication = application;
        mComparator = comparator;
        mSources = mediaSets;
        for (MediaSet set : mediaSets) {
            set.addContentListener(this);
        }
    }

    /**
     * Relays a change in any source set to this album's listeners.
     */
    @Override
    public void onContentDirty() {
        notifyContentChanged();
    }

    @Override
    public int getMediaItemCount() {
        int count = 0;
        for (MediaSet set : mSources) {
            count += set.getMediaItemCount();
        }
        return count;
    }

    /** Each set gives its first start+count items; the merge of them holds the wanted range. */
    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        ArrayList<MediaItem> all = new ArrayList<MediaItem>();
        for (MediaSet set : mSources) {
            all.addAll(set.getMediaItem(0, start + count));
        }
        // Clamping both ends to the merged size makes a range past the end give an empty list;
        // with 5 items in all, start 3 and count 4 give items 3 and 4.
        Collections.sort(all, mComparator);
        return new ArrayList<MediaItem>(all.subList(Math.min(start, all.size()), Math.min(start + count, all.size())));
    }

    /**
     * The sections of {@link Album#analysisSortTags}, from the items' dates: today, this week,
     * this month, then one per month, with a year section where the year changes.
     */
    @Override
    public int analysisSortTags(ArrayList<SortTag> list) {
        // Tag indices point into this fully merged, sorted list, and its size is the return value.
        ArrayList<MediaItem> items = getMediaItem(0, getMediaItemCount());
        long dayTime = PGAlbumUtils.getThisDayMorningTime();
        long weekTime = PGAlbumUtils.getTimesWeekmorning();
        long monthTime = PGAlbumUtils.getTimesMonthmorning();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String last = null;
        for (int i = 0; i < items.size(); i++) {
            long time = items.get(i).getDateInMs();
            String label = time >= dayTime ? mApplication.getResources().getString(R.string.this_day)
                    : time >= weekTime ? mApplication.getResources().getString(R.string.this_week)
                    : time >= monthTime ? mApplication.getResources().getString(R.string.this_month)
                    : format.format(new Date(time));
            // Only the previous label is compared, so a run of equal labels forms one section,
            // while a label that comes back after another section opens a new one.
            if (label.equals(last)) {
                continue;
            }
            // A year tag goes only before a month label, and only when that label's year differs
            // from the running year, which starts as the current year. So months of this year get
            // no year tag, and each year tag shares its month tag's index and comes just before
            // it.
            if (time < monthTime && time < weekTime && !label.startsWith(year)) {
                year = label.substring(0, 4);
                list.add(newTag(label, i, true));
            }
            list.add(newTag(label, i, false));
            last = label;
        }
        return items.size();
    }

    private static SortTag newTag(String time, int index, boolean isYearTag) {
        SortTag tag = new SortTag();
        tag.time = time;
        tag.index = index;
        tag.isYearTag = isYearTag;
        return tag;
    }

    @Override
    public boolean isEmptyMediaItem() {
        return getMediaItemCount() <= 0;
    }

    @Override
    public long reload() {
        boolean changed = false;
        for (MediaSet set : mSources) {
            long version = set.reload();
            // Every set is reloaded even after a change is found; any set whose version exceeds
            // the album's own marks the album changed.
            changed |= version > mDataVersion;
        }
        if (changed) {
            mDataVersion = nextVersionNumber();
        }
        return mDataVersion;
    }

    @Override
    public String getName() {
        // The first set names the album; with no sets the name is empty.
        return mSources.length == 0 ? "" : mSources[0].getName();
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
