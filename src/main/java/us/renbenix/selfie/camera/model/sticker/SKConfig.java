/*
 * Static accessors for sticker bookkeeping kept in the private preferences file sks_config: a
 * sticker version, a count of new stickers and the last pull time. Each setter uses apply, so
 * later reads see the value at once while the disk write runs in the background. Each getter falls
 * back to 0 when the key is absent.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.content.Context;
import android.content.SharedPreferences;

public class SKConfig {
    private static final String PREF_FILE_NAME = "sks_config";
    private static final String K_SK_VERSION = "sk_version";
    private static final String K_SK_NEWCOUNT = "sk_newcount";
    private static final String K_SK_PULLTIME = "sk_pulltime";

    public static void saveSKVersion(Context context, int version) {
        SharedPreferences sp = getSPS(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(K_SK_VERSION, version);
        editor.apply();
    }

    public static int getSKVersion(Context context) {
        SharedPreferences sp = getSPS(context);
        // Returns 0 until a version has been saved.
        return sp.getInt(K_SK_VERSION, 0);
    }

    public static boolean hasNewSticker(Context context){
        SharedPreferences sp = getSPS(context);
        int newStickerNum = sp.getInt(K_SK_NEWCOUNT, 0);
        // Zero and negative counts both read as no new stickers.
        return newStickerNum > 0;
    }

    public static void setSKNewCount(Context context,int newCount){
        SharedPreferences sp = getSPS(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(K_SK_NEWCOUNT, newCount);
        editor.apply();
    }

    public static void setPullTime(Context context,long time){
        SharedPreferences sp = getSPS(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(K_SK_PULLTIME, time);
        editor.apply();
    }

    public static long getPullTime(Context context){
        SharedPreferences sp = getSPS(context);
        return sp.getLong(K_SK_PULLTIME,0);

    }

    private static SharedPreferences getSPS(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
