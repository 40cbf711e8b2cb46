/*
 * Drives the mosaic brush screen. On a worker thread it loads the current edited picture into a
 * MosaicEffect, turns touch drags into brush strokes, and saves each finished stroke as a file in
 * its own step history (mMosaicRecord) so the user can step back and forward. Disk writes are
 * queued on the effect with addMosaicSyncQueue, and each command's onComplete result decides
 * whether the history grows or a failure toast shows. View updates are posted to mMainHandler and
 * checked with isValidView, because the view may be detached by the time they run. On save, a
 * picture with strokes is copied into the shared edit record before leaving the screen; otherwise
 * the screen exits with no new step.
 */
package us.renbenix.bestie.edit.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import us.renbenix.androidsdk.PGMosaicRenderer.MosaicType;
import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.MosaicProvider;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;
import us.renbenix.bestie.edit.model.effect.MosaicEffect;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.model.record.MosaicRecord;
import us.renbenix.bestie.edit.model.sync.SimpleCmd;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.edit.view.IBaseEffectView;
import us.renbenix.bestie.edit.view.IBaseRenderView;
import us.renbenix.bestie.edit.view.IMosaicView;
import us.renbenix.bestie.edit.view.widget.MosaicLayout;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;
import us.renbenix.edit.sdk.core.utils.FileUtils;

/**
 * Also implements MosaicEffect.OnUpdateListener, so the effect can ask for a repaint through
 * update().
 */
