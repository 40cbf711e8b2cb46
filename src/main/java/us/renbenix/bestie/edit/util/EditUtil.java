/*
 * Builds folder paths for edit output under a pgEditCache folder, which ImageCacheDir puts in the
 * external cache when storage is mounted and in the internal cache otherwise. It also reads and
 * compares file suffixes, makes random UUID strings, and caps the preview picture length by the
 * screen size.
 */
package us.renbenix.bestie.edit.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

import us.renbenix.bestie.appbase.ApplicationAdapter;

public class EditUtil {

    /**
     * Only a path string is built and no directory is created here; the last segment is the
     * current time in milliseconds, so two calls within the same millisecond return the same path.
     */
    public static String getEditFolder(Context context) {
        return getEditRootFolder(context) + File.separator + String.valueOf(System.currentTimeMillis());
    }

    public static String getCleanEditFolder(Context context) {
        return getEditRootFolder(context) + File.separator + "face_clean" + File.separator +
                String.valueOf(System.currentTimeMillis());
    }

    public static String getLensesEditFolder(Context context) {
        return getEditRootFolder(context) + File.separator + "lenses" + File.separator +
                String.valueOf(System.currentTimeMillis());
    }

    public static String getMosaicEditFolder(Context context) {
        return getEditRootFolder(context) + File.separator + "mosaic" + File.separator +
                String.valueOf(System.currentTimeMillis());
    }

    /**
     * Every folder method above starts from this path, so changing the cache name moves all edit
     * folders together.
     */
    public static String getEditRootFolder(Context context) {
        return ImageCacheDir.getDiskCachePath(context, "pgEditCache");
    }

    /**
     * Takes everything from the last dot to the end, so "photo.PNG" gives ".PNG"; a null or empty
     * name, or one with no dot, falls back to ".jpg".
     */
    public static String getPictureSuffix(String name) {
        String suffix = ".jpg";
        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            suffix = name.substring(name.lastIndexOf("."));
        }
        return suffix;
    }

    /**
     * 判断尾缀是否匹配
     */
    public static boolean matchSuffix(String filePath, String target) {
        // The comparison ignores case and includes the dot, so "a.JPG" against ".jpg" is true but
        // against "jpg" is false; a null or empty path, or one without a dot, is false.
        if (!TextUtils.isEmpty(filePath) && filePath.contains(".")) {
            String current = filePath.substring(filePath.lastIndexOf("."));
            return current.equalsIgnoreCase(target);
        }
        return false;
    }

    /**
     * Returns the standard 36-character hyphenated text form of a new random UUID.
     */
    public static synchronized String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Returns the smaller of 960 and the longer screen side: a 1080x1920 screen gives 960, a
     * 480x720 screen gives 720. The width is read from the application's resources and the height
     * from the given context.
     */
    public static int getMaxPreviewPictureLength(Context context) {
        //默认的最大长度是960
        int maxPictureLength = 960;

        int applicationScreenMaxLength;
        int widthScreenLength = ApplicationAdapter.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
        int heightScreenLength = context.getResources().getDisplayMetrics().heightPixels;

        if (widthScreenLength > heightScreenLength) {
            applicationScreenMaxLength = widthScreenLength;
        } else {
            applicationScreenMaxLength = heightScreenLength;
        }

        maxPictureLength = applicationScreenMaxLength > maxPictureLength ? maxPictureLength : applicationScreenMaxLength;

        return maxPictureLength;
    }
}
