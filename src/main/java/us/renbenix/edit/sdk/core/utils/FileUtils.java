package us.renbenix.edit.sdk.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the edit SDK.
 */
public class FileUtils {

    /**
     * Makes the folder, with its parents, when it does not exist.
     */
    public static void checkFolder(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public static String getFileContent(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out, new byte[8192], 8192);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Copies until the end of in, reading at most bufSize bytes of buf at a time.
     */
    public static void copyStream(InputStream in, OutputStream out, byte[] buf, int bufSize) throws IOException {
        int len;
        while ((len = in.read(buf, 0, bufSize)) != -1) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Writes the rest of in to dst, making dst's folder first.
     */
    public static void copyToFile(InputStream in, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null) {
            checkFolder(parent.getPath());
        }
        OutputStream out = new FileOutputStream(dst);
        try {
            copyStream(in, out, new byte[8192], 8192);
        } finally {
            out.close();
        }
    }

    public static void copySingleFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            copyToFile(in, dst);
        } finally {
            in.close();
        }
    }

    public static void copySingleFile(String srcPath, String dstPath) throws IOException {
        copySingleFile(new File(srcPath), new File(dstPath));
    }

    public static void saveJpeg(byte[] jpegData, String path) throws IOException {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            checkFolder(parent.getPath());
        }
        OutputStream out = new FileOutputStream(path);
        try {
            out.write(jpegData);
        } finally {
            out.close();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /**
     * The format of the image file, read from its first bytes: JPEG or PNG; null for anything
     * else or a file that cannot be read.
     */
    public static Bitmap.CompressFormat getPhotoType(String path) {
        byte[] head = new byte[4];
        try {
            InputStream in = new FileInputStream(path);
            try {
                if (in.read(head) < head.length) {
                    return null;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
            return Bitmap.CompressFormat.JPEG;
        } else if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return Bitmap.CompressFormat.PNG;
        }
        return null;
    }
}
