/*
 * Exposes one MediaStore image bucket as a leaf media set, selecting rows whose BUCKET_ID matches
 * the path id and ordering them by date taken, newest first. Every query shares that selection and
 * order, so positions from paging, slot selection and getCurrentIndex refer to the same sequence
 * of rows. analysisSortTags groups the bucket by local day to build section headers with item
 * offsets. getMediaItemCount caches the row count until reload sees the change notifier dirty. The
 * delete methods remove files from disk and then remove the matching MediaStore rows.
 */
package us.renbenix.bestie.gallery.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.lib.utils.PGAlbumUtils;
import us.renbenix.bestie.gallery.lib.utils.Utils;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;
import us.renbenix.common.log.AppLog;

public class Album extends MediaSet {
    private static final String TAG = "Album";

    /**
     * Makes the provider return a single row holding the number of matching rows.
     */
    private static final String[] COUNT_PROJECTION = {"count(*)"};
    /**
     * Sentinel in mCachedCount meaning the count must be queried again; reload puts it back after
     * a change.
     */
    private static final int INVALID_COUNT = -1;
    private final PGAlbumApp mApplication;
    private final ContentResolver mResolver;
    private final Uri mBaseUri;
    private final String mName;
    /**
     * Watches the external images URI; reload asks it whether anything changed.
     */
    private final ChangeNotifier mNotifier;
    //将时间转换为天
    private static final String SORT_TIME_INTERVAL = "/86400000";

    /**
     * Newest first; analysisSortTags relies on this order to meet today, this week, this month and
     * then older months in that sequence.
     */
    private final String mOrderClause;

    /**
     * Its single placeholder is bound to the path id in every query of this class.
     */
    private String mWhereClause;

    private final String mHideWhereClause;
    private String mPicDirPath;

    private int mCachedCount = INVALID_COUNT;
    private final String[] mProjection;

    /**
     * Raw zone offset in milliseconds, read once when the class loads; a raw offset leaves out
     * daylight saving adjustments.
     */
    private static final int TIMEZONE_OFFSET;
    static {
        Calendar cal = Calendar.getInstance();
        TimeZone tZone = cal.getTimeZone();
        TIMEZONE_OFFSET = tZone.getRawOffset();
    }

    public Album(PGAlbumApp application, Path path, String name) {
        super(path, nextVersionNumber());

        mApplication = application;
        mResolver = mApplication.getContentResolver();

        mName = name;

        mWhereClause = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
        StringBuffer names = new StringBuffer();

        if (names.length() > 0) {
            mHideWhereClause = names.toString();
        } else {
            mHideWhereClause = "";
        }
        mOrderClause = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

        mBaseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        mProjection = Image.PROJECTION;

        mNotifier = new ChangeNotifier(this, mBaseUri, application);
    }

    /**
     * Builds the selection shared by every query here; it currently returns exactly mWhereClause.
     */
    private String updateSelectWhereClause() {
        StringBuffer whereClause = new StringBuffer();
        whereClause.append(mWhereClause);
        AppLog.debug("---------updateSelectWhereClause：" + whereClause.toString());
        return whereClause.toString();
    }


