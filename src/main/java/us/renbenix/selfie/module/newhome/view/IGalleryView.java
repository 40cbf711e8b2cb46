/*
 * Callbacks through which the gallery screen receives album lists, the default album name, title
 * visibility, photo item lists to add or reload, and the few-photos state with a size.
 */
package us.renbenix.selfie.module.newhome.view;

import java.util.List;

import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;

/**
 * Gallery界面view
 *
 */
public interface IGalleryView {

    public void setTitleLayoutVisible(boolean isVisible);

    public void setBodyControllerAlbumData(List<AlbumCatalog> result);

    public void setDefaultAlbumName(AlbumCatalog defaultAlbum);

    public void addPhotoData(List<AlbumMediaItem> item);

    public void reloadPhotoData(List<AlbumMediaItem> item);

    public void processPhotoFewUI(boolean isFew, int size);

}
