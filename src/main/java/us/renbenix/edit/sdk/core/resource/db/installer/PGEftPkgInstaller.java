/*
 * Writes effect package records into the eft_pkg table and passes each package's display info and
 * effect list to their own installers, so one call stores a whole package tree. Each method joins
 * a transaction already open on the writable database or opens its own. It commits, ends and
 * closes the database only when it opened the transaction itself. Nested installers make the same
 * inTransaction check, so when they get the same connection they join this transaction. A null
 * context makes each method return at once, and unInstall does nothing.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEftPkg;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftPkgInstaller implements IPGEftInstaller<List<PGEftPkg>>{
    private Context mContext;

    public PGEftPkgInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(List<PGEftPkg> list) {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        // True when a caller already holds a transaction; then this method neither commits nor
        // closes, so the caller's whole batch succeeds or fails together.
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        try {

        PGEftPkgDispInfoInstaller dispInfoInstaller = new PGEftPkgDispInfoInstaller(mContext);
        PGEftInstaller eftInstaller = new PGEftInstaller(mContext);

        for (PGEftPkg pkg : list) {
            ContentValues values = new ContentValues();
            values.put("eft_pkg_key", pkg.eft_pkg_key);
            values.put("type", pkg.type);
            values.put("pkg_group_key", pkg.pkg_group_key);
            values.put("guid", pkg.guid);
            values.put("ver_int", pkg.ver_int);
            values.put("pkg_index", pkg.index);

            // CONFLICT_IGNORE keeps the existing row when the insert breaks a constraint, so
            // installing the same package again neither overwrites nor throws; its children are
            // still installed below.
            db.insertWithOnConflict("eft_pkg", null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);

            if (pkg.eft_pkg_disp_info != null) {
                dispInfoInstaller.install(pkg.eft_pkg_disp_info);
            }
            eftInstaller.install(pkg.eft_list);
        }

        // If the loop throws, this is skipped and endTransaction in finally rolls back every
        // insert made since beginTransaction.
        if (!isBatch) {
            db.setTransactionSuccessful();
        }
        } finally {
            if (!isBatch) {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void unInstall(List<PGEftPkg> list) {

    }

    @Override
    public void unInstallAll() {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        // Deletes every package row, then clears display info and effects through their
        // installers, inside this transaction when they share the connection.
        db.delete("eft_pkg", null, null);

        PGEftPkgDispInfoInstaller dispInfoInstaller = new PGEftPkgDispInfoInstaller(mContext);
        dispInfoInstaller.unInstallAll();

        PGEftInstaller eftInstaller = new PGEftInstaller(mContext);
        eftInstaller.unInstallAll();

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void update(List<PGEftPkg> list) {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        try {

        PGEftPkgDispInfoInstaller dispInfoInstaller = new PGEftPkgDispInfoInstaller(mContext);
        PGEftInstaller eftInstaller = new PGEftInstaller(mContext);

        for (PGEftPkg pkg : list) {
            ContentValues values = new ContentValues();
            // A package without a key is skipped, because the key selects the row to update.
            if (pkg.eft_pkg_key != null) {
                if (pkg.type != null) {
                    values.put("type", pkg.type);
                }
                if (pkg.pkg_group_key != null) {
                    values.put("pkg_group_key", pkg.pkg_group_key);
                }
                if (pkg.guid != null) {
                    values.put("guid", pkg.guid);
                }
                // Integer.MAX_VALUE marks an unset version
                if (Integer.MAX_VALUE != pkg.ver_int) {
                    values.put("ver_int", pkg.ver_int);
                }

                // Only set fields are written, so a partial package changes just those columns;
                // with none set the row is left alone but its children below still update.
                if (values.size() > 0) {
                    db.update("eft_pkg", values, "eft_pkg_key = ?",
                            new String[]{pkg.eft_pkg_key});
                }

                if (pkg.eft_pkg_disp_info != null) {
                    dispInfoInstaller.update(pkg.eft_pkg_disp_info);
                }

                // A null or empty effect list leaves the stored effects untouched.
                if (pkg.eft_list != null && pkg.eft_list.size() > 0) {
                    eftInstaller.update(pkg.eft_list);
                }
            }
        }

        if (!isBatch) {
            db.setTransactionSuccessful();
        }
        } finally {
            if (!isBatch) {
                db.endTransaction();
                db.close();
            }
        }
    }
}
