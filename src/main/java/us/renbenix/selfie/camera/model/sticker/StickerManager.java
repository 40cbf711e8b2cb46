/*
 * Keeps categories, stickers and their relations in an in-memory DataHolder that mirrors
 * StickerDbService, and every update method writes to both. It pulls new sticker data through
 * StickerPullModel, merges it into the database, reloads the holder, then notifies the registered
 * request callbacks once and clears them. It also downloads each sticker's json and zip files
 * through a DownloadController, then moves the files into place and unzips the zip. A sticker
 * counts as done only when both URLs recorded at startDownload have finished. The download status
 * written is 1 when the first progress arrives, 2 on completion and 3 on failure.
 */
package us.renbenix.selfie.camera.model.sticker;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.bestie.appbase.ApplicationAdapter;
import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.common.log.AppLog;
import us.renbenix.edit.sdk.core.utils.UnzipUtils;
import us.renbenix.network.download.DownloadConfig;
import us.renbenix.network.download.DownloadCallback;
import us.renbenix.network.download.DownloadController;
import us.renbenix.network.download.DownloadError;
import us.renbenix.network.download.DownloadItem;
import us.renbenix.network.download.DownloadManager;
import us.renbenix.network.download.DownloadRequest;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.DataHolder;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.model.sticker.domain.StickerHolder;
import us.renbenix.selfie.camera.model.sticker.domain.StickerPkg;
import us.renbenix.selfie.camera.presenter.StickerCameraPresenterImpl;
import us.renbenix.selfie.camera.service.StickerService;

/**
 * Only one instance exists, created lazily by getInstance. It registers itself as the download
 * callback for every task started through mDownloadManager.
 */
public class StickerManager implements DownloadCallback {

    /**
     * The simple name of this class names the download configuration, and the class itself is the
     * key this object is registered under as download listener.
     */
    private static final Class<?> moduleKey = StickerCameraPresenterImpl.class;
    private static final boolean DEBUG = false;

    /**
     * This is the in-memory copy of the database. It is loaded lazily by initStickerData, refilled
     * by reloadStickerData, and emptied by clear().
     */
    private DataHolder mDataHolder = new DataHolder();
    private Sticker mSelectedSticker;
    private Category mSelectedCategory;

    private static StickerManager mInstance;

    private IStickerDownloadListener mDownloadListener;

    private DownloadController mDownloadManager;

    /**
     * The method is synchronized so that concurrent first calls still construct one instance. The
     * constructor also opens the database service and registers for download callbacks.
     */
    public static synchronized StickerManager getInstance() {
        if (mInstance == null) {
            mInstance = new StickerManager();
        }
        return mInstance;
    }

    /**
     * This flag is true while a pull is in flight. pullStickers sets it with compareAndSet, and
     * both pull outcomes reset it.
     */
    AtomicBoolean mPullFlag = new AtomicBoolean(false);
    /**
     * These callbacks are one-shot: they are cleared after each pull result, so a caller must
     * register again before every pull.
     */
    private List<IRequestStickerDataCallback> mCallbacks = new Vector<IRequestStickerDataCallback>();
    /**
     * Maps a sticker id to the set of its download URLs that have not finished yet.
     */
    private Hashtable<String, StickerDown> mDownStickers = new Hashtable<String, StickerDown>();
    /**
     * Holds the ids whose first progress event has not been handled yet. onDownloading removes an
     * id on its first event, so the status update to 1 and the listener call happen once per
     * startDownload.
     */
    private Vector<String> mStickerIds = new Vector<String>();
    private StickerPullModel mPullModel = new StickerPullModel();
    private StickerDbService mStickerService;

    private StickerManager() {
        Application application = ApplicationAdapter.getInstance().getApplication();

        mStickerService = new StickerDbService(application);

        initDownload();
    }

    private void initDownload() {
        mDownloadManager = DownloadManager.getInstance().getController(new DownloadConfig(moduleKey.getSimpleName(), 2));
        mDownloadManager.registerListener(moduleKey, this);
    }

