/*
 * Reads the display info of one effect package from eft_pkg_disp_info and merges all matching rows
 * into a single PGEftPkgDispInfo. The filter becomes an AND-joined equality selection. The key,
 * color and icon come from the first row, and each row contributes one PGLanguageInfo stored under
 * its lang value. A transaction is opened, then committed and closed, only when none is active, so
 * a call made inside another loader's open transaction leaves that transaction open.
 */
package us.renbenix.edit.sdk.core.resource.db.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.renbenix.edit.sdk.core.model.PGEftPkgDispInfo;
import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftPkgDispInfoLoader implements IPGEftLoader<PGEftPkgDispInfo> {
    private Context mContext;
    public PGEftPkgDispInfoLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public List<PGEftPkgDispInfo> loadList(ContentValues where) {
        return null;
    }

    @Override
    public PGEftPkgDispInfo load(ContentValues where) {
        // Stays null when there is no context or when no row matches the filter.
        PGEftPkgDispInfo result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);

            //transaction
            boolean isIntransaction = db.inTransaction();
            if(!isIntransaction) db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            String[] selectionArgs = new String[where.size()];
            Set<Map.Entry<String, Object>> valueSet = where.valueSet();
            int count = 0;
            // The selection is built the same way as in the list loaders: {eft_pkg_key: p1} gives
            // "eft_pkg_key = ?" with the args [p1]. An empty filter applies no condition.
            for (Map.Entry<String, Object> entry : valueSet) {
                sb.append(entry.getKey()).append(" = ?");
                selectionArgs[count] = String.valueOf(entry.getValue());
                ++count;
                if (count < where.keySet().size()) {
                    sb.append(" AND ");
                }

            }

            Cursor cursor = db.query("eft_pkg_disp_info",
                    null,
                    sb.toString(),
                    selectionArgs,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The package-level fields are read from the first row only. Values in these
                // columns on later rows are ignored.
                result = new PGEftPkgDispInfo();
                result.eft_pkg_key = cursor.getString(cursor.getColumnIndex("eft_pkg_key"));
                result.color = cursor.getString(cursor.getColumnIndex("color"));
                result.icon = cursor.getString(cursor.getColumnIndex("icon"));
                // Each row, including the first one, adds the name and description for one locale,
                // keyed by the lang column.
                do {
                    PGLanguageInfo languageInfo = new PGLanguageInfo();
                    languageInfo.name = cursor.getString(cursor.getColumnIndex("name"));
                    languageInfo.desc  = cursor.getString(cursor.getColumnIndex("desc"));
                    languageInfo.locale  = cursor.getString(cursor.getColumnIndex("lang"));
                    result.language.put(languageInfo.locale,languageInfo);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            //transaction
            if(!isIntransaction) {
                // Commit, end and close happen only when this call began the transaction, so an
                // outer loader can keep using the database afterwards.
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }
}
