/*
 * Extends ICameraView with sticker mode: category and sticker lists, selection, download and
 * praise status, record button animation, and face action and sticker tips. Status updates address
 * categories and stickers by position, while selection uses a string sticker id with an int type.
 */
package us.renbenix.selfie.camera.view;

import java.util.List;

import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

public interface IStickerCameraView extends ICameraView {
    void setStickerRedPointVsb(boolean isShow);
    void recordButtonAnim(boolean isStart);
    void showOrHideScreenTakeButton(boolean isShow);
    void showStickers();
    void setCategroySelectedPosition(int position);
    void setSelectedStickerId(String stickerId,int curType);
    void resumeStickerCameraMode();
    void resumeNormalCameraMode();
    void refreshDataFinish(boolean refresh);
    void refreshCategory(List<Category> category);
    void refreshStickers(List<Sticker> stickers);
    void updateStickerDownStatus(int stickerPosition,int newDownStatus);
    void updateStickerStatusAndDownStatus(int stickerPosition,int newPraiseStatus,int newDownStatus);
    void updateCategoryStatus(int categoryPosition,int praiseStatus);
    void showStickerTip();
    void showFaceActionTip(int etype);
    void hideFaceActionTip();
    void hideStickerTip();
}
