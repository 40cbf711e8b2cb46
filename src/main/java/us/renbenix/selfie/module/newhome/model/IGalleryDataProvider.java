package us.renbenix.selfie.module.newhome.model;

import android.net.Uri;

import java.util.List;

import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;

/**
 * The photos and videos the home gallery shows, read from MediaStore.
 */
public interface IGalleryDataProvider {

    /** The uris whose changes reload the gallery. */
    Uri[] getObsoverUri();

    /** The photo albums, newest first, then the videos as one album when there are any. */
    List<AlbumCatalog> getMergeAlbumCatalog();

    int getPhotoNumInAlbum(int bucketId);

    /** count items from start, newest first: of the album, or of all videos. */
    List<AlbumMediaItem> getPagingQuery(int bucketId, int start, int count, boolean isVideo);

    void deleteSingleImage(AlbumMediaItem item);
}
