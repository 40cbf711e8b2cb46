package us.renbenix.advconfigdata;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Where the ads' downloaded images live: files/adv/cache, one file per image url, named by the
 * url's hash and keeping its suffix.
 */
public class AdvCacheFiles {

    public static String getFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String suffix = dot < 0 ? "" : name.substring(dot);
        return context.getFilesDir().getAbsolutePath() + "/adv/cache/"
                + Integer.toHexString(url.hashCode()) + suffix;
    }
}
