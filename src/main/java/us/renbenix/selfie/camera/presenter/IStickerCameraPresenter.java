/*
 * Adds stickers to the camera presenter: loading and cancelling the sticker catalogue, picking a
 * category or sticker together with its list position, and querying whether a sticker is in use.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

public interface IStickerCameraPresenter extends ICameraPresenter {

    void cancelRefreshStickerData();

    void refreshStickerData();

    void selectCategory(Category category, int position);

    void selectSticker(Sticker sticker, int position);

    void clickSticker();


    boolean isUseSticker();

}
