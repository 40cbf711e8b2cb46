package us.renbenix.bigdata;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import us.renbenix.common.log.AppLog;
import us.renbenix.common.utils.FileUtil;
import us.renbenix.network.NetworkUtils;

/**
 * Files and state the log upload works with.
 */
public class LogFileUtils {

    /** The network type, "unknown" when there is no network. */
    public static String getNetworkType(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return "unknown";
        }
        return NetworkUtils.getNetworkType(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static float parseFloat(String value, float defValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The file's bytes, gzip-compressed for upload; null when it can't be read. */
    public static byte[] readCompressedFile(String path) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] data = FileUtil.readBytes(path);
            GZIPOutputStream out = new GZIPOutputStream(bytes);
            out.write(data);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            AppLog.error("log not read: " + path + " " + e);
            return null;
        }
    }

    /** Paths of the files named *.suffix in the folder (and its subfolders if recursive); null without the folder. */
    public static List<String> listFiles(String dir, String suffix, boolean recursive) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        List<String> paths = new ArrayList<String>();
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    paths.addAll(listFiles(file.getPath(), suffix, true));
                }
            } else if (file.getName().endsWith("." + suffix)) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
