package us.renbenix.bestie.appbase;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import us.renbenix.bestie.utils.AppUtils;

/**
 * What the update server is told about this install, so it can answer with a newer version.
 */
public class UpdateUtil {

    public static Map<String, String> getUpdateParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("platform", "android");
        params.put("channel", AppUtils.getUMChannelId(context));
        params.put("appversion", AppUtils.getAppVersionName(context));
        params.put("versioncode", String.valueOf(AppUtils.getAppVersionCode(context)));
        params.put("locale", Locale.getDefault().toString());
        return params;
    }
}
