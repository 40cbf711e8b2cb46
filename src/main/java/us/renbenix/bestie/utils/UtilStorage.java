package us.renbenix.bestie.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Finds a removable SD card beside the primary external storage.
 */
public class UtilStorage {

    private static final UtilStorage sInstance = new UtilStorage();

    public static UtilStorage getInstance() {
        return sInstance;
    }

    /**
     * The root of the first secondary external storage, or null when there is none.
     */
    public String getExternalSdCardPath(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int appPart = path.indexOf("/Android/data/");
                return appPart > 0 ? path.substring(0, appPart) : path;
            }
        }
        return null;
    }
}
