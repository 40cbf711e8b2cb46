/*
 * Reads effects from the shared effects database. loadList queries "eft" by the given column
 * values, then fills each effect through child queries keyed by its eft_key: display info,
 * parameters through PGEftParamLoader, and texture package. It commits and closes only a
 * transaction it opened itself, and joins one a caller already holds. load keeps only the first
 * entry of that list, so the order of rows decides which effect it returns.
 */
package us.renbenix.edit.sdk.core.resource.db.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.renbenix.edit.sdk.core.model.PGEft;
import us.renbenix.edit.sdk.core.model.PGEftDispInfo;
import us.renbenix.edit.sdk.core.model.PGLanguageInfo;
import us.renbenix.edit.sdk.core.model.PGParam;
import us.renbenix.edit.sdk.core.model.PGTexture;
import us.renbenix.edit.sdk.core.model.PGTexturePkg;
import us.renbenix.edit.sdk.core.resource.db.PGEftDbHolder;

/**
 * Reads rows of "eft" matching the given column values, each with its display info, its
 * parameters and its texture package, in the order they were installed.
 */
public class PGEftLoader implements IPGEftLoader<PGEft> {
    private Context mContext;

    public PGEftLoader(Context context) {
        this.mContext = context;
    }

    /**
     * The first matching effect, or null.
     */
    @Override
    public PGEft load(ContentValues where) {
        List<PGEft> list = loadList(where);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<PGEft> loadList(ContentValues where) {
        List<PGEft> result = null;
        if (mContext != null) {
            SQLiteDatabase db = PGEftDbHolder.instance().getWritableDatabase(mContext);
            // When a caller already holds a transaction on the shared database, these reads join
            // it, and this method neither ends that transaction nor closes the database. Otherwise
            // it opens its own transaction and finishes it below.
            boolean isIntransaction = db.inTransaction();
            if (!isIntransaction) db.beginTransaction();

            // One param loader serves every row of this call. It is given the same eft_key filter
            // as the other child queries.
            PGEftParamLoader paramLoader = new PGEftParamLoader(mContext);
            result = new ArrayList<PGEft>();
            Cursor cursor = query(db, "eft", where);
            while (cursor.moveToNext()) {
                PGEft eft = new PGEft();
                eft.eft_key = cursor.getString(cursor.getColumnIndex("eft_key"));
                eft.eft_pkg_key = cursor.getString(cursor.getColumnIndex("eft_pkg_key"));
                eft.gpu_cmd = cursor.getString(cursor.getColumnIndex("gpu_cmd"));
                eft.cpu_cmd = cursor.getString(cursor.getColumnIndex("cpu_cmd"));
                eft.preview_cmd = cursor.getString(cursor.getColumnIndex("preview_cmd"));
                eft.live_preview = cursor.getInt(cursor.getColumnIndex("live_preview"));
                eft.time_int = cursor.getInt(cursor.getColumnIndex("time_int"));

                // The filter holds eft_key alone, so each child query returns every row of this
                // effect, across all languages.
                ContentValues byKey = new ContentValues();
                byKey.put("eft_key", eft.eft_key);
                eft.eft_disp_info = loadDispInfo(db, byKey);
                for (PGParam param : paramLoader.loadList(byKey)) {
                    // The map is keyed by param_key, so a repeated key keeps the last parameter in
                    // the list.
                    eft.eft_param_map.put(param.param_key, param);
                }
                eft.texture_pkg = loadTexturePkg(db, byKey);
                result.add(eft);
            }
            cursor.close();

            if (!isIntransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
                // Closing releases the reference the holder acquired for this call, not the
                // connection shared with other callers.
                db.close();
            }
        }
        // Null when mContext is null; otherwise a possibly empty list.
        return result;
    }

    /**
     * One row per language; null when the effect has none.
     */
    private PGEftDispInfo loadDispInfo(SQLiteDatabase db, ContentValues where) {
        PGEftDispInfo dispInfo = null;
        Cursor cursor = query(db, "eft_disp_info", where);
        // Color, icon and keys come from the first row only. Each row, including the first, adds
        // one language entry.
        while (cursor.moveToNext()) {
            if (dispInfo == null) {
                dispInfo = new PGEftDispInfo();
                dispInfo.eft_key = cursor.getString(cursor.getColumnIndex("eft_key"));
                dispInfo.color = cursor.getString(cursor.getColumnIndex("color"));
                dispInfo.icon = cursor.getString(cursor.getColumnIndex("icon"));
            }
            PGLanguageInfo languageInfo = new PGLanguageInfo();
            languageInfo.name = cursor.getString(cursor.getColumnIndex("name"));
            languageInfo.desc = cursor.getString(cursor.getColumnIndex("desc"));
            languageInfo.locale = cursor.getString(cursor.getColumnIndex("lang"));
            // eft_disp_info has no UNIQUE constraint on lang, so duplicate rows can exist; a later
            // row with the same lang replaces the earlier entry.
            dispInfo.language.put(languageInfo.locale, languageInfo);
        }
        cursor.close();
        return dispInfo;
    }

    /**
     * The package row with the textures stored under its dir; null when the effect has none.
     */
    private PGTexturePkg loadTexturePkg(SQLiteDatabase db, ContentValues where) {
        PGTexturePkg pkg = null;
        Cursor cursor = query(db, "eft_texture_pkg", where);
        // Only the first package row is used; any further rows for the same effect are ignored.
        if (cursor.moveToFirst()) {
            pkg = new PGTexturePkg();
            pkg.eft_key = cursor.getString(cursor.getColumnIndex("eft_key"));
            pkg.dir = cursor.getString(cursor.getColumnIndex("dir"));
            pkg.rule = cursor.getInt(cursor.getColumnIndex("rule"));
        }
        cursor.close();
        if (pkg != null) {
            ContentValues byDir = new ContentValues();
            byDir.put("eft_texture_pkg_dir", pkg.dir);
            // Textures are matched by the package dir, not by the effect, so effects that store
            // the same dir get the same textures.
            Cursor textures = query(db, "eft_texture", byDir);
            while (textures.moveToNext()) {
                PGTexture texture = new PGTexture();
                texture.eft_texture_pkg_dir = pkg.dir;
                texture.index = textures.getInt(textures.getColumnIndex("texture_index"));
                texture.name = textures.getString(textures.getColumnIndex("name"));
                texture.type = textures.getInt(textures.getColumnIndex("type"));
                // The column holds 0 when rotation is enabled, as the installer writes it.
                texture.enableRotation = textures.getInt(textures.getColumnIndex("enable_rotation")) == 0;
                pkg.items.add(texture);
            }
            textures.close();
        }
        return pkg;
    }

    /**
     * Matches each entry of where as "column = ?", joined by AND, with the values bound as text.
     */
    private static Cursor query(SQLiteDatabase db, String table, ContentValues where) {
        // For where {eft_key: "e1", lang: "en"} this builds "eft_key = ? AND lang = ?" with args
        // ["e1", "en"]. Keys and args are filled in the same loop, so they stay paired whatever
        // order valueSet yields. An empty where gives an empty selection, and the query then
        // returns every row of the table.
        StringBuilder sb = new StringBuilder();
        String[] selectionArgs = new String[where.size()];
        int count = 0;
        for (Map.Entry<String, Object> entry : where.valueSet()) {
            if (count > 0) {
                sb.append(" AND ");
            }
            sb.append(entry.getKey()).append(" = ?");
            // Every value is bound as text, so a null value becomes the string "null" and matches
            // no SQL NULL.
            selectionArgs[count++] = String.valueOf(entry.getValue());
        }
        return db.query(table, null, sb.toString(), selectionArgs, null, null, null);
    }
}
