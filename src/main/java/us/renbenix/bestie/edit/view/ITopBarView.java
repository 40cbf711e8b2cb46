/*
 * Top-bar contract: takes the preview bitmap, enables or disables the back, forward and save
 * controls, shows or hides loading and the bar itself, and declares setPreviewLayout again from
 * its parent.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;

import us.renbenix.bestie.edit.view.widget.PreviewLayout;

public interface ITopBarView extends IPreviewLayoutView {
    void updatePreviewBitmap(Bitmap bmp);

    void enableBack(boolean enabled);

    void enableForward(boolean enabled);

    void enableSave(boolean enabled);

    void showLoading();

    void hideLoading();

    void showTopBar();

    void hideTopBar();

    @Override
    void setPreviewLayout(PreviewLayout previewLayout);
}
