/*
 * Writes decal beans into the decals_bean table, each row keyed by the decal id together with the
 * collection id fixed at construction. Every method opens the writable handle from
 * PGDecalsDbHolder and, if that handle is already in a transaction, joins it; otherwise it begins
 * its own, commits it and closes the database. When PGDecalsCollectInstaller has a transaction
 * open on that handle, these writes therefore join it instead of committing alone. With a null
 * context every method does nothing.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.resource.bean.DecalsBean;

public class PGDecalsBeanInstaller implements IPGEditInstaller<DecalsBean> {
    private Context mContext;
    /**
     * Collection id written into every inserted row and used with the decal id in the update and
     * delete filters; unInstallAll ignores it.
     */
    private int mCollectId;

    public PGDecalsBeanInstaller(Context context, int collectId) {
        mContext = context;
        mCollectId = collectId;
    }


    @Override
    public void install(DecalsBean item) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            // Remembers whether a caller already opened a transaction; only when none was open
            // does this method commit and close at the end.
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues values = new ContentValues();
            values.put("decals_id", item.getId());
            values.put("collect_id", mCollectId);

            values.put("type", item.getType());
            values.put("name", item.getName());
            values.put("origin_path", item.getOriginPath());
            values.put("origin_url", item.getOriginUrl());
            values.put("icon_path", item.getIconPath());
            values.put("icon_url", item.getIconUrl());
            values.put("scale_type", item.getScaleType());
            values.put("relative_type", item.getRelativeType());
            values.put("offset_type", item.getOffsetType());
            values.put("grid_type", item.getGridType());
            values.put("layout_type", item.getLayoutType());

            values.put("scale", item.getScale());
            values.put("angle", item.getAngle());
            values.put("offsetX", item.getOffsetX());
            values.put("offsetY", item.getOffsetY());

            // CONFLICT_IGNORE means that if the table rejects the row as a duplicate, the existing
            // row is kept unchanged and no error is raised; update is the way to change stored
            // values.
            db.insertWithOnConflict("decals_bean", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            // Commits and closes only the transaction this call started; a caller's outer
            // transaction is left open for that caller to finish.
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Rewrites every mapped column of the row for this decal in this installer's collection.
     */
    @Override
    public void update(DecalsBean item) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            // Same column mapping as install, including both key columns, which are rewritten with
            // their current values.
            ContentValues values = new ContentValues();
            values.put("decals_id", item.getId());
            values.put("collect_id", mCollectId);

            values.put("type", item.getType());
            values.put("name", item.getName());
            values.put("origin_path", item.getOriginPath());
            values.put("origin_url", item.getOriginUrl());
            values.put("icon_path", item.getIconPath());
            values.put("icon_url", item.getIconUrl());
            values.put("scale_type", item.getScaleType());
            values.put("relative_type", item.getRelativeType());
            values.put("offset_type", item.getOffsetType());
            values.put("grid_type", item.getGridType());
            values.put("layout_type", item.getLayoutType());

            values.put("scale", item.getScale());
            values.put("angle", item.getAngle());
            values.put("offsetX", item.getOffsetX());
            values.put("offsetY", item.getOffsetY());

            // Matches on both ids, so the same decal id in another collection is untouched;
            // numbers are passed as strings, e.g. decal 7 in collection 3 gives the args
            // {"7","3"}. If no row matches, nothing changes and nothing is reported.
            db.update("decals_bean", values, "decals_id = ? AND collect_id = ?",
                    new String[]{item.getId() + "", mCollectId + ""});
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void unInstall(DecalsBean bean) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }
            // Removes only the row for this decal in this installer's collection.
            db.delete("decals_bean", "decals_id = ? AND collect_id = ?",
                    new String[]{bean.getId() + "", mCollectId + ""});
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void unInstallAll() {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }
            // Deletes every row in decals_bean whatever its collection id, which is why
            // PGDecalsCollectInstaller can pass any collection id when clearing everything.
            db.delete("decals_bean", null, null);
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
