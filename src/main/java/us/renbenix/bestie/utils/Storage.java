/*
 * Registers a photo that is already written to a file with the MediaStore. addImage builds the
 * title, display name, date, MIME type, orientation and optional location. It first inserts a row
 * that points at the file's path and size. When the store rejects that row with
 * IllegalArgumentException, insertCopy asks for a new entry under a relative folder and streams
 * the file's bytes into it.
 */
package us.renbenix.bestie.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import us.renbenix.common.utils.FileUtil;

/**
 * Records a saved photo in the MediaStore, so that galleries list it.
 */
public class Storage {

    /**
     * Returns the photo's MediaStore uri, or null when the store refused it.
     */
    public static Uri addImage(ContentResolver resolver, String path, long dateTaken, Location location,
                               int orientation, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        // Only the last extension is cut, and only when the dot is not the first character:
        // IMG_1.jpg gives IMG_1, while .hidden keeps its whole name.
        values.put(MediaStore.Images.ImageColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        // Only a .png name is recorded as PNG; every other name, including one with an unknown
        // extension, is recorded as image/jpeg.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE,
                Util.getPhotoType(name) == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
        if (location != null) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, location.getLongitude());
        }
        try {
            // The path and size go into a copy, so values stays free of them for the fallback
            // insert.
            ContentValues withPath = new ContentValues(values);
            withPath.put(MediaStore.Images.ImageColumns.DATA, path);
            withPath.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, withPath);
        } catch (IllegalArgumentException scoped) {
            return insertCopy(resolver, values, file);
        }
    }

    /**
     * Under scoped storage the store names its files itself: it gets a copy of the photo, in the
     * same folder when that lies on external storage.
     */
    private static Uri insertCopy(ContentResolver resolver, ContentValues values, File file) {
        String root = Environment.getExternalStorageDirectory().getPath() + File.separator;
        String folder = file.getParent() + File.separator;
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                folder.startsWith(root) ? folder.substring(root.length()) : Environment.DIRECTORY_DCIM + File.separator);
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream out = resolver.openOutputStream(uri);
            try {
                out.write(FileUtil.readBytes(file.getPath()));
            } finally {
                out.close();
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes an entry whose bytes were not fully written, so galleries don't list an
            // empty photo.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }
}
