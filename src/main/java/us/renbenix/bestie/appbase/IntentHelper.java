/*
 * Resolves a local file path for a photo handed in by an Intent, and completes picture-capture
 * requests by returning the result to the caller. getIntentInputPhotoPath reads the Uri from the
 * intent data or its stream extra. It turns that Uri into a file path, either directly or through
 * a MediaStore query, then uses isInsideAppDataDir to drop any path that canonicalizes into the
 * app's own data directory. handlePictureResult either returns a scaled bitmap or copies the saved
 * file into the caller's EXTRA_OUTPUT Uri, sets the result code and finishes the activity.
 */
package us.renbenix.bestie.appbase;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import us.renbenix.bestie.utils.BitmapUtil;

public class IntentHelper {

    public static String getIntentInputPhotoPath(Intent intent, Context context) {
        String path = null;

        Uri uri = intent.getData();

        // The data Uri takes priority; the stream extra is read only when the data Uri is absent.
        if (uri == null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                uri = (Uri) bundle.getParcelable("android.intent.extra.STREAM");
            }
        }

        if (uri != null) {
            String schema = uri.getScheme();
            // A missing scheme is treated like a file Uri. The encoded path is tried first and, if
            // no such file exists, the decoded path is used, so "/sdcard/a%20b.jpg" falls back to
            // "/sdcard/a b.jpg".
            if (schema == null || schema.toLowerCase().startsWith("file")) {
                path = uri.getEncodedPath();
                if (!new File(path).exists()) {
                    path = uri.getPath();
                }
            } else {
                // Any other scheme is resolved through the MediaStore DATA column of the first
                // row. A null cursor, a missing column or an empty result leaves path null.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    try {
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(column_index);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        // Ensures the returned path never names a file under this app's own data directory; such
        // paths come back as null.
        if (path != null && isInsideAppDataDir(context, path)) {
            path = null;
        }
        return path;
    }

    /**
     * Both paths are canonicalized, so ".." segments and symlinks are resolved before comparing.
     * The separator suffix stops a sibling such as ".../app2" from matching ".../app". An
     * IOException counts as inside, so the caller discards the path.
     */
    private static boolean isInsideAppDataDir(Context context, String path) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    public static void handlePictureResult(Activity activity, String filepath) {
        if (activity == null) return;

        Intent intent = activity.getIntent();
        if (intent == null) {
            activity.finish();
            return;
        }

        // Without EXTRA_OUTPUT the picture goes back inline as a bitmap in the "data" extra; with
        // it, the file bytes are written to that Uri and no bitmap is attached.
        Uri target = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent intentResult = new Intent();
        if (target == null) {
            if (TextUtils.isEmpty(filepath)) {
                activity.setResult(Activity.RESULT_CANCELED, intentResult);
            } else {
                // return picture only bitmap , make 50k good
                intentResult.putExtra("data", BitmapUtil.makeBitmap(filepath, 51200));
                activity.setResult(Activity.RESULT_OK, intentResult);
            }
            activity.finish();
            return;
        }

        // Copies in 8192-byte chunks. The inner finally closes the output before the outer one
        // closes the input. Any IOException from opening, reading, writing or closing yields
        // RESULT_CANCELED, as does an empty filepath.
        if (!TextUtils.isEmpty(filepath)) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            ContentResolver content = activity.getContentResolver();
            try {
                try {
                    // copy the source to destination
                    inputStream = new BufferedInputStream(new FileInputStream(filepath));
                    outputStream = content.openOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int len = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.flush();
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } finally {
                    /* close stream */
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                activity.setResult(Activity.RESULT_OK, intentResult);
            } catch (IOException e) {
                activity.setResult(Activity.RESULT_CANCELED, intentResult);
            }
        } else {
            activity.setResult(Activity.RESULT_CANCELED, intentResult);
        }
        activity.finish();
    }

}
