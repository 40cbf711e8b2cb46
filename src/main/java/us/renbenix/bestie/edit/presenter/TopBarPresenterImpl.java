/*
 * Handles the edit screen's top bar. Back and save are posted as events on the default EventBus.
 * Undo and redo move through the edit history from the EditRecordInstance singleton. Each step
 * loads that record's file scaled against EditUtil.getMaxPreviewPictureLength and shows it as the
 * preview. After every step and on resume, updateView sets the back, forward and save buttons from
 * the history. A view must be attached before recordBack, recordForward or onResume, because
 * updateView dereferences mTopBarView.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.event.RequestBackEvent;
import us.renbenix.bestie.edit.event.RequestSaveEvent;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.view.ITopBarView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;

public class TopBarPresenterImpl implements ITopBarPresenter {
    ITopBarView mTopBarView;
    Context mContext;
    /**
     * Edit history taken from the EditRecordInstance singleton; hasPreviousRecord and
     * hasNextRecord decide which buttons are enabled.
     */
    FileRecordManager<FileRecord> mEditRecord;
    /**
     * Preview last decoded from a record; each undo or redo that loads a file replaces it.
     */
    Bitmap mEffectBitmap;
    Handler mMainHandler;

    public TopBarPresenterImpl(Context context) {
        this.mContext = context;
        mEditRecord = EditRecordInstance.getInstance().getEditRecord();
        // Handler bound to the main looper.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void back() {
        // Back and save do no work here; they only post events for subscribers on the default
        // EventBus.
        EventBus.getDefault().post(new RequestBackEvent());
    }

    @Override
    public void save() {
        EventBus.getDefault().post(new RequestSaveEvent());
    }

    @Override
    public void recordBack() {
        // With no previous record, the history is left alone and only the buttons are refreshed.
        if (mEditRecord.hasPreviousRecord()) {
            FileRecord fileRecord = mEditRecord.moveToPreviousRecord();
            // A record with an empty path still moves the history position, but the current
            // preview stays on screen.
            if (!TextUtils.isEmpty(fileRecord.getPath())) {
                Bitmap bitmap = BitmapUtils.scalePicture(fileRecord.getPath(), EditUtil.getMaxPreviewPictureLength(mContext), true);
                mTopBarView.updatePreviewBitmap(bitmap);
                // The view receives the new bitmap first; then the old one is passed to
                // BitmapUtil.recyle with it and replaced.
                BitmapUtil.recyle(mEffectBitmap, bitmap);
                mEffectBitmap = bitmap;
            }
        }
        updateView();
    }

    @Override
    public void recordForward() {
        if (mEditRecord.hasNextRecord()) {
            FileRecord fileRecord = mEditRecord.moveToNextRecord();
            if (!TextUtils.isEmpty(fileRecord.getPath())) {
                Bitmap bitmap = BitmapUtils.scalePicture(fileRecord.getPath(), EditUtil.getMaxPreviewPictureLength(mContext), true);
                mTopBarView.updatePreviewBitmap(bitmap);
                BitmapUtil.recyle(mEffectBitmap, bitmap);
                mEffectBitmap = bitmap;
            }
        }
        updateView();
    }

    @Override
    public void onResume() {
        updateView();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void attachView(IView iView) {
        mTopBarView = (ITopBarView) iView;
    }

    @Override
    public void detachView() {
        mTopBarView = null;
    }

    private void updateView() {
        mTopBarView.enableBack(mEditRecord.hasPreviousRecord());
        mTopBarView.enableForward(mEditRecord.hasNextRecord());
        // Save is enabled exactly when there is a previous record, so a history with no earlier
        // record cannot be saved.
        mTopBarView.enableSave(mEditRecord.hasPreviousRecord());
    }
}
