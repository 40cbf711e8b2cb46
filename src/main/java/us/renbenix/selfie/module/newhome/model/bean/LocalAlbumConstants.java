/*
 * Column list and matching indexes for detailed queries against the external images content URI.
 * Each INDEX_ constant is the position of its column in PROJECTION_DETAIL, so a cursor built from
 * that projection is read by position; for example, INDEX_DATA = 6 reads the DATA file path
 * column.
 */
package us.renbenix.selfie.module.newhome.model.bean;

import android.net.Uri;
import android.provider.MediaStore;

public class LocalAlbumConstants {

    public static final Uri URI_IMAGE = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static final String[] PROJECTION_DETAIL = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.SIZE
    };

    /**
     * Inserting or reordering a column in PROJECTION_DETAIL shifts positions, and every index from
     * that point on must change with it.
     */
    public static final int INDEX_ID = 0;
    public static final int INDEX_TITLE = 1;
    public static final int INDEX_MIME_TYPE = 2;
    public static final int INDEX_LATITUDE = 3;
    public static final int INDEX_LONGITUDE = 4;
    public static final int INDEX_DATE_TAKEN = 5;
    public static final int INDEX_DATA = 6;
    public static final int INDEX_ORIENTATION = 7;
    public static final int INDEX_PHOTO_BUCKET_ID = 8;
    public static final int INDEX_SIZE = 9;

}
