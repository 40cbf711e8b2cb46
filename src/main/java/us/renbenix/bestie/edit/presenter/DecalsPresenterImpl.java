/*
 * Presenter for the stickers (decals) editor. The constructor loads the decals library and creates
 * one DecalsEffect. Each sticker layout arrives as a JSON string through applyEffect; it is
 * stored, passed to the effect, and its presence decides whether there is anything to save. When
 * the base class produces the output file, the callback from getMakeCallBack reloads the preview,
 * records the file in mEditRecord, reports sticker statistics and leaves with an exit mode. The
 * origin bitmap is recycled as soon as preparation completes, and the view's origin is cleared.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.List;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.bean.decals.DecalsImageMark;
import us.renbenix.bestie.edit.model.bean.decals.DecalsMark;
import us.renbenix.bestie.edit.model.bean.decals.DecalsWaterMark;
import us.renbenix.bestie.edit.model.effect.DecalsEffect;
import us.renbenix.bestie.edit.model.effect.EditEffect;
import us.renbenix.bestie.edit.model.effect.NormalEffect;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IDecalsView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.resource.PGEditAPI;
import us.renbenix.resource.bean.DecalsLibrary;

public class DecalsPresenterImpl extends NormalEffectPresenterImpl implements IDecalsPresenter {
    IDecalsView mDecalsView;
    DecalsEffect mDecalsEffect;
    DecalsLibrary mDecalsLibrary;
    /**
     * Null or empty means no stickers are placed. Both hasEditRecord and statisticsDecals rely on
     * this.
     */
    String mWaterMarkJson;


    public DecalsPresenterImpl(Context context) {
        super(context);
        mDecalsLibrary = PGEditAPI.loadDecals();
        mDecalsEffect = new DecalsEffect(mEditCoreApi);
    }

    @Override
    public void prepareComplete() {
        super.prepareComplete();
        // After the base preparation finishes, the origin bitmap is recycled and the view's origin
        // is set to null, so this presenter does not use mOriginBitmap afterwards.
        BitmapUtil.recyle(mOriginBitmap);
        if (isValidView()) {
            getRenderView().updateOriginBitmap(null);
        }
    }

    @Override
    NormalEffect getNormalEffect() {
        return mDecalsEffect;
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_decals;
    }

    @Override
    protected IBaseEffectView getEffectView() {
        return mDecalsView;
    }

    @Override
    public boolean hasEditRecord() {
        return !TextUtils.isEmpty(mWaterMarkJson);
    }

    @Override
    String getStatsReservedId() {
        return "stickers";
    }

    /**
     * Left empty, so nothing is applied when the editor opens; the first applyEffect call supplies
     * the sticker JSON.
     */
    @Override
    public void initEffect() {
        // do nothing
    }

    @Override
    public IBaseRenderView getRenderView() {
        return mDecalsView;
    }

    @Override
    public DecalsLibrary getDecalsLibrary() {
        return mDecalsLibrary;
    }

    @Override
    public void applyEffect(String jsonString) {
        // The JSON is stored before updateSaveView, so the save state reads the new hasEditRecord
        // value.
        mWaterMarkJson = jsonString;
        mDecalsEffect.applyWaterMark(mWaterMarkJson);
        updateSaveView();
    }

    @Override
    EditEffect.IMakeCallBack<String> getMakeCallBack(final String outputPath) {
        return new EditEffect.IMakeCallBack<String>() {
            @Override
            public void onComplete(String output) {
                // Each callback stops if the presenter is no longer resumed, so no view is touched
                // after pause.
                if (!isResume()) {
                    return;
                }

                // When the view's effect index is anything but 2, the saved file is scaled to the
                // preview size and becomes the new preview and mEffectBitmap. At index 2 the
                // preview is left as it is.
                if (mDecalsView.getEffectIndex() != 2) {
                    Bitmap returnBitmap = BitmapUtils.scalePicture(outputPath,
                            EditUtil.getMaxPreviewPictureLength(mContext), true);
                    mDecalsView.updatePreviewBitmap(returnBitmap);
                    BitmapUtil.recyle(mEffectBitmap, returnBitmap);
                    mEffectBitmap = returnBitmap;
                }

                // Decals effect statistics
                statisticsDecals();

                // The saved path becomes a new step in the shared edit record, which the undo and
                // redo steps of the main effect screen move through.
                FileRecord record = new FileRecord();
                record.setPath(outputPath);
                mEditRecord.insertRecord(record);

                getEffectView().hideLoading();
                // A non-empty sticker JSON leaves with SAVE_HAS_STEP; an empty one leaves with
                // SAVE_NO_STEP.
                gotoEffect(hasEditRecord() ? RequestFragmentEvent.ExitMode.SAVE_HAS_STEP : RequestFragmentEvent
                        .ExitMode.SAVE_NO_STEP);
            }

            @Override
            public void onFail(String errorCode) {
                AppLog.log(TAG, errorCode);
                if (!isResume()) {
                    return;
                }

                getEffectView().hideLoading();
                getEffectView().showEditFailToast();
            }

            @Override
            public void onError(String errorMsg) {
                AppLog.log(TAG, errorMsg);
                if (!isResume()) {
                    return;
                }

                getEffectView().hideLoading();
            }
        };
    }

    @Override
    public void attachView(IView view) {
        mDecalsView = (IDecalsView) view;
        // The watermark layer is turned on before base attachment. On detach it is turned off
        // after the base detaches and before the reference is cleared, so detachView must run
        // while a view is attached.
        mDecalsView.setWaterMarkVisibility(true);
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mDecalsView.setWaterMarkVisibility(false);
        mDecalsView = null;
    }

    final void statisticsDecals() {
        if (TextUtils.isEmpty(mWaterMarkJson)) {
            return;
        }
        // The stored JSON is parsed with the fixed values 500 and 500. A null result or an empty
        // list sends no statistics. Each DecalsImageMark reports its key under "Selfie_9_10", and
        // other mark types are skipped; two image marks plus one other mark give two events.
        DecalsWaterMark watermark = DecalsWaterMark.fromJson(mWaterMarkJson, 500, 500);
        if (watermark == null) {
            return;
        }

        // Decals effect statistics
        List<DecalsMark> markList = watermark.getDecalsMarkList();
        if (markList == null || markList.size() == 0) {
            return;
        }

        for (DecalsMark mark : markList) {
            if (mark instanceof DecalsImageMark) {
                statistics("Selfie_9_10", mark.getKey());
            }
        }
    }
}
