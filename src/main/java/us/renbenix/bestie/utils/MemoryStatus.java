package us.renbenix.bestie.utils;

import android.os.Environment;

/**
 * Free bytes of the internal data storage and of the external storage.
 */
public class MemoryStatus {

    private static final long MIN_SPACE = 10 * 1024 * 1024L;

    public static long getAvailableInternalMemorySize() {
        return Environment.getDataDirectory().getUsableSpace();
    }

    /**
     * -1 while external storage is not mounted.
     */
    public static long getAvailableExternalMemorySize() {
        if (!AppUtils.checkMount()) {
            return -1;
        }
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * Whether external storage holds size bytes and still keeps reserve bytes free.
     */
    public static boolean hasAvailable(long size, long reserve) {
        return getAvailableExternalMemorySize() >= size + reserve;
    }

    /**
     * Whether internal storage has at least 10 MB free.
     */
    public static boolean hasMemAvailable() {
        return getAvailableInternalMemorySize() >= MIN_SPACE;
    }
}
