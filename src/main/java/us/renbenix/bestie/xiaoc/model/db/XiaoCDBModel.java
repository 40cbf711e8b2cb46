/*
 * Reads and writes feedback rows through the ContentResolver at XiaoCDBField.CONTENT_URI, the URI
 * XiaoCProvider serves. Inserts and updates copy the same four fields (message, name, time,
 * status) from a FeedbackBean. Reads rebuild beans from those columns plus _ID, in ascending time
 * order. The resolver is set by init, which the constructor calls, so every method below needs
 * init to have run.
 */
package us.renbenix.bestie.xiaoc.model.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.renbenix.bestie.xiaoc.model.bean.FeedbackBean;
import us.renbenix.common.log.AppLog;

public class XiaoCDBModel {

    private static final String TAG = "XiaoCDBModel";

    private static final Uri BASE_URI = XiaoCDBField.CONTENT_URI;
    /**
     * Ascending by time, so lists come back oldest first.
     */
    private static final String SORT = XiaoCDBField.TIME + " ASC";
    private static final String[] FEEDBACK_PROJECTION = {XiaoCDBField._ID, XiaoCDBField.MESSAGE,
            XiaoCDBField.NAME,
            XiaoCDBField.TIME, XiaoCDBField.STATUS};
    private ContentResolver mContentResolver;

    public XiaoCDBModel(Context context) {
        init(context);
    }

