/*
 * readBytes copies a whole file into memory in 8 KB chunks. writeBytes replaces a file's content
 * and creates any missing folders first.
 */
package us.renbenix.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes whole files as bytes.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static byte[] readBytes(String filename) throws IOException {
        InputStream in = new FileInputStream(filename);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at the end of the file; a short read just copies fewer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails, and the IOException still reaches the
            // caller.
            in.close();
        }
    }

    /** Writes the bytes to the file, making its folder first. */
    public static void writeBytes(byte[] bytes, String filename) throws IOException {
        File parent = new File(filename).getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, the FileOutputStream below throws
            // FileNotFoundException.
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(filename);
        try {
            out.write(bytes);
        } finally {
            // The stream is closed even when the write fails.
            out.close();
        }
    }
}
