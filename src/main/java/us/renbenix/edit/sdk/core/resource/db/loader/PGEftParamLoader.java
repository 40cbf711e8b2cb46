/*
 * Loads effect parameter rows from the eft_param table and attaches display info to each one.
 * loadList turns the ContentValues filter into an AND-joined equality selection and queries the
 * table. It copies each row's columns into a PGParam, then asks PGEftParamDispInfoLoader for that
 * row's display info, keyed by its eft_key and param_key. The whole read runs inside a transaction
 * that this method opens, commits and closes only when none is already active, so a transaction
 * the caller opened is left to the caller.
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

import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftParamLoader implements IPGEftLoader<PGParam>{
    private Context mContext;

    public PGEftParamLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public PGParam load(ContentValues where) {
        return null;
    }

    @Override
    public List<PGParam> loadList(ContentValues where) {
        // Stays null when there is no context; otherwise it becomes a list, which is empty when
        // nothing matches.
        List<PGParam> result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            //transaction
            boolean isIntransaction = db.inTransaction();
            // A transaction is opened only when none is active, and isIntransaction later decides
            // whether this call commits, ends and closes the database.
            if(!isIntransaction) db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            String [] selectionArgs = new String [where.size()];
            Set<Map.Entry<String,Object>> valueSet = where.valueSet();
            int count = 0;
            // Each entry adds one "key = ?" clause, and its value is bound as a string at the same
            // index. For example, {eft_key: blur, param_key: radius} gives the selection "eft_key
            // = ? AND param_key = ?" with the args [blur, radius]. An empty filter gives an empty
            // selection, so no row is filtered out.
            for(Map.Entry<String,Object> entry : valueSet){
                sb.append(entry.getKey()).append(" = ?");
                selectionArgs[count] = String.valueOf(entry.getValue());
                ++count;
                if(count < where.keySet().size()){
                    sb.append(" AND ");
                }

            }

            // One display-info loader is created here and reused for every row, so it is not built
            // once per row.
            PGEftParamDispInfoLoader loader = new PGEftParamDispInfoLoader(mContext);

            result = new ArrayList<PGParam>();

            Cursor cursor = db.query("eft_param",
                    null,
                    sb.toString(),
                    selectionArgs,
                    null,
                    null,
                    null);

            // When the cursor has no rows, the loop is skipped and the empty list is returned.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    PGParam pgParam = new PGParam();
                    pgParam.param_key = cursor.getString(cursor.getColumnIndex("param_key"));
                    pgParam.eft_gpu_cmd = cursor.getString(cursor.getColumnIndex("eft_gpu_cmd"));
                    pgParam.eft_key = cursor.getString(cursor.getColumnIndex("eft_key"));
                    pgParam.def_val = cursor.getString(cursor.getColumnIndex("def_val"));
                    pgParam.max = cursor.getString(cursor.getColumnIndex("max"));
                    pgParam.min = cursor.getString(cursor.getColumnIndex("min"));
                    pgParam.val = cursor.getString(cursor.getColumnIndex("val"));
                    pgParam.no_eft_val = cursor.getString(cursor.getColumnIndex("no_eft_val"));
                    pgParam.param_type = cursor.getString(cursor.getColumnIndex("param_type"));
                    pgParam.step = cursor.getString(cursor.getColumnIndex("step"));


                    // fall back to the effect key when no GPU command is set
                    if (pgParam.eft_gpu_cmd == null || "".equals(pgParam.eft_gpu_cmd)) {
                        pgParam.eft_gpu_cmd = pgParam.eft_key;
                    }

                    // Display info is looked up by this row's own pair of effect key and parameter
                    // key.
                    ContentValues param = new ContentValues();
                    param.put("eft_key", pgParam.eft_key);
                    param.put("param_key", pgParam.param_key);
                    pgParam.param_disp_info = loader.load(param);
                    result.add(pgParam);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

            //transaction
            if(!isIntransaction) {
                // The commit, end and close run only when this call began the transaction.
                // Otherwise the outer caller still owns the open database.
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }
}
