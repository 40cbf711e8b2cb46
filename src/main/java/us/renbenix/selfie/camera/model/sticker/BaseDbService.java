/*
 * Base for sticker database access: each instance owns one StickerDbHelper and gives subclasses
 * its readable and writable databases plus null-tolerant close helpers.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;

public class BaseDbService {

    private StickerDbHelper mDbHelper;

    public BaseDbService(Context context) {
        mDbHelper = new StickerDbHelper(context);
    }

    protected SQLiteDatabase getWriteDB() {
        return mDbHelper.getWritableDatabase();
    }

    protected SQLiteDatabase getReadDB() {
        return mDbHelper.getReadableDatabase();
    }

    /**
     * 关闭数据库连接
     */
    protected void closeDB(Closeable db) {
        // Takes any Closeable, so SQLiteDatabase fits; an IOException is only printed, never
        // rethrown.
        if (db != null) {
            try {
                db.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    protected void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }

    }
}
