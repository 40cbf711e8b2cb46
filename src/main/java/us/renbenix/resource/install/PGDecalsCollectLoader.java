/*
 * Reads rows of the decals_collect table into DecalsCollect objects, and fills each one with its
 * decals by querying PGDecalsBeanLoader on the row's collect_id. Both methods get the shared
 * database from PGDecalsDbHolder and turn the ContentValues condition into an AND-joined equality
 * filter. They read the cursor ordered by collect_id ascending, then commit and close only a
 * transaction they began themselves. loadList returns every matching row, while load returns only
 * the first one.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.renbenix.resource.bean.DecalsCollect;

public class PGDecalsCollectLoader implements IPGEditLoader<DecalsCollect> {
    private Context mContext;

    public PGDecalsCollectLoader(Context context) {
        mContext = context;
    }

    @Override
    public List<DecalsCollect> loadList(ContentValues condition) {
        // A null context yields null rather than an empty list, so callers must be ready for both.
        if (mContext == null) {
            return null;
        }
        SQLiteDatabase database = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
        // Records whether a caller already holds a transaction; if so, this method neither begins,
        // commits, ends nor closes it and leaves all of that to the caller.
        boolean isInTransaction = database.inTransaction();
        if (!isInTransaction) {
            database.beginTransaction();
        }

        StringBuilder selection = null;
        String[] selectionArgs = null;
        // A null or empty condition leaves the selection and arguments null, so the query has no
        // WHERE clause and returns all rows. Otherwise each key becomes "key = ?" and its value
        // becomes a String.valueOf argument. For example, {collect_id=5} gives "collect_id = ?"
        // with argument "5". With several keys, the order follows the map's iteration, but
        // placeholders and arguments stay aligned because one loop builds both.
        if (condition != null && condition.size() > 0) {
            selection = new StringBuilder();
            String key;
            int index = 0;
            selectionArgs = new String[condition.size()];
            for (Map.Entry<String, Object> keyValue : condition.valueSet()) {
                key = keyValue.getKey();
                selection.append(key).append(" = ?");
                selectionArgs[index] = String.valueOf(keyValue.getValue());
                index++;
                // The separator goes after every entry except the last, because after the last one
                // index equals the number of keys.
                if (index < condition.keySet().size()) {
                    selection.append(" AND ");
                }
            }
        }

        PGDecalsBeanLoader decalsBeanLoader = new PGDecalsBeanLoader(mContext);
        List<DecalsCollect> decalsCollectList = new ArrayList<>();
        Cursor cursor = database.query("decals_collect", null,
                selection == null ? null : selection.toString(),
                selectionArgs, null, null, "collect_id ASC");
        // The getCount check keeps the do-while from reading an empty result, and moveToFirst is
        // needed because the cursor starts before the first row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DecalsCollect decalsCollect = new DecalsCollect();
                decalsCollect.setId(cursor.getInt(cursor
                        .getColumnIndex("collect_id")));
                // Any stored value other than 1, including 0, reads as false.
                decalsCollect.setNewCollect(cursor.getInt(cursor.getColumnIndex("new_collect")) == 1);
                decalsCollect.setNameResId(cursor.getString(cursor
                        .getColumnIndex("name_res_id")));
                decalsCollect.setLogoPath(cursor.getString(cursor
                        .getColumnIndex("logo_path")));
                decalsCollect.setLogoUrl(cursor.getString(cursor
                        .getColumnIndex("logo_url")));
                // Each collect's decals are loaded with a fresh one-key condition on its own
                // collect_id.
                ContentValues collectCondition = new ContentValues();
                collectCondition.put("collect_id", decalsCollect.getId());
                decalsCollect.setCollects(decalsBeanLoader.loadList(collectCondition));
                decalsCollectList.add(decalsCollect);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Closing here closes the database that the holder caches; the holder's next
        // getWritableDatabase sees it is no longer open and opens a new one.
        if (!isInTransaction) {
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        }
        return decalsCollectList;
    }

    @Override
    public DecalsCollect load(ContentValues condition) {
        if (mContext == null) {
            return null;
        }
        SQLiteDatabase database = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
        boolean isInTransaction = database.inTransaction();
        if (!isInTransaction) {
            database.beginTransaction();
        }

        StringBuilder selection = null;
        String[] selectionArgs = null;
        if (condition != null && condition.size() > 0) {
            selection = new StringBuilder();
            String key;
            int index = 0;
            selectionArgs = new String[condition.size()];
            for (Map.Entry<String, Object> keyValue : condition.valueSet()) {
                key = keyValue.getKey();
                selection.append(key).append(" = ?");
                selectionArgs[index] = String.valueOf(keyValue.getValue());
                index++;
                if (index < condition.keySet().size()) {
                    selection.append(" AND ");
                }
            }
        }
        PGDecalsBeanLoader decalsBeanLoader = new PGDecalsBeanLoader(mContext);
        DecalsCollect decalsCollect = null;
        Cursor cursor = database.query("decals_collect", null,
                selection == null ? null : selection.toString(),
                selectionArgs, null, null, "collect_id ASC");
        // Only the first row is read, which under the ascending order is the match with the lowest
        // collect_id; no match leaves the result null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            decalsCollect = new DecalsCollect();
            decalsCollect.setId(cursor.getInt(cursor
                    .getColumnIndex("collect_id")));
            decalsCollect.setNewCollect(cursor.getInt(cursor.getColumnIndex("new_collect")) == 1);
            decalsCollect.setNameResId(cursor.getString(cursor
                    .getColumnIndex("name_res_id")));
            decalsCollect.setLogoPath(cursor.getString(cursor
                    .getColumnIndex("logo_path")));
            decalsCollect.setLogoUrl(cursor.getString(cursor
                    .getColumnIndex("logo_url")));
            ContentValues collectCondition = new ContentValues();
            collectCondition.put("collect_id", decalsCollect.getId());
            decalsCollect.setCollects(decalsBeanLoader.loadList(collectCondition));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!isInTransaction) {
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        }
        return decalsCollect;
    }
}
