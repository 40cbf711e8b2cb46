/*
 * Stand-in for Umeng's online configuration agent, an outside service that is not rebuilt here.
 * It holds only the member UmengOnlineConfig calls: it answers with the parameters held in the
 * app's "online_config" preferences (where parameters given to the app are kept), and with ""
 * for a parameter it was never given.
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
    }
}