    public void init(Context context) {
        // The application context is used so the model keeps no reference to a shorter-lived
        // context such as an activity.
        mContentResolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * 获得状态为0的反馈中最新的时间，没有则返回-1
     */
    public long getLastFeedbackTime() {
        // Scans every row in memory: -1 stays when no row has status 0, otherwise the largest time
        // wins. Example: status-0 times 100 and 250 plus a status-1 time 400 give 250.
        long result = -1;

        ArrayList<FeedbackBean> list = queryAllFeedbackBean();
        for (FeedbackBean bean : list) {
            if (bean.status == 0 && bean.time > result) {
                result = bean.time;
            }
        }

        return result;
    }

    /**
     * 删除所有Feedback
     */
    @Deprecated
    public void deleteFeedbackTable() {
        // A null where clause removes every row; the table itself stays.
        int deleteCount = mContentResolver.delete(BASE_URI, null, null);
        AppLog.debug("test", "deleteCount=" + deleteCount);
    }

    /**
     * Does nothing for a null or empty list. No _ID is written, so the database assigns row ids.
     * The provider inserts the whole array in one transaction, so one failing row rolls back the
     * entire batch.
     */
    public void insertAllFeedbackBean(List<FeedbackBean> list) {
        if (list != null) {
            int length = list.size();
            if (length > 0) {
                ContentValues[] valueses = new ContentValues[length];
                for (int i = 0; i < length; i++) {
                    FeedbackBean bean = list.get(i);
                    valueses[i] = new ContentValues();
                    valueses[i].put(XiaoCDBField.MESSAGE, bean.getMessage());
                    valueses[i].put(XiaoCDBField.NAME, bean.getName());
                    valueses[i].put(XiaoCDBField.TIME, bean.getTime());
                    valueses[i].put(XiaoCDBField.STATUS, bean.getStatus());
                }

                mContentResolver.bulkInsert(BASE_URI, valueses);
            }
        }
    }

    /**
     * Issues one update per bean, matched on bean.id, so each bean is a separate write and
     * notification; a bean whose id matches no row changes nothing.
     */
    public void updateAllFeedbackBean(List<FeedbackBean> list) {
        if (list != null && list.size() > 0) {
            for (FeedbackBean bean : list) {

                ContentValues values = new ContentValues();
                values.put(XiaoCDBField.MESSAGE, bean.getMessage());
                values.put(XiaoCDBField.NAME, bean.getName());
                values.put(XiaoCDBField.TIME, bean.getTime());
                values.put(XiaoCDBField.STATUS, bean.getStatus());
                String where = XiaoCDBField._ID + "=?";
                String[] selectionArgs = {String.valueOf(bean.id)};
                mContentResolver.update(BASE_URI, values, where, selectionArgs);
            }
        }
    }


    /**
     * Same write as one pass of updateAllFeedbackBean; a null bean is ignored.
     */
    public void updateFeedbackBean(FeedbackBean bean) {
        if (bean != null) {
            ContentValues values = new ContentValues();
            values.put(XiaoCDBField.MESSAGE, bean.getMessage());
            values.put(XiaoCDBField.NAME, bean.getName());
            values.put(XiaoCDBField.TIME, bean.getTime());
            values.put(XiaoCDBField.STATUS, bean.getStatus());
            String where = XiaoCDBField._ID + "=?";
            String[] selectionArgs = {String.valueOf(bean.id)};
            mContentResolver.update(BASE_URI, values, where, selectionArgs);
        }
    }

    /**
     * Unlike the other writers, this one trims the message, and it needs a non-null bean and
     * message. It returns the new row id taken from the last segment of the provider's Uri. -1
     * stays when that Uri is null or its segment won't parse, and a failed insert yields a segment
     * of -1 anyway.
     */
    public long insertFeedbackBean(FeedbackBean bean) {
        ContentValues values = new ContentValues();
        values.put(XiaoCDBField.MESSAGE, bean.getMessage().trim());
        values.put(XiaoCDBField.NAME, bean.getName());
        values.put(XiaoCDBField.TIME, bean.getTime());
        values.put(XiaoCDBField.STATUS, bean.getStatus());

        Uri uri = mContentResolver.insert(BASE_URI, values);
        long result = -1;
        try {
            result = Integer.valueOf(uri.getLastPathSegment());
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * 查询出所有反馈内容，按时间升序
     */
    public ArrayList<FeedbackBean> queryAllFeedbackBean() {
        ArrayList<FeedbackBean> assetBeanArrayList = new ArrayList<FeedbackBean>();
        Cursor cursor = null;
        try {

            cursor = mContentResolver.query(BASE_URI, FEEDBACK_PROJECTION, null, null, SORT);

            // A null cursor, as an unmatched URI gives, yields an empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    FeedbackBean bean = new FeedbackBean();

                    bean.id = cursor.getLong(cursor.getColumnIndex(XiaoCDBField._ID));
                    bean.setMessage(cursor.getString(cursor.getColumnIndex(XiaoCDBField.MESSAGE)));
                    bean.setName(cursor.getString(cursor.getColumnIndex(XiaoCDBField.NAME)));
                    bean.setTime(cursor.getLong(cursor.getColumnIndex(XiaoCDBField.TIME)));
                    bean.setStatus(cursor.getInt(cursor.getColumnIndex(XiaoCDBField.STATUS)));
                    assetBeanArrayList.add(bean);
                }
            }

        } finally {
            // Closing in finally releases the cursor even if a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return assetBeanArrayList;
    }

    /**
     * 查询所有失败Feedback
     */
    public List<FeedbackBean> queryAllFailFeedbackBean(String[] messages) {
        // Returns rows with status 1 whose message exactly equals one of the given strings, oldest
        // first; a null or empty array returns an immutable empty list without querying.
        if (messages != null && messages.length > 0) {
            AppLog.debug(TAG, "queryAllFailFeedbackBean start");
            ArrayList<FeedbackBean> assetBeanArrayList = new ArrayList<FeedbackBean>();
            Cursor cursor = null;
            try {
                String inClause = "";
                int length = messages.length;
                // Slot 0 carries the status value and slots 1..n the messages, matching the order
                // of the placeholders in the where clause.
                String[] selectionArgs = new String[length + 1];
                selectionArgs[0] = String.valueOf(1);
                for (int i = 0; i < length; i++) {
                    inClause += "?,";
                    // Matching is exact, so these must equal the stored text, which
                    // insertFeedbackBean stores trimmed.
                    selectionArgs[i + 1] = messages[i];
                }
                // Drops the trailing comma. Example: messages {"a","b"} give inClause "?,?",
                // selectionArgs {"1","a","b"} and where "status=? AND message in(?,?)".
                inClause = inClause.substring(0, inClause.length() - 1);
                String where = XiaoCDBField.STATUS + "=? AND " + XiaoCDBField.MESSAGE + " in("
                        + inClause + ")";
                AppLog.debug(TAG, "queryAllFailFeedbackBean select = " + where);
                cursor = mContentResolver.query(BASE_URI, FEEDBACK_PROJECTION, where,
                        selectionArgs, SORT);

                if (cursor == null) {
                    AppLog.error(TAG, "queryAllFailFeedbackBean cursor == null");
                } else {
                    while (cursor.moveToNext()) {
                        FeedbackBean bean = new FeedbackBean();

                        bean.id = cursor.getLong(cursor.getColumnIndex(XiaoCDBField._ID));
                        bean.setMessage(
                                cursor.getString(cursor.getColumnIndex(XiaoCDBField.MESSAGE)));
                        bean.setName(cursor.getString(cursor.getColumnIndex(XiaoCDBField.NAME)));
                        bean.setTime(cursor.getLong(cursor.getColumnIndex(XiaoCDBField.TIME)));
                        bean.setStatus(cursor.getInt(cursor.getColumnIndex(XiaoCDBField.STATUS)));
                        assetBeanArrayList.add(bean);
                        AppLog.debug(TAG, "queryAllFailFeedbackBean add bean " + bean.message + " id = "
                                + bean.id);
                    }
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return assetBeanArrayList;
        } else {
            return Collections.emptyList();
        }
    }
}
