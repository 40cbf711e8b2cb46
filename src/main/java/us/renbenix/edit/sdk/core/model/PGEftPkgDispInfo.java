/*
 * Holds the display data for one filter package group: a color string, an icon file name and
 * per-locale names and descriptions kept in a sorted map. fromJson fills the color, the icon and
 * the locale map from a JSON string, and the numeric id and package key are left for the caller to
 * set. getName, getColor and getIconFileUrl turn the stored strings into a display name, an
 * Android color int and a file URL. equals and hashCode both use the package key, locale map, icon
 * and color, and ignore the numeric id.
 */
package us.renbenix.edit.sdk.core.model;

import android.content.Context;
import android.graphics.Color;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.resource.PGEftResMgrCfg;

/**
 * 滤镜资源动态语言包
 */
public class PGEftPkgDispInfo {

    /**
     * 滤镜类别编号
     */
    public int eft_pkg_disp_id;
    /**
     * 滤镜包编号
     */
    public String eft_pkg_key;
    /**
     * 滤镜包分组滤镜类别名称和描述
     */
    public Map<String, PGLanguageInfo> language = new TreeMap<>(new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            // Two keys of length two, such as "en" and "zh", keep natural string order, as do two
            // keys that are both not of length two.
            if (lhs.length() == 2 && rhs.length() == 2) {
                return lhs.compareTo(rhs);
            } else {
                if (lhs.length() != 2 && rhs.length() != 2) return lhs.compareTo(rhs);

                String lhsTmp = lhs.length() > 2 ? lhs.substring(0, 2) : lhs;
                String rhsTmp = rhs.length() > 2 ? rhs.substring(0, 2) : rhs;
                String head;

                int flag = 1;
                if (lhs.length() == 2) {
                    head = lhs;
                } else if (rhs.length() == 2) {
                    head = rhs;
                    flag = -1;
                } else return lhs.compareTo(rhs);

                // When one key has length two and equals the first two characters of the other,
                // the two-character key sorts first: "en" against "en_US" gives -1, and "en_US"
                // against "en" gives 1.
                if (head.compareTo(flag == 1 ? rhsTmp : lhsTmp) == 0) return -1 * flag;
                else return lhs.compareTo(rhs);
            }
        }
    });

    //#FF4CAF50
    public String color;

    /**滤镜类别图标*/
    public String icon;

    /**
     * 获得颜色
     *
     * @return 颜色
     */
    public int getColor() {
        // A value such as "0xFF4CAF50" becomes "#FF4CAF50" before parsing; a null color throws
        // NullPointerException and an unrecognized format throws IllegalArgumentException.
        return Color.parseColor(color.replace("0x", "#"));
    }

    /**
     * 获得滤镜类别图标的文件路径
     *
     * @param context 上下文
     * @return 文件路径
     */
    public String getIconFileUrl(Context context) {
        return "file://" + PGEftResMgrCfg.getEftResFolder(context) + icon;
    }

    /**
     * 根据语言配置，获得当前语言环境下的类别名称
     *
     * @param lang 语言
     * @return 按照语言环境适应的滤镜类别名称
     */
    public String getName(String lang) {

        PGLanguageInfo info = language.get(lang);
        // Falls back to "en_US" when the requested locale is absent; if that is also missing, info
        // is null and reading name throws NullPointerException. The name is null when the entry
        // had no "name".
        if (info == null)
            info = language.get("en_US");
        return info.name;
    }

    public static PGEftPkgDispInfo fromJson(String json) throws JSONException {

        PGEftPkgDispInfo eftPkgDispInfo = new PGEftPkgDispInfo();

        JSONObject o = new JSONObject(json);
        // color, icon, the language array and each entry's locale are required: getString and
        // getJSONArray throw JSONException when they are missing.
        eftPkgDispInfo.color = o.getString("color");
        //设置展示图标
        eftPkgDispInfo.icon = o.getString("icon");

        JSONArray language = o.getJSONArray("language");
        for (int j = 0; j < language.length(); j++) {

            // optJSONObject returns null for an element that is not an object, which then fails at
            // has().
            JSONObject lang = language.optJSONObject(j);
            PGLanguageInfo langInfo = new PGLanguageInfo();
            if (lang.has("name")) langInfo.name = lang.getString("name");
            if (lang.has("description")) langInfo.desc = lang.getString("description");
            langInfo.locale = lang.getString("locale");
            // A repeated locale replaces the earlier entry.
            eftPkgDispInfo.language.put(langInfo.locale, langInfo);
        }

        return eftPkgDispInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PGEftPkgDispInfo that = (PGEftPkgDispInfo) o;

        if (!(color != null ? color.equals(that.color) : that.color == null)) return false;
        if (!(eft_pkg_key != null ? eft_pkg_key.equals(that.eft_pkg_key) : that.eft_pkg_key == null))
            return false;
        if (!(icon != null ? icon.equals(that.icon) : that.icon == null)) return false;
        if (!language.equals(that.language)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = eft_pkg_key != null ? eft_pkg_key.hashCode() : 0;
        result = 31 * result + language.hashCode();
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }
}
