/*
 * Reads the app's version, its channel meta-data and installed packages, opens store pages, and
 * hands out working folders. Every channel check goes through getUMChannelId, lower-cased. All of
 * them match by substring except isPTUChannel, which needs an exact name. The folder getters build
 * a path under external or internal storage and call mkdirs on every call before returning it.
 */
package us.renbenix.bestie.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * App-level facts (version, channel, installed markets) and the app's working folders, each made
 * when missing.
 */
public class AppUtils {

    /**
     * Google Play's package name, used both to test whether it is installed and to pin the market
     * intent to that app.
     */
    private static final String GOOGLE_PLAY = "com.android.vending";

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives callers -1 instead of an exception.
            return -1;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields an empty name instead of an exception.
            return "";
        }
    }

    /**
     * The manifest meta-data UMENG_CHANNEL, or "" when there is none.
     */
    public static String getUMChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The bundle value may be of any type, for example a numeric channel stored as an
            // Integer. It is therefore read with get and turned into text with String.valueOf
            // rather than getString.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String channel(Context context) {
        // Lower-cased with Locale.US so the comparisons below don't depend on the device's
        // language, for example the Turkish dotless i.
        return getUMChannelId(context).toLowerCase(Locale.US);
    }

    public static boolean isGooglePlayChannel(Context context) {
        // Substring match: "Google_Play" becomes "google_play" and matches, as would any channel
        // containing "google".
        return channel(context).contains("google");
    }

    public static boolean isHuaWeiChannel(Context context) {
        return channel(context).contains("huawei");
    }

    public static boolean is360Channel(Context context) {
        // Matches any channel with "360" anywhere in it, including a longer numeric name that
        // contains those digits.
        return channel(context).contains("360");
    }

    /**
     * The PP, Taobao and UC stores, which share one splash image.
     */
    public static boolean isPTUChannel(Context context) {
        String channel = channel(context);
        // Exact match: "pp_store" would not count, unlike the substring checks above.
        return channel.equals("pp") || channel.equals("tb") || channel.equals("uc");
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            // Only whether the lookup throws matters; the returned info is discarded.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstallGooglePlay(Context context) {
        return checkApkExist(context, GOOGLE_PLAY);
    }

    public static void gotoGooglePlayMarket(Context context) {
        Intent intent = marketIntent("http://play.google.com/store/apps/details?id=", context);
        // Pinned to the Play Store app, so startActivity throws ActivityNotFoundException when it
        // is absent; nothing here catches that.
        intent.setPackage(GOOGLE_PLAY);
        context.startActivity(intent);
    }

    /**
     * Any installed market; throws ActivityNotFoundException when there is none.
     */
    public static void gotoOtherMarket(Context context) {
        context.startActivity(marketIntent("market://details?id=", context));
    }

    public static void gotoGooglePlayWebMarket(Context context) {
        try {
            // An https address can also be handled by a browser. When nothing handles it, the
            // error is only logged and nothing opens.
            context.startActivity(marketIntent("https://play.google.com/store/apps/details?id=", context));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent marketIntent(String prefix, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(prefix + context.getPackageName()));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean checkMount() {
        // Only read-write mounted storage counts; read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's external files folder while storage is mounted, else its internal one.
     */
    private static String folder(Context context, String name) {
        // getExternalFilesDir can still return null when storage is unavailable, hence the second
        // check before falling back to getFilesDir.
        File root = checkMount() ? context.getExternalFilesDir(null) : null;
        return folder(root != null ? root : context.getFilesDir(), name);
    }

    private static String folder(File root, String name) {
        File dir = new File(root, name);
        // The result of mkdirs is ignored: it is false for an existing folder too, so the path is
        // returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getTakepicPath(Context context) {
        return folder(context, "takepic");
    }

    public static String getEffectTmpPath(Context context) {
        return folder(context, "effect_tmp");
    }

    public static String getStickerPath(Context context) {
        return folder(context, "stickers");
    }

    /**
     * The preset stickers are installed from the "skdatas" assets.
     */
    public static String getPresetStickerPath(Context context) {
        return getInstallFolder(context, "skdatas");
    }

    /**
     * Where the installed pack of subPath lives, ending with a separator.
     */
    public static String getInstallFolder(Context context, String subPath) {
        // Always internal storage, unlike the takepic, effect_tmp and stickers folders, which
        // prefer external storage.
        return folder(context.getFilesDir(), subPath) + File.separator;
    }

    /**
     * Where the pack zips of subPath wait to be unzipped, ending with a separator.
     */
    public static String getUninstallFolder(Context context, String subPath) {
        // Zips sit under files/install_file/subPath, apart from the installed files/subPath, so
        // one subPath names both places.
        return folder(new File(context.getFilesDir(), "install_file"), subPath) + File.separator;
    }
}
