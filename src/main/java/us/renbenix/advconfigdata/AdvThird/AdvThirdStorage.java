/*
 * Stores the raw text of each callApi answer under its key in the "adv_third" preferences file, so
 * it outlives a restart; get rewraps it, or gives null for an unknown key.
 */
package us.renbenix.advconfigdata.AdvThird;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last answer of each callApi key, kept across starts.
 */
class AdvThirdStorage {

    private final SharedPreferences prefs;

    AdvThirdStorage(Context context) {
        prefs = context.getSharedPreferences("adv_third", Context.MODE_PRIVATE);
    }

    AdvThirdItem get(String key) {
        String content = prefs.getString(key, null);
        return content == null ? null : new AdvThirdItem(content);
    }

    void put(String key, AdvThirdItem item) {
        prefs.edit().putString(key, item.content).apply();
    }
}
