/*
 * Loads effect packages from the eft_pkg table in ascending pkg_index order and fills in each
 * package's display info. The filter becomes an AND-joined equality selection. Each row is copied
 * into a PGEftPkg, and PGEftPkgDispInfoLoader is called with that row's eft_pkg_key. This method
 * opens a transaction only when none is active. Because the nested load also checks inTransaction,
 * it leaves the commit and close to this method when it works on the same open database.
 */
package us.renbenix.edit.sdk.core.resource.db.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.renbenix.edit.sdk.core.model.PGEftPkg;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftPkgLoader implements IPGEftLoader<PGEftPkg>{
    private Context mContext;

    public PGEftPkgLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public List<PGEftPkg> loadList(ContentValues where) {
        // Stays null when there is no context; otherwise it becomes a list, which is empty when no
        // package matches.
        List<PGEftPkg> result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            //transaction
            boolean isIntransaction = db.inTransaction();
            if(!isIntransaction) db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            String [] selectionArgs = new String [where.size()];
            Set<Map.Entry<String,Object>> valueSet = where.valueSet();
            int count = 0;
            // Example: {type: filter} gives the selection "type = ?" with the args [filter], and
            // several entries are joined with AND in iteration order.
            for(Map.Entry<String,Object> entry : valueSet){
                sb.append(entry.getKey()).append(" = ?");
                selectionArgs[count] = String.valueOf(entry.getValue());
                ++count;
                if(count < where.keySet().size()){
                    sb.append(" AND ");
                }

            }

            PGEftPkgDispInfoLoader pkgDispInfoLoader = new PGEftPkgDispInfoLoader(mContext);

            result = new ArrayList<PGEftPkg>();

            // The query is ordered by "pkg_index asc", so the list follows pkg_index, which is
            // also copied into each package's index.
            Cursor cursor = db.query("eft_pkg",
                    null,
                    sb.toString(),
                    selectionArgs,
                    null,
                    null,
                    "pkg_index asc");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    PGEftPkg pkg = new PGEftPkg();
                    pkg.eft_pkg_key = cursor.getString(cursor.getColumnIndex("eft_pkg_key"));
                    pkg.type = cursor.getString(cursor.getColumnIndex("type"));
                    pkg.pkg_group_key = cursor.getString(cursor.getColumnIndex("pkg_group_key"));
                    pkg.guid = cursor.getString(cursor.getColumnIndex("guid"));
                    pkg.ver_int = cursor.getInt(cursor.getColumnIndex("ver_int"));
                    pkg.index = cursor.getInt(cursor.getColumnIndex("pkg_index"));

                    // The display info is matched on the package key alone.
                    ContentValues displayWhere = new ContentValues();
                    displayWhere.put("eft_pkg_key",pkg.eft_pkg_key);

                    // This stays null when the package has no rows in eft_pkg_disp_info.
                    pkg.eft_pkg_disp_info = pkgDispInfoLoader.load(displayWhere);

                    result.add(pkg);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            //transaction
            if(!isIntransaction) {
                // This block runs only when the transaction began in this call. The display loads
                // inside the loop ran within that same transaction.
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    @Override
    public PGEftPkg load(ContentValues where) {
        return null;
    }
}
