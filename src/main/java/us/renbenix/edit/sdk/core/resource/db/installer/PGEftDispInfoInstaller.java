/*
 * Writes an effect's display data into table eft_disp_info as one row per locale, each row holding
 * the effect key, color, icon, name, description and locale, and it can update or clear those
 * rows. install, update and unInstallAll follow one transaction pattern: each joins a transaction
 * already open on the database from PGEftDbHolder, or opens its own and then commits and closes
 * it. That lets PGEftInstaller call them inside its own transaction. All three do nothing when the
 * context is null.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftDispInfoInstaller implements IPGEftInstaller<PGEftDispInfo> {
    private Context mContext;

    public PGEftDispInfoInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(PGEftDispInfo dispInfo) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            // Only the call that began the transaction commits it and closes the database. A
            // nested call leaves both to its caller, which still needs the database open.
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // One ContentValues is reused. Key, color and icon are set once, while name, desc and
            // lang are overwritten for each locale, so every row gets the same color and icon. A
            // map with locales en and fr yields two rows for one eft_key.
            ContentValues values = new ContentValues();
            values.put("eft_key", dispInfo.eft_key);
            values.put("color", dispInfo.color);
            values.put("icon", dispInfo.icon);
            // The language map must not be null here, and an empty map inserts no row.
            for(String key : dispInfo.language.keySet()) {
                PGLanguageInfo languageInfo = dispInfo.language.get(key);
                values.put("name", languageInfo.name);
                values.put("desc", languageInfo.desc);
                values.put("lang", languageInfo.locale);
                db.insert("eft_disp_info", null, values);
            }

            if(!isInTransaction) {
                // Without setTransactionSuccessful, endTransaction would roll the inserts back.
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    //eft_key must not be null
    //update all not null field
    @Override
    public void update(PGEftDispInfo dispInfo) {
        if(mContext != null && dispInfo.eft_key != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues values = new ContentValues();
            if(dispInfo.color != null) {
                values.put("color", dispInfo.color);
            }
            if(dispInfo.icon != null) {
                values.put("icon", dispInfo.icon);
            }
            // color and icon are only written together with a locale row, so a null or empty
            // language map changes nothing.
            if(dispInfo.language != null) {
                for(String key : dispInfo.language.keySet()) {
                    PGLanguageInfo languageInfo = dispInfo.language.get(key);
                    if(languageInfo.locale != null) {
                        // Each locale gets its own copy so that its name and desc do not carry
                        // into the next locale's row.
                        ContentValues rowValues = new ContentValues(values);
                        if(languageInfo.name != null) {
                            rowValues.put("name", languageInfo.name);
                        }
                        if(languageInfo.desc != null){
                            rowValues.put("desc", languageInfo.desc);
                        }
                        String whereClause = "eft_key = ? AND lang = ?";
                        // SQLiteDatabase.update throws IllegalArgumentException on empty
                        // ContentValues, so a locale with no name, desc, color or icon is skipped.
                        // For eft_key a, locale en and only a name set, only the name changes in
                        // row a/en.
                        if(rowValues.size() > 0) {
                            db.update("eft_disp_info", rowValues, whereClause, new String[]{dispInfo.eft_key, languageInfo.locale});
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
    public void unInstall(PGEftDispInfo info) {

    }

    @Override
    public void unInstallAll() {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // A null where clause deletes every row.
            db.delete("eft_disp_info", null, null);

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
