package us.renbenix.bestie.edit.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class ImageCacheDir {
    /**
     * Builds the path of a subdirectory of the designated app cache directory.
     * Tries to use external but if not mounted, falls back on internal
     * storage.
     *
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The cache dir
     */
    public static String getDiskCachePath(Context context, String uniqueName) {
        // Check if media is mounted, if so, use external cache dir
        // otherwise use internal cache dir
        final String cachePath = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState()) ? getExternalCacheDir(
                context).getPath() : context.getCacheDir().getPath();

        return cachePath + File.separator + uniqueName;
    }


    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {
        if (hasFroyo()) {
            File dir = context.getExternalCacheDir();

            // getExternalCacheDir can return null when external storage is unavailable, so fall
            // through to a path built by hand.
            if (dir != null) {
                return dir;
            }
        }

        // Gives "<external storage>/Android/data/<package>/cache/", the same layout the platform
        // method uses.
        final String cacheDir = "/Android/data/" + context.getPackageName()
                + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath()
                + cacheDir);
    }


    /**
     * Check if OS version has built-in external cache dir method.
     */
    public static boolean hasFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
