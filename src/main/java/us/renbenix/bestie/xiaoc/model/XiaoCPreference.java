package us.renbenix.bestie.xiaoc.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What XiaoC keeps between runs: the cached rich-text messages (JSON), the cache the user last
 * read, and the time of the last feedback reply the user read.
 */
public class XiaoCPreference {

    private static final String NAME = "xiaoc";
    private static final String KEY_CACHE_RICHTEXTS = "cache_richtexts";
    private static final String KEY_READ_RICHTEXTS = "read_richtexts";
    private static final String KEY_READ_LAST_FEEDBACK = "read_last_feedback";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getCacheRichtexts(Context context) {
        return prefs(context).getString(KEY_CACHE_RICHTEXTS, "");
    }

    public static void setCacheRichtexts(Context context, String json) {
        prefs(context).edit().putString(KEY_CACHE_RICHTEXTS, json).apply();
    }

    public static void setReadRichtexts(Context context, String json) {
        prefs(context).edit().putString(KEY_READ_RICHTEXTS, json).apply();
    }

    /** -1 when no reply was read yet. */
    public static long getReadLastFeedback(Context context) {
        return prefs(context).getLong(KEY_READ_LAST_FEEDBACK, -1);
    }

    public static void setReadLastFeedback(Context context, long time) {
        prefs(context).edit().putLong(KEY_READ_LAST_FEEDBACK, time).apply();
    }
}