public class MosaicPresenterImpl extends BaseEffectPresenterImpl
        implements MosaicEffect.OnUpdateListener, IMosaicPresenter {
    IMosaicView mMosaicView;

    /**
     * Index of the selected mosaic type in mMosaicProvider. Because it starts at 0,
     * applyPosition(0) is treated as no change until another position has been chosen.
     */
    int mCurrentPosition = 0;
    MosaicProvider mMosaicProvider = new MosaicProvider();
    MosaicEffect.MosaicTypeHelper mMosaicTypeHelper;
    MosaicEffect mMosaicEffect;
    /**
     * Ratio 82/4000 = 0.0205. It is used both by mapBrushRadius, to get the first pixel radius for
     * a picture, and as the view's starting slider value.
     */
    public static final float BRUSH_THICKNESS_INIT = 82f / 4000f;
    /**
     * Stays 0 until applyBrushThickness is called. defaultSwitchInputPicture passes this value
     * whenever a picture is reloaded.
     */
    int mBrushThickness;

    /**
     * Stroke history. It stays null until initMosaicRecord finds a current edit record. Its first
     * entry is the picture as it entered this screen, so hasPreviousRecord means the current entry
     * holds at least one stroke.
     */
    FileRecordManager<MosaicRecord> mMosaicRecord;

    public MosaicPresenterImpl(Context context) {
        super(context);
        // The helper and the effect share mEditCoreApi from the base presenter.
        mMosaicTypeHelper = new MosaicEffect.MosaicTypeHelper(mEditCoreApi);
        mMosaicEffect = new MosaicEffect(mEditCoreApi);
        mMosaicEffect.setOnUpdateListener(this);
    }

    @Override
    public void prepareComplete() {
        // The button refresh at 59-60 runs before the worker below has built mMosaicRecord, so at
        // that point it can only hide the previous/next buttons.
        super.prepareComplete();
        updateSaveView();
        updatePreviousNextView();
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Order on the worker: init the effect, block until the edit record has a picture,
                // seed the history from it, then load that picture with the initial brush radius
                // and enable drawing only if loading succeeded.
                if (isValidView()) {
                    showLoading();
                    mMosaicEffect.initMosaic(ApplicationAdapter.getInstance().getApplication());
                    waitAdjustPicture();
                    initMosaicRecord();
                    String filePath = getPrepareBitmapPath();
                    // The first load uses the radius mapped from BRUSH_THICKNESS_INIT for this
                    // picture, not mBrushThickness.
                    boolean result = initSwitchInputPicture(filePath);
                    enableMosaic(result);
                    hideLoading();
                    // Runs on the main thread half a second later to refresh the buttons now that
                    // mMosaicRecord exists, and to set the view's brush slider to the starting
                    // ratio.
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidView()) {
                                updateSaveView();
                                updatePreviousNextView();
                                mMosaicView.setBrushThickness(BRUSH_THICKNESS_INIT);
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void createMenu() {
        super.createMenu();
        updatePreviousNextView();
    }

    @Override
    public void resume() {
        super.resume();
        // Drawing is turned off before any reload. It is turned back on only if the reload
        // succeeds, and resume does nothing more until prepareComplete has run.
        enableMosaic(false);
        if (mPrepareComplete) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The field is read once into a local, so the null check and the later calls
                    // use the same manager.
                    FileRecordManager<MosaicRecord> manager = mMosaicRecord;
                    if (manager != null && isResume()) {
                        showLoading();
                        mMosaicEffect.initMosaic(mContext);
                        FileRecord record = manager.getCurrentRecord();
                        // Reloads the current history entry with the stored thickness. It falls
                        // back to the prepared bitmap path when the manager has no current record.
                        String path = record != null ? record.getPath() : getPrepareBitmapPath();
                        boolean result = defaultSwitchInputPicture(path);
                        enableMosaic(result);
                        hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Stops strokes while the screen is paused. resume re-enables drawing only after a
        // successful reload.
        enableMosaic(false);
    }

    @Override
    public int getTitleName() {
        return R.string.edit_effect_moasic;
    }

    @Override
    IBaseEffectView getEffectView() {
        return mMosaicView;
    }

    @Override
    public boolean hasEditRecord() {
        // True only when the history can step back, meaning the current entry is not the seed
        // picture.
        return mMosaicRecord != null && mMosaicRecord.hasPreviousRecord();
    }

    @Override
    String getStatsReservedId() {
        return "Brush";
    }

    @Override
    IBaseRenderView getRenderView() {
        return mMosaicView;
    }

    @Override
    public MosaicProvider getMosaicProvider() {
        return mMosaicProvider;
    }

    @Override
    public void applyBrushThickness(int thickness) {
        if (isValidView()) {
            // The value is stored only while the view is valid, and later reloads reuse it.
            mBrushThickness = thickness;
            mMosaicEffect.setBrushThickness(mBrushThickness);
        }
    }

    @Override
    public void applyPosition(int position) {
        // Selecting the current position again does nothing. Otherwise the type's image paths are
        // rebuilt (see injectNormalImage), and the stored thickness is sent again for the new
        // type.
        if (isValidView() && !(mCurrentPosition == position)) {
            mCurrentPosition = position;
            MosaicTypeBean bean = mMosaicProvider.getMosaicTypeBean(mContext, position);
            MosaicType type = bean.getBrushType();
            List<String> paths = getMosaicTypePaths(type, bean);
            mMosaicEffect.setMosaicType(type, paths, mContext.getAssets());
            mMosaicEffect.setBrushThickness(mBrushThickness);
        }
    }

    @Override
    public void applyEffect(float x, float y, IMosaicView.DragState state) {
        // View coordinates are mapped to input image coordinates, and every drag event feeds its
        // point. DOWN starts the stroke and preview, UP ends it and saves it, and any other state
        // only adds the point.
        final PointF inputPointF = mMosaicTypeHelper.getInputImagePointF(x, y);
        mMosaicEffect.applyEffect(inputPointF);
        if (state == IMosaicView.DragState.DOWN) {
            mMosaicEffect.drawMosaicStartSync();
            mMosaicEffect.startPreviewSync();
        } else if (state == IMosaicView.DragState.UP) {
            mMosaicEffect.stopPreviewSync();
            mMosaicEffect.drawMosaicStopSync();
            final String suffix = EditRecordInstance.getInstance().getEditSuffix();
            // The step file path uses the shared edit suffix. This relies on mMosaicRecord having
            // been built by initMosaicRecord.
            final String path = mMosaicRecord.getStepRecordPath(suffix);
            final String mosaicType = mMosaicProvider.getMosaicType(mContext, mCurrentPosition);
            final MosaicRecord record = new MosaicRecord();
            record.setPath(path);
            record.setMosaicType(mosaicType);

            // onExecute writes the stroke result to path. The record is inserted only when the
            // write reports success, so history entries always refer to a saved file.
            SimpleCmd addMosaicSyncQueue = new SimpleCmd() {
                @Override
                public boolean onExecute() {
                    return mMosaicEffect.saveMosaicResult(path);
                }

                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        // Inserted on the thread that calls onComplete. The button refresh is then
                        // posted to the main thread.
                        mMosaicRecord.insertRecord(record);
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isValidView()) {
                                    updatePreviousNextView();
                                    updateSaveView();
                                }
                            }
                        });
                    } else {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isValidView()) {
                                    mMosaicView.showEditFailToast();
                                }
                            }
                        });
                    }
                }
            };
            mMosaicEffect.addMosaicSyncQueue(addMosaicSyncQueue);
        }
    }

    @Override
    public void save() {
        // Nothing happens until the history exists. With strokes, editSavePicture copies the file
        // and exits asynchronously. super.save runs right after either branch and does not wait
        // for the copy.
        if (mMosaicRecord != null) {
            if (mMosaicRecord.hasPreviousRecord()) {
                editSavePicture();
            } else {
                noeditSavePicture();
            }
            super.save();
        }
    }

    @Override
    public void previous() {
        // Runs on a worker thread. It steps back, rebuilds the preview bitmap from the older file,
        // capped at the max preview length, and reloads the effect with the stored thickness.
        // Drawing is re-enabled only after a successful reload.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                enableMosaic(false);
                showLoading();
                if (mMosaicRecord.hasPreviousRecord()) {
                    //get previous record
                    FileRecord record = mMosaicRecord.moveToPreviousRecord();

                    //update preview bitmap
                    if (!TextUtils.isEmpty(record.getPath())) {
                        String previousPath = record.getPath();
                        Bitmap previousBitmap = BitmapUtils.scalePicture(previousPath, EditUtil.getMaxPreviewPictureLength(mContext),
                                true);
                        BitmapUtil.recyle(mEffectBitmap, previousBitmap);
                        mEffectBitmap = previousBitmap;

                        //update mosaic input image
                        boolean success = defaultSwitchInputPicture(previousPath);
                        enableMosaic(success);
                    }
                }
                hideLoading();
                // Posted even when no step was taken, so the buttons and preview always match the
                // current entry.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isValidView()) {
                            updatePreviousNextView();
                            updateSaveView();
                            mMosaicView.updatePreviewBitmap(mEffectBitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void next() {
        // Mirrors previous(): it steps forward, rebuilds the preview from the newer file and
        // reloads the effect input.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                enableMosaic(false);
                showLoading();
                FileRecordManager<MosaicRecord> manager = mMosaicRecord;
                if (manager.hasNextRecord()) {
                    FileRecord nextRecord = manager.moveToNextRecord();
                    if (!TextUtils.isEmpty(nextRecord.getPath())) {
                        String nextPath = nextRecord.getPath();
                        Bitmap nextBitmap = BitmapUtils.scalePicture(nextPath, EditUtil.getMaxPreviewPictureLength(mContext),
                                true);
                        BitmapUtil.recyle(mEffectBitmap, nextBitmap);
                        mEffectBitmap = nextBitmap;

                        boolean success = defaultSwitchInputPicture(nextPath);
                        enableMosaic(success);
                    }
                }
                hideLoading();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isValidView()) {
                            updateSaveView();
                            updatePreviousNextView();
                            mMosaicView.updatePreviewBitmap(mEffectBitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the listener keeps the effect from calling update() into a detached view.
        mMosaicEffect.setOnUpdateListener(null);
        mMosaicView = null;
    }

    @Override
    public void attachView(IView view) {
        // The view must implement IMosaicView. The field and the listener are set before
        // super.attachView runs.
        mMosaicView = (IMosaicView) view;
        mMosaicEffect.setOnUpdateListener(this);
        super.attachView(view);
    }

    @Override
    public void destroy() {
        mMosaicEffect.destroy();
        super.destroy();
    }

    @Override
    public void update() {
        if (isValidView()) {
            // Called by the effect through OnUpdateListener. It only invalidates the preview.
            mMosaicView.previewInvalidate();
        }
    }

    /**
     * Starts a new history in the mosaic edit folder, seeded with the current edit picture. Each
     * call replaces the manager. It leaves the field unchanged when the edit record has no current
     * picture path.
     */
    final void initMosaicRecord() {
        FileRecord record = mEditRecord.getCurrentRecord();
        if (record != null && !TextUtils.isEmpty(record.getPath())) {
            MosaicRecord mosaicRecord = new MosaicRecord();
            mosaicRecord.setPath(record.getPath());

            mMosaicRecord = new FileRecordManager<MosaicRecord>(
                    EditUtil.getMosaicEditFolder(ApplicationAdapter.getInstance().getApplication()));
            mMosaicRecord.insertRecord(mosaicRecord);
        }
    }

    final void showLoading() {
        // Posting lets worker threads call this. It is skipped if the view is gone when the post
        // runs.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isValidView()) {
                    mMosaicView.showLoading();
                }
            }
        });
    }

    final void hideLoading() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isValidView()) {
                    mMosaicView.hideLoading();
                }
            }
        });
    }

    private void noeditSavePicture() {
        // Exits without adding a step to the shared edit record.
        gotoEffect(RequestFragmentEvent.ExitMode.SAVE_NO_STEP);
    }

    private void editSavePicture() {
        // Checks free space for the current mosaic file first, and stops with a toast if space is
        // lacking.
        final String path = mMosaicRecord.getCurrentRecord().getPath();
        if (!PhotoStorage.hasAvailableForSavePic(path)) {
            getEffectView().showSpaceLackToast();
            return;
        }
        final String suffix = EditRecordInstance.getInstance().getEditSuffix();
        // The destination is the next step path in the shared edit record, not in the mosaic
        // history.
        final String newPath = mEditRecord.getStepRecordPath(suffix);
        getEffectView().showLoading();
        SimpleCmd addMosaicSyncQueue = new SimpleCmd() {
            @Override
            public boolean onExecute() {
                boolean result = false;
                // hasEditRecord is checked again when the command runs. If it is false, or the
                // copy throws, the result is false and the failure toast is shown.
                if (hasEditRecord()) {
                    try {
                        FileUtils.copySingleFile(path, newPath);
                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }

            @Override
            public void onComplete(boolean result) {
                if (result) {
                    final boolean hasRecord = hasEditRecord();
                    if (hasRecord) {
                        FileRecord record = new FileRecord();
                        record.setPath(newPath);
                        mEditRecord.insertRecord(record);
                        // Stroke statistics are sent only after the copy has been added to the
                        // shared edit record.
                        statisticsMosaic();
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked with isResume, not isValidView, so the screen exits only
                            // while it is resumed.
                            if (isResume()) {
                                getEffectView().hideLoading();
                                gotoEffect(hasRecord ? RequestFragmentEvent.ExitMode.SAVE_HAS_STEP
                                        : RequestFragmentEvent.ExitMode.SAVE_NO_STEP);
                            }
                        }
                    });
                } else {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidView()) {
                                getEffectView().hideLoading();
                                mMosaicView.showEditFailToast();
                            }
                        }
                    });
                }
            }
        };
        mMosaicEffect.addMosaicSyncQueue(addMosaicSyncQueue);
    }

    final void updatePreviousNextView() {
        if (isValidView()) {
            if (mMosaicRecord != null) {
                // Example: a history holding only the seed picture gives false for both, so the
                // whole previous/next control is hidden.
                boolean enablePrevious = mMosaicRecord.hasPreviousRecord();
                boolean enableNext = mMosaicRecord.hasNextRecord();
                boolean showPreviousNext = (enablePrevious || enableNext);
                mMosaicView.enablePrevious(enablePrevious);
                mMosaicView.enableNext(enableNext);
                mMosaicView.showPreviousNext(showPreviousNext);
            } else {
                mMosaicView.enablePrevious(false);
                mMosaicView.enableNext(false);
                mMosaicView.showPreviousNext(false);
            }
        }
    }

    /**
     * switch input Picture
     */
    final boolean initSwitchInputPicture(String path) {
        // With an empty path the radius defaults to 10 (see mapBrushRadius).
        int pWidth = mapBrushRadius(path, BRUSH_THICKNESS_INIT);
        return switchInputPicture(path, pWidth);
    }

    final boolean defaultSwitchInputPicture(String path) {
        return switchInputPicture(path, mBrushThickness);
    }

    private boolean switchInputPicture(String path, int brushThickness) {
        boolean result = false;
        // Returns false without touching the effect when the view is invalid.
        if (isValidView()) {
            Context context = ApplicationAdapter.getInstance().getApplication();
            int[] bound = BitmapUtil.getImgBound(path);
            // The view receives the image bounds before the effect is reloaded.
            mMosaicView.setMosaicImageWH(bound);
            // The eraser pairs the picture being edited with the prepared original.
            mMosaicTypeHelper.setInputEraserImage(path, getPrepareBitmapPath());

            // The type is rebuilt from mCurrentPosition so that a reload keeps the selected mosaic
            // type.
            MosaicTypeBean bean = mMosaicProvider.getMosaicTypeBean(context, mCurrentPosition);
            MosaicType type = bean.getBrushType();
            List<String> paths = getMosaicTypePaths(type, bean);

            mMosaicEffect.setPreviewBitmap(mEffectBitmap);

            // The old input is cleared before the new image is set.
            mMosaicEffect.cleanInputImage();
            boolean b2 = mMosaicEffect.setMosaicImage(path);
            boolean b3 = mMosaicEffect.setMosaicType(type, paths, context.getAssets());
            boolean b4 = mMosaicEffect.setBrushThickness(brushThickness);

            // Succeeds only if the image, the type and the thickness were all accepted.
            result = (b2 && b3 && b4);
        }
        return result;
    }


    private int mapBrushRadius(String path, float mRatio) {
        int brushRadius = 10;
        if (!TextUtils.isEmpty(path)) {
            // The helper's float radius is truncated to int.
            brushRadius = (int) MosaicLayout.MosaicBrushHelper.mapBrushRadius(path, mRatio);
        }
        return brushRadius;
    }

    /**
     * wait until the edit record has a current record
     */
    final void waitAdjustPicture() {
        // Polls every 50 ms with no timeout, blocking the calling worker thread. An interrupt is
        // printed and polling goes on.
        while (mEditRecord.getCurrentRecord() == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * enable or disable mosaic drawing on the view
     */
    final void enableMosaic(boolean enable) {
        if (isValidView()) {
            mMosaicView.enableMosaic(enable);
        }
    }

    /**
     * statistics mosaic
     */
    final void statisticsMosaic() {
        // Needs more than the seed entry. Walking back to the head, it logs the type of each entry
        // it leaves, so the seed, which has no type set, is never logged. It then moves forward
        // the same count. Example: [seed, A, B] at B logs B and A, giving moveCount 2, and two
        // forward moves return to B.
        if (mMosaicRecord != null && mMosaicRecord.size() > 1) {
            int moveCount = 0;
            FileRecordManager<MosaicRecord> manager = mMosaicRecord;
            //go to head
            while (manager.hasPreviousRecord()) {
                MosaicRecord record = manager.getCurrentRecord();
                if (record != null) {
                    manager.moveToPreviousRecord();
                    moveCount++;
                    statistics("Selfie_9_8", record.getMosaicType());
                }
            }
            //move back to the original record
            if (moveCount != 0) {
                while (moveCount > 0) {
                    manager.moveToNextRecord();
                    moveCount--;
                }
            }
        }
    }

    private List<String> getMosaicTypePaths(MosaicType type, MosaicTypeBean bean) {
        // The base image must be injected before the helper builds the paths.
        injectNormalImage(type, mMosaicTypeHelper);
        return mMosaicTypeHelper.getMosaicTypePaths(bean);
    }

    private void injectNormalImage(MosaicType type, MosaicEffect.MosaicTypeHelper helper) {
        // Only the normal mosaic takes a base image: the current history picture, or the prepared
        // bitmap when the history is missing or empty or the path is empty.
        if (type == MosaicType.MOSAIC_NORMAL) {
            String normalPath = getPrepareBitmapPath();
            if (mMosaicRecord != null && !mMosaicRecord.isEmpty()) {
                FileRecord record = mMosaicRecord.getCurrentRecord();
                if (record != null && !TextUtils.isEmpty(record.getPath())) {
                    normalPath = record.getPath();
                }
            }
            helper.setBasalImage(normalPath);
        }
    }
}
