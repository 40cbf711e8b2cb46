/*
 * Loads the typeface table from the bundled asset watermark/config/global-config.json into a map
 * from font file name to font name. init must run once with a Context before getsInstance is used;
 * it builds the single instance under a class lock. The constructor opens the asset, reads it into
 * one string and parses the "typeface" array, and getFontNameByFile then looks names up in that
 * map.
 */
package us.renbenix.edit.sdk.core.model.watermark;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResConfig {

    static final String TAG = "ResConfig";

    private static ResConfig sInstance;
    private Map<String, String> mFontNameMap;

    public static void init(Context context){
        if (sInstance == null) {
            synchronized (ResConfig.class) {
                if (sInstance == null) {
                    sInstance = new ResConfig(context);
                }
            }
        }
    }

    public static ResConfig getsInstance() {
        // Returns null until init has been called.
        return sInstance;
    }

    private ResConfig(Context context){
        InputStream stream = null;
        try {
            stream = context.getAssets().open("watermark/config/global-config.json");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed open global-config.json");
            // A missing asset is fatal: the error is rethrown as RuntimeException and no instance
            // is created.
            throw new RuntimeException("global-config.json missing");
        }
        String json = readConfigFile(stream);
        // A parse failure is only logged; the instance still exists.
        if(!initResMap(json))
            Log.e(TAG, "Failed initResMap()");
    }

    private String readConfigFile(InputStream stream) {
        BufferedReader inp = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = inp.readLine()) != null) {
                // Lines are appended without separators, so the JSON arrives as one line.
                builder.append(line);
            }
            inp.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Failed read global_config.json");
        }
        // A read error yields null, which makes initResMap fail.
        return null;
    }

    private boolean initResMap(String config){
        try {
            JSONObject globalConfig = new JSONObject(config);
            // The map is created only after the JSON parses, so on a parse failure it stays null
            // and getFontNameByFile throws NullPointerException; a failure partway through the
            // array leaves a partial map.
            mFontNameMap = new HashMap<>();
            JSONArray types = globalConfig.getJSONArray("typeface");
            for (int i = 0; i < types.length(); ++i){
                JSONObject type = types.getJSONObject(i);
                // A repeated fileName keeps the last fontName.
                mFontNameMap.put(type.getString("fileName"), type.getString("fontName"));
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "Failed create JSONObject form json");
        }
        return false;
    }

    public String getFontNameByFile(String font){
        return mFontNameMap.get(font);
    }

}
