/*
 * Contract for the gallery presenter: view attach and detach, lifecycle hooks, loading the first
 * and further pages, category choice, and share, edit and delete actions on a photo item.
 */
package us.renbenix.selfie.module.newhome.presenter;

import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.view.IGalleryView;

public interface IGalleryPresenter {
    void loadDefaultData(boolean autoRedirect);

    void loadMore();

    void onPhotoItemShareClick(int viewId, Object item);

    void onPhotoItemEditClick(int viewId, Object item);

    void onPhotoItemDeleteClick(int viewId, Object item);

    void onResume();

    void onPause();

    void selectedCategory(AlbumCatalog ac);

    void attachView(IGalleryView view);

    void detachView();
}
