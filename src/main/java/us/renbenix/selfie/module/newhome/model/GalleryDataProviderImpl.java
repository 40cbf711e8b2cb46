/*
 * Queries MediaStore through the context's content resolver. Each row of the image bucket query
 * becomes an AlbumCatalog, and a count query on the video uri adds one extra video album when it
 * is positive. Paging reads a window of rows from a full sorted cursor into PhotoItem or VideoItem
 * objects. Projections, selections, sort orders and column indexes come from the LocalAlbum,
 * LocalAlbumSet and LocalVideo constants, so each INDEX_ value must match its projection's column
 * order. Every cursor is closed in a finally block, and a null cursor yields an empty list or 0.
 */
package us.renbenix.selfie.module.newhome.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;
import us.renbenix.selfie.module.newhome.model.bean.LocalAlbumConstants;
import us.renbenix.selfie.module.newhome.model.bean.LocalAlbumSetConstants;
import us.renbenix.selfie.module.newhome.model.bean.LocalVideoConstants;
import us.renbenix.selfie.module.newhome.model.bean.PhotoItem;
import us.renbenix.selfie.module.newhome.model.bean.VideoItem;

/**
 * Reads the albums, photos and videos from MediaStore.
 */
public class GalleryDataProviderImpl implements IGalleryDataProvider {

    /** The bucket id of the videos' album, which no photo folder has. */
    static final int VIDEO_BUCKET_ID = -2;

    /**
     * Used only for its content resolver and for the video album's name.
     */
    private final Context mContext;

    public GalleryDataProviderImpl(Context context) {
        mContext = context;
    }

    private ContentResolver resolver() {
        return mContext.getContentResolver();
    }

    @Override
    public Uri[] getObsoverUri() {
        // Both images and videos are watched; DataNotify tells the video uri apart by equality
        // with URI_VIDEO.
        return new Uri[]{LocalAlbumConstants.URI_IMAGE, LocalVideoConstants.URI_VIDEO};
    }

    @Override
    public List<AlbumCatalog> getMergeAlbumCatalog() {
        List<AlbumCatalog> albums = new ArrayList<AlbumCatalog>();
        // BUCKET_GROUP_BY goes in as the selection with no arguments; each returned row becomes
        // one album, in BUCKET_ORDER_BY order.
        Cursor cursor = resolver().query(LocalAlbumConstants.URI_IMAGE, LocalAlbumSetConstants.PROJECTION_IMAGE_BUCKET,
                LocalAlbumSetConstants.BUCKET_GROUP_BY, null, LocalAlbumSetConstants.BUCKET_ORDER_BY);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    AlbumCatalog album = new AlbumCatalog();
                    album.setBucketId(cursor.getInt(LocalAlbumSetConstants.INDEX_BUCKET_ID));
                    album.setAlbumName(cursor.getString(LocalAlbumSetConstants.INDEX_BUCKET_NAME));
                    album.setCoverDateTaken(cursor.getLong(LocalAlbumSetConstants.INDEX_BUCKET_TIME));
                    album.setCoverPath(cursor.getString(LocalAlbumSetConstants.INDEX_BUCKET_PATH));
                    albums.add(album);
                }
            } finally {
                cursor.close();
            }
        }
        // count reads only the first column of the first row, so COUNT_PROJECTION must put the
        // count first.
        int videos = count(LocalVideoConstants.URI_VIDEO, LocalVideoConstants.COUNT_PROJECTION, null, null);
        // With no videos no video album is added; for example 3 bucket rows and 12 videos give 4
        // albums, the video one last with an item count of 12.
        if (videos > 0) {
            AlbumCatalog album = new AlbumCatalog();
            // The video album gets no cover date or cover path here, only the fixed bucket id,
            // name, flag and count.
            album.setBucketId(VIDEO_BUCKET_ID);
            album.setAlbumName(mContext.getString(R.string.home_video_album));
            album.setVideoCategory(true);
            album.setCategoryItemCount(videos);
            albums.add(album);
        }
        return albums;
    }

    @Override
    public int getPhotoNumInAlbum(int bucketId) {
        // The bucket id goes in as the single string argument of the PPHOTO_NUM_GROUP_BY
        // selection.
        return count(LocalAlbumConstants.URI_IMAGE, LocalAlbumSetConstants.PROJECTION_PHOTO_NUM,
                LocalAlbumSetConstants.PPHOTO_NUM_GROUP_BY, new String[]{String.valueOf(bucketId)});
    }

    private int count(Uri uri, String[] projection, String selection, String[] args) {
        Cursor cursor = resolver().query(uri, projection, selection, args, null);
        if (cursor == null) {
            return 0;
        }
        try {
            // An empty cursor counts as 0, the same as a null one.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<AlbumMediaItem> getPagingQuery(int bucketId, int start, int count, boolean isVideo) {
        // The video branch ignores bucketId and lists every video.
        Cursor cursor = isVideo
                ? resolver().query(LocalVideoConstants.URI_VIDEO, LocalVideoConstants.PROJECTION, null, null,
                LocalVideoConstants.ORDER_BY)
                : resolver().query(LocalAlbumConstants.URI_IMAGE, LocalAlbumConstants.PROJECTION_DETAIL,
                LocalAlbumSetConstants.PAGING_GROUP_BY, new String[]{String.valueOf(bucketId)},
                LocalAlbumSetConstants.BUCKET_ORDER_BY);
        List<AlbumMediaItem> items = new ArrayList<AlbumMediaItem>();
        if (cursor == null) {
            return items;
        }
        try {
            // moveToPosition skips the rows before the page; for example start 40 and count 20 on
            // 50 rows returns rows 40 to 49, so 10 items, and a start at or past the last row
            // returns an empty list.
            for (boolean row = cursor.moveToPosition(start); row && items.size() < count; row = cursor.moveToNext()) {
                items.add(isVideo ? readVideo(cursor) : readPhoto(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private static AlbumMediaItem readPhoto(Cursor cursor) {
        PhotoItem item = new PhotoItem();
        item.id = cursor.getLong(LocalAlbumConstants.INDEX_ID);
        item.filePath = cursor.getString(LocalAlbumConstants.INDEX_DATA);
        item.setOrientation(cursor.getInt(LocalAlbumConstants.INDEX_ORIENTATION));
        return item;
    }

    private static AlbumMediaItem readVideo(Cursor cursor) {
        VideoItem item = new VideoItem();
        item.id = cursor.getLong(LocalVideoConstants.INDEX_ID);
        item.filePath = cursor.getString(LocalVideoConstants.INDEX_DATA);
        item.setVideoDuring(cursor.getLong(LocalVideoConstants.INDEX_DURATION));
        item.setVideoResolution(cursor.getString(LocalVideoConstants.INDEX_RESOLUTION));
        return item;
    }

    @Override
    public void deleteSingleImage(AlbumMediaItem item) {
        // A VideoItem is deleted through the video uri and any other item through the image uri,
        // the row chosen by appending item.id.
        Uri uri = item instanceof VideoItem ? LocalVideoConstants.URI_VIDEO : LocalAlbumConstants.URI_IMAGE;
        resolver().delete(ContentUris.withAppendedId(uri, item.id), null, null);
    }
}
