/*
 * Keeps one process-wide helper and open database for the decals store, so loaders and installers
 * share a single connection that is reopened when needed.
 */
package us.renbenix.resource.install;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.common.log.AppLog;

public class PGDecalsDbHolder {
    
    private static final PGDecalsDbHolder DB_HOLDER = new PGDecalsDbHolder();
    private PGDecalsDbHelper mDbHelper;
    private SQLiteDatabase mDb;
    private PGDecalsDbHolder() {
        
    }
    
    public static PGDecalsDbHolder instance() {
        return DB_HOLDER;
    }
    
    public SQLiteDatabase getWritableDatabase(Context context) {
        AppLog.debug("PGDecalsDbHolder : getWritableDatabase ");
        // The helper is built once with the first context passed in; later contexts are ignored
        // until close() resets it.
        if (mDbHelper == null) {
            mDbHelper = new PGDecalsDbHelper(context, PGDecalsDbHelper.DB_NAME, null,
                    PGDecalsDbHelper.VERSION);
        }
        // A database closed elsewhere, for example by a loader ending its own transaction, fails
        // isOpen and is replaced by a fresh one from the helper.
        if (mDb != null && mDb.isOpen()) {
            return mDb;
        } else {
            mDb = mDbHelper.getWritableDatabase();
            return mDb;
        }
    }
    public void close() {
        AppLog.debug("PGDecalsDbHolder : close ");
        if (mDb != null && mDb.isOpen()) {
            mDb.close();
        }
        // Clearing both fields makes the next getWritableDatabase call rebuild the helper from
        // scratch.
        mDb = null;
        if (mDbHelper != null) {
            mDbHelper.close();
        }
        mDbHelper = null;
    }
}
