package us.renbenix.bestie.edit.view;

/**
 * Description
 * 基础特效 View 接口
 */
public interface IBaseEffectView extends IBaseRenderView{
    /**
     * Render view with toasts for lack of storage space and failed edits.
     */
    void showSpaceLackToast();

    void showEditFailToast();
}
