/*
 * Small stateless helpers for the ads config: a log line under the "adv" tag, a suffix test for
 * image urls, and checks for an installed package or an app that opens a link. getNetworkType
 * gives the current network as a number code, which AdvConfigManager.preload compares with 16 to
 * tell wifi.
 */
package us.renbenix.advconfigdata.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;

/**
 * Helpers of the ads config: image urls, installed apps, the network type as a code (2 = 2G,
 * 4 = 3G, 8 = 4G, 16 = wifi, 0 = none or other).
 */
public class AdvUtils {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    public static void log(String msg) {
        AppLog.d("adv", msg);
    }

    public static boolean isImageUrl(String url) {
        String path = Uri.parse(url).getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        path = path.toLowerCase(Locale.ENGLISH);
        // The first matching suffix returns at once; a path ending in none of the five gives
        // false.
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A package name, or a link ("scheme://...") that an installed app opens. */
    public static boolean isAppAvailable(Context context, String packageOrLink) {
        // Text without a colon is taken as a package name; an empty value also goes there and gets
        // false.
        if (TextUtils.isEmpty(packageOrLink) || !packageOrLink.contains(":")) {
            return isAppInstalled(context, packageOrLink);
        }
        // Anything with a colon is treated as a link, available when at least one activity
        // resolves an ACTION_VIEW intent for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageOrLink));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static int getNetworkType(Context context) {
        String type = NetworkUtils.getNetworkType(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        switch (type) {
            case "wifi":
                return 16;
            case "4G":
                return 8;
            case "3G":
                return 4;
            case "2G":
                return 2;
            default:
                return 0;
        }
    }
}
