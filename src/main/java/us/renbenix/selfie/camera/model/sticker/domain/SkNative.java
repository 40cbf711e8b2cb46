/*
 * Reads a sticker's JSON description into this object and turns the names of its image and music
 * files into absolute paths under the given sticker folder. build reads the single-value fields
 * with opt getters, turns the itemList and musicList arrays into MaterialInfo and MusicInfo lists
 * with Gson, and then joins each entry's name onto stickerDir. Parse errors are printed and
 * swallowed, so the caller gets back an object, possibly only partly filled, instead of an
 * exception.
 */
package us.renbenix.selfie.camera.model.sticker.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.sticker.StickerTexture;

public class SkNative {
    public int version;
    public String resource;
    public List<MaterialInfo> itemList;
    public List<MusicInfo> musicList;
    public int shaderVersion;
    public String modifiedDatetime;
    public int select;
    public String key;
    public int index;
    public String crc32;


    public static SkNative build(String json, String stickerDir) {
        SkNative SkNative = new SkNative();
        try {
            JSONObject jobj = new JSONObject(json);
            SkNative.version = jobj.optInt("version");
            SkNative.resource = jobj.optString("resource");
            // itemList is required: getJSONArray throws when it is missing, which skips every
            // later field, so key and crc32, for example, keep their defaults.
            String rstItemList = jobj.getJSONArray("itemList").toString();
            Type itemListType = new TypeToken<ArrayList<MaterialInfo>>() {
            }.getType();
            SkNative.itemList = new Gson().fromJson(rstItemList, itemListType);

            try {
                // If frontImage is absent, optJSONObject returns null and the resulting exception
                // is caught here, so parsing goes on with shaderVersion left at 0.
                SkNative.shaderVersion = jobj.optJSONObject("frontImage").optInt("Android");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // musicList is optional and stays null when the key is absent.
            if (jobj.has("musicList")) {
                String rstMusicList = jobj.getJSONArray("musicList").toString();
                Type musicListType = new TypeToken<ArrayList<MusicInfo>>() {
                }.getType();
                SkNative.musicList = new Gson().fromJson(rstMusicList, musicListType);
            }
            SkNative.modifiedDatetime = jobj.optString("modifiedDatetime");
            SkNative.select = jobj.optInt("select");
            SkNative.key = jobj.optString("key");
            SkNative.index = jobj.optInt("index");
            SkNative.crc32 = jobj.optString("crc32");


            if (SkNative.itemList != null && !SkNative.itemList.isEmpty()) {
                Iterator<MaterialInfo> iterator = SkNative.itemList.iterator();
                while (iterator.hasNext()) {
                    MaterialInfo item = iterator.next();
                    // The path is set whether or not the file exists; exists and length are only
                    // logged. A null stickerName makes the File constructor throw, which ends
                    // parsing at the outer catch.
                    File temp = new File(stickerDir, item.stickerName);
                    item.stickerPath = temp.getAbsolutePath();
                    AppLog.log(" build SkNative , " + temp.exists() + "," + temp.length() + ", " + temp);
                }
            }

            if (SkNative.musicList != null && !SkNative.musicList.isEmpty()) {
                Iterator<MusicInfo> iterator = SkNative.musicList.iterator();
                while (iterator.hasNext()) {
                    MusicInfo item = iterator.next();
                    File temp = new File(stickerDir, item.name);
                    item.musicPath = temp.getAbsolutePath();
                    AppLog.log(" build SkNative mmm , " + temp.exists() + "," + temp.length());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkNative;
    }

    /**
     * One image layer of the sticker; build sets stickerPath from stickerName, replacing any value
     * read from the JSON.
     */
    public static class MaterialInfo {
        public float x;
        public float y;
        public float z;
        public int index;
        public int width;
        public int height;
        public int dimenW;
        public int dimenH;
        public String stickerName;
        public String stickerPath;
        public String type;
        public StickerTexture control;
    }

    /**
     * One sound of the sticker; build sets musicPath from name, replacing any value read from the
     * JSON.
     */
    public static class MusicInfo {
        public String name;
        public String musicPath;
        public int times;
        public String action;
        public String control;
    }


}
