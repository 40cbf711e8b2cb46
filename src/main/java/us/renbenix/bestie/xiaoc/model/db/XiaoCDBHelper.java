/*
 * Opens sandbox.db at version 5 and, when the database is first created, builds the feedback
 * table, with column names from XiaoCDBField and the table name from XiaoCProvider.
 */
package us.renbenix.bestie.xiaoc.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import us.renbenix.common.log.AppLog;

public class XiaoCDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "sandbox.db";
    private static final String TAG = "XiaoCDBHelper";
    public static final int DATABASE_VERSION = 5;

    public XiaoCDBHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lets the file name, cursor factory and version be chosen instead of the defaults above.
     */
    public XiaoCDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createFeedbackTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    private void createFeedbackTable(SQLiteDatabase db) {
        // Dropping first means the CREATE always produces exactly the schema below.
        db.execSQL("DROP TABLE IF EXISTS " + XiaoCProvider.FEEDBACK_TABLE_NAME);
        StringBuilder sb = new StringBuilder();
        // Status defaults to 0, so a row inserted without a status is in state 0, the state
        // getLastFeedbackTime looks for; _ID is the integer primary key, so SQLite assigns it.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(XiaoCProvider.FEEDBACK_TABLE_NAME)
                .append(" (")
                .append(XiaoCDBField._ID).append(" INTEGER PRIMARY KEY,")
                .append(XiaoCDBField.MESSAGE).append(" VARCHAR(700),")
                .append(XiaoCDBField.NAME).append(" VARCHAR(100),")
                .append(XiaoCDBField.TIME).append(" INTEGER,")
                .append(XiaoCDBField.STATUS).append(" INTEGER").append(" DEFAULT '0');");

        AppLog.debug(TAG, "创建数据库表语句:" + sb.toString());

        db.execSQL(sb.toString());
    }
}
