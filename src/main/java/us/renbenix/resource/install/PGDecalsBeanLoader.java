/*
 * Reads decal beans back from the decals_bean table, filtering by any set of column equalities and
 * ordering by decal id ascending. loadList returns every matching row, while load maps only the
 * first one. Both build a where clause from the ContentValues, query, copy the columns into a
 * DecalsBean through its setters, then close the cursor. They follow the installers' transaction
 * rule: join a transaction already open on the handle, otherwise begin, commit and close their
 * own. The collection id can be filtered on but is not copied into the bean.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.renbenix.resource.bean.DecalsBean;

public class PGDecalsBeanLoader implements IPGEditLoader<DecalsBean> {
    /**
     * With a null context both methods skip the database and return null.
     */
    private Context mContext;

    public PGDecalsBeanLoader(Context context) {
        mContext = context;
    }

    /**
     * Returns null without a context, an empty list when nothing matches, and otherwise one bean
     * per row in decals_id order.
     */
    @Override
    public List<DecalsBean> loadList(ContentValues queryValues) {
        List<DecalsBean> result = null;
        if (mContext != null) {
            // Although it only reads, it uses the same handle and transaction pattern as the
            // installers, so it joins an open transaction or else starts and commits a local one.
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            //build "key = ? AND ..." selection from the query values
            String selection = null;
            String[] selectionArgs = null;
            // With null or empty query values, selection stays null and the query returns every
            // row in the table.
            if (queryValues != null && queryValues.size() > 0) {
                StringBuilder selectionBuilder = new StringBuilder();
                selectionArgs = new String[queryValues.size()];
                int index = 0;
                // Each key becomes one column test joined by AND: {collect_id=3, type=x} gives
                // "collect_id = ? AND type = ?" with the args {"3","x"}. The args stay aligned
                // with the placeholders because both come from the same pass. Keys go into the SQL
                // text as column names, so they must match decals_bean columns; the values are
                // bound as strings.
                for (Map.Entry<String, Object> entry : queryValues.valueSet()) {
                    selectionBuilder.append(entry.getKey());
                    selectionBuilder.append(" = ?");
                    // String.valueOf turns a null value into the text "null" rather than an SQL
                    // NULL test.
                    selectionArgs[index] = String.valueOf(entry.getValue());
                    index ++;
                    // Adds AND between terms but not after the last; the key count equals the
                    // entry count, so after the final entry the index reaches it.
                    if (index < queryValues.keySet().size()) {
                        selectionBuilder.append(" AND ");
                    }
                }
                selection = selectionBuilder.toString();
            }

            result = new ArrayList<>();
            // Ordering by decals_id ascending fixes the order of the list and decides which row
            // load returns.
            Cursor cursor = db.query("decals_bean", null, selection,
                    selectionArgs, null, null, "decals_id ASC");

            // The getCount check ensures moveToFirst runs only on a non-empty cursor, and the
            // do-while then visits each row exactly once.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DecalsBean bean = new DecalsBean();
                    // Only these columns are mapped; collect_id is not read back into the bean.
                    bean.setId(cursor.getInt(cursor.getColumnIndex("decals_id")));

                    bean.setType(cursor.getString(cursor.getColumnIndex("type")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    bean.setOriginPath(cursor.getString(cursor.getColumnIndex("origin_path")));
                    bean.setOriginUrl(cursor.getString(cursor.getColumnIndex("origin_url")));
                    bean.setIconPath(cursor.getString(cursor.getColumnIndex("icon_path")));
                    bean.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                    bean.setScaleType(cursor.getString(cursor.getColumnIndex("scale_type")));
                    bean.setRelativeType(cursor.getString(cursor.getColumnIndex("relative_type")));
                    bean.setOffsetType(cursor.getString(cursor.getColumnIndex("offset_type")));
                    bean.setGridType(cursor.getString(cursor.getColumnIndex("grid_type")));
                    bean.setLayoutType(cursor.getString(cursor.getColumnIndex("layout_type")));

                    bean.setScale(cursor.getFloat(cursor.getColumnIndex("scale")));
                    bean.setAngle(cursor.getFloat(cursor.getColumnIndex("angle")));
                    bean.setOffsetX(cursor.getFloat(cursor.getColumnIndex("offsetX")));
                    bean.setOffsetY(cursor.getFloat(cursor.getColumnIndex("offsetY")));
                    result.add(bean);
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the transaction is ended and the database closed.
            if (cursor != null) {
                cursor.close();
            }
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    @Override
    public DecalsBean load(ContentValues queryValues) {
        // Stays null when the context is null or no row matches.
        DecalsBean result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            //build "key = ? AND ..." selection from the query values
            String selection = null;
            String[] selectionArgs = null;
            if (queryValues != null && queryValues.size() > 0) {
                StringBuilder selectionBuilder = new StringBuilder();
                selectionArgs = new String[queryValues.size()];
                int index = 0;
                for (Map.Entry<String, Object> entry : queryValues.valueSet()) {
                    selectionBuilder.append(entry.getKey());
                    selectionBuilder.append(" = ?");
                    selectionArgs[index] = String.valueOf(entry.getValue());
                    index ++;
                    if (index < queryValues.keySet().size()) {
                        selectionBuilder.append(" AND ");
                    }
                }
                selection = selectionBuilder.toString();
            }

            Cursor cursor = db.query("decals_bean", null, selection,
                    selectionArgs, null, null, "decals_id ASC");

            // Only the first row in decals_id order is mapped, so a filter matching decals 4 and 9
            // returns decal 4.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = new DecalsBean();
                result.setId(cursor.getInt(cursor.getColumnIndex("decals_id")));

                result.setType(cursor.getString(cursor.getColumnIndex("type")));
                result.setName(cursor.getString(cursor.getColumnIndex("name")));
                result.setOriginPath(cursor.getString(cursor.getColumnIndex("origin_path")));
                result.setOriginUrl(cursor.getString(cursor.getColumnIndex("origin_url")));
                result.setIconPath(cursor.getString(cursor.getColumnIndex("icon_path")));
                result.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                result.setScaleType(cursor.getString(cursor.getColumnIndex("scale_type")));
                result.setRelativeType(cursor.getString(cursor.getColumnIndex("relative_type")));
                result.setOffsetType(cursor.getString(cursor.getColumnIndex("offset_type")));
                result.setGridType(cursor.getString(cursor.getColumnIndex("grid_type")));
                result.setLayoutType(cursor.getString(cursor.getColumnIndex("layout_type")));

                result.setScale(cursor.getFloat(cursor.getColumnIndex("scale")));
                result.setAngle(cursor.getFloat(cursor.getColumnIndex("angle")));
                result.setOffsetX(cursor.getFloat(cursor.getColumnIndex("offsetX")));
                result.setOffsetY(cursor.getFloat(cursor.getColumnIndex("offsetY")));
            }
            
            if (cursor != null) {
                cursor.close();
            }
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }
}
