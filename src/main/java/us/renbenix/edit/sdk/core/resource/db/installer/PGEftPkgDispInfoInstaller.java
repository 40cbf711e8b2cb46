/*
 * Writes a package's display data into table eft_pkg_disp_info as one row per locale, keyed by
 * package key and locale, and it can update or clear those rows. Each method with a body joins an
 * open transaction on the database from PGEftDbHolder, or begins its own and then commits and
 * closes it. install uses CONFLICT_IGNORE, so a locale row that violates a table constraint is
 * skipped without throwing.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftPkgDispInfoInstaller implements IPGEftInstaller<PGEftPkgDispInfo> {
    private Context mContext;

    public PGEftPkgDispInfoInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(PGEftPkgDispInfo eftPkgDispInfo) {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // The key, color and icon are set once, and name, desc and lang are replaced for each
            // locale.
            ContentValues values = new ContentValues();
            values.put("eft_pkg_key", eftPkgDispInfo.eft_pkg_key);
            values.put("color", eftPkgDispInfo.color);
            values.put("icon", eftPkgDispInfo.icon);
            // The language map must not be null, and an empty one writes no row.
            for(String key : eftPkgDispInfo.language.keySet()) {
                PGLanguageInfo languageInfo = eftPkgDispInfo.language.get(key);
                values.put("name", languageInfo.name);
                values.put("desc", languageInfo.desc);
                values.put("lang", languageInfo.locale);
                db.insertWithOnConflict("eft_pkg_disp_info", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    //eft_pkg_key must not be null
    //update all not null field
    @Override
    public void update(PGEftPkgDispInfo eftPkgDispInfo) {
        // The package key selects the rows, so update does nothing without it.
        if(mContext != null && eftPkgDispInfo.eft_pkg_key != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // One ContentValues is shared by all locales, so name and desc must be removed
            // whenever a locale lacks them.
            ContentValues values = new ContentValues();
            if(eftPkgDispInfo.color != null) {
                values.put("color", eftPkgDispInfo.color);
            }
            if(eftPkgDispInfo.icon != null) {
                values.put("icon", eftPkgDispInfo.icon);
            }
            if(eftPkgDispInfo.language != null) {
                for (String key : eftPkgDispInfo.language.keySet()) {
                    PGLanguageInfo languageInfo = eftPkgDispInfo.language.get(key);
                    if (languageInfo.locale != null) {
                        // Removing a null name or desc stops the previous locale's text from being
                        // written into this locale's row. With en named A and fr having only desc
                        // d, en gets name A, and fr gets desc d with its name left unchanged.
                        if (languageInfo.name != null) {
                            values.put("name", languageInfo.name);
                        } else {
                            values.remove("name");
                        }
                        if (languageInfo.desc != null) {
                            values.put("desc", languageInfo.desc);
                        } else {
                            values.remove("desc");
                        }
                        String whereClause = "eft_pkg_key = ? AND lang = ?";
                        // update throws on empty ContentValues, but values can still hold color or
                        // icon on their own.
                        if (values.size() > 0) {
                            db.update("eft_pkg_disp_info", values, whereClause, new String[]{eftPkgDispInfo.eft_pkg_key, languageInfo.locale});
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
    public void unInstall(PGEftPkgDispInfo eftPkgDispInfo) {
    }

    @Override
    public void unInstallAll() {
        if(mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if(!isInTransaction) {
                db.beginTransaction();
            }

            // A null where clause empties the table.
            db.delete("eft_pkg_disp_info", null, null);

            if(!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
