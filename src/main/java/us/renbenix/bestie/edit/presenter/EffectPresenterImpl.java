/*
 * Presenter for the main beautify screen, from which the individual effect editors are opened. It
 * lists the supported effects from an EffectProvider and turns a selection into a fragment
 * request, setting some preference flags on the way. Undo and redo move through the file records
 * in mEditRecord, reload the preview from the chosen file and refresh the save and previous/next
 * controls. Save and back post EventBus events. prepareBitmap loads the origin and effect bitmaps
 * on a ThreadManager thread, then posts prepareComplete through mMainHandler.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestBackEvent;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.event.RequestSaveEvent;
import us.renbenix.bestie.edit.model.EditPreference;
import us.renbenix.bestie.edit.model.EffectProvider;
import us.renbenix.bestie.edit.model.bean.Effect;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IEffectView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;

public class EffectPresenterImpl extends BaseRenderPresenterImpl implements IEffectPresenter {
    IEffectView mEffectView;

    /**
     * Stays 0 until prepareBitmap computes the preview size from the application context.
     */
    int mMaxPreviewPictureLength = 0;

    EffectProvider mEffectProvider;

    public EffectPresenterImpl(Context context) {
        super(context);
        mEffectProvider = new EffectProvider();
    }

    @Override
    public void createMenu() {
        super.createMenu();
        updatePreviousNextView();
    }

    @Override
    IBaseRenderView getRenderView() {
        return mEffectView;
    }

    @Override
    public boolean hasEditRecord() {
        // With no edit record there is nothing to undo, so both this and enableSave return false.
        // Otherwise both are true only when a previous record exists.
        return mEditRecord == null ? false : mEditRecord.hasPreviousRecord();
    }

    @Override
    public boolean enableSave() {
        return mEditRecord == null ? false : mEditRecord.hasPreviousRecord();
    }

    @Override
    public List<Effect> getSupportEffects() {
        return mEffectProvider.getSupportEffects(mContext);
    }

    @Override
    public void selectEffect(int pos) {
        //请求编辑界面
        RequestFragmentEvent args = new RequestFragmentEvent();
        // pos must be a valid index into the list returned by getSupportEffects. A null entry
        // leaves mFragment at its default, and the request is still sent.
        Effect effect = getSupportEffects().get(pos);
        if (effect != null) {
            args.mFragment = effect.getFragment();
        }
        // Opening lenses or decals records that they were clicked, and opening filters clears the
        // effect-entry red point; other fragments change no preference.
        if (args.mFragment == RequestFragmentEvent.RequestFragment.LENSES) {
            EditPreference.setLensesClicked(mContext, true);
        }
        if (args.mFragment == RequestFragmentEvent.RequestFragment.DECALS) {
            EditPreference.setDecalsClicked(mContext, true);
        }
        if (args.mFragment == RequestFragmentEvent.RequestFragment.FILTER) {
            BestieAppPreference.setEffectEntryRedPointState(mContext, false);
        }
        gotoFragment(args);
    }

    @Override
    public void previous() {
        // Unlike hasEditRecord, this uses mEditRecord directly, so a record must exist. A step
        // with an empty path moves the position but keeps the current preview. The save and arrow
        // controls are refreshed in every case.
        if (mEditRecord.hasPreviousRecord()) {
            FileRecord record = mEditRecord.moveToPreviousRecord();
            if (!TextUtils.isEmpty(record.getPath())) {
                Bitmap returnBitmap = BitmapUtils.scalePicture(record.getPath(),
                        EditUtil.getMaxPreviewPictureLength(mContext), true);
                mEffectView.updatePreviewBitmap(returnBitmap);
                BitmapUtil.recyle(mEffectBitmap, returnBitmap);
                mEffectBitmap = returnBitmap;
            }
        }
        updateSaveView();
        updatePreviousNextView();
    }

    @Override
    public void next() {
        // Mirrors previous: steps forward, reloads the preview from the record's file when it has
        // a path, and passes the old bitmap and the new one to BitmapUtil.recyle.
        if (mEditRecord.hasNextRecord()) {
            FileRecord record = mEditRecord.moveToNextRecord();
            if (!TextUtils.isEmpty(record.getPath())) {
                Bitmap returnBitmap = BitmapUtils.scalePicture(record.getPath(),
                        EditUtil.getMaxPreviewPictureLength(mContext), true);
                mEffectView.updatePreviewBitmap(returnBitmap);
                BitmapUtil.recyle(mEffectBitmap, returnBitmap);
                mEffectBitmap = returnBitmap;
            }
        }
        updateSaveView();
        updatePreviousNextView();
    }

    @Override
    public void save() {
        // Save and cancel each send a statistics event and then post an event for another
        // component to handle. handleBackPressed behaves exactly like cancel.
        statistics("Selfie_9_4");
        EventBus.getDefault().post(new RequestSaveEvent());
    }

    @Override
    public void cancel() {
        statistics("Selfie_9_3");
        EventBus.getDefault().post(new RequestBackEvent());
    }

    @Override
    public void prepareBitmap() {
        // Loading runs at most once until resetFlag clears mPrepareComplete.
        if (mPrepareComplete) {
            return;
        }

        // The preview size is computed on the calling thread, before the background task reads it.
        mMaxPreviewPictureLength = EditUtil.getMaxPreviewPictureLength(ApplicationAdapter.getInstance()
                .getApplication());

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A presenter destroyed before the task starts does no loading and never posts
                // prepareComplete.
                if (isDestroy()) {
                    return;
                }

                final String originPath = EditRecordInstance.getInstance().getEditStandbyPicture();
                final String effectPath = getPrepareBitmapPath();

                // If either path is empty, the task logs both values and returns without posting
                // prepareComplete.
                if (TextUtils.isEmpty(originPath) || TextUtils.isEmpty(effectPath)) {
                    AppLog.e("prepare bitmap fail: originPath = " + originPath);
                    AppLog.e("prepare bitmap fail: effectPath = " + effectPath);
                    return;
                }

                try {
                    // Each bitmap gets up to three attempts. An OutOfMemoryError stops all
                    // remaining loading; an OOM while loading the origin leaves the effect bitmap
                    // unloaded.
                    for (int i = 0; i < 3; ++i) {
                        mOriginBitmap = BitmapUtils.scalePicture(originPath, mMaxPreviewPictureLength, true);
                        if (mOriginBitmap != null) {
                            break;
                        }
                    }

                    for (int i = 0; i < 3; ++i) {
                        mEffectBitmap = BitmapUtils.scalePicture(effectPath, mMaxPreviewPictureLength, true);
                        if (mEffectBitmap != null) {
                            break;
                        }
                    }

                } catch (OutOfMemoryError error) {
                    AppLog.e(error.getMessage());
                }

                if (mEffectBitmap == null) {
                    AppLog.e("prepare bitmap fail");
                }

                // prepareComplete is posted even when one or both bitmaps are null, so code that
                // runs after it must handle missing bitmaps.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        prepareComplete();
                    }
                });
            }
        });
    }

    @Override
    public void attachView(IView view) {
        mEffectView = (IEffectView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mEffectView = null;
    }

    public void resetFlag() {
        // Clears the once-only guard so that the next prepareBitmap call loads again.
        mPrepareComplete = false;
    }

    @Override
    public int getTitleName() {
        return R.string.beautify;
    }

    @Override
    public int getTitleIcon() {
        return R.drawable.common_back_btn;
    }

    @Override
    public int getSaveIcon() {
        return R.drawable.edit_save_normal;
    }

    @Override
    public void handleBackPressed() {
        statistics("Selfie_9_3");
        EventBus.getDefault().post(new RequestBackEvent());
    }

    private void updatePreviousNextView() {
        if (!isValidView()) {
            return;
        }

        // With no edit record, both arrows are disabled and hidden. Otherwise each arrow follows
        // its own record availability, and the pair is shown if either one is available.
        if (mEditRecord == null) {
            mEffectView.enablePrevious(false);
            mEffectView.enableNext(false);
            mEffectView.showPreviousNext(false);
        } else {
            boolean hasPrevious = mEditRecord.hasPreviousRecord();
            boolean hasNext = mEditRecord.hasNextRecord();
            boolean showPreviousNext = false;
            if (hasPrevious || hasNext) {
                showPreviousNext = true;
            }

            mEffectView.enablePrevious(hasPrevious);
            mEffectView.enableNext(hasNext);
            mEffectView.showPreviousNext(showPreviousNext);
        }
    }
}
