/*
 * Stores texture entries in the eft_texture table and turns each texture's package directory into
 * a full path under the effect resource folder. install adds one row per texture, unInstallAll
 * empties the table, and update changes index and type on rows matched by full path and name. Each
 * method joins a caller's open transaction when there is one; otherwise it opens, commits and
 * closes its own.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.resource.PGEftResMgrCfg;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftTextureInstaller implements IPGEftInstaller<List<PGTexture>>{
    private final Context mContext;
    public PGEftTextureInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(List<PGTexture> list) {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        // The folder is joined by plain concatenation, e.g. folder "/res/" and dir "pkgA" give
        // "/res/pkgA"; update builds the same string so its WHERE clause matches rows stored here.
        String sdcardPath = PGEftResMgrCfg.getEftResFolder(mContext);
        ContentValues values = null;
        for (PGTexture texture : list) {
            values = new ContentValues();
            values.put("eft_texture_pkg_dir", sdcardPath + texture.eft_texture_pkg_dir);
            values.put("texture_index", texture.index);
            values.put("name", texture.name);
            values.put("type", texture.type);
            // enableRotation true is stored as 0 and false as 1, and readers of enable_rotation
            // must use the same mapping.
            int rotation_flag = texture.enableRotation? 0 :1;
            values.put("enable_rotation", rotation_flag);
            // A plain insert adds a new row on each call, so installing the same list twice adds
            // the rows again unless a table constraint rejects them.
            db.insert("eft_texture", null, values);
        }

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void unInstall(List<PGTexture> list) {

    }

    @Override
    public void unInstallAll() {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        db.delete("eft_texture", null, null);

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void update(List<PGTexture> list) {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        String sdcardPath = PGEftResMgrCfg.getEftResFolder(mContext);
        for (PGTexture texture : list) {
            // Name and full directory together pick the row, so a texture missing either one is
            // skipped.
            if (texture.name != null && texture.eft_texture_pkg_dir != null) {
                ContentValues values = new ContentValues();
                // Integer.MAX_VALUE means the field is unset; when both index and type are unset,
                // nothing is written for this texture.
                if (Integer.MAX_VALUE != texture.index) {
                    values.put("texture_index", texture.index);

                }
                if (Integer.MAX_VALUE != texture.type) {
                    values.put("type", texture.type);
                }
                if (values.size() == 0) {
                    continue;
                }

                db.update("eft_texture", values,
                        "eft_texture_pkg_dir = ? AND "
                                + "name = ?",
                        new String[]{sdcardPath + texture.eft_texture_pkg_dir, texture.name});
            }
        }

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }
}