    public void checkSticker(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                checkStickerInner(context);
            }
        }.start();
    }

    /**
     * Runs on the worker thread started by checkSticker. Non-preset stickers marked as downloaded
     * whose files SkHelper reports invalid are set back to status 0, both in memory and in the
     * database.
     */
    final void checkStickerInner(Context context) {
        List<Sticker> stickers = initStickerData().getStickers();
        if (stickers == null || stickers.isEmpty()) {
            return;
        }
        AppLog.debug(" StickerTag checkStickerInner " + " " + stickers.size());

        int size = stickers.size();
        for (int i = 0; i < size; i++) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isPreset() && sticker.isDownloadSucc()) {
                if (SkHelper.isStickerUnValid(context, sticker.getStickerId())) {
                    AppLog.debug(" StickerTag StickerCheck not exists : " + sticker.getStickerId());
                    // files are gone, mark as not downloaded
                    updateStickerDownStatus(sticker.getStickerId(), 0);
                }
            }
        }
    }

    public static void initConfig(Context context) {
        String language = Locale.getDefault().getLanguage();
        // When the device language differs from the saved one, the saved language is replaced and
        // the sticker version is reset to 0. As a result, the next merge is treated as a first
        // sync.
        if (!language.equals(BestieAppPreference.getLanguage(context))) {
            BestieAppPreference.saveLanguage(context, Locale.getDefault().getLanguage());
            AppLog.verbose(" StickerTag reset SKVersion 0 ");
            SKConfig.saveSKVersion(context, 0);
        }
    }

    public void initPresetStickerData(StickerHolder stickerData) {
        AppLog.verbose(" StickerTag initPresetStickerData start " + Thread.currentThread());
        // Preset data is saved only if the holder passes its status check and has data. Memory is
        // reloaded from the database in every case.
        if (stickerData != null && stickerData.checkStatus() && stickerData.hasData()) {
            mStickerService.saveStickerData(stickerData.data.items);
        }
        reloadStickerData();
        AppLog.verbose(" StickerTag initPresetStickerData end ");
    }

    /**
     * Synchronized lazy load: the database is read only while the holder is empty. After clear(),
     * the next call reloads it.
     */
    public synchronized DataHolder initStickerData() {
        AppLog.verbose(" initStickerData start " + mDataHolder.isEmpty());
        if (mDataHolder.isEmpty()) {
            reloadStickerData();
        }
        AppLog.verbose(" initStickerData end ");
        return mDataHolder;
    }

    private void reloadStickerData() {
        mDataHolder.setCategorys(mStickerService.getCategory());
        mDataHolder.setStickers(mStickerService.getStickers());
        mDataHolder.setRelations(mStickerService.getRelations());
    }

    public void pullStickersForTimer() {
        Application application = ApplicationAdapter.getInstance().getApplication();
        StickerService.pullSticker(application);
    }

    public void pullStickers() {

        // A second call while a pull is running returns at once. Its callbacks still receive the
        // result of the running pull, because they are kept until that pull reports.
        if (!mPullFlag.compareAndSet(false, true)) {
            return;
        }

        mPullFlag.set(true);
        mPullModel.pullSticker(new StickerPullModel.IStickerCallback() {

            @Override
            public void onSuccess(StickerHolder newData) {
                mPullFlag.set(false);
                boolean isOk = true;
                boolean hasNewData = false;

                try {
                    // The pull time is saved only if the merge does not throw. An exception makes
                    // the reported result false.
                    isOk = pullStickersSucc(newData);
                    savePullTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    isOk = false;
                } finally {
                    // hasNewData depends only on the response content. It can therefore be true
                    // even when isOk is false, for example when the status check fails but the
                    // data is present.
                    hasNewData = (newData != null && newData.hasData());
                    onRequestCallback(isOk, hasNewData);
                    // The callbacks are dropped after each notification, on both the success path
                    // and the failure path.
                    resetRequestCallback();
                }
            }

            private void savePullTime() {
                Context context = ApplicationAdapter.getInstance().getApplication();
                SKConfig.setPullTime(context, System.currentTimeMillis());
            }

            @Override
            public void onFailed(Exception exp) {
                AppLog.debug("StickerTag failed  ");
                mPullFlag.set(false);
                onRequestCallback(false, false);
                resetRequestCallback();

                // The pull time is saved on failure too, so a timed pull treats a failed attempt
                // like a completed one.
                savePullTime();
            }
        });
    }

    final boolean pullStickersSucc(StickerHolder newData) {
        AppLog.info(" StickerTag succ, response status = " + (newData == null ? " newData is null " : newData.status));

        // A null response, a failed status check or missing data leaves memory and the database
        // unchanged.
        if (newData == null || !newData.checkStatus() || newData.data == null) {
            AppLog.info(" StickerTag succ, no data ");
            return false;
        }

        processMergeLogic(newData);
        return true;
    }

    private void processMergeLogic(StickerHolder newData) {
        AppLog.info(" StickerTag succ, response StickerVersion version = " + newData.data.version);
        Application application = ApplicationAdapter.getInstance().getApplication();

        // merge sticker
        DataHolder currData = initStickerData();

        if (newData.data.hasStickerPkg()) {
            // A stored version of 0, meaning no version was saved yet or initConfig reset it,
            // marks this merge as the first sync.
            boolean isFirstSync = SKConfig.getSKVersion(application) == 0;

            List<StickerPkg> items = newData.data.items;
            AppLog.info(" StickerTag succ, save start itemSize = " + items.size());
            StickerDbService.MergeResult result = mStickerService.mergeStickerData(currData, items, isFirstSync);
            // The new-sticker count is stored only for later syncs with a successful merge. For
            // example, a merge reporting 3 new valid stickers stores 3, while a first sync stores
            // nothing.
            if (!isFirstSync && result.isMergeSucc && result.currValidNewCount > 0) {
                SKConfig.setSKNewCount(application, result.currValidNewCount);
            }
        } else {
            //sticker is empty remove others logic
            AppLog.info(" StickerTag succ, hasStickerPkg = false ");
            // With no sticker packages in the response, the merge receives a null list instead of
            // new items.
            mStickerService.mergeStickerData(currData, null, false);
        }

        // Memory is refreshed from the database so the holder reflects the merge result.
        reloadStickerData();

        // save version
        if (newData.data.version != 0) {
            // A version of 0 is never saved, so the stored version stays as it was.
            SKConfig.saveSKVersion(application, newData.data.version);
        }

    }

    /**
     * The callback is added once, even if it is registered again. Null is ignored.
     */
    public void registerRequestStickerDataCallback(IRequestStickerDataCallback callback) {
        if (callback != null) {
            synchronized (this) {
                if (!mCallbacks.contains(callback)) {
                    mCallbacks.add(callback);
                }
            }
        }
    }

    public void unregisterRequestStickerDataCallback(IRequestStickerDataCallback callback) {
        if (callback != null) {
            synchronized (this) {
                if (mCallbacks.contains(callback)) {
                    mCallbacks.remove(callback);
                }
            }
        }
    }

    /**
     * There is a single listener slot; registering replaces the previous listener.
     */
    public void registerDownloadListener(IStickerDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void unregisterDownloadListener() {
        mDownloadListener = null;
    }

    final void onRequestCallback(boolean success, boolean hasNews) {
        if (!mCallbacks.isEmpty()) {
            // The callbacks are iterated over a snapshot array, so a callback can register or
            // unregister during notification without disturbing the loop.
            for (IRequestStickerDataCallback callback : mCallbacks.toArray(new IRequestStickerDataCallback[0])) {
                callback.onRequestStickerResult(success, hasNews);
            }
        }
    }

    public void resetRequestCallback() {
        synchronized (this) {
            mCallbacks.clear();
        }
    }

    public List<Sticker> getStickers(String cid) {
        return mStickerService.getStickers(cid);
    }

    public List<Sticker> getUsingStickers(int SkType) {
        return mStickerService.getUsingStickers(SkType);
    }

    /**
     * The in-memory holder is updated first and then the database, so both agree on the new
     * status.
     */
    public void updateStickerDownStatus(String mStickerId, int status) {
        // update memory
        mDataHolder.updateStickerDownStatus(mStickerId, status);
        // update database
        mStickerService.updateStickerDownStatus(mStickerId, status);
    }

    public void updateStickerStatusAndDownStatus(String stickerId, int status, int downStatus) {
        mDataHolder.updateStickerStatusAndDownloadStatus(stickerId, status, downStatus);
        // update database
        mStickerService.updateStickerStatusAndDownloadStatus(stickerId, status, downStatus);
    }

    public void updateCategoryStatus(String categoryId, int status) {
        // update memory
        mDataHolder.updateCategoryStatus(categoryId, status);
        // update database
        mStickerService.updateCategoryStatus(categoryId, status);
    }

    public boolean hasUsingStickers() {
        return mDataHolder.hasUsingStickers();
    }

    public void updateStickerUseData(String mStickerId, String mUseData, int mode) {
        // update memory
        mDataHolder.updateStickerUseData(mStickerId, mUseData, mode);
        // update database
        mStickerService.updateStickerUseData(mStickerId, mUseData, mode);
    }

    /**
     * Only the database rows change here; mDataHolder keeps its old status values until it is
     * reloaded.
     */
    public void resetStickerDownStatus() {
        AppLog.info(" resetStickerDownStatus ");
        // stickers left in the downloading state go back to not downloaded
        mStickerService.updateStickerDownStatus(1, 0);
    }

    public List<Sticker> getStickersByDownStatus(int status) {
        return mStickerService.getStickersByDownStatus(status);
    }

    /**
     * The selection is held only in memory and is not persisted.
     */
    public void saveSticker(Sticker sticker) {
        mSelectedSticker = sticker;
    }

    public Sticker getSaveSticker() {
        return mSelectedSticker;
    }

    public void saveCategory(Category category) {
        mSelectedCategory = category;
    }

    public Category getSaveCategory() {
        return mSelectedCategory;
    }

    /**
     * The holder is emptied, so the next initStickerData call reloads it from the database.
     */
    public void clear() {
        mDataHolder.clear();
    }

    // DOWNLOAD MANAGER

    public void startDownload(Sticker sticker) {
        // Both URLs are recorded before the tasks start. If the json and package URLs are equal,
        // the set holds one entry, and one finish completes the sticker.
        mDownStickers.put(sticker.getStickerId(), new StickerDown(sticker.getJsonUrl(), sticker.getPkgUrl()));
        mStickerIds.add(sticker.getStickerId());
        downloadJson(sticker);
        downloadZip(sticker);
    }

    /**
     * Cancels the task identified by this URL and tag.
     */
    protected void pauseDownload(String url, DownTag tag) {
        DownloadRequest request = new DownloadRequest(url);
        request.setTag(tag);
        mDownloadManager.cancelTask(request);
    }

    private void downloadJson(Sticker sticker) {
        Application application = ApplicationAdapter.getInstance().getApplication();
        File tmpJsonFile = SkHelper.getJsonTmpFile(application, sticker.getStickerId());
        // The file is downloaded to a temporary file; onDownloadFinish renames it to the final
        // json file.
        DownloadRequest request = new DownloadRequest(sticker.getJsonUrl(), 0, 0, tmpJsonFile);
        request.setTag(new DownTag(sticker.getStickerId(), DownTag.Json));
        mDownloadManager.startTask(request);
    }

    private void downloadZip(Sticker sticker) {
        Application application = ApplicationAdapter.getInstance().getApplication();
        DownloadRequest zipRequest = new DownloadRequest(sticker.getPkgUrl(), 0, 0, SkHelper.getZipTmpFile(
                application, sticker.getStickerId()));
        // The tag tells onDownloadFinish and onDownloadFailed which sticker and which file kind a
        // request belongs to.
        zipRequest.setTag(new DownTag(sticker.getStickerId(), DownTag.Zip));
        mDownloadManager.startTask(zipRequest);

    }

    @Override
    public void onDownloading(DownloadItem info) {
        DownTag tag = (DownTag)info.request.getTag();
        String stickerId = tag.getStickerId();
        // Only the first progress event after startDownload passes this check; later events for
        // the same sticker find the id gone.
        if (mStickerIds.remove(stickerId)) {
            updateStickerDownStatus(stickerId, 1);
            onDowning(stickerId);
        }
    }

    @Override
    public void onPauseDownload(DownloadItem info) {
        AppLog.verbose(" onPauseDownload " + info);
    }

    @Override
    public void onDownloadFinish(DownloadItem info) {
        // This key is removed from the sticker's outstanding URL set below. The sticker completes
        // only when the set becomes empty.
        String url = info.request.getCacheKey();
        // cache file
        File cacheFile = info.file;
        // json or zip tag
        DownTag tag = (DownTag)info.request.getTag();
        // sticker id
        String stickerId = tag.getStickerId();
        Application application = ApplicationAdapter.getInstance().getApplication();
        if (tag.isDownJson()) {
            File jsonFile = SkHelper.getJsonFile(application, stickerId);
            cacheFile.renameTo(jsonFile);
        } else if (tag.isDownZip()) {
            // The zip is renamed to its final name, unpacked into its own directory, and then
            // deleted.
            File zipFile = SkHelper.getZipFile(application, stickerId);
            cacheFile.renameTo(zipFile);
            try {
                String source = zipFile.toString();
                String dest = zipFile.getParent() + File.separator;
                UnzipUtils.unzip(source, dest);
                zipFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.verbose(" onDownloadFinish ??? exp ");
                // An unzip failure is reported as a download failure and returns early. This skips
                // the URL removal, so the sticker is not marked complete.
                onDownloadFailed(info, new DownloadError(21));
                return;
            }
        } else {
            AppLog.verbose(" onDownloadFinish ??? ");
        }
        // There is no entry if the sticker already failed or finished; in that case nothing more
        // is done.
        StickerDown stickerDown = mDownStickers.get(stickerId);
        if (stickerDown == null) {
            AppLog.verbose(" onDownloadFinish id = " + stickerId + ", stickerDown = null");
            return;
        }
        stickerDown.delUrl(url);
        // When both files are done, all tracking is removed and status 2 is written before the
        // listener is told.
        if (stickerDown.isDownFinish()) {
            mDownStickers.remove(stickerId);
            mStickerIds.remove(stickerId);
            updateStickerDownStatus(stickerId, 2);
            onDownSucc(stickerId);
        }
        AppLog.verbose(" onDownloadFinish id = " + stickerId + ", isFinish = " + stickerDown);
    }

    @Override
    public void onFileTotalSize(DownloadItem info) {
        AppLog.verbose(" onFileTotalSize " + info);
    }

    @Override
    public void onDownloadFailed(DownloadItem info, DownloadError exp) {
        AppLog.verbose(" onDownloadFailed info = " + info + ", exp = " + exp);
        // json or zip tag
        DownTag tag = (DownTag)info.request.getTag();
        // sticker id
        String stickerId = tag.getStickerId();
        mStickerIds.remove(stickerId);
        // Removing the entry first means that later finish or failure events for this sticker find
        // nothing and skip the status update and the listener.
        StickerDown stickerDown = mDownStickers.remove(stickerId);
        if (stickerDown != null) {
            onDownFailed(stickerId, String.valueOf(exp.statusCode));
            updateStickerDownStatus(stickerId, 3);
            // If the other file is still outstanding, its request is cancelled by URL: a json
            // failure cancels the package URL, and a zip failure cancels the json URL.
            if (!stickerDown.isDownFinish()) {
                Sticker sticker = mDataHolder.getSticker(stickerId);
                pauseDownload(tag.isDownJson() ? sticker.getPkgUrl() : sticker.getJsonUrl(), tag);
            }
        }
        AppLog.verbose(" onDownloadFailed id = " + stickerId + ", tag = " + tag + ",stickerDown=" + stickerDown);
    }

    private void onDowning(String stickerId) {
        if (mDownloadListener != null) {
            mDownloadListener.downloading(stickerId);
        }
    }

    private void onDownSucc(String stickerId) {
        if (mDownloadListener != null) {
            mDownloadListener.downloadSuccess(stickerId);
        }
    }

    private void onDownFailed(String stickerId, String errorCode) {
        if (mDownloadListener != null) {
            mDownloadListener.downloadFailed(stickerId, errorCode);
        }
    }

    /**
     * Labels a download request with its sticker id and its file kind, either json or zip.
     * toString returns only the kind.
     */
    public static class DownTag {

        private static final String Json = "json";
        private static final String Zip = "zip";

        private String tag;
        private String stickerId;

        public DownTag(String stickerId, String tag) {
            this.stickerId = stickerId;
            this.tag = tag;
        }

        public String getStickerId() {
            return stickerId;
        }

        public String getTag() {
            return tag;
        }

        public boolean isDownJson() {
            return Json.equals(tag);
        }

        public boolean isDownZip() {
            return Zip.equals(tag);
        }

        @Override
        public String toString() {
            return tag;
        }

    }

    public interface IRequestStickerDataCallback {

        /**
         * @param success request from service success
         * @param haveNews have news data to merge to database
         */
        public void onRequestStickerResult(boolean success, boolean haveNews);
    }

    public interface IStickerDownloadListener {

        public void downloading(String stickerId);

        public void downloadSuccess(String stickerId);

        public void downloadFailed(String stickerId, String errorCode);

    }

    /**
     * Tracks the download URLs of one sticker that have not finished yet. Duplicate URLs collapse
     * into one entry.
     */
    public static class StickerDown {

        private HashSet<String> downUrls = new HashSet<String>(2);

        public StickerDown(String... urls) {
            addUrl(urls);
        }

        public void addUrl(String... urls) {
            for (String string : urls) {
                downUrls.add(string);
            }
        }

        /**
         * delUrl and isDownFinish are synchronized because download callbacks can change and read
         * the set from different threads.
         */
        public synchronized void delUrl(String url) {
            downUrls.remove(url);
        }

        public synchronized boolean isDownFinish() {
            return downUrls.size() == 0;
        }

        @Override
        public String toString() {
            return " isDownFinish:" + isDownFinish();
        }

    }

}