    @Override
    public Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendQueryParameter("bucketId", String.valueOf(mPath.getPathId()))
                .build();
    }

    //用来缓存计算到的各种信息
    int mode = 0;

    /**
     * Fills list with section headers and returns the total number of items. Each tag's index is
     * the count of items before its section, so it is a position in the newest-first list. The
     * instance field mode records which recent header was emitted (0 none, 1 today, 2 week, 3
     * month), and finally resets it to 0 for the next call. Example: 2 images today, 3 earlier
     * this week, 4 in an earlier month of this year and 1 last year give today@0, week@2, month@5,
     * year@9 and month@9, and the method returns 10.
     */
    @Override
    public int analysisSortTags(ArrayList<SortTag> list) {
        int extraLength = 0;
        int lastCount = 0;
        // The selection closes the parenthesis the provider wraps around it and appends a GROUP BY
        // on the local day number, (DATE_TAKEN + offset) / 86400000. The provider's own closing
        // parenthesis then ends that expression. Each row is one day: column 0 holds a date taken
        // from that day and column 2 the number of images on it.
        Cursor cursor = mResolver.query(mBaseUri,
                new String[]{
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.BUCKET_ID,
                        "count(" + MediaStore.Images.Media.BUCKET_ID + ")"},
                updateSelectWhereClause() + ") group by (" + "(" + MediaStore.Images.Media.DATE_TAKEN + "+" + TIMEZONE_OFFSET + ")" +  SORT_TIME_INTERVAL,
                new String[]{String.valueOf(mPath.getPathId())},
                mOrderClause);

        // A failed query yields no tags and a total of 0.
        if (cursor == null) {
            AppLog.error(TAG, "query fail: " + mBaseUri);
            return 0;
        }

        try {
            //最后一次循环的年份
            String mCurrentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            //最后一次循环的月份
            String mMonth = "";

            String time = "";

            // The formatted yyyy-MM text is cut at fixed offsets: 0 to 4 for the year and 5 to 7
            // for the month.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

            // A row at or after mdayTime counts as today. One from mweekTime up to mdayTime counts
            // as this week, and one from mmonthTime up to mweekTime as this month.
            long mdayTime = PGAlbumUtils.getThisDayMorningTime();
            long mweekTime = PGAlbumUtils.getTimesWeekmorning();
            long mmonthTime = PGAlbumUtils.getTimesMonthmorning();

            while (cursor.moveToNext()) {
                long timeL = cursor.getLong(0);
                time = simpleDateFormat.format(new Date(timeL));
                //判断是否需要添加“今天”，“本周”等
                if (mode <= 1 && timeL >= mdayTime) {
                    // Today's rows only add to the running total. The single today tag goes at
                    // extraLength, which stays 0, because newest-first order makes today the first
                    // section.
                    lastCount += cursor.getInt(2);
                    if (mode == 0) {
                        mode = 1;
                        SortTag tag = new SortTag();
                        tag.time = mApplication.getResources().getString(R.string.this_day);
                        tag.index = extraLength;
                        tag.isYearTag = false;
                        list.add(tag);
                    }
                    continue;
                } else if (mode <= 2 && (timeL >= mweekTime && timeL <= mdayTime)) {
                    if (mode < 2) {
                        SortTag tag = new SortTag();
                        tag.time = mApplication.getResources().getString(R.string.this_week);
                        // The week section starts after any today items, so its index is the
                        // running total if today was seen and 0 otherwise.
                        tag.index = mode == 1 ? lastCount : 0;
                        tag.isYearTag = false;
                        list.add(tag);
                        mode = 2;
                    }
                    lastCount += cursor.getInt(2);
                    continue;
                } else if (mode <= 3 && (timeL >= mmonthTime && timeL < mweekTime)) {
                    if (mode < 3) {
                        AppLog.debug(TAG, "lastCount 1= " + lastCount);
                        SortTag tag = new SortTag();
                        tag.time = mApplication.getResources().getString(R.string.this_month);
                        tag.index = (mode == 2 || mode == 1) ? lastCount : 0;
                        tag.isYearTag = false;
                        list.add(tag);
                        mode = 3;
                    }
                    lastCount += cursor.getInt(2);
                    continue;
                }

                // Rows outside the three recent ranges fall through to calendar headers.
                // mCurrentYear starts as the current year, so earlier months of this year get
                // month tags only.
                String lastYear = time.substring(0, 4);
                AppLog.debug(TAG, "lastYear = " + lastYear + " currentYear = " + mCurrentYear + "lastCount = " + lastCount);

                //判断发生年份的变化
                if (lastYear.equals(mCurrentYear)) {
                    AppLog.debug(TAG, "mMonth = " + mMonth + " timeS = " + time.substring(5, 7));

                    //判断月份是否发生变化
                    if (mMonth.equals(time.substring(5, 7))) {
                        lastCount += cursor.getInt(2);
                    } else {
                        AppLog.debug(TAG, "lastCount = " + lastCount + " time = " + time);
                        // A new month's tag is placed at the items counted so far, before this
                        // row's count is added.
                        SortTag tag = new SortTag();
                        tag.index = lastCount;
                        tag.isYearTag = false;
                        tag.time = time;
                        list.add(tag);
                        mMonth = time.substring(5, 7);
                        lastCount += cursor.getInt(2);
                    }
                } else {
                    // A year change emits a year tag and a month tag at the same index, then makes
                    // that year current so its later months get month tags only.
                    SortTag tag_year = new SortTag();
                    tag_year.isYearTag = true;
                    tag_year.time = time;
                    tag_year.index = lastCount;
                    list.add(tag_year);

                    SortTag tag_month = new SortTag();
                    tag_month.isYearTag = false;
                    tag_month.time = time;
                    tag_month.index = lastCount;
                    list.add(tag_month);
                    AppLog.debug(TAG, "lastCount 3 = " + lastCount);
                    lastCount += cursor.getInt(2);
                    mMonth = time.substring(5, 7);
                    mCurrentYear = time.substring(0, 4);
                    AppLog.debug(TAG, "time = " + time + " currentYear = " + mCurrentYear + " lastCount = " + lastCount);
                }
            }
        } finally {
            cursor.close();
            mode = 0;
        }
        // The running total after the last row equals the number of images in the bucket.
        return lastCount;
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        Uri uri = mBaseUri.buildUpon()
                .appendQueryParameter("limit", start + "," + count).build();
        ArrayList<MediaItem> list = new ArrayList<MediaItem>();
        PGAlbumUtils.assertNotInRenderThread();
        Cursor cursor = mResolver.query(
                uri, mProjection, updateSelectWhereClause(),
                new String[]{String.valueOf(mPath.getPathId())},
                mOrderClause);
        if (cursor == null) {
            AppLog.error(TAG, "query fail: " + uri);
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AppLog.debug("WQL", "getMediaItem cursor time = " + cursor.getLong(5));
                list.add(new Image(mApplication, new Path(1005, cursor.getString(8), cursor.getLong(5)), cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public int getMediaItemCount() {
        // Queries only while the cache holds INVALID_COUNT. A null cursor returns 0 without
        // caching, so the next call tries again.
        if (mCachedCount == INVALID_COUNT) {
            Cursor cursor = mResolver.query(
                    mBaseUri, COUNT_PROJECTION, updateSelectWhereClause(),
                    new String[]{String.valueOf(mPath.getPathId())}, null);
            if (cursor == null) {
                AppLog.error("query fail");
                return 0;
            }
            try {
                Utils.assertTrue(cursor.moveToNext());
                mCachedCount = cursor.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        AppLog.debug("getMediaItemCount = " + mCachedCount);
        return mCachedCount;
    }

    @Override
    public String getName() {
        return mName;
    }

    public String getAbsolutePath() {
        // Set only through setAbsolutePath and null until then.
        return mPicDirPath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.mPicDirPath = absolutePath;
    }

    @Override
    public long reload() {
        // Only a change seen by the notifier bumps the data version and drops the cached count;
        // otherwise callers get the same version back.
        if (mNotifier.isDirty()) {
            mDataVersion = nextVersionNumber();
            mCachedCount = INVALID_COUNT;
        }
        return mDataVersion;
    }

    @Override
    public boolean isEmptyMediaItem() {
        return getMediaItemCount() <= 0;
    }

    @Override
    public void delete(boolean isDeleteOriginal) {
        PGAlbumUtils.assertNotInRenderThread();
        MediaItem coverImage = getCoverMediaItem();
        if (coverImage != null && coverImage instanceof Image) {
            Image image = (Image) coverImage;
            String filePath = image.filePath;
            File file = new File(filePath);
            if (file != null) {
                File parent = file.getParentFile();
                AppLog.debug(TAG, "file isDirectory  =" + file.isDirectory() + "file.name = " + file.getName() +
                        " parent name =" + parent.getName() + " parent.isDirec " + parent.isDirectory());
                PGAlbumUtils.deleteDir(parent);
            }
        }
        if (isDeleteOriginal) {
            mResolver.delete(
                    mBaseUri, updateSelectWhereClause(),
                    new String[]{String.valueOf(mPath.getPathId())});
        }
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public ArrayList<Path> getMediaItem(ArrayList<SlotPos> slotPos, int curIndex) {
        ArrayList<Path> list = new ArrayList<Path>();
        PGAlbumUtils.assertNotInRenderThread();
        Cursor cursor = mResolver.query(
                mBaseUri, mProjection, updateSelectWhereClause(),
                new String[]{String.valueOf(mPath.getPathId())},
                mOrderClause);
        if (cursor == null) {
            return list;
        }
        // Needs at least as many rows as slots; fewer rows, or no slots, give an empty list.
        if (cursor.getCount() < slotPos.size() || slotPos.isEmpty()) {
            cursor.close();
            return list;
        }

        try {
            // Walks slots and rows backwards together, pairing the last slot with the last row, so
            // slot k is row k when the counts match. Example: three rows with slots checked true,
            // false, true give the paths of rows 2 and 0, in that order.
            int count = slotPos.size() - 1;
            cursor.moveToLast();
            do {
                boolean isExist = slotPos.get(count).isChecked;
                if (isExist) {
                    list.add(new Path(1005, cursor.getString(8), cursor.getLong(5)));
                }
                count--;
            } while (count >= 0 && cursor.moveToPrevious());
            AppLog.debug(TAG, "1-------------------:" + list.size());
        } finally {
            cursor.close();
        }

        return list;
    }

    @Override
    public ArrayList<Path> getMediaItemNeedSync() {
        ArrayList<Path> list = new ArrayList<Path>();
        PGAlbumUtils.assertNotInRenderThread();
        Cursor cursor = mResolver.query(
                mBaseUri, mProjection, updateSelectWhereClause(),
                new String[]{String.valueOf(mPath.getPathId())},
                mOrderClause);
        if (cursor != null) {
            try {
                String filePath = null;
                File file = null;
                while (cursor.moveToNext()) {
                    filePath = cursor.getString(8);
                    file = new File(filePath);
                    if (!file.exists()) {
                        list.add(new Path(1005, filePath, cursor.getLong(5)));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public boolean deleteBatch(Path[] args, boolean isDelteAll) {
        String delteKey = MediaStore.Images.Media.DATE_TAKEN;
        if (args.length > 0) {
            StringBuilder inbuilder = new StringBuilder();
            inbuilder.append(delteKey).append(" in(");
            int total = 0;
            for (Path path : args) {
                total++;
                if (path.getPathId().length() > 0) {
                    File file = new File(path.getPathId());
                    if (file.exists()) {
                        file.delete();
                    }
                    inbuilder.append(path.getTokenMills()).append(",");
                }
                mListener.onDelete(total);
                if (isDeleteCancel()) {
                    break;
                }
            }
            // The prefix holds no comma, so a comma means at least one value was appended; the
            // trailing comma is dropped before the list is closed.
            if (inbuilder.lastIndexOf(",") > 0) {
                inbuilder.deleteCharAt(inbuilder.length() - 1);
                mResolver.delete(mBaseUri, updateSelectWhereClause() + " AND " + inbuilder.append(")").toString(),
                        new String[]{String.valueOf(mPath.getPathId())});
            }
            // Cancellation is reported once after the delete, and the flag is cleared so the next
            // batch does not stop at once.
            if (isDeleteCancel()) {
                mListener.onDeleteCancel();
                resetCancelDelete();
            }
        }
        return false;
    }

    @Override
    public boolean deleteByPath(String path) {
        return false;
    }

    /**
     * Finds the row position of filePath in the newest-first order by exact match on column 8. A
     * null or empty path, a failed query or no match returns currentIndex unchanged.
     */
    public int getCurrentIndex(String filePath, int currentIndex) {
        if (filePath == null || "".equals(filePath)) {
            return currentIndex;
        }
        PGAlbumUtils.assertNotInRenderThread();
        Cursor cursor = mResolver.query(
                mBaseUri, mProjection, updateSelectWhereClause(),
                new String[]{String.valueOf(mPath.getPathId())},
                mOrderClause);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    if (cursor.getString(8).equals(filePath)) {
                        currentIndex = cursor.getPosition();
                        break;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return currentIndex;
    }
}
