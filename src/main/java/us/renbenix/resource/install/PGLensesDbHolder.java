/*
 * Holds one shared helper and open database for the lenses store; both are created on first use,
 * and the database is reopened whenever the cached one has been closed.
 */
package us.renbenix.resource.install;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.common.log.AppLog;

public class PGLensesDbHolder {

	private static final PGLensesDbHolder DB_HOLDER = new PGLensesDbHolder();
	private PGLensesDbHelper mDbHelper;
	private SQLiteDatabase mDb;

	private PGLensesDbHolder() {

	}

	public static PGLensesDbHolder instance() {
		return DB_HOLDER;
	}

	public SQLiteDatabase getWritableDatabase(Context context) {
		AppLog.debug("PGLensesDbHolder : getWritableDatabase ");
		// Built once from the first context given; only close() makes a later call build it again.
		if (mDbHelper == null) {
			mDbHelper = new PGLensesDbHelper(context, PGLensesDbHelper.DB_NAME, null,
					PGLensesDbHelper.VERSION);
		}
		// Installers close the database after their own transactions, so this open check is what
		// gives the next caller a working connection.
		if (mDb != null && mDb.isOpen()) {
			return mDb;
		} else {
			mDb = mDbHelper.getWritableDatabase();
			return mDb;
		}
	}
	public void close() {
		AppLog.debug("PGLensesDbHolder : close ");
		if (mDb != null && mDb.isOpen()) {
			mDb.close();
		}
		mDb = null;
		if (mDbHelper != null) {
			mDbHelper.close();
		}
		mDbHelper = null;
	}
}
