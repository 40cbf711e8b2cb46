/*
 * Serves the single feedback table of sandbox.db through one content URI,
 * XiaoCDBField.CONTENT_URI. Each operation matches the URI, runs its SQL through the helper
 * created in onCreate, and calls notifyChange on the URI when rows change, so observers and
 * cursors registered for it can refresh. query, insert, delete and update are synchronized on the
 * provider instance, so calls to them run one at a time. bulkInsert and applyBatch wrap their work
 * in a single transaction.
 */
package us.renbenix.bestie.xiaoc.model.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;

public class XiaoCProvider extends ContentProvider {

    private SQLiteOpenHelper mOpenHelper;

    public static final String FEEDBACK_TABLE_NAME = "feedback";

    /**
     * The match code returned for CONTENT_URI; any other URI gives NO_MATCH.
     */
    private static final int URL_CAMER360_FEEDKBACK = 1;
    private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // 添加 URI, 该URI是一整个表的数据
        sURLMatcher.addURI(XiaoCDBField.AUTHORITY, XiaoCDBField.TABLE_PATH,
                URL_CAMER360_FEEDKBACK);
    }

    @Override
    public synchronized boolean onCreate() {
        // The helper opens the database lazily on the first getReadableDatabase or
        // getWritableDatabase call, so onCreate stays cheap.
        mOpenHelper = new XiaoCDBHelper(getContext());
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Cursor cursor = null;
        // An unmatched URI leaves cursor null, and null is what the caller receives.
        switch (sURLMatcher.match(uri)) {
            case URL_CAMER360_FEEDKBACK:
                constructQueryForCamera360Photo(qb, 0);
                // Do the query
                cursor = qb.query(mOpenHelper.getReadableDatabase(), projection, selection,
                        selectionArgs, null, null, sortOrder);
                // Registering the URI lets this cursor hear the notifyChange calls made by the
                // write methods.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);

                break;
            case UriMatcher.NO_MATCH:
                break;
            default:
                break;
        }
        return cursor;
    }

    /*
     * Constructs a selection by "type".
     */
    private void constructQueryForCamera360Photo(SQLiteQueryBuilder qb,
            int type) {
        qb.setTables(FEEDBACK_TABLE_NAME);
        // Type 0, the only value passed here, adds no filter and selects the whole table.
        if (type != 0) {
            qb.appendWhere("type=" + type);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String tableName = "";
        switch (sURLMatcher.match(uri)) {
            case URL_CAMER360_FEEDKBACK:
                tableName = FEEDBACK_TABLE_NAME;
                break;
            case UriMatcher.NO_MATCH:
                break;
            default:
                break;
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long rowID = db.insert(tableName, null, values);
        // db.insert returns -1 on failure, so observers are notified only for a stored row; the
        // returned Uri then ends in -1, which XiaoCDBModel.insertFeedbackBean reads as the id.
        if (rowID > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return Uri.withAppendedPath(uri, String.valueOf(rowID));
    }

    @Override
    public synchronized int delete(Uri uri, String whereClause, String[] whereArgs) {
        int deleteCount = 0;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (sURLMatcher.match(uri)) {
            case URL_CAMER360_FEEDKBACK:
                deleteCount = db.delete(FEEDBACK_TABLE_NAME, whereClause,
                        whereArgs);
                break;
            case UriMatcher.NO_MATCH:
                break;
            default:
                break;
        }
        // Unmatched URIs delete nothing and send no notification.
        if (deleteCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleteCount;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String whereClause,
            String[] whereArgs) {
        String tableName = "";
        int rowNum = 0;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (sURLMatcher.match(uri)) {
            case URL_CAMER360_FEEDKBACK:
                tableName = FEEDBACK_TABLE_NAME;
                break;
            case UriMatcher.NO_MATCH:
                break;
            default:
                break;
        }
        // whereClause and whereArgs pass straight to SQLite; a null clause updates every row.
        rowNum = db.update(tableName, values, whereClause, whereArgs);
        if (rowNum > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowNum;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        int count = 0;
        switch (sURLMatcher.match(uri)) {
            case URL_CAMER360_FEEDKBACK:

                SQLiteDatabase mDB = mOpenHelper.getWritableDatabase();

                // All rows go in one transaction. The first failed insert throws, so
                // setTransactionSuccessful is skipped and endTransaction rolls back every earlier
                // row of the call.
                mDB.beginTransaction();
                try {
                    int length = values.length;
                    for (int i = 0; i < length; i++) {
                        long id = mDB.insert(FEEDBACK_TABLE_NAME, null, values[i]);
                        if (id >= 0) {
                            ++count;
                        } else {
                            throw new RuntimeException("插入数据时失败了");
                        }
                    }
                    mDB.setTransactionSuccessful();
                } finally {
                    mDB.endTransaction();
                }
                // One notification covers the whole batch, sent after the commit.
                if (count > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
        }
        // Unmatched URIs insert nothing and return 0.
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The base applyBatch calls this provider's insert, update and delete. These take the same
        // database from mOpenHelper on this thread and so join this transaction. If any operation
        // throws, the transaction is rolled back.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            // A final notification on the content URI is sent for the batch, in addition to those
            // the individual operations send.
            getContext().getContentResolver().notifyChange(XiaoCDBField.CONTENT_URI, null);
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
