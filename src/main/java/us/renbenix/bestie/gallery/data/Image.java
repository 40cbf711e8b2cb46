/*
 * Wraps one MediaStore row, read through PROJECTION's column positions, and decodes its file for
 * display. Videos are told apart by MIME type; they get no rotation and decode to the platform's
 * video thumbnail. Photos are subsampled by powers of two, so the decoded long side stays at or
 * above the target whenever the file is at least that large.
 */
package us.renbenix.bestie.gallery.data;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import us.renbenix.bestie.gallery.lib.PGAlbumApp;

/**
 * A photo, or a video, of the MediaStore, read from a row of {@link #PROJECTION}.
 */
public class Image extends MediaItem {
    /** Columns 5 and 8 are the time taken and the file path; a video row has its duration at 9. */
    public static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.ORIENTATION};
    private static final int INDEX_MIME_TYPE = 2;
    private static final int INDEX_DATE_TAKEN = 5;
    private static final int INDEX_DATA = 8;
    /**
     * A video row holds its duration at this position, so the orientation is read only for photos.
     */
    private static final int INDEX_ORIENTATION = 9;

    public final String filePath;
    private final long mDateTaken;
    private final boolean mIsVideo;
    private final int mRotation;

    public Image(PGAlbumApp application, Path path, Cursor cursor) {
        super(path);
        filePath = cursor.getString(INDEX_DATA);
        mDateTaken = cursor.getLong(INDEX_DATE_TAKEN);
        String mimeType = cursor.getString(INDEX_MIME_TYPE);
        // A missing MIME type counts as a photo.
        mIsVideo = mimeType != null && mimeType.startsWith("video/");
        mRotation = mIsVideo ? 0 : cursor.getInt(INDEX_ORIENTATION);
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public long getDateInMs() {
        return mDateTaken;
    }

    @Override
    public boolean isVideo() {
        return mIsVideo;
    }

    @Override
    public int getRotation() {
        return mRotation;
    }

    @Override
    public Bitmap decode(int targetSize) {
        if (mIsVideo) {
            return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the result would still be at least targetSize. For a
        // 4000-pixel side and target 1920, it stops at 2, since 4000/4 = 1000 is below 1920, and
        // decodes at 2000. If the bounds can't be read, the long side is not positive and the
        // sample size stays 1.
        while (longSide / (options.inSampleSize * 2) >= targetSize) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(filePath, options);
    }
}
