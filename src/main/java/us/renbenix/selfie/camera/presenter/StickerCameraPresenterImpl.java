/*
 * Adds stickers to the base camera presenter: it builds the category and sticker lists the view
 * shows, applies a chosen sticker to the edit API, starts downloads and reports their progress,
 * and plays sticker music. Sticker selection flows from clickSticker to selectCategory to
 * selectSticker, which clears the sticker, applies it through useSticker, or downloads it first.
 * The fields mSelectedSticker, mSelectedSks, mSelectedCategory and mCategoryPosition are shared by
 * the view callbacks, the download and data callbacks and the resume logic. useSticker must run
 * before face detection results arrive, because it sizes the FaceList, fills each face's sticker
 * layers and registers the face actions that faceDetectSuccess later feeds and checks.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import us.renbenix.bestie.appbase.BestieConfig;
import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.filter.FiltersData;
import us.renbenix.camerasdk.core.util.PGSize;
import us.renbenix.common.log.AppLog;
import us.renbenix.facedetector.FaceInfoRate;
import us.renbenix.facedetector.sticker.FaceInfo;
import us.renbenix.facedetector.sticker.FaceList;
import us.renbenix.facedetector.sticker.Sticker2;
import us.renbenix.facedetector.refactor.DetectResult;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.VideoPreviewData;
import us.renbenix.selfie.camera.model.EffectRandomGenerator;
import us.renbenix.selfie.camera.model.FilterRandomGenerator;
import us.renbenix.selfie.camera.model.PGEditCoreAPIImpl;
import us.renbenix.selfie.camera.model.sticker.SKConfig;
import us.renbenix.selfie.camera.model.sticker.SkHelper;
import us.renbenix.selfie.camera.model.sticker.StickerManager;
import us.renbenix.selfie.camera.model.sticker.StickerManager.IRequestStickerDataCallback;
import us.renbenix.selfie.camera.model.sticker.StickerManager.IStickerDownloadListener;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.DataHolder;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative.MaterialInfo;
import us.renbenix.selfie.camera.model.sticker.domain.SkNative.MusicInfo;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;
import us.renbenix.selfie.camera.presenter.FaceActionRecognizer.FaceActionRecognizerListener;
import us.renbenix.svideo.bean.VideoInfo;

/**
 * Listens for sticker config results from the edit API, sticker data requests and sticker
 * downloads. It forwards background-thread callbacks to the main thread through mMainHandler.
 */
