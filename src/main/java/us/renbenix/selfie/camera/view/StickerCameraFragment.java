/*
 * A camera fragment that adds sticker choosing on top of CameraFragment. Actions in the bottom
 * bar's StickersLayout (category click, sticker click, pull-to-refresh, cancel) go to
 * mCameraPresenter. The presenter answers through the overridden view methods, which push
 * categories, stickers, selection, download status and refresh completion back into that same
 * layout. Moving between sticker and normal mode switches the seek bar and multi-grid overlays off
 * or back on.
 */
package us.renbenix.selfie.camera.view;

import android.view.View;

import java.util.List;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.model.sticker.SkHelper;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.widget.StickersLayout;
import us.renbenix.selfie.camera.widget.StickersRefreshLayout;

/**
 * 贴纸拍照fragment
 */
public class StickerCameraFragment extends CameraFragment implements StickersRefreshLayout.IRefreshStickerListener {
    @Override
    public void attachActivity(BestieActivity act) {
        // The base attach runs first, and then the activity is used to create the sticker hide
        // file.
        super.attachActivity(act);
        SkHelper.createStickerHideFile(act);
    }

    @Override
    public void clickSticker() {
        mCameraPresenter.clickSticker();
        // Records a statistics event after the presenter handles the click.
        SelfieStatis.event(getActivity(), "Selfie_2_14");
    }

    @Override
    public void showStickers() {
        showBackBtn();
        mCameraBottomBar.showStickers();
        //cateogry item click
        StickersLayout st = mCameraBottomBar.getStickersLayout();
        // Each call to showStickers replaces these listeners, so calling it again does not stack
        // handlers.
        st.setCategoryItemClickListener(new StickersLayout.ICategoryItemClickListener() {
            @Override
            public void onItemClick(Category category, int categorysPosition) {
                mCameraPresenter.selectCategory(category, categorysPosition);
            }
        });

        //sticker click
        st.setStickerItemClickListener(new StickersLayout.IStickerItemClickListener() {
            @Override
            public void onItemClick(Sticker sticker, int categorysPosition) {
                mCameraPresenter.selectSticker(sticker, categorysPosition);
            }
        });
        // refresh listener
        st.setOnRefreshListener(this);

    }

    @Override
    public void refreshCategory(List<Category> categories) {
        //刷新分类
        mCameraBottomBar.getStickersLayout().setCategories(categories);
        AppLog.log(" touchtag refreshCategory ");
    }

    @Override
    public void refreshStickers(List<Sticker> stickers) {
        //刷新贴纸
        mCameraBottomBar.getStickersLayout().setStickers(stickers);
        AppLog.log(" touchtag refreshStickers ");
    }

    @Override
    public void refreshDataFinish(boolean showNetError) {
        //刷新完毕
        mCameraBottomBar.getStickersLayout().hideRefresh();
        AppLog.log(" touchtag refreshDataFinish " + showNetError);
    }

    @Override
    public void setCategroySelectedPosition(int categorysPosition) {
        mCameraBottomBar.getStickersLayout().setCateogrySelectPosition(categorysPosition);
    }

    @Override
    public void setSelectedStickerId(String stickerId, int categoryPosition) {
        //设置当前选中
        mCameraBottomBar.getStickersLayout().setSelectedStickerId(stickerId, categoryPosition);
    }

    @Override
    public void updateStickerDownStatus(int position, int downStatus) {
        //更新下载状态
        mCameraBottomBar.getStickersLayout().updateStickerDownStatus(position, downStatus);
    }

    @Override
    public void updateStickerStatusAndDownStatus(int position, int selected, int downStatus) {
        //更新下载和选中状态
        mCameraBottomBar.getStickersLayout().updateStickerStatusAndDownStatus(position, selected, downStatus);
    }

    @Override
    public void setStickerRedPointVsb(boolean vsb) {
        //设置红点显示
        mCameraBottomBar.setStickerNew(vsb);
    }

    @Override
    public void updateCategoryStatus(int position, int downStatus) {
        mCameraBottomBar.getStickersLayout().updateCategoryStatus(position, downStatus);
    }

    @Override
    public void onRefresh() {
        //刷新贴纸
        AppLog.log(" touchtag onRefresh ");
        mCameraPresenter.refreshStickerData();
    }

    @Override
    public void cancelRefresh() {
        AppLog.log(" touchtag cancelRefresh ");
        mCameraPresenter.cancelRefreshStickerData();
    }

    @Override
    public void resumeStickerCameraMode() {
        // Sticker mode hides the seek bar, the grid mask animation and the grid, and removes the
        // grid controller's pending messages.
        mSeekBarV.setVisibility(View.GONE);
        multiGridController.hideMaskAnim();
        multiGridController.processHideGrid();
        multiGridController.removeMsg();
    }

    @Override
    public void resumeNormalCameraMode() {
        // Brings back only what the current grid mode uses: the mask for the 11 grid, and the grid
        // lines for multi-picture.
        if (multiGridController.is11Grid()) {
            multiGridController.showMask();

        }
        if (multiGridController.isMultiPic()) {
            multiGridController.processShowGrid();
        }
    }

    @Override
    public boolean isSticker() {
        // The answer comes from presenter state, not from the layout.
        return mCameraPresenter.isUseSticker();
    }

    @Override
    public void showStickerTip() {
    }

    @Override
    public void hideStickerTip() {
    }

    @Override
    public void showFaceActionTip(int TipId) {
            // Delegates to the camera view, which receives the tip id unchanged.
            mCameraView.showFaceActionTip(TipId);
    }

    @Override
    public void hideFaceActionTip() {
        mCameraView.hideFaceActionTip();
    }
}
