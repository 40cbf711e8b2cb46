/*
 * Content URI, projection, sort order and count projection for querying videos on external
 * storage, laid out like the image constants.
 */
package us.renbenix.selfie.module.newhome.model.bean;

import android.net.Uri;
import android.provider.MediaStore;

public class LocalVideoConstants {

    public static final Uri URI_VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * count(*) counts every matching row, even rows with null columns, unlike the image count on
     * date taken.
     */
    public static final String[] COUNT_PROJECTION = {"count(*)"};

    /**
     * Newest first: rows with a later DATE_TAKEN come before older ones.
     */
    public static final String ORDER_BY = MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC";

    public static final String[] PROJECTION = new String[]{
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.RESOLUTION
    };

    /**
     * Each index is its column's position in PROJECTION; for example, INDEX_RESOLUTION = 9 reads
     * the tenth column, so the array and these constants must change together.
     */
    public static final int INDEX_ID = 0;
    public static final int INDEX_TITLE = 1;
    public static final int INDEX_MIME_TYPE = 2;
    public static final int INDEX_DATE_TAKEN = 3;
    public static final int INDEX_DATE_ADDED = 4;
    public static final int INDEX_DATE_MODIFIED = 5;
    public static final int INDEX_DATA = 6;
    public static final int INDEX_DURATION = 7;
    public static final int INDEX_SIZE = 8;
    public static final int INDEX_RESOLUTION = 9;
}
