/*
 * Coordinates the edit screen from launch to save. On create it sets up the shared record,
 * detector and thread singletons and sizes the preview from the photo's aspect ratio. It then
 * routes to the entry fragment picked by the view's effect index. Preparation runs two independent
 * steps: writing an adjusted step-record copy of the photo, and face detection on the prepared
 * bitmap. Each step sets its own volatile flag and then calls checkGotoFragment, so a fragment
 * request that arrives before both flags are set is held and replayed on the main handler. Back,
 * save and fragment requests come through EventBus, and the presenter is registered only between
 * resume and pause.
 */
package us.renbenix.bestie.edit.presenter;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.appbase.RequestSnackbarEvent;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestBackEvent;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.ExitMode;
import us.renbenix.bestie.edit.event.RequestFragmentEvent.RequestFragment;
import us.renbenix.bestie.edit.event.RequestSaveEvent;
import us.renbenix.bestie.edit.model.DetectorProvider;
import us.renbenix.bestie.edit.model.DetectorProvider.IDetectorCallback;
import us.renbenix.bestie.edit.model.effect.AdjustEffect;
import us.renbenix.bestie.edit.model.effect.EditEffect.IMakeCallBack;
import us.renbenix.bestie.edit.model.instance.DetectorInstance;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.model.record.FileRecord;
import us.renbenix.bestie.edit.model.record.FileRecordManager;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.edit.util.ThreadManager;
import us.renbenix.bestie.edit.view.IBestieEditView;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.bestie.utils.Storage;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.PGEditCoreAPI;
import us.renbenix.edit.sdk.core.utils.Exif;
import us.renbenix.edit.sdk.core.utils.FileUtils;
import us.renbenix.edit.sdk.core.utils.PGExifInfo;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.FaceInfoRateFactory;

public class BestieEditPresenterImpl extends BasePreparePresenter implements IBestieEditPresenter {

    /**
     * Assigned in attachView and cleared in detachView, so most paths guard it through isValidView
     * or a null check.
     */
    IBestieEditView mBestieEditView;

    PGEditCoreAPI mEditCoreApi;
    AdjustEffect mAdjustEffect;
    DetectorProvider mDetectorProvider;

    /**
     * Both flags are written from worker or callback threads and read in isPrepareComplete, which
     * is why they are volatile.
     */
    volatile boolean mIsAdjustComplete;
    volatile boolean mIsDetectComplete;
    /**
     * Holds at most one fragment request that arrived before preparation finished; a newer request
     * overwrites it.
     */
    RequestFragmentEvent mRequestFragmentEvent;

