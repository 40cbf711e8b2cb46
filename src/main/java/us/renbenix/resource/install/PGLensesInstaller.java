/*
 * Writes, changes and removes rows of the lenses table, one Lenses object per row, matched by its
 * key. Each method fetches the shared database from PGLensesDbHolder and wraps its single
 * statement in a transaction only when none is already active. In that case it also commits and
 * closes the database; inside a caller's transaction, it leaves both to the caller.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.resource.bean.Lenses;

public class PGLensesInstaller implements
		IPGEditInstaller<Lenses> {
	
	private Context mContext;
	public PGLensesInstaller(Context context) {
		mContext = context;
	}
	@Override
	public void install(Lenses lenses) {
		// A null context makes every method return without writing.
		if(mContext == null){
			return;
		}
		SQLiteDatabase db = PGLensesDbHolder.instance()
				.getWritableDatabase(mContext);
		boolean isInTransaction = db.inTransaction();
		if(!isInTransaction){
			db.beginTransaction();
		}
		ContentValues values = new ContentValues();
		values.put("key", lenses.getKey());
		values.put("name", lenses.getName());
		values.put("value", lenses.getValue());
		values.put("material_image_path", lenses.getMaterialImagePath());
		values.put("mask_image_path", lenses.getMaskImagePath());
		values.put("out_radius", lenses.getOutRadius());
		values.put("inner_radius", lenses.getInnerRadius());
		values.put("initial_opcity", lenses.getInitialOpcity());
		values.put("blend_type", lenses.getBlendType());
		values.put("rotate_change", lenses.isRotateChange());
		// CONFLICT_IGNORE only skips rows that break a constraint, and the table's only unique
		// column is _id. Installing the same key twice therefore stores two rows, and update and
		// unInstall then affect all of them because they match on key.
		db.insertWithOnConflict("lenses", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		if (!isInTransaction) {
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	@Override
	public void update(Lenses lenses) {
		if (mContext == null) {
			return;
		}
		SQLiteDatabase db = PGLensesDbHolder.instance()
				.getWritableDatabase(mContext);
		boolean isInTransaction = db.inTransaction();
		if (!isInTransaction) {
			db.beginTransaction();
		}
		// name is not included, so an update keeps the stored name and changes only the other
		// fields.
		ContentValues values = new ContentValues();
		values.put("key", lenses.getKey());
		values.put("value", lenses.getValue());
		values.put("material_image_path", lenses.getMaterialImagePath());
		values.put("mask_image_path", lenses.getMaskImagePath());
		values.put("out_radius", lenses.getOutRadius());
		values.put("inner_radius", lenses.getInnerRadius());
		values.put("initial_opcity", lenses.getInitialOpcity());
		values.put("blend_type", lenses.getBlendType());
		values.put("rotate_change", lenses.isRotateChange());
		// A key with no stored row updates nothing and raises no error.
		db.update("lenses", values, "key = ?", 
				new String[]{lenses.getKey()});
		if (!isInTransaction) {
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	@Override
	public void unInstall(Lenses lenses) {
		if (mContext == null) {
			return;
		}
		SQLiteDatabase db = PGLensesDbHolder.instance()
				.getWritableDatabase(mContext);
		boolean isInTransaction = db.inTransaction();
		if (!isInTransaction) {
			db.beginTransaction();
		}
		db.delete("lenses", "key = ?",
				new String[]{lenses.getKey()});
		if(!isInTransaction){
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}

	@Override
	public void unInstallAll() {
		if (mContext == null) {
			return;
		}
		SQLiteDatabase db = PGLensesDbHolder.instance()
				.getWritableDatabase(mContext);
		boolean isInTransaction = db.inTransaction();
		if (!isInTransaction) {
			db.beginTransaction();
		}
		// A null where clause deletes every row in the table.
		db.delete("lenses", null, null);
		if (!isInTransaction) {
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}

}
