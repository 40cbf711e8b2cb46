package us.renbenix.edit.sdk.core.resource.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the effects database that the installers write and the loaders read. Every caller gets
 * the same open database, so nested installers share one transaction; a closed database is
 * opened again on the next call. A new application context gets its own helper.
 */
public class PGEftDbHolder {
    private static final String DB_NAME = "pg_effects.db";
    private static final int DB_VERSION = 1;
    private static final PGEftDbHolder PG_EFT_DB_HOLDER = new PGEftDbHolder();

    private static final String[] TABLES = {
            "eft_pkg (eft_pkg_key TEXT UNIQUE, type TEXT, pkg_group_key TEXT, guid TEXT,"
                    + " ver_int INTEGER, pkg_index INTEGER)",
            "eft_pkg_disp_info (eft_pkg_key TEXT, color TEXT, icon TEXT, name TEXT, \"desc\" TEXT,"
                    + " lang TEXT, UNIQUE (eft_pkg_key, lang))",
            "eft (eft_key TEXT UNIQUE, eft_pkg_key TEXT, gpu_cmd TEXT, cpu_cmd TEXT,"
                    + " preview_cmd TEXT, live_preview INTEGER, time_int INTEGER)",
            "eft_disp_info (eft_key TEXT, color TEXT, icon TEXT, name TEXT, \"desc\" TEXT, lang TEXT)",
            "eft_param (eft_key TEXT, eft_gpu_cmd TEXT, param_key TEXT, param_type TEXT,"
                    + " def_val TEXT, no_eft_val TEXT, max TEXT, min TEXT, step TEXT, val TEXT)",
            "eft_param_disp_info (eft_key TEXT, param_key TEXT, color TEXT, icon TEXT, name TEXT,"
                    + " \"desc\" TEXT, lang TEXT)",
            "eft_texture_pkg (eft_key TEXT, dir TEXT, rule INTEGER)",
            "eft_texture (eft_texture_pkg_dir TEXT, texture_index INTEGER, name TEXT, type INTEGER,"
                    + " enable_rotation INTEGER)"
    };

    private SQLiteOpenHelper mHelper;
    private Context mContext;

    private PGEftDbHolder() {
    }

    public static PGEftDbHolder instance() {
        return PG_EFT_DB_HOLDER;
    }

    public synchronized SQLiteDatabase getWritableDatabase(Context context) {
        if (mHelper == null || mContext != context.getApplicationContext()) {
            mContext = context.getApplicationContext();
            mHelper = new SQLiteOpenHelper(mContext, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String table : TABLES) {
                        db.execSQL("CREATE TABLE " + table);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // Each caller closes the database it was handed when it is done, on its own thread: the
        // reference taken here is the one that close releases, so the shared connection stays
        // open for the others.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.acquireReference();
        return db;
    }
}
