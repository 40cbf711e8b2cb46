/*
 * Contract that a render-editing screen offers its presenter: forwarding options-menu calls,
 * switching the shown image between preview and original bitmaps, hiding or showing the bottom bar
 * and toolbar, the save control and the loading state, and reporting the effect index.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import us.renbenix.bestie.appbase.IView;

/**
 * Description
 * 基础渲染 View 接口
 */
public interface IBaseRenderView extends IView {
    boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void showPreviewBitmap();

    void showOriginBitmap();

    void updateOriginBitmap(Bitmap originBitmap);

    void updatePreviewBitmap(Bitmap previewBitmap);

    int getEffectIndex();

    /**
     * Takes a Runnable along with the hide request; when it runs is up to the implementation.
     */
    void disappearBottomBar(Runnable runnable);

    void appearBottomBar();

    void disappearToolBar();

    void appearToolBar();

    void showSave(boolean visible);

    boolean isShowLoading();

    void showLoading();

    void hideLoading();
}
