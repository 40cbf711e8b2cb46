/*
 * Holds display data for one filter parameter: an icon file name, a color and per-locale names
 * kept in a sorted map. fromJson reads only the icon and the locale entries from JSON and always
 * sets the color to black, leaving the id, filter key, parameter key and timeLevel for the caller.
 * getName resolves a locale with an "en_US" fallback, while getColor and getIconFileUrl convert
 * the stored strings for display. equals and hashCode cover the filter key, parameter key, locale
 * map, icon and color, not the numeric id or timeLevel.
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
 * 滤镜参数资源动态语言包
 */
public class PGParamDispInfo {
    /**
     * 滤镜包编号
     */
    public int eft_param_disp_id;
    /**
     * 滤镜编号
     */
    public String eft_key;
    /**
     * 滤镜参数编号
     */
    public String param_key;
    /**
     * 滤镜类别分组滤镜类别名称和描述
     */
    public Map<String, PGLanguageInfo> language = new TreeMap<>(new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            // Two-character keys compare in natural string order among themselves, as do keys of
            // any other length.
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

                // A two-character key that matches the start of a longer key sorts first, so "zh"
                // comes before "zh_CN" whichever side it is passed on.
                if (head.compareTo(flag == 1 ? rhsTmp : lhsTmp) == 0) return -1 * flag;
                else return lhs.compareTo(rhs);
            }
        }
    });
    /**
     * 滤镜参数类别图标
     */
    public String icon;

    // #FF4CAF50
    public String color;

    /**
     * Defaults to Integer.MAX_VALUE; fromJson does not set it.
     */
    public int timeLevel = Integer.MAX_VALUE;
    /**
     * 获得颜色
     * @return 颜色
     */
    public int getColor() {
        // The "0x" replacement turns "0xFF000000" into "#FF000000"; the "#000000" set by fromJson
        // has no "0x" and passes through unchanged.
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
     * @param lang 语言
     * @return 按照语言环境适应的滤镜类别名称
     */
    public String getName(String lang) {

        PGLanguageInfo info = language.get(lang);
        // A missing locale falls back to "en_US"; with neither present, info is null and reading
        // name throws NullPointerException.
        if (info == null)
            info = language.get("en_US");
        return info.name;
    }

    public static PGParamDispInfo fromJson(String json) throws JSONException {

        PGParamDispInfo param = new PGParamDispInfo();

        JSONObject o = new JSONObject(json);
        // The JSON "color" key is not read; every parsed parameter gets opaque black.
        param.color = "#000000";
        //设置展示图标
        param.icon = o.getString("icon");

        JSONArray language = o.getJSONArray("language");
        for (int j = 0; j < language.length(); j++) {

            JSONObject lang = language.optJSONObject(j);
            PGLanguageInfo langInfo = new PGLanguageInfo();
            // "description" is not read here, so langInfo.desc keeps its default. An entry without
            // "name" leaves it unset, and a repeated locale overwrites the earlier entry.
            if (lang.has("name")) langInfo.name = lang.getString("name");
            langInfo.locale = lang.getString("locale");
            param.language.put(langInfo.locale, langInfo);

        }

        return param;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PGParamDispInfo that = (PGParamDispInfo) o;

        if (!(color != null ? color.equals(that.color) : that.color == null)) return false;
        if (!(eft_key != null ? eft_key.equals(that.eft_key) : that.eft_key == null)) return false;
        if (!(icon != null ? icon.equals(that.icon) : that.icon == null)) return false;
        if (!language.equals(that.language)) return false;
        if (!(param_key != null ? param_key.equals(that.param_key) : that.param_key == null))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = eft_key != null ? eft_key.hashCode() : 0;
        result = 31 * result + (param_key != null ? param_key.hashCode() : 0);
        result = 31 * result + language.hashCode();
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }

    public boolean isScrollStopMake() {

        // Reads a static flag shared by all instances, so every parameter returns the same value:
        // true whenever high-performance mode is off.
        return !PGEftDispInfo.enableHighPerformance;
    }
}
