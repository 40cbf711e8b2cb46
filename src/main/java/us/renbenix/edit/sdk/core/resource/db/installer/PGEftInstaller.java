/*
 * Stores a list of effects in table eft and passes each effect's display info, parameter map and
 * texture package to PGEftDispInfoInstaller, PGEftParamInstaller and PGEftTexturePkgInstaller.
 * install inserts full rows, update writes only the fields that are set on each keyed effect, and
 * unInstallAll empties eft and has the three child installers empty their tables. Each method
 * opens a transaction when none is open and commits and closes the database at the end. The child
 * installers use the same check, so when PGEftDbHolder gives them the same open database they join
 * this transaction and the whole list commits once.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftInstaller implements IPGEftInstaller<List<PGEft>> {
    private Context mContext;

    public PGEftInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(List<PGEft> fx) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // The child installers are built once per call and reused for every effect.
            PGEftParamInstaller paramInstaller = new PGEftParamInstaller(mContext);
            PGEftTexturePkgInstaller texturePkgInstaller = new PGEftTexturePkgInstaller(mContext);
            PGEftDispInfoInstaller dispInfoInstaller = new PGEftDispInfoInstaller(mContext);

            // fx must not be null. An empty list only opens and commits an empty transaction.
            for(PGEft eft : fx) {
                ContentValues values = new ContentValues();
                values.put("eft_key", eft.eft_key);
                values.put("eft_pkg_key", eft.eft_pkg_key);
                values.put("gpu_cmd", eft.gpu_cmd);
                values.put("cpu_cmd", eft.cpu_cmd);
                values.put("preview_cmd", eft.preview_cmd);
                values.put("live_preview", eft.live_preview);
                values.put("time_int", eft.time_int);
                // CONFLICT_IGNORE skips a row that violates a table constraint without throwing,
                // and the child data below is still installed for that effect.
                db.insertWithOnConflict("eft", null, values, SQLiteDatabase.CONFLICT_IGNORE);

                // Null child objects are skipped, so an effect may carry any subset of them.
                if(eft.eft_disp_info != null) {
                    dispInfoInstaller.install(eft.eft_disp_info);
                }

                if(eft.eft_param_map != null) {
                    paramInstaller.install(eft.eft_param_map);
                }

                if(eft.texture_pkg != null) {
                    texturePkgInstaller.install(eft.texture_pkg);
                }
            }

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    //eft_key must not be null
    //update all not null field
    @Override
    public void update(List<PGEft> fx) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            PGEftParamInstaller paramInstaller = new PGEftParamInstaller(mContext);
            PGEftTexturePkgInstaller texturePkgInstaller = new PGEftTexturePkgInstaller(mContext);
            PGEftDispInfoInstaller dispInfoInstaller = new PGEftDispInfoInstaller(mContext);

            for(PGEft eft : fx) {
                // Effects without a key are skipped because the key is the only row selector.
                if(eft.eft_key != null) {
                    ContentValues values = new ContentValues();
                    if(eft.eft_pkg_key != null) {
                        values.put("eft_pkg_key", eft.eft_pkg_key);
                    }
                    if(eft.gpu_cmd != null) {
                        values.put("gpu_cmd", eft.gpu_cmd);
                    }
                    if(eft.cpu_cmd != null) {
                        values.put("cpu_cmd", eft.cpu_cmd);
                    }
                    if(eft.preview_cmd != null) {
                        values.put("preview_cmd", eft.preview_cmd);
                    }
                    // Integer.MAX_VALUE marks these numbers as not set, so update can never write
                    // that exact value.
                    if(Integer.MAX_VALUE != eft.live_preview) {
                        values.put("live_preview", eft.live_preview);
                    }
                    if(Integer.MAX_VALUE != eft.time_int) {
                        values.put("time_int", eft.time_int);
                    }
                    db.update("eft", values, "eft_key = ?", new String[]{eft.eft_key});

                    // Child data is changed through the child installers' update.
                    if(eft.eft_disp_info != null) {
                        // Each child update applies its own key checks and skips data whose keys
                        // are missing.
                        dispInfoInstaller.update(eft.eft_disp_info);
                    }

                    if(eft.eft_param_map != null) {
                        paramInstaller.update(eft.eft_param_map);
                    }

                    if(eft.texture_pkg != null) {
                        texturePkgInstaller.update(eft.texture_pkg);
                    }
                }
            }

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void unInstall(List<PGEft> localEft) {
    }

    @Override
    public void unInstallAll() {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // eft is deleted first and then the child tables. When this call began the
            // transaction, all four deletions commit together.
            db.delete("eft", null, null);

            PGEftParamInstaller paramInstaller = new PGEftParamInstaller(mContext);
            paramInstaller.unInstallAll();

            PGEftTexturePkgInstaller texturePkgInstaller = new PGEftTexturePkgInstaller(mContext);
            texturePkgInstaller.unInstallAll();

            PGEftDispInfoInstaller dispInfoInstaller = new PGEftDispInfoInstaller(mContext);
            dispInfoInstaller.unInstallAll();

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
