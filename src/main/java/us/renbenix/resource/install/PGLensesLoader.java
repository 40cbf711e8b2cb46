/*
 * Turns the query values into an AND selection, queries the lenses table by ascending _id, and
 * maps each row column by column into a Lenses object. If the caller already holds a transaction,
 * it works inside that one; otherwise it opens, commits and closes its own. load reuses loadList
 * and keeps the first row.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.renbenix.resource.bean.Lenses;

/**
 * Reads lenses from the "lenses" table in the order they were installed.
 */
public class PGLensesLoader implements IPGEditLoader<Lenses> {
    private Context mContext;

    public PGLensesLoader(Context context) {
        mContext = context;
    }

    /**
     * Null without a context; otherwise every row matching the query values ("key = ?" joined
     * with AND, all rows for none).
     */
    @Override
    public List<Lenses> loadList(ContentValues queryValues) {
        if (mContext == null) {
            return null;
        }
        // The database comes from the shared holder, and each call fetches it again.
        SQLiteDatabase db = PGLensesDbHolder.instance().getWritableDatabase(mContext);
        // When a transaction is already open, the loader neither begins nor ends one and does not
        // close the database, so the caller keeps control of it.
        boolean isInTransaction = db.inTransaction();
        if (!isInTransaction) {
            db.beginTransaction();
        }

        String selection = null;
        String[] selectionArgs = null;
        if (queryValues != null && queryValues.size() > 0) {
            StringBuilder selectionBuilder = new StringBuilder();
            selectionArgs = new String[queryValues.size()];
            int index = 0;
            // For example, {key: "a", name: "b"} becomes "key = ? AND name = ?" with the arguments
            // ["a", "b"]. Each value is bound in its string form.
            for (Map.Entry<String, Object> entry : queryValues.valueSet()) {
                if (index > 0) {
                    selectionBuilder.append(" AND ");
                }
                selectionBuilder.append(entry.getKey()).append(" = ?");
                selectionArgs[index++] = String.valueOf(entry.getValue());
            }
            selection = selectionBuilder.toString();
        }

        List<Lenses> result = new ArrayList<>();
        // All columns are read; ordering by _id returns lenses in the order they were inserted.
        Cursor cursor = db.query("lenses", null, selection, selectionArgs, null, null, "_id ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Lenses lenses = new Lenses();
                lenses.setName(cursor.getString(cursor.getColumnIndex("name")));
                lenses.setKey(cursor.getString(cursor.getColumnIndex("key")));
                lenses.setValue(cursor.getFloat(cursor.getColumnIndex("value")));
                lenses.setMaterialImagePath(cursor.getString(cursor.getColumnIndex("material_image_path")));
                lenses.setMaskImagePath(cursor.getString(cursor.getColumnIndex("mask_image_path")));
                lenses.setOutRadius(cursor.getInt(cursor.getColumnIndex("out_radius")));
                lenses.setInnerRadius(cursor.getInt(cursor.getColumnIndex("inner_radius")));
                lenses.setInitialOpcity(cursor.getInt(cursor.getColumnIndex("initial_opcity")));
                lenses.setBlendType(cursor.getInt(cursor.getColumnIndex("blend_type")));
                // The column holds an integer, and only 1 counts as true.
                lenses.setRotateChange(cursor.getInt(cursor.getColumnIndex("rotate_change")) == 1);
                result.add(lenses);
            }
            cursor.close();
        }
        if (!isInTransaction) {
            // Only the transaction opened above is marked successful; after this read it has no
            // writes to commit.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
        return result;
    }

    /**
     * The first matching lens, or null.
     */
    @Override
    public Lenses load(ContentValues queryValues) {
        List<Lenses> list = loadList(queryValues);
        // Loads every match and keeps the one with the lowest _id. It returns null when there is
        // no context or no row matches.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
