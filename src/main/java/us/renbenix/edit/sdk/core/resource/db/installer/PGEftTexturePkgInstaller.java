/*
 * Installs a texture package as one row in eft_texture_pkg keyed by eft_key, plus its texture
 * items through PGEftTextureInstaller, inside any transaction the caller already holds.
 * unInstallAll clears both tables, and update rewrites the package's dir and rule and then its
 * items. unInstall does nothing.
 */
package us.renbenix.edit.sdk.core.resource.db.installer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import us.renbenix.edit.sdk.core.model.PGTexturePkg;
import us.renbenix.edit.sdk.core.resource.PGEftResMgrCfg;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

public class PGEftTexturePkgInstaller implements IPGEftInstaller<PGTexturePkg> {
    private Context mContext;

    public PGEftTexturePkgInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(PGTexturePkg pkg) {
        if (mContext == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        // When a transaction is already open, commit and close are left to whoever opened it; the
        // nested texture installer makes the same check.
        boolean isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        String sdcardPath = PGEftResMgrCfg.getEftResFolder(mContext);
        ContentValues values = new ContentValues();
        values.put("eft_key", pkg.eft_key);
        // dir is stored as the resource folder plus the relative dir, the same full-path form the
        // texture rows use.
        values.put("dir", sdcardPath + pkg.dir);
        values.put("rule", pkg.rule);

        db.insert("eft_texture_pkg", null, values);

        PGEftTextureInstaller eftTextureInstaller = new PGEftTextureInstaller(mContext);
        eftTextureInstaller.install(pkg.items);

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void unInstall(PGTexturePkg pkg) {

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

        db.delete("eft_texture_pkg", null, null);

        PGEftTextureInstaller eftTextureInstaller = new PGEftTextureInstaller(mContext);
        eftTextureInstaller.unInstallAll();

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }

    @Override
    public void update(PGTexturePkg pkg) {
        // Without eft_key no row can be matched, so the method returns before the database is
        // opened.
        if (mContext == null || pkg.eft_key == null) {
            return ;
        }

        SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
        boolean isBatch;
        isBatch = db.inTransaction();

        if (!isBatch) {
            db.beginTransaction();
        }

        ContentValues values = new ContentValues();
        if (pkg.dir != null) {
            // The folder prefix is added again so the stored value keeps the full-path form that
            // install writes.
            values.put("dir", PGEftResMgrCfg.getEftResFolder(mContext) + pkg.dir);
        }
        // Integer.MAX_VALUE marks rule as unset; if neither dir nor rule is set, only the items
        // are updated.
        if (Integer.MAX_VALUE != pkg.rule) {
            values.put("rule", pkg.rule);
        }

        if (values.size() > 0) {
            db.update("eft_texture_pkg", values, "eft_key = ?",
                    new String[]{pkg.eft_key});
        }

        // Items are matched by directory and name, so they are updated whether or not the package
        // row changed.
        if (pkg.items != null) {
            PGEftTextureInstaller eftTextureInstaller = new PGEftTextureInstaller(mContext);
            eftTextureInstaller.update(pkg.items);
        }

        if (!isBatch) {
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }
    }
}
