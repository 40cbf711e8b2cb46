/*
 * Drives an edit screen on top of the loader. It picks the image to load from the shared edit
 * record, falling back to a standby picture. When loading finishes it pushes the effect and
 * original bitmaps to the render view, and it shows the save button and bars on resume and hides
 * them when navigating away. The edit record manager is taken from a shared singleton at
 * construction. Destroy releases both bitmaps after the parent's teardown.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.utils.BitmapUtil;

public abstract class BaseRenderPresenterImpl extends BasePreparePresenter implements IRenderPresenter {

    // 效果图对象
    Bitmap mEffectBitmap;
    FileRecordManager<FileRecord> mEditRecord;

    public BaseRenderPresenterImpl(Context context) {
        super(context);
        mEditRecord = EditRecordInstance.getInstance().getEditRecord();
    }

    @Override
    String getPrepareBitmapPath() {
        String editStandbyPicture = EditRecordInstance.getInstance().getEditStandbyPicture();
        FileRecord currentRecord = mEditRecord.getCurrentRecord();
        // The current record's path wins. With no record the standby picture is used, and if that
        // is empty too the base class logs a failure and never completes.
        return currentRecord != null ? currentRecord.getPath() : editStandbyPicture;
    }

    @Override
    public void prepareComplete() {
        // Both views are updated before super.prepareComplete runs, which then releases the
        // bitmaps if the presenter was destroyed meanwhile.
        if (mEffectBitmap != null && isValidView()) {
            getRenderView().updatePreviewBitmap(mEffectBitmap);
        }
        if (mOriginBitmap != null && isValidView()) {
            getRenderView().updateOriginBitmap(mOriginBitmap);
        }
        super.prepareComplete();
    }

    @Override
    public void createMenu() {
        // do nothing ,if any menu, onCreateOptionsMenu
    }

    @Override
    public void resume() {
        // super.resume starts a load (a no-op once complete), then the save button state is
        // refreshed and the bars are shown again after gotoFragment hid them.
        super.resume();
        updateSaveView();
        getRenderView().appearToolBar();
        getRenderView().appearBottomBar();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the bitmaps after the parent clears the context. A load still running is
        // handled by prepareComplete in the base class.
        destroyResource();
    }

    @Override
    public void showOriginBitmap() {
        if (isValidView()) {
            getRenderView().showOriginBitmap();
        }
    }

    @Override
    public void showPreviewBitmap() {
        if (isValidView()) {
            getRenderView().showPreviewBitmap();
        }
    }

    @Override
    protected void destroyResource() {
        // The base class releases the original bitmap first, and this override adds the effect
        // bitmap.
        super.destroyResource();
        if (mEffectBitmap != null) {
            BitmapUtil.recyle(mEffectBitmap);
            mEffectBitmap = null;
        }
        if (mOriginBitmap != null) {
            BitmapUtil.recyle(mOriginBitmap);
            mOriginBitmap = null;
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Hides any loading indicator after the view is detached.
        if (getRenderView() != null) {
            getRenderView().hideLoading();
        }
    }

    protected void updateSaveView() {
        if (isValidView()) {
            IBaseRenderView renderView = getRenderView();
            if (renderView != null) {
                // Save visibility follows the subclass's enableSave() result each time this runs.
                renderView.showSave(enableSave());
            }
        }
    }

    abstract IBaseRenderView getRenderView();

    /**
     * The toolbar is hidden at once, and the event is handed to disappearBottomBar as a callback,
     * so the view decides when it is posted. With no view nothing is hidden or posted.
     */
    protected void gotoFragment(final RequestFragmentEvent event) {
        IBaseRenderView renderView = getRenderView();
        if (renderView != null) {
            renderView.disappearToolBar();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            };
            renderView.disappearBottomBar(runnable);
        }
    }

    // 获取特效下标
    protected int getEffectIndex() {
        IBaseRenderView renderView = getRenderView();
        // Without a view the index is 0.
        return renderView == null ? 0 : renderView.getEffectIndex();
    }
}