public class StickerCameraPresenterImpl extends CameraPresenterImpl
        implements PGEditCoreAPIImpl.IStickerConfigCallback,
        IRequestStickerDataCallback, IStickerDownloadListener {
    /**
     * A null value means the sticker panel has not been shown yet, which isFirstShow relies on.
     */
    private Category mSelectedCategory;
    /**
     * Null or a "none" sticker both mean that no sticker is applied, and isUseSticker checks for
     * both cases.
     */
    private Sticker mSelectedSticker;
    /**
     * The list currently shown in the sticker panel, so an index in it is the position passed to
     * view updates. Index 0 always holds the none sticker. It is written through a synchronized
     * setter because updateUIDownStatus reads it from download callbacks.
     */
    private List<Sticker> mSelectedSks;
    /**
     * The index into the category list built by getCategories, clamped to that list whenever it
     * may have shrunk.
     */
    private int mCategoryPosition = 0;
    /**
     * Posts StickerManager callbacks onto the main thread. destroy removes anything still pending.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private StickerManager mStickerMgr;
    /**
     * Holds per-face sticker layout. It is resized to one face for stickers whose layers are
     * triggered by a face action, and to the configured maximum otherwise.
     */
    private FaceList mStickerLocMgr;

    AudioPlayHandle mAudioPlayHandle;

    /**
     * Created on the first randomEffect call, so its candidate pool is fixed at that moment.
     */
    private EffectRandomGenerator mRandomGenerator;
    private List<Sticker> mRandomStickers;

    /**
     * Registers for download callbacks here. destroy is the matching unregister.
     */
    public StickerCameraPresenterImpl(Context context) {
        super(context);
        mStickerMgr = StickerManager.getInstance();
        mStickerMgr.registerDownloadListener(this);
        mStickerLocMgr = new FaceList();
        // Starts with room for the configured maximum number of faces, before any sticker has been
        // chosen.
        mStickerLocMgr.resize(BestieConfig.getMaxFaceCount(context));
        mAudioPlayHandle = new AudioPlayHandle();
    }

    /**
     * Once the base capture starts, any sticker music that is playing is stopped, so it does not
     * carry into the capture.
     */
    @Override
    public boolean startCapture(float ratio, float maxLightRatio) {
        if (!super.startCapture(ratio, maxLightRatio)) {
            return false;
        }

        if (isUseSticker() && mAudioPlayHandle.isPlaying()) {
            mAudioPlayHandle.stopPlayAudio(mContext);
        }

        return true;
    }

    /**
     * Picks a random sticker or a random filter. It does nothing until the filter data is
     * initialised, or when startRandom returns null.
     */
    @Override
    public void randomEffect() {
        FiltersData filtersData = mFilterProvider.getSupportFilters(null);
        if (!filtersData.isInit) {
            return;
        }

        if (mRandomGenerator == null) {
            // Uses down status 2, the value downloadSuccess reports, so only downloaded stickers
            // are candidates. Stickers downloaded after this first call never join the pool.
            mRandomStickers = mStickerMgr.getStickersByDownStatus(2);
            mRandomGenerator = new EffectRandomGenerator();
            mRandomGenerator.initStickerRandomElement(mRandomStickers);
        }

        boolean isRandomFilter = true;
        FilterRandomGenerator.RandomCheckedInfo random = mRandomGenerator.startRandom();
        if (random != null) {
            if (random.isStickerType() && mRandomStickers != null && !mRandomStickers.isEmpty()) {
                //非人像globalKey
                String globalKey = filtersData.getFilter(getCurrentEffectPosition()).getKey();
                // If the current filter key is one of these portrait keys, the sticker choice is
                // dropped and a random filter is used instead.
                boolean isPersonKey = globalKey.contains("C360_Selfie_Face")
                        || globalKey.contains("C360_Selfie_Dream")
                        || globalKey.contains("C360_Selfie_Pop");
                if (!isPersonKey) {
                    Sticker waitForSticker = null;

                    int stickerSize = mRandomStickers.size();
                    // Finds the sticker whose id matches the random key. When nothing matches,
                    // waitForSticker stays null and the code falls through to a random filter.
                    for (int i = 0; i < stickerSize; i++) {
                        Sticker sticker = mRandomStickers.get(i);
                        if (random.key.equals(sticker.getStickerId())) {
                            waitForSticker = sticker;
                            break;
                        }
                    }

                    if (waitForSticker != null) {
                        AppLog.d(" randomEffect sticker , vignette = " + random.vignette);
                        int position = -1;
                        // The position stays -1 when the sticker is not in the panel's current
                        // list, so no panel item matches it.
                        if (mSelectedSks != null && !mSelectedSks.isEmpty()) {
                            position = mSelectedSks.indexOf(waitForSticker);
                        }

                        useSticker(waitForSticker, position);
                        toggleVignetteInner(random.vignette);
                        isRandomFilter = false;
                    }
                }
            }
        }

        // Before a random filter is applied, the sticker is cleared with a fresh none sticker at
        // panel position 0.
        if (random != null && isRandomFilter) {
            AppLog.d(" randomEffect filter ");
            //需要置空
            notUseSticker(createNoneSticker(), 0);
            //随机滤镜
            randomFilterProcess(filtersData, random);
        }
    }

    /**
     * Rebuilds the category list every time the panel opens, so newly valid categories appear.
     */
    @Override
    public void clickSticker() {
        // 加载贴纸分类
        List<Category> categories = getCategories();
        mCameraView.refreshCategory(categories);

        int categorySize = categories.size();

        //当没有下载时默认展示第2个分类下的贴纸(第1个为常用分类)
        int position = mCategoryPosition;
        // getCategories always contains the common category, so categorySize is at least 1 and
        // this clamp never goes below 0.
        if (position >= categorySize) {
            position = categorySize - 1;
        }

        // Only on the first show. For example, with mCategoryPosition 0, no used stickers and
        // three categories, the second category (index 1) is selected instead of an empty common
        // list.
        if (isFirstShow()) {
            Category category = categories.get(position);
            //第一个分类为常用，如果为常用，且无下载的素材且分类总数大于1时
            if (category.isDataType() && !mStickerMgr.hasUsingStickers() && categorySize > 1) {
                category = categories.get(1);
                position = 1;
            }

            selectCategory(category, position);
        }

        mCameraView.showOrHideScreenTakeButton(true);
        mCameraView.showStickers();
        mCameraView.setStickerRedPointVsb(false);
        //设置贴纸新增数量为0
        SKConfig.setSKNewCount(mContext, 0);

        // Stores the clamped position for the next open of the panel.
        mCategoryPosition = position;
    }

    private boolean isFirstShow() {
        return mSelectedCategory == null;
    }

    @Override
    public void selectCategory(Category category, int position) {
        AppLog.d(" selectCategory start position = " + position + ", category = " + category);
        mSelectedCategory = category;
        mCategoryPosition = position;

        List<Sticker> stickers;
        if (category.isDataType()) {
            //常用素材过来取
            stickers = mStickerMgr.getUsingStickers(20);
            stickers.add(0, createNoneSticker());
        } else {
            stickers = getStickers(category.getCategoryId());
            //新索引位置置已使用
            if (category.isNew()) {
                // Clears the category's new flag (status 0) both in storage and in the view.
                mStickerMgr.updateCategoryStatus(category.getCategoryId(), 0);
                mCameraView.updateCategoryStatus(position, 0);
            }
        }

        setSelectedStickers(stickers);
        mCameraView.refreshStickers(stickers);
        mCameraView.setCategroySelectedPosition(position);

        if (!isSelectedSticker()) {
            selectSticker(stickers.get(0), 0);
        }

        // Persisted so that resumePrevStickerState can restore this category later.
        mStickerMgr.saveCategory(mSelectedCategory);

        AppLog.d(" selectCategory end position = " + position);
    }

    private boolean isSelectedSticker() {
        return mSelectedSticker != null;
    }

    private synchronized void setSelectedStickers(List<Sticker> stickers) {
        mSelectedSks = stickers;
    }

    //------------------------贴纸基本信息处理
    private List<Sticker> getStickers(String categoryId) {
        List<Sticker> list = new ArrayList<>();
        //没有贴纸
        list.add(createNoneSticker());
        list.addAll(mStickerMgr.getStickers(categoryId));
        return list;
    }

    /**
     * Puts the common category first, then adds only categories with a valid count above zero. The
     * result is therefore never empty.
     */
    private List<Category> getCategories() {
        DataHolder stickerData = mStickerMgr.initStickerData();
        List<Category> categories = new ArrayList<>();
        //常用分类添加到最前面
        categories.add(createCommonUseCategory());
        List<Category> list = stickerData.getCategorys();
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Category category = list.get(i);
                AppLog.v(" getCategories categoryId = " + category.getCategoryId() + ", validCount = " + category.getValidCount(), new Object[0]);
                if (category.getValidCount() > 0) {
                    categories.add(category);
                }
            }
        }

        return categories;
    }

    @Override
    public void selectSticker(Sticker sticker, final int position) {
        AppLog.d(" selectSticker start position = " + position + ", sticker = " + sticker);

        if (sticker.isTypeNone()) {
            //没有贴纸
            notUseSticker(sticker, position);
            AppLog.i(" selectSticker position = " + position + ", remove    ");
        } else if (sticker.isDownloadSucc()) {
            //当贴纸下载完成
            useSticker(sticker, position);
        } else {
            //当贴纸未下载完成
            processDownloadSticker(sticker, position);
        }

        AppLog.d(" selectSticker end position = " + position);
    }


    /**
     * Clears the effect by passing null to the edit API. It also stops music, saves the none
     * sticker as the last choice and detaches the face action listener, so later detected actions
     * do nothing.
     */
    private void notUseSticker(Sticker sticker, int position) {
        mSelectedSticker = sticker;
        mCameraView.setSelectedStickerId(sticker.getStickerId(), position);
        mCameraView.hideFaceActionTip();
        mEditApi.updateSticker(null);
        if (mAudioPlayHandle.isPlaying()) {
            mAudioPlayHandle.stopPlayAudio(mContext);
        }

        mStickerMgr.saveSticker(sticker);
        FaceActionRecognizer.getInstance().setListener(null);
    }

    /**
     * 加载贴纸sk包
     */
    private void useSticker(Sticker sticker, final int position) {
        mSelectedSticker = sticker;
        mCameraView.setSelectedStickerId(sticker.getStickerId(), position);
        final SkNative sn;
        if (sticker.isPreset()) {//内置素材
            sn = SkHelper.parsePresetSkNative(mContext, sticker.getStickerId());
        } else {
            sn = SkHelper.parseSkNative(mContext, sticker.getStickerId());
        }

        if (mAudioPlayHandle.isPlaying()) {
            mAudioPlayHandle.stopPlayAudio(mContext);
        }

        if (sn != null) {
            // Stickers with action-triggered layers track a single face. Otherwise up to the
            // configured maximum number of faces get stickers.
            if (hasLayerTriggeredByFaceAction(sn)) {
                //需要做触发操作,画1张脸
                mStickerLocMgr.resize(1);
            } else {
                mStickerLocMgr.resize(BestieConfig.getMaxFaceCount(mContext));
            }

            // Must run after the resize, because it fills the face list that the resize produced.
            initStickerInfo(sn.itemList, mStickerLocMgr.getFaces());

            if (sn.itemList != null) {
                // Clears earlier registrations so that only this sticker's actions are recognised.
                FaceActionRecognizer.getInstance().clear();
                registerFaceAction(sn.itemList);
                showFaceActionTip(sn.itemList);
            }
            // The callback is set before updateSticker, so onConfigFinish can start this sticker's
            // music.
            mEditApi.setStickerConfigCallback(this);
            mEditApi.updateSticker(sn);
            mStickerMgr.saveSticker(sticker);

            // On a detected action, the handler hides the tip, triggers the matching layer in the
            // edit API and plays the music whose action matches. That path is null when no entry
            // matches. The work is posted through the base class handler.
            FaceActionRecognizer.getInstance().setListener(new FaceActionRecognizerListener() {
                @Override
                public void onFaceActionDetected(final String action) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.d("onFaceActionDetected action = " + action);
                            mCameraView.hideFaceActionTip();
                            mEditApi.updateStickerFaceAction(action);
                            String musicPath = getActionMusicPath(sn.musicList, action);
                            mAudioPlayHandle.actionMusicPath(mContext,musicPath);
                        }
                    });
                }
            });
            AppLog.i(" selectSticker position = " + sticker + ", use ");
        }
    }

    /**
     * Returns true if any layer has a non-empty control action. A null item list counts as none.
     */
    public boolean hasLayerTriggeredByFaceAction(SkNative sn) {
        if (sn.itemList == null) {
            return false;
        }

        for (MaterialInfo materialInfo : sn.itemList) {
            if(materialInfo.control != null && !TextUtils.isEmpty(materialInfo.control.action)){
                return true;
            }
        }

        return false;
    }

    /**
     * Registers every layer's non-empty action, one call per layer.
     */
    private void registerFaceAction(List<MaterialInfo> materialInfos) {
        for (MaterialInfo info : materialInfos) {
            if (info.control != null && !TextUtils.isEmpty(info.control.action)) {
                FaceActionRecognizer.getInstance().registerAction(info.control.action);
            }
        }
    }

    /**
     * The first layer whose action is "OPEN_MOUSE" or "RAISE_EYEBROW" chooses the tip shown. Any
     * other action, or no layers at all, hides the tip.
     */
    private void showFaceActionTip(List<MaterialInfo> materialInfos) {
        if(materialInfos != null){
            for (MaterialInfo info : materialInfos) {
                if (info.control != null && !TextUtils.isEmpty(info.control.action)) {
                    if ("OPEN_MOUSE".equals(info.control.action)) {
                        mCameraView.showFaceActionTip(R.string.please_open_mouth);
                        return;
                    } else if ("RAISE_EYEBROW".equals(info.control.action)) {
                        mCameraView.showFaceActionTip(R.string.please_rise_eyebrow);
                        return;
                    }
                }
            }

            mCameraView.hideFaceActionTip();
        }else{
            mCameraView.hideFaceActionTip();
        }
    }

    @Override
    protected void useStickerAfter(boolean isTakePic) {
        super.useStickerAfter(isTakePic);

        Sticker sticker = mSelectedSticker;
        if (sticker != null && !sticker.isTypeNone()) {
            int count = sticker.getUseNum() + 1;
            mStickerMgr.updateStickerUseData(sticker.getStickerId()
                    , String.valueOf(new Date().getTime()), count);
        }
    }

    /**
     * Without a network it only shows a snackbar and leaves every status unchanged. Otherwise it
     * starts the download and marks down status 1, the same value downloading reports. A new
     * sticker also has its new flag cleared to 0.
     */
    private void processDownloadSticker(Sticker sticker, int position) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mCameraView.showSnackBar(mContext.getString(R.string.net_no));
            return;
        }

        AppLog.v(" selectSticker position = " + position + ", 111111 ", new Object[]{});
        mStickerMgr.startDownload(sticker);
        AppLog.v(" selectSticker position = " + position + ", 22222 ", new Object[]{});

        if (sticker.isNew()) {
            mStickerMgr.updateStickerStatusAndDownStatus(sticker.getStickerId()
                    , 0, 1);

            AppLog.v(" selectSticker position = " + position + ", 3333-1 ", new Object[]{});

            mCameraView.updateStickerStatusAndDownStatus(position,
                    0, 1);

        } else {
            mStickerMgr.updateStickerDownStatus(sticker.getStickerId()
                    , 1);

            AppLog.v(" selectSticker position = " + position + ", 3333-2 ", new Object[]{});
            mCameraView.updateStickerDownStatus(position, 1);
        }

        AppLog.i(" selectSticker position = " + position + ", request download... ");
    }


    //-----------------数据请求处理
    @Override
    public void refreshStickerData() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mCameraView.refreshDataFinish(false);
            mCameraView.showSnackBar(mContext.getString(R.string.net_no));
            return;
        }

        mStickerMgr.registerRequestStickerDataCallback(this);
        mStickerMgr.pullStickers();
    }

    @Override
    public void cancelRefreshStickerData() {
        mStickerMgr.unregisterRequestStickerDataCallback(this);
    }

    @Override
    public boolean handleBackPressed() {
        boolean processed = super.handleBackPressed();

        if (!processed) {
            mStickerMgr.saveSticker(null);
            mStickerMgr.saveCategory(null);
        }

        return processed;
    }

    @Override
    public void onRequestStickerResult(final boolean result, final boolean hasData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                processRequestStickerResult(result, hasData);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        mStickerMgr.unregisterRequestStickerDataCallback(this);
        mStickerMgr.unregisterDownloadListener();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void resumeState(boolean isTakePicFinish) {
        mCameraView.setStickerRedPointVsb(SKConfig.hasNewSticker(mContext));
        processExposureSeekbar();
        super.resumeState(isTakePicFinish);
        mCameraView.resumeNormalCameraMode();
        if (isUseSticker() && mSelectedSks != null) {
            useSticker(mSelectedSticker, mSelectedSks.indexOf(mSelectedSticker));
        } else if(!isTakePicFinish){
            resumePrevStickerState();
        }

        mCameraView.hideFaceActionTip();

        if (isTakePicFinish) {
            CameraPreference.setV30AfterTakePicCount(mContext, CameraPreference.getV30AfterTakePicCount(mContext) + 1);
        }
    }

    /**
     * Returns early when no real sticker was saved. Setting mSelectedSticker before selectCategory
     * stops selectCategory from auto-selecting the none sticker. The sticker is then applied at
     * its index in the new list, which is -1 if that list does not contain it.
     */
    private void resumePrevStickerState() {
        Sticker sticker = mStickerMgr.getSaveSticker();
        if(sticker == null || sticker.isTypeNone()){
            return;
        }

        Category category = mStickerMgr.getSaveCategory();
        if (sticker != null && category != null) {
            List<Category> categories = getCategories();
            int position = categories.indexOf(category);
            if (position != -1) {
                mSelectedSticker = sticker;
                mSelectedCategory = category;
                selectCategory(mSelectedCategory, position);

                if (mSelectedSks != null && !mSelectedSks.isEmpty()) {
                    useSticker(mSelectedSticker, mSelectedSks.indexOf(mSelectedSticker));
                }
            }
        }
    }

    @Override
    public boolean isUseSticker() {
        return mSelectedSticker != null && !mSelectedSticker.isTypeNone();
    }

    /**
     * Keeps the previously selected category if the new list still contains it. Otherwise it
     * clamps the old index: for example, a position of 5 with only 4 categories becomes 3. It
     * returns early once the view is detached.
     */
    final void processRequestStickerResult(boolean result, boolean hasData) {
        AppLog.d(" processRequestStickerResult isSucc = " + result + ", hasData = " + hasData);

        if (mCameraView == null) {
            AppLog.d(" processRequestStickerResult mCameraView is null ");
            return;
        }

        mCameraView.refreshDataFinish(result);
        if (result) {
            List<Category> categories = getCategories();
            mCameraView.refreshCategory(categories);
            int categorySize = categories.size();

            //返回最新的位置，需要上一次选中的位置
            //如果有返回数据
            int selectedPosition = categories.indexOf(mSelectedCategory);
            if (selectedPosition != -1) {
                mCategoryPosition = selectedPosition;
            } else {//否则取之前的位置，当之前的位置越界时重置到最后一个位置
                if (mCategoryPosition >= categorySize) {
                    mCategoryPosition = categorySize - 1;
                }
            }

            mCameraView.setCategroySelectedPosition(mCategoryPosition);
            mSelectedCategory = categories.get(mCategoryPosition);

            if (mSelectedCategory != null) {
                if (!mSelectedCategory.isDataType()) {
                    // Only non-data categories get a fresh sticker list here; a data category's
                    // list is left as shown.
                    mCameraView.refreshStickers(getStickers(mSelectedCategory.getCategoryId()));
                }
            }
        }
    }

    /**
     * Builds a new instance on each call. resumePrevStickerState and processRequestStickerResult
     * find categories with indexOf, so matching depends on Category equality.
     */
    private Category createCommonUseCategory() {
        Category category = new Category();
        category.setCgType(1);
        category.setCategoryId("categorycommonid");
        return category;
    }

    /**
     * Builds a new none sticker on each call, with the fixed id "noneid".
     */
    private Sticker createNoneSticker() {
        Sticker sticker = new Sticker();
        sticker.setSkType(1);
        sticker.setStickerId("noneid");
        return sticker;
    }

    //---------------------贴纸下载回调
    @Override
    public void downloading(String stickerId) {
        AppLog.d(" downloading " + stickerId);
        updateUIDownStatus(stickerId, 1);
    }

    @Override
    public void downloadSuccess(String stickerId) {
        AppLog.d(" downloadSuccess " + stickerId);
        updateUIDownStatus(stickerId, 2);
    }

    @Override
    public void downloadFailed(String stickerId, String error) {
        AppLog.d(" downloadFailed " + stickerId);
        updateUIDownStatus(stickerId, 3);
    }

    /**
     * Synchronized with setSelectedStickers so the list cannot be swapped during the scan. The
     * scan skips the none entry and keeps the last index whose id matches: with [none, A, B] and
     * id B, position is 2. The view update, plus a snackbar on failure, runs on the main thread.
     */
    private synchronized void updateUIDownStatus(final String stickerId, final int downStatus) {
        if (mSelectedSks == null || mSelectedSks.isEmpty()) {
            return;
        }

        int position = -1;
        final int len = mSelectedSks.size();
        for (int i = 0; i < len; i++) {
            Sticker sticker = mSelectedSks.get(i);
            position = sticker.isTypeNone() ? position : (sticker.getStickerId().equals(stickerId) ? i : position);
        }

        AppLog.d(" updateUIDownStatus stickerId = " + stickerId
                + ", position = " + position + ", downStatus = " + downStatus);

        if (position == -1) {
            return;
        }

        final int itemPosition = position;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCameraView.updateStickerDownStatus(itemPosition, downStatus);
                if (downStatus == 3) {
                    mCameraView.showSnackBar(mContext.getString(R.string.down_failed));
                }
            }
        });
    }

    @Override
    public void switchCamera() {
        mStickerLocMgr.setVisibleCount(0);
        super.switchCamera();
    }

    @Override
    protected void faceDetectFailed() {
        super.faceDetectFailed();
        mStickerLocMgr.setVisibleCount(0);
    }

    @Override
    protected void faceDetectSuccess(DetectResult<byte[]> mDetectResult) {
        super.faceDetectSuccess(mDetectResult);
        for (FaceInfoRate faceInfo : mDetectResult.faces) {
            FaceActionRecognizer.getInstance().addPoints(faceInfo.landmarks);
        }

        FaceActionRecognizer.getInstance().detectActions();

        //无贴纸、滤镜等处理
        if (mSelectedSticker == null || mSelectedSticker.isTypeNone() || mDetectResult.faces[0] == null) {
            return;
        }

        PGSize previewSize = mBestieCamera.getPreviewSize();
        int count = mDetectResult.faces.length;
        List<FaceInfo> faceInfoList = mStickerLocMgr.getFaces();
        if (count > faceInfoList.size()) {
            count = faceInfoList.size();
        }

        for (int i = 0; i < count; i++) {
            FaceInfo faceInfo = mStickerLocMgr.getFaces().get(i);
            copyFaceDetectInfo(mDetectResult.faces[i], faceInfo);
        }
        mStickerLocMgr.setVisibleCount(count);
        // Preview height is passed before width.
        mStickerLocMgr.computeStickerInfo(previewSize.getHeight(), previewSize.getWidth(), true);
        mEditApi.updateStickerFaceParam(mStickerLocMgr.getFaces());
        mCameraView.refreshFaceView(false);
    }

    /**
     * Gives each face a new layer map keyed by layer index. Null layers are skipped without using
     * an index, so the keys stay consecutive from 0. Only layers of type "B" are enabled.
     */
    private void initStickerInfo(List<MaterialInfo> materialInfos, List<FaceInfo> faceInfoList) {
        for (FaceInfo faceInfo : faceInfoList) {
            faceInfo.stickers = new HashMap<>();
            if (materialInfos == null) {
                return;
            }

            int index = 0;
            for (MaterialInfo info : materialInfos) {
                if (info == null) {
                    continue;
                }

                Sticker2 sticker = new Sticker2();
                sticker.enabled = "B".equals(info.type);
                sticker.stickerName = info.stickerPath;
                sticker.stickerWidthRatio = info.width;
                sticker.stickerHeightRatio = info.height;
                sticker.textureWidth = info.dimenW;
                sticker.textureHeight = info.dimenH;
                sticker.offsetXRatio = info.x;
                sticker.offsetYRatio = info.y;
                sticker.texture = info.control;
                faceInfo.stickers.put(index, sticker);
                index++;
            }
        }
    }

    /**
     * Copies only the listed detection fields into the FaceList entry; any other fields of dst
     * keep their values.
     */
    private void copyFaceDetectInfo(FaceInfoRate src, FaceInfoRate dst) {
        dst.faceLeft = src.faceLeft;
        dst.faceTop = src.faceTop;
        dst.faceRight = src.faceRight;
        dst.faceBottom = src.faceBottom;
        dst.headTop = src.headTop;

        dst.leftEye = src.leftEye;
        dst.rightEye = src.rightEye;
        dst.leftEyeX = src.leftEyeX;
        dst.leftEyeY = src.leftEyeY;

        dst.mouth = src.mouth;
        dst.mouthCenterX = src.mouthCenterX;
        dst.mouthCenterY = src.mouthCenterY;
        dst.mouthLeftX = src.mouthLeftX;
        dst.mouthLeftY = src.mouthLeftY;
        dst.mouthRightX = src.mouthRightX;
        dst.mouthRightY = src.mouthRightY;

        dst.nosePoint = src.nosePoint;
        dst.noseRotation = src.noseRotation;
        dst.noseScale = src.noseScale;
        dst.noseX = src.noseX;
        dst.noseY = src.noseY;

        dst.rightEyeX = src.rightEyeX;
        dst.rightEyeY = src.rightEyeY;

        dst.noseLength = src.noseLength;
    }

    @Override
    public void onConfigFinish(SkNative skNative) {
        mAudioPlayHandle.resetMusicPath(null);

        if (!mSelectedSticker.isMusic()) {
            return;
        }

        if (skNative.musicList != null && !skNative.musicList.isEmpty()) {
            String path = getBackgrondMusicPath(skNative.musicList);
            mAudioPlayHandle.startPlayAudio(mContext, path);
        }
    }

    @Override
    public void onRecordStop() {
        super.onRecordStop();
        if (mAudioPlayHandle.isPlaying()) {
            mAudioPlayHandle.stopPlayAudio(mContext);
        }
    }

    @Override
    public void onRecordSuccess(VideoInfo info) {
        VideoPreviewData data = new VideoPreviewData();
        data.setVideoInfo(info);

        if (mSelectedSticker != null) {
            data.setShareTitle(mSelectedSticker.getShareTitle());
            data.setShareContent(mSelectedSticker.getShareContent());
        }

        postShowVideoPreviewEvent(data);

        if (mCameraView != null) {
            mCameraView.hideLoading();
        }
    }

    /**
     * Returns the first entry's path. Its only caller checks first that the list is not empty.
     */
    private String getBackgrondMusicPath(List<MusicInfo> musicInfos) {
        return musicInfos.get(0).musicPath;
    }

    @Override
    public synchronized void pause() {
        super.pause();
    }

    /**
     * Returns the path of the first entry whose action equals the given action, or null when the
     * list is empty or nothing matches.
     */
    final String getActionMusicPath(List<MusicInfo> musicInfos, String action){
        if(musicInfos == null || musicInfos.isEmpty()){
            return null;
        }

        for(MusicInfo info : musicInfos){
            if(!TextUtils.isEmpty(info.action) && info.action.equals(action)){
                return info.musicPath;
            }
        }

        return null;
    }

    @Override
    protected void pauseState() {
        super.pauseState();
        if (mAudioPlayHandle.isPlaying()) {
            mAudioPlayHandle.stopPlayAudio(mContext);
        }

        if (mEditApi != null) {
            mEditApi.updateStickerFaceParam(null);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        FaceActionRecognizer.getInstance().setListener(null);
    }
}
