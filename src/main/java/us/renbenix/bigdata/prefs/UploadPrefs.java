/*
 * Reads and writes the upload settings as a java.util.Properties file in the app's files
 * directory; read and write errors are only logged, so loadProperties returns a Properties object
 * on every path and neither method throws IOException.
 */
package us.renbenix.bigdata.prefs;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import us.renbenix.common.log.AppLog;

/**
 * The log upload's settings (current log key, upload period), kept in files/bd_upload.properties.
 */
public class UploadPrefs {

    private static File file(Context context) {
        return new File(context.getFilesDir(), "bd_upload.properties");
    }

    /** The stored settings; empty when there are none yet. */
    public static Properties loadProperties(Context context) {
        Properties props = new Properties();
        File file = file(context);
        if (file.exists()) {
            try {
                // The finally block closes the stream even when load fails partway, which can
                // leave some entries loaded.
                InputStream in = new FileInputStream(file);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                AppLog.error("upload prefs not read: " + e);
            }
        }
        return props;
    }

    public static void saveProperties(Context context, Properties props) {
        try {
            // Replaces the whole file with the given properties; keys not in props are lost.
            OutputStream out = new FileOutputStream(file(context));
            try {
                props.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            AppLog.error("upload prefs not saved: " + e);
        }
    }
}
