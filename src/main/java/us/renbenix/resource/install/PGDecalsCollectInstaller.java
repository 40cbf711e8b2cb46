/*
 * Stores decal collections in the decals_collect table and hands each collection's decals to a
 * PGDecalsBeanInstaller built with that collection's id. Each method opens the writable handle
 * from PGDecalsDbHolder, starts a transaction unless one is already open, writes the collection
 * row and then its decals, and commits and closes only a transaction it started itself. The bean
 * installer makes the same inTransaction check, so when it sees this transaction open, its writes
 * join it.
 */
package us.renbenix.resource.install;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

import us.renbenix.resource.bean.DecalsBean;
import us.renbenix.resource.bean.DecalsCollect;

public class PGDecalsCollectInstaller implements IPGEditInstaller<DecalsCollect> {
    private Context mContext;

    public PGDecalsCollectInstaller(Context context) {
        mContext = context;
    }

    @Override
    public void install(DecalsCollect item) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues collectValues = new ContentValues();
            collectValues.put("collect_id", item.getId());
            // The boolean flag is stored through ContentValues as a Boolean, which SQLite keeps as
            // 1 or 0.
            collectValues.put("new_collect", item.isNewCollect());
            collectValues.put("name_res_id", item.getNameResId());
            collectValues.put("logo_path", item.getLogoPath());
            collectValues.put("logo_url", item.getLogoUrl());
            // If the table rejects the row as a duplicate, the existing collection row stays
            // unchanged and its decals are still passed on to install.
            db.insertWithOnConflict("decals_collect", null, collectValues, SQLiteDatabase.CONFLICT_IGNORE);

            // A null decal list skips the decal step; an empty list creates the bean installer and
            // inserts nothing.
            List<DecalsBean> beans = item.getCollects();
            if (beans != null) {
                Iterator<DecalsBean> iterator = beans.iterator();
                // Every decal row written through this installer gets this collection's id as
                // collect_id.
                PGDecalsBeanInstaller beanInstaller = new PGDecalsBeanInstaller(mContext, item.getId());
                while (iterator.hasNext()) {
                    DecalsBean bean = iterator.next();
                    beanInstaller.install(bean);
                }
            }
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void update(DecalsCollect item) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }

            ContentValues collectValues = new ContentValues();
            collectValues.put("collect_id", item.getId());
            collectValues.put("new_collect", item.isNewCollect());
            collectValues.put("name_res_id", item.getNameResId());
            collectValues.put("logo_path", item.getLogoPath());
            collectValues.put("logo_url", item.getLogoUrl());
            // Rewrites the row whose collect_id matches, including collect_id itself with its
            // current value; if no row matches, nothing is inserted.
            db.update("decals_collect", collectValues, "collect_id = ?", new String[]{item.getId() + ""});

            List<DecalsBean> beans = item.getCollects();
            if (beans != null) {
                Iterator<DecalsBean> iterator = beans.iterator();
                PGDecalsBeanInstaller beanInstaller = new PGDecalsBeanInstaller(mContext, item.getId());
                while (iterator.hasNext()) {
                    DecalsBean bean = iterator.next();
                    // Decals are only updated here, never inserted, so a decal new to the list
                    // gets no row from this call; install adds it.
                    beanInstaller.update(bean);
                }
            }
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void unInstall(DecalsCollect bean) {
        if (mContext != null) {
            SQLiteDatabase db = PGDecalsDbHolder.instance().getWritableDatabase(mContext);
            boolean isInTransaction = db.inTransaction();
            if (!isInTransaction) {
                db.beginTransaction();
            }
            // Deletes the collection row first, then only the decals in the bean's own list;
            // stored decals of this collection that are missing from that list keep their rows.
            db.delete("decals_collect", "collect_id = ?", new String[]{bean.getId() + ""});
            PGDecalsBeanInstaller beanInstaller = new PGDecalsBeanInstaller(mContext, bean.getId());
            List<DecalsBean> beans = bean.getCollects();
            if (beans != null) {
                for (DecalsBean decal : beans) {
                    beanInstaller.unInstall(decal);
                }
            }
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
            // Together with the bean installer's unInstallAll below, this empties both tables.
            db.delete("decals_collect", null, null);
            // The collection id 0 has no effect, because the bean installer's unInstallAll deletes
            // without a filter.
            PGDecalsBeanInstaller beanInstaller = new PGDecalsBeanInstaller(mContext, 0);
            beanInstaller.unInstallAll();
            if (!isInTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
