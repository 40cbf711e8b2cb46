/*
 * Defines the SQLite database that stores installed decals; SQLiteOpenHelper calls onCreate to
 * build its two tables when the database is first created. decals_collect holds one row per
 * collect, and decals_bean holds one row per decal, tied to its collect by collect_id.
 */
package us.renbenix.resource.install;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import us.renbenix.common.log.AppLog;

public class PGDecalsDbHelper extends SQLiteOpenHelper {
    /**
     * PGDecalsDbHolder passes this value when it builds the helper; because onUpgrade does
     * nothing, raising it leaves existing tables and data as they are.
     */
    public static final int VERSION = 3;
    public static final String DB_NAME = "pg_decals.db";
    
    private static final String TAG = PGDecalsDbHelper.class.getSimpleName();

    public PGDecalsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLog.debug(TAG, "Create database edit with tables: decals_collect, decals_bean");
        // IF NOT EXISTS makes the statement harmless when the table is already present. The NOT
        // NULL text columns must be given on every insert, or the insert fails.
        String sql = "CREATE TABLE IF NOT EXISTS decals_collect(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "collect_id INTEGER,"
                + "new_collect INTEGER,"
                + "name_res_id TEXT NOT NULL,"
                + "logo_path TEXT NOT NULL,"
                + "logo_url TEXT NOT NULL"
                + ")";
        db.execSQL(sql);

        // decals_id and collect_id are plain integers with no uniqueness or foreign key
        // constraint, so the link to decals_collect rests only on matching values.
        String sqlPath = "CREATE TABLE IF NOT EXISTS decals_bean(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "decals_id INTEGER,"
                + "collect_id INTEGER,"
                + "type TEXT NOT NULL,"
                + "name TEXT NOT NULL,"
                + "origin_path TEXT NOT NULL,"
                + "origin_url TEXT NOT NULL,"
                + "icon_path TEXT NOT NULL,"
                + "icon_url TEXT NOT NULL,"
                + "scale_type TEXT,"
                + "relative_type TEXT,"
                + "offset_type TEXT,"
                + "grid_type TEXT,"
                + "layout_type text,"
                + "scale REAL,"
                + "angle REAL,"
                + "offsetX REAL,"
                + "offsetY REAL"
                + ")";
        db.execSQL(sqlPath);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
