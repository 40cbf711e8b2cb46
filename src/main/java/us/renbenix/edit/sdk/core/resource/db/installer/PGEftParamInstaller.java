/*
 * Stores an effect's parameters in table eft_param, one row per map entry, and hands each
 * parameter's display info to PGEftParamDispInfoInstaller. install inserts full rows, update
 * writes only the fields that are set on parameters with both keys, and unInstallAll clears
 * eft_param and the display table. Each method with a body joins an open transaction on the
 * database from PGEftDbHolder, or begins its own and commits and closes it at the end, which lets
 * PGEftInstaller nest it.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftParamInstaller implements IPGEftInstaller<Map<String, PGParam>> {
    private Context mContext;

    public PGEftParamInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(Map<String, PGParam> paramsMap) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // One display installer serves every parameter in this call.
            PGEftParamDispInfoInstaller eftParamDispInfoInstaller =  new PGEftParamDispInfoInstaller(mContext);

            // The map key itself is not stored, because the row uses param.param_key. paramsMap
            // must not be null.
            for(String key : paramsMap.keySet()) {
                PGParam param = paramsMap.get(key);
                ContentValues values = new ContentValues();
                values.put("eft_key", param.eft_key);
                values.put("eft_gpu_cmd", param.eft_gpu_cmd);
                values.put("param_key", param.param_key);
                values.put("param_type", param.param_type);
                values.put("def_val", param.def_val);
                values.put("no_eft_val", param.no_eft_val);
                values.put("max", param.max);
                values.put("min", param.min);
                values.put("step", param.step);
                values.put("val", param.val);
                // insert returns -1 instead of throwing if a constraint fails, and the display
                // info below is still installed.
                db.insert("eft_param", null, values);

                if(param.param_disp_info != null) {
                    // The parameter's eft_key is copied onto its display info before install,
                    // overwriting any value there, so the display rows link to the same effect as
                    // the parameter row.
                    param.param_disp_info.eft_key = param.eft_key;
                    eftParamDispInfoInstaller.install(param.param_disp_info);
                }
            }

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    //eft_key/param_key must not be null
    //update all not null field
    @Override
    public void update(Map<String, PGParam> paramsMap) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            PGEftParamDispInfoInstaller eftParamDispInfoInstaller =  new PGEftParamDispInfoInstaller(mContext);

            for(String key : paramsMap.keySet()) {
                PGParam param = paramsMap.get(key);
                // Both keys form the where clause, so a parameter missing either one is skipped
                // entirely, display info included.
                if(param.eft_key != null && param.param_key != null) {
                    ContentValues values = new ContentValues();
                    if(param.param_type != null) {
                        values.put("param_type", param.param_type);
                    }
                    if(param.eft_gpu_cmd != null) {
                        values.put("eft_gpu_cmd", param.eft_gpu_cmd);
                    }
                    if(param.def_val != null) {
                        values.put("def_val", param.def_val);
                    }
                    if(param.no_eft_val != null) {
                        values.put("no_eft_val", param.no_eft_val);
                    }
                    if(param.max != null) {
                        values.put("max", param.max);
                    }
                    if(param.min != null) {
                        values.put("min", param.min);
                    }
                    if(param.step != null) {
                        values.put("step", param.step);
                    }
                    if(param.val != null) {
                        values.put("val", param.val);
                    }
                    // update throws on empty ContentValues, so a parameter with only its keys set
                    // changes no eft_param row. Its display info is still updated.
                    if(values.size() > 0) {
                        db.update("eft_param", values, "eft_key = ? AND param_key = ?", new String[]{param.eft_key, param.param_key});
                    }

                    if(param.param_disp_info != null) {
                        // No eft_key is copied here, and PGEftParamDispInfoInstaller.update skips
                        // the display info unless both of its keys are already set.
                        eftParamDispInfoInstaller.update(param.param_disp_info);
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
    public void unInstall(Map<String, PGParam> paramMap) {

    }

    @Override
    public void unInstallAll() {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // Clears all parameter rows and then all parameter display rows, inside the same
            // transaction when this call opened it.
            db.delete("eft_param", null, null);

            PGEftParamDispInfoInstaller eftParamDispInfoInstaller = new PGEftParamDispInfoInstaller(mContext);
            eftParamDispInfoInstaller.unInstallAll();

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
