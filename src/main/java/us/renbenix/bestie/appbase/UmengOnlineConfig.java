/*
 * Reads share text, rating prompt strings and a layout id from OnlineConfigAgent parameters. Most
 * text keys are a fixed prefix plus a locale suffix from getLocaleSuffix, so each language and
 * country pair can hold its own value. The share URL and the layout id use fixed keys.
 */
package us.renbenix.bestie.appbase;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class UmengOnlineConfig {

    private static final String KEY_SHARE_APP_URL = "share_app_url";
    private static final String KEY_SHARE_APP_CONTENT_PREFIX = "share_app_content_";

    public static String getAppShareUrl(Context context) {
        // Every double quote is stripped from the stored value, so a value stored as "x" wrapped
        // in quotes comes back as x.
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_SHARE_APP_URL).replaceAll("\"", "");
    }

    public static String getAppShareContent(Context context) {
        // E.g. with language "zh" and country "CN" the key becomes "share_app_content_zh_cn".
        String umengKey = KEY_SHARE_APP_CONTENT_PREFIX + getLocaleSuffix(context);
        return OnlineConfigAgent.getInstance().getConfigParams(context, umengKey);
    }

    private static final String KEY_MARKET_IGNORE_CONTENT_PREFIX    = "market_ignore_content_";

    private static final String KEY_MARKET_IGNORE_LEFT_BTN_PREFIX   = "market_ignore_left_btn_";

    private static final String KEY_MARKET_IGNORE_RIGHT_BTN_PREFIX  = "market_ignore_right_btn_";

    private static final String KEY_MARKET_SCORE_CONTENT_PREFIX     = "market_score_content_";

    private static final String KEY_MARKET_SCORE_LEFT_BTN_PREFIX    = "market_score_left_btn_";

    private static final String KEY_MARKET_SCORE_RIGHT_BTN_PREFIX   = "market_score_right_btn_";

    /**
     * The content and both button texts of the ignore and score prompts all use the same prefix
     * plus locale suffix lookup, each with its own prefix.
     */
    public static String getMarketIgnoreContent(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_IGNORE_CONTENT_PREFIX + getLocaleSuffix(context));
    }

    public static String getMarketIgnoreLeftBtn(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_IGNORE_LEFT_BTN_PREFIX + getLocaleSuffix(context));
    }

    public static String getMarketIgnoreRightBtn(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_IGNORE_RIGHT_BTN_PREFIX + getLocaleSuffix(context));
    }

    public static String getMarketScoreContent(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_SCORE_CONTENT_PREFIX + getLocaleSuffix(context));
    }

    public static String getMarketScoreLeftBtn(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_SCORE_LEFT_BTN_PREFIX + getLocaleSuffix(context));
    }

    public static String getMarketScoreRightBtn(Context context){
        return OnlineConfigAgent.getInstance().getConfigParams(context, KEY_MARKET_SCORE_RIGHT_BTN_PREFIX + getLocaleSuffix(context));
    }

    /**
     * Both parts are lowercased and joined by "_". When the locale has no country the suffix ends
     * in "_", e.g. "en_", so it does not match a key written with "en" alone.
     */
    private static String getLocaleSuffix(Context context){
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        return language.toLowerCase() + "_" + country.toLowerCase();
    }


    private static final String KEY_DIAMOND_LAYOUT_ID = "diamond_layout_id";

    /**
     * Returns -1 when the parameter is null, empty or not a plain integer. parseInt does not trim,
     * so " 3" also yields -1.
     */
    public static int getDiamondLayoutId(Context context) {
        int layoutId = -1;
        String layoutStr = OnlineConfigAgent.getInstance().getConfigParams(context, KEY_DIAMOND_LAYOUT_ID);
        if (layoutStr == null || "".equals(layoutStr)) {
            return layoutId;
        }
        try {
            layoutId = Integer.parseInt(layoutStr);
        } catch (NumberFormatException e) {
        }
        return layoutId;
    }
}
