/*
 * Reads one parameter's display info from the shared effects database. load turns where into an
 * AND-joined equality filter and takes keys, color and icon from the first matching row. It then
 * adds one language entry per row, keyed by its lang. Like the effect loader, it joins a
 * transaction the caller already holds, or else opens, commits and closes its own.
 */
package us.renbenix.edit.sdk.core.resource.db.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.model.PGParamDispInfo;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

/**
 * Builds one parameter's display info from "eft_param_disp_info", where each language is a
 * separate row.
 */
public class PGEftParamDispInfoLoader implements IPGEftLoader<PGParamDispInfo> {
    private Context mContext;

    public PGEftParamDispInfoLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public List<PGParamDispInfo> loadList(ContentValues where) {
        // Gives null for any input.
        return null;
    }

    @Override
    public PGParamDispInfo load(ContentValues where) {
        PGParamDispInfo result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            // Inside a caller's transaction the reads join it, and the end and close below are
            // skipped.
            boolean isIntransaction = db.inTransaction();
            if (!isIntransaction) db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            String[] selectionArgs = new String[where.size()];
            Set<Map.Entry<String, Object>> valueSet = where.valueSet();
            int count = 0;
            // For {eft_key: "e1", param_key: "p"} this gives "eft_key = ? AND param_key = ?" with
            // args ["e1", "p"]. " AND " is appended only while count is below the number of keys,
            // so none trails the last term. An empty where leaves the selection empty, which
            // matches every row.
            for (Map.Entry<String, Object> entry : valueSet) {
                sb.append(entry.getKey()).append(" = ?");
                selectionArgs[count] = String.valueOf(entry.getValue());
                ++count;
                if (count < where.keySet().size()) {
                    sb.append(" AND ");
                }
            }

            Cursor cursor = db.query("eft_param_disp_info", null, sb.toString(), selectionArgs,
                    null, null, null);

            // The count is checked before moveToFirst, so a query with no matches leaves result
            // null rather than building an empty info.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Keys, color and icon come from the first row; every row adds its language.
                result = new PGParamDispInfo();
                result.eft_key = cursor.getString(cursor.getColumnIndex("eft_key"));
                result.param_key = cursor.getString(cursor.getColumnIndex("param_key"));
                result.color = cursor.getString(cursor.getColumnIndex("color"));
                result.icon = cursor.getString(cursor.getColumnIndex("icon"));
                do {
                    PGLanguageInfo languageInfo = new PGLanguageInfo();
                    languageInfo.name = cursor.getString(cursor.getColumnIndex("name"));
                    languageInfo.desc = cursor.getString(cursor.getColumnIndex("desc"));
                    languageInfo.locale = cursor.getString(cursor.getColumnIndex("lang"));
                    // A repeated lang replaces the earlier entry in the map.
                    result.language.put(languageInfo.locale, languageInfo);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            if (!isIntransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                // This releases the reference the holder took for this call.
                db.close();
            }
        }
        // Null when mContext is null or no row matches.
        return result;
    }
}
