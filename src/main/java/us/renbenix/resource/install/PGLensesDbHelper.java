/*
 * Defines the SQLite database for lens entries, created through SQLiteOpenHelper with a single
 * lenses table.
 */
package us.renbenix.resource.install;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import us.renbenix.common.log.AppLog;

public class PGLensesDbHelper extends SQLiteOpenHelper{

	/**
	 * onUpgrade is empty, so changing this value keeps the existing table and rows unchanged.
	 */
	public static final int VERSION = 3;
	public static final String DB_NAME = "pg_lenses.db";
	private static final String TAG = PGLensesDbHelper.class.getSimpleName();

	public PGLensesDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		AppLog.debug(TAG, "Create database edit with tables: lenses");
		// Apart from the autoincrement _id, no column is unique or NOT NULL, so rows may repeat
		// any key and any field may be left empty.
		String sql = "CREATE TABLE IF NOT EXISTS lenses(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name TEXT,"
				+ "key TEXT,"
				+ "value REAL,"
				+ "material_image_path TEXT,"
				+ "mask_image_path TEXT,"
				+ "out_radius INTEGER,"
				+ "inner_radius INTEGER,"
				+ "initial_opcity INTEGER,"
				+ "blend_type INTEGER,"
				+ "rotate_change INTEGER"
				+ ")";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
}
