package us.renbenix.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers: recursive delete and reading a whole file as text.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static String readString(File file) throws IOException {
        return new String(FileUtil.readBytes(file.getAbsolutePath()), "UTF-8");
    }
}
