/*
 * Writes a parameter's display data into table eft_param_disp_info as one row per locale, keyed by
 * effect key, parameter key and locale, and it can update or clear those rows. Each method with a
 * body joins an open transaction on the database from PGEftDbHolder, or begins its own and then
 * commits and closes it, so PGEftParamInstaller can call it inside its transaction.
 * PGEftParamInstaller sets eft_key on the display data before calling install.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.model.PGParamDispInfo;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftParamDispInfoInstaller implements IPGEftInstaller<PGParamDispInfo> {
    private Context mContext;

    public PGEftParamDispInfoInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(PGParamDispInfo paramDispInfo) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues values = new ContentValues();
            // eft_key, param_key, color and icon are set once, and name, desc and lang are
            // replaced for each locale, so every locale row repeats the same keys, color and icon.
            values.put("eft_key", paramDispInfo.eft_key);
            values.put("param_key", paramDispInfo.param_key);
            values.put("color", paramDispInfo.color);
            values.put("icon", paramDispInfo.icon);
            // The language map must not be null, and an empty one inserts nothing.
            for(String key : paramDispInfo.language.keySet()) {
                PGLanguageInfo languageInfo = paramDispInfo.language.get(key);
                values.put("name", languageInfo.name);
                values.put("desc", languageInfo.desc);
                values.put("lang", languageInfo.locale);
                // A plain insert returns -1 rather than throwing when a constraint fails, and the
                // loop goes on with the next locale.
                db.insert("eft_param_disp_info", null, values);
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
    public void update(PGParamDispInfo paramDispInfo) {
        // Both keys are needed because, together with the locale, they select the row to change.
        if(mContext != null && paramDispInfo.eft_key != null && paramDispInfo.param_key != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues values = new ContentValues();
            if(paramDispInfo.color != null) {
                values.put("color", paramDispInfo.color);
            }
            if(paramDispInfo.icon != null) {
                values.put("icon", paramDispInfo.icon);
            }
            // color and icon are only written along with a locale row, so a null or empty language
            // map changes nothing.
            if(paramDispInfo.language != null) {
                for(String key : paramDispInfo.language.keySet()) {
                    PGLanguageInfo languageInfo = paramDispInfo.language.get(key);
                    if(languageInfo.locale != null) {
                        // The copy keeps one locale's name and desc out of the next locale's row.
                        ContentValues rowValues = new ContentValues(values);
                        if(languageInfo.name != null) {
                            rowValues.put("name", languageInfo.name);
                        }
                        if(languageInfo.desc != null){
                            rowValues.put("desc", languageInfo.desc);
                        }
                        String whereClause = "eft_key = ? AND param_key = ? AND lang = ?";
                        // Empty ContentValues would make SQLiteDatabase.update throw, so such a
                        // locale is skipped. With keys e and p, locale en and only desc set, just
                        // desc changes in row e/p/en.
                        if(rowValues.size() > 0) {
                            db.update("eft_param_disp_info", rowValues, whereClause, new String[]{paramDispInfo.eft_key, paramDispInfo.param_key, languageInfo.locale});
                        }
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
    public void unInstall(PGParamDispInfo info) {

    }

    @Override
    public void unInstallAll() {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // There is no where clause, so every row is removed.
            db.delete("eft_param_disp_info", null, null);

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
