/*
 * Opens the sticker SQLite database stickerdata.db at schema version 1 and creates its three
 * tables when the database is first created. stickerlist holds per-sticker metadata and usage.
 * categorylist holds categories. stickerRelation links sticker ids to category ids with their own
 * active and expire times. BaseDbService builds one helper per instance.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nostra13.universalimageloader.utils.L;

public class StickerDbHelper extends SQLiteOpenHelper {

    private static final String DBNAME = "stickerdata.db";

    private static final int DBVERSION = 1;

    private static final boolean DEBUG = false;

    public StickerDbHelper(Context context) {
        super(context, getDbName(context), null, DBVERSION);
    }

    private static String getDbName(Context context) {
        // Only logs the DEBUG flag; the name returned is the same either way.
        L.i(" skdb debug = " + DEBUG);
        return DBNAME;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        L.i(" onCreate ");
        // IF NOT EXISTS makes repeated creation harmless; times are stored as VARCHAR text and
        // integer flags and counters default to 0.
        sqLiteDatabase
                .execSQL(
                        "CREATE TABLE IF NOT EXISTS stickerlist("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, stickerId VARCHAR, stickerTitle VARCHAR, idFace INT DEFAULT 0, activeTime VARCHAR,createTime VARCHAR, updateTime VARCHAR, expireTime VARCHAR, stickerIconUrl VARCHAR, pkgUrl VARCHAR,jsonUrl VARCHAR,shareTitle VARCHAR, shareContent VARCHAR, isLock INT DEFAULT 0, lock VARCHAR, frontImage VARCHAR, shareTag VARCHAR, isMusic INT DEFAULT 0, classifyPriority INT DEFAULT 0, lastUseTime VARCHAR, useNum INT DEFAULT 0, skStatus INT DEFAULT 0, skType INT DEFAULT 0, downStatus INT DEFAULT 0, expColumn1 VARCHAR, expColumn2 VARCHAR, expColumn3 VARCHAR"
                                + ");"
                );
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS categorylist("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, categoryId VARCHAR, categoryIconUrl VARCHAR, priority INT DEFAULT 0, categoryName VARCHAR, status INT DEFAULT 0, type INT DEFAULT 0, expColumn1 VARCHAR, expColumn2 VARCHAR, expColumn3 VARCHAR"
                                + ");"
                );
        // Ids are plain VARCHAR columns with no foreign keys or unique constraints, so the schema
        // does not prevent duplicate links.
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS stickerRelation("
                                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, stickerId VARCHAR, categoryId VARCHAR, activeTime VARCHAR, expireTime VARCHAR, expColumn1 VARCHAR, expColumn2 VARCHAR, expColumn3 VARCHAR"
                                + ");"
                );

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only logs, so raising DBVERSION alone leaves an existing database's tables as they were.
        L.i(" onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
    }
}