    /**
     * Both detection outcomes set the detect flag before the destroy check, so the flag is right
     * even after teardown. On failure, a factory-default FaceInfoRate is stored so later effects
     * still find a value in DetectorInstance.
     */
    IDetectorCallback mFaceDetectorCallback = new IDetectorCallback() {

        @Override
        public void startDetector() {
            // Once detection has started, mOriginBitmap is recycled, so nothing in this class may
            // draw from it afterwards.
            BitmapUtil.recyle(mOriginBitmap);
        }

        @Override
        public void detectorSuccess(FaceInfoRate faceInfoRate) {
            mIsDetectComplete = true;
            if (!isDestroy()) {
                try {
                    DetectorInstance.getInstance().setFaceInfoRate(faceInfoRate);
                    checkGotoFragment();
                    // Resources are released only after checkGotoFragment has posted any pending
                    // request.
                    destroyResource();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void detectorFail() {
            mIsDetectComplete = true;
            if (!isDestroy()) {
                try {
                    DetectorInstance.getInstance().setFaceInfoRate(FaceInfoRateFactory.create());
                    checkGotoFragment();
                    destroyResource();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

    };


    public BestieEditPresenterImpl(Context context) {
        super(context);
        // The AdjustEffect shares this core API instance, so the lifecycle calls made on
        // mEditCoreApi also govern the adjust step.
        mEditCoreApi = new PGEditCoreAPI(context);
        mAdjustEffect = new AdjustEffect(mEditCoreApi);
    }

    @Override
    public void prepareBitmap() {
        super.prepareBitmap();
        // The adjust step starts right after the base preparation, so it runs alongside detection
        // rather than after it.
        makeAdjustPicture();
    }

    @Override
    String getPrepareBitmapPath() {
        // Reads the path from the view, so a view must be attached before preparation asks for it.
        return mBestieEditView.getEditPath();
    }

    @Override
    public void prepareComplete() {
        super.prepareComplete();
        // With a null bitmap no detection runs, and the detection step is marked done with a
        // factory default FaceInfoRate.
        if(mOriginBitmap != null) {
            try {
                mDetectorProvider = new DetectorProvider();
                mDetectorProvider.setDetectorCallback(mFaceDetectorCallback);
                mDetectorProvider.startDetector(mContext, mOriginBitmap);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            // With no bitmap there is nothing to detect, so the step is closed right away. If the
            // adjust step has already finished, checkGotoFragment releases any held request.
            mIsDetectComplete = true;
            if (!isDestroy()) {
                DetectorInstance.getInstance().setFaceInfoRate(FaceInfoRateFactory.create());
                checkGotoFragment();
            }
        }
    }

    public void onEvent(RequestBackEvent event) {
        backWithAsk();
    }

    public void onEvent(RequestSaveEvent event) {
        String savedPath = savePictureToSystem();
        // An empty or null path means the save failed, so nothing is shared.
        if (!TextUtils.isEmpty(savedPath)) {
            toShare(savedPath);
        }
    }

    public void onEvent(RequestFragmentEvent requestFragmentEvent) {
        // Requests that arrive while the screen is not resumed are dropped. A request that arrives
        // before preparation is done shows loading and waits for checkGotoFragment.
        if(isResume()) {
            if(!isPrepareComplete()) {
                mBestieEditView.showLoading();
                mRequestFragmentEvent = requestFragmentEvent;
            } else {
                toFragment(requestFragmentEvent);
            }
        }
    }

    @Override
    public void create() {
        super.create();
        mEditCoreApi.onCreate(null);
        // The order matters: initInstance stores the edit suffix and picture ratio that
        // makeAdjustPicture and the fragments read later. The entry fragment is shown directly,
        // without waiting for preparation.
        releaseMemory();
        initInstance();
        selectEnterFragment();
    }

    @Override
    public void resume() {
        super.resume();
        mEditCoreApi.onResume((Activity) mContext, null);
        // Registering here and unregistering in pause keeps EventBus delivery to the time the
        // screen is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void pause() {
        super.pause();
        mEditCoreApi.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both references are dropped, so detector results that arrive after destroy no longer
        // reach this presenter.
        mFaceDetectorCallback = null;
        if (mDetectorProvider != null) {
            mDetectorProvider.setDetectorCallback(null);
        }
        mEditCoreApi.onDestroy();
        // destroyInstance queues deletion of the edit cache folder before the singletons are torn
        // down.
        destroyInstance();
        destroyResource();
    }

    @Override
    public void attachView(IView view) {
        // The typed view is stored before super.attachView, so any hook that the base class runs
        // during attach already sees it.
        mBestieEditView = (IBestieEditView) view;
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mBestieEditView = null;
    }

    @Override
    public boolean isPrepareComplete() {
        return mIsDetectComplete && mIsAdjustComplete;
    }

    private void selectEnterFragment() {
        // Index 0 opens effects, 1 mosaic and 2 decals; any other value opens no fragment.
        switch (mBestieEditView.getEffectIndex()) {
        case 0:
            enterEffectFragment();
            break;
        case 1:
            enterMosaicFragment();
            break;
        case 2:
            enterDecalsFragment();
            break;
        }
    }

    private void releaseMemory() {
        // On the three listed device models, a garbage collection is requested before the editing
        // objects are allocated.
        if (GAdapter.IS_SAMSUNG_J7 || GAdapter.IS_MI_2S || GAdapter.IS_SAMSUMG_G355M) {
            System.gc();
        }
    }

    private void enterEffectFragment() {
        RequestFragmentEvent event = new RequestFragmentEvent();
        event.mFragment = RequestFragment.EFFECT;
        toFragment(event);
    }

    private void enterMosaicFragment() {
        RequestFragmentEvent event = new RequestFragmentEvent();
        event.mFragment = RequestFragment.MOSAIC;
        toFragment(event);
    }

    private void enterDecalsFragment() {
        RequestFragmentEvent event = new RequestFragmentEvent();
        event.mFragment = RequestFragment.DECALS;
        toFragment(event);
    }

    private void toFragment(RequestFragmentEvent event) {
        if(isValidView()) {
            Fragment fragment = event.getFragment();
            // An EFFECT request is swallowed when handleEffectIndex returns true, which happens
            // only when the screen was entered straight into mosaic or decals. In that case
            // leaving the tool ends the screen instead of opening effects.
            if (event.mFragment == RequestFragment.EFFECT && handleEffectIndex(event)) {

            } else {
                mBestieEditView.toFragment(fragment);
            }
        }
    }

    private boolean handleEffectIndex(RequestFragmentEvent event) {
        boolean flag = true;
        int effectIndex = mBestieEditView.getEffectIndex();
        // For mosaic or decals entry, CANCEL_NO_STEP finishes the screen and CANCEL_HAS_STEP asks
        // for confirmation. Any other mode saves the current record, shares it, and steps the
        // record manager back one entry.
        if (effectIndex == 1 || effectIndex == 2) {
            if(event.mMode.equals(ExitMode.CANCEL_NO_STEP)) {
                mBestieEditView.finishSelf();
            } else if (event.mMode.equals(ExitMode.CANCEL_HAS_STEP)){
                mBestieEditView.showCancelDialog();
            } else {
                String savedPath = savePictureToSystem();
                if(!TextUtils.isEmpty(savedPath))  {
                    toShare(savedPath);
                }
                FileRecordManager editRecord =  EditRecordInstance.getInstance().getEditRecord();
                if(editRecord != null) {
                    editRecord.moveToPreviousRecord();
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

    private void initInstance() {
        EditRecordInstance.initialization();
        DetectorInstance.initialization();
        ThreadManager.initialization();
        initPictureRatio();
    }

    private void destroyInstance() {
        clearEditRecord();
        EditRecordInstance.destroy();
        DetectorInstance.destroy();
        ThreadManager.destory();
    }

    private void makeAdjustPicture() {
        // The guard keeps a second prepareBitmap call from redoing the adjust step once it has
        // completed.
        if (!mIsAdjustComplete) {
            final String editPath = mBestieEditView.getEditPath();
            int angle = Exif.getPhotoOrientation(editPath);
            int[] size = BitmapUtil.getImgBound(editPath);
            // Any 90, 180 or 270 rotation forces the AdjustEffect path, which is handed the
            // orientation-tagged source.
            boolean flag = (angle == 90 || angle == 180 || angle == 270) ? true : false;
            final FileRecordManager editRecord = EditRecordInstance.getInstance().getEditRecord();
            // The step-record name depends on the suffix set in initPictureRatio, so create must
            // have run first.
            final String stepRecordPath = editRecord.getStepRecordPath(EditRecordInstance.getInstance().getEditSuffix());
            // Upright images of up to 4,000,000 pixels are copied byte for byte on a worker
            // thread. For example, 2000x2000 is copied, while 3000x2000 (6,000,000) or any rotated
            // photo goes through makeAdjustImage.
            if(!flag && size[0] * size[1] <= 4 * 1000 * 1000) {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileUtils.copySingleFile(editPath, stepRecordPath);
                            // The flag is set on success and on IOException alike, and both
                            // paths call checkGotoFragment to replay a held-back request.
                            mIsAdjustComplete = true;
                            if (!isDestroy()) {
                                // The record is inserted only when the screen is still alive, so a
                                // destroyed presenter adds nothing to the shared manager.
                                editRecord.insertRecord(stepRecordPath);
                                checkGotoFragment();
                            }
                        } catch (IOException e) {
                            mIsAdjustComplete = true;
                            e.printStackTrace();
                            checkGotoFragment();
                        }
                    }
                });
            } else {
                mAdjustEffect.makeAdjustImage(editPath, stepRecordPath, new IMakeCallBack<String>() {
                    @Override
                    public void onComplete(String result) {
                        mIsAdjustComplete = true;
                        if(!isDestroy()) {
                            editRecord.insertRecord(stepRecordPath);
                            checkGotoFragment();
                        }
                    }
                    @Override
                    public void onFail(String result) {
                        // Failure and error also mark the step as done, but they do not insert a
                        // record.
                        mIsAdjustComplete = true;
                        checkGotoFragment();
                    }
                    @Override
                    public void onError(String result) {
                        mIsAdjustComplete = true;
                        checkGotoFragment();
                    }
                });
            }
        }
    }

    private void initPictureRatio() {
        String editPath = mBestieEditView.getEditPath();
        String pictureSuffix = EditUtil.getPictureSuffix(editPath);
        EditRecordInstance.getInstance().setEditStandbyPicture(editPath);
        EditRecordInstance.getInstance().setEditSuffix(pictureSuffix);
        int angle = Exif.getPhotoOrientation(editPath);
        // Only 90 and 270 swap the sides. For bounds {4000, 3000}, 90 gives 3000/4000 = 0.75, and
        // 0 or 180 gives 4000/3000 ≈ 1.33.
        boolean flag = (angle == 90 || angle == 270) ? true : false;
        int[] size = BitmapUtil.getImgBound(editPath);
        float ratio = flag ? size[1] * 1.0f / size[0] : size[0] * 1.0f / size[1];
        adjustPreviewWH(ratio);
        EditRecordInstance.getInstance().setPictureRatio(ratio);
    }

    private void clearEditRecord() {
        final File file = new File(EditUtil.getEditRootFolder(ApplicationAdapter.getInstance().getApplication()));
        // The names are listed on the calling thread, and the files are deleted on ThreadManager;
        // a folder that is missing or empty queues no work.
        final String[] childNames = file.list();
        if (childNames != null && childNames.length > 0) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    for (String childName : childNames) {
                        FileUtils.deleteFile(file + File.separator + childName);
                    }
                }
            });
        }
    }

    /**
     * Callers are worker threads and detector callbacks, so the replay is posted to the main
     * handler. The request is replayed through onEvent, so the resume and readiness checks run
     * again before it is cleared.
     */
    final void checkGotoFragment() {
        if(isPrepareComplete()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mRequestFragmentEvent != null && isValidView()) {
                        mBestieEditView.hideLoading();
                        onEvent(mRequestFragmentEvent);
                        mRequestFragmentEvent = null;
                    }
                }
            });
        }
    }

    private void adjustPreviewWH(float ratio) {
        if (mBestieEditView != null) {
            mBestieEditView.adjustPreviewWH(ratio);
        }
    }

    @Override
    public void backWithAsk() {
        FileRecordManager editRecord = EditRecordInstance.getInstance().getEditRecord();
        // With an earlier record there is an edit to lose, so the user is asked; otherwise the
        // screen just closes.
        if(editRecord != null && mBestieEditView != null) {
            if(editRecord.hasPreviousRecord()) {
                mBestieEditView.showCancelDialog();
            } else {
                mBestieEditView.finishSelf();
            }
        }
    }

    @Override
    public int getTitle(RequestFragment requestFragment) {
        // Every fragment gets 0 as its title.
        return 0;
    }


    private void toShare(String path) {
        int editIndex = mBestieEditView.getEditIndex();
        String editPath = mBestieEditView.getEditPath();
        int editFrom = mBestieEditView.getEditFrom();

        // A null edit path, or a path in the system photo folder, goes to saveSkip with index 0.
        // Other paths keep the view's edit index, and they show a success snackbar only when
        // editFrom is 0.
        if(editPath == null || editPath.contains(GAdapter.getSystemPhotoPath())) {
            mBestieEditView.saveSkip(0, path);
        } else {
            mBestieEditView.saveSkip(editIndex, path);
            if(editFrom == 0) {
                EventBus.getDefault().post(new RequestSnackbarEvent(mContext.getString(R.string.preview_save_success)));
            }
        }
    }

    /**
     * On success, returns the path of the saved copy in the photo folder, which outlives the edit
     * cache. Returns null when there is no record, no view, or the save failed.
     */
    private String savePictureToSystem() {
        String savedPicturePath = null;
        FileRecordManager editRecord = EditRecordInstance.getInstance().getEditRecord();
        if(editRecord != null && mBestieEditView != null) {
            FileRecord currentRecord = (FileRecord) editRecord.getCurrentRecord();
            if(currentRecord != null) {
                String path = currentRecord.getPath();
                savedPicturePath = savePictureToSystem(mContext, path);
                AppLog.log("save picture " + (savedPicturePath != null ? "success" : "fail"));
            }
        }
        return savedPicturePath;
    }

    private String savePictureToSystem(Context context,String path) {
        String saveResult = null;
        // When space runs short, the user gets a snackbar and null is returned.
        if (!PhotoStorage.hasAvailableForSavePic(path)) {
            EventBus.getDefault().post(new RequestSnackbarEvent(mContext.getString(R.string.insufficient_space_notsave)));
        } else {
            long nowTime = System.currentTimeMillis();
            String pathName = PhotoStorage.getPhotoFilePath();
            try {
                // On models whose name contains "MI 4" or "MI NOTE", the output JPEG is written
                // with EXIF rebuilt from the source's make, model, orientation and size plus the
                // save time. Other models get a plain copy.
                if(Build.MODEL.contains("MI 4") || Build.MODEL.contains("MI NOTE")) {
                    ExifInterface exif = new ExifInterface(path);
                    PGExifInfo info = new PGExifInfo(Exif.getExifData(""));
                    info.setMake(exif.getAttribute(ExifInterface.TAG_MAKE));
                    info.setModel(exif.getAttribute(ExifInterface.TAG_MODEL));
                    info.setOrientation(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
                    info.setSize(exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0), exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0));
                    info.setTimestamp(nowTime);
                    Exif.exifToJpegFile(path, pathName, info.getExifData());
                } else {
                    FileUtils.copySingleFile(path, pathName);
                }
                // The saved file is added to the media store with the same timestamp that was
                // written into the EXIF.
                Storage.addImage(context.getContentResolver(),pathName,  nowTime,null, 0, new File(pathName));
                saveResult = pathName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveResult;
    }

}
