/*
 * Extracts a zip entry by entry into a folder. Each file's bytes stream straight from the
 * ZipInputStream into FileUtils.copyToFile, which makes any missing parent folders.
 */
package us.renbenix.edit.sdk.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class UnzipUtils {

    /**
     * Unpacks every entry of the zip under targetFolder, keeping the entries' folders. Returns
     * false when the zip cannot be read.
     */
    public static boolean unzip(String zipPath, String targetFolder) {
        try {
            File target = new File(targetFolder);
            // The trailing separator keeps a sibling such as "out2" from passing the prefix test
            // against "out".
            String targetPath = target.getCanonicalPath() + File.separator;
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
            try {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File file = new File(target, entry.getName());
                    // Entries whose names resolve outside the target, e.g. "../a.txt", are
                    // skipped.
                    if (!file.getCanonicalPath().startsWith(targetPath)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        FileUtils.copyToFile(in, file);
                    }
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            // Entries written before the failure stay on disk.
            e.printStackTrace();
            return false;
        }
    }
}
