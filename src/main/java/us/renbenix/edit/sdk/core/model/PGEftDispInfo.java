package us.renbenix.edit.sdk.core.model;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滤镜资源动态语言包
 */
public class PGEftDispInfo {

    /**
     * Set from the GPU check; true lets lists render effects while scrolling.
     */
    public static boolean enableHighPerformance;

    public String eft_key;
    public Map<String, PGLanguageInfo> language = new TreeMap<>();
    public String color;
    public String icon;

    /**
     * Falls back to "en_US" when lang has no entry.
     */
    public String getName(String lang) {
        PGLanguageInfo info = language.get(lang);
        if (info == null)
            info = language.get("en_US");
        return info.name;
    }

    /**
     * color, icon, language and each entry's locale are required; name and description are
     * optional. eft_key is set by the owning effect.
     */
    public static PGEftDispInfo fromJson(String json) throws JSONException {
        PGEftDispInfo dispInfo = new PGEftDispInfo();
        JSONObject o = new JSONObject(json);
        dispInfo.color = o.getString("color");
        dispInfo.icon = o.getString("icon");
        JSONArray language = o.getJSONArray("language");
        for (int j = 0; j < language.length(); j++) {
            JSONObject lang = language.getJSONObject(j);
            PGLanguageInfo langInfo = new PGLanguageInfo();
            if (lang.has("name")) langInfo.name = lang.getString("name");
            if (lang.has("description")) langInfo.desc = lang.getString("description");
            langInfo.locale = lang.getString("locale");
            dispInfo.language.put(langInfo.locale, langInfo);
        }
        return dispInfo;
    }
}
