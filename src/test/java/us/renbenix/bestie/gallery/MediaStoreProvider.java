/*
 * Acts as a content provider for the MediaStore authority, backed by an in-memory SQLite table.
 * install() must run before the activity or the loaders query. addPhoto writes a real JPEG at the
 * path PhotoStorage gives for a date and records it through Storage.addImage. On insert the
 * provider fills in the bucket and media-type columns. query always filters on the media type
 * taken from the uri, and narrows to one row when the uri ends in an id.
 */
package us.renbenix.bestie.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.utils.Storage;

/**
 * The device's MediaStore for the gallery tests (Robolectric's own leaves the bucket columns
 * empty). As on a device, a row's bucket is its file's folder: its id the hash of the lower-case
 * folder path, its name the folder's name. Images and videos are told apart by their uris.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * The single in-memory database created in onCreate. It lives only as long as this provider
     * instance does.
     */
    private SQLiteDatabase mDb;

    /** Mounts external storage and puts this MediaStore in place of Robolectric's. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Saves a photo in the folder and records it, as the camera does; returns its path. */
    public static String addPhoto(String folder, long dateTaken) throws Exception {
        File file = new File(PhotoStorage.getPictureSavePath(dateTaken, folder));
        // Creates the folder first, because the camera folder does not exist in a fresh test
        // environment.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A small 40×30 JPEG is enough for the gallery to decode a thumbnail from.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Passes the date taken, so the gallery sorts the photo into the section for that date,
        // not the one for today.
        Storage.addImage(RuntimeEnvironment.getApplication().getContentResolver(), file.getPath(), dateTaken, null, 0, file);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        // The columns cover what the gallery and Storage.addImage read or write. The bucket and
        // media_type columns are set by insert, not by callers.
        mDb.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " _display_name TEXT, mime_type TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, orientation INTEGER, latitude DOUBLE, longitude DOUBLE,"
                + " _size INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " media_type INTEGER)");
        return true;
    }

    private static int mediaType(Uri uri) {
        // Any uri with a "video" segment counts as video, and every other uri counts as image.
        // Images and videos therefore share one table, apart only in media_type.
        return uri.getPathSegments().contains("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        // Every query is limited to the uri's media type, so an image query never returns a video
        // row from the shared table.
        builder.appendWhere("media_type=" + mediaType(uri));
        // A uri ending in digits, such as an item uri like .../media/5, addresses one row, so
        // _id=5 is added. A collection uri is left unfiltered.
        if (uri.getLastPathSegment().matches("\\d+")) {
            builder.appendWhere(" AND _id=" + uri.getLastPathSegment());
        }
        // The row limit comes from the uri's "limit" parameter. When that parameter is absent it
        // is null, which means no limit.
        return builder.query(mDb, projection, selection, selectionArgs, null, null, sortOrder,
                uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File folder = new File(values.getAsString(MediaStore.MediaColumns.DATA)).getParentFile();
        // The hash of the lower-cased path means folders whose paths differ only in letter case
        // share one bucket id.
        values.put(MediaStore.MediaColumns.BUCKET_ID, folder.getPath().toLowerCase().hashCode());
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(uri));
        // The new row's uri is the insert uri plus the returned row id. SQLiteDatabase.insert
        // returns -1 if the insert fails.
        Uri row = ContentUris.withAppendedId(uri, mDb.insert("files", null, values));
        // Notifying on the collection uri lets observers, such as an open album page, reload when
        // a photo arrives.
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
