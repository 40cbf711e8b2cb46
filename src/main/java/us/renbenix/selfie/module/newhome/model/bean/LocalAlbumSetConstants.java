/*
 * Query pieces for listing image buckets (albums) and counting the photos in one bucket, with
 * INDEX_ constants giving positions in PROJECTION_IMAGE_BUCKET. The photo count uses
 * count(date_taken), which in SQL skips rows whose date taken is null.
 */
package us.renbenix.selfie.module.newhome.model.bean;

import android.provider.MediaStore;

public class LocalAlbumSetConstants {

    // 图片
    public static final String[] PROJECTION_IMAGE_BUCKET = new String[] {
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATA
    };

    // 指定bucketId，获取照片数量projection
    public static final String[] PROJECTION_PHOTO_NUM = new String[]{
            "count(" + MediaStore.Images.ImageColumns.DATE_TAKEN + ")",
    };

    public static final int INDEX_BUCKET_ID = 0;
    public static final int INDEX_BUCKET_NAME = 1;
    public static final int INDEX_BUCKET_TIME = 2;
    public static final int INDEX_BUCKET_PATH = 3;

    /**
     * Sorts newest first by the time each picture was taken.
     */
    public static final String BUCKET_ORDER_BY = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
    // group by 保证查出来 SELECT COUNT() FROM ( XXXX )的结果为查出来group by 的结果的行数。 bucket_id 为第一个属性，这里用下标来表示。
    public static final String BUCKET_GROUP_BY = "1)"+ " GROUP BY 1,(2";
    /**
     * This is a selection rather than a grouping; it needs one selection argument, the bucket id,
     * bound to the ?.
     */
    public static final String PAGING_GROUP_BY = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";

    // 获取照片数量selection语句
    public static final String PPHOTO_NUM_GROUP_BY = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
}
