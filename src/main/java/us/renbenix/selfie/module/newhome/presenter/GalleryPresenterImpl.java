/*
 * Loads the album list on a background task, chooses a default album, and feeds its media to the
 * attached view in pages of at most 99 items, reloading everything when one of the data provider's
 * observed URIs reports a change. attachView registers for those URIs, and detachView unregisters
 * them and drops the view, so each onPostExecute checks for a null view. selectedCategoryInner
 * resets the shared paging state (mNowAlbum, mNowAlbumCount, mPrevCount) that loadMore reads and
 * loadPage advances, and mLoadingData stops a second loadMore page from starting while one is
 * loading. Until an album has been selected, loadMore finds both counts at 0 and does nothing.
 */
package us.renbenix.selfie.module.newhome.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import us.renbenix.bestie.appbase.GAdapter;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.BestieApplication;
import us.renbenix.selfie.module.newhome.model.DataNotify;
import us.renbenix.selfie.module.newhome.model.GalleryDataProviderImpl;
import us.renbenix.selfie.module.newhome.model.IGalleryDataProvider;
import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;
import us.renbenix.selfie.module.newhome.model.bean.NewHomePreference;
import us.renbenix.selfie.module.newhome.util.HomeUtil;
import us.renbenix.selfie.module.newhome.view.IGalleryView;

public class GalleryPresenterImpl implements IGalleryPresenter, DataNotify.IDataChangeListener {

    /**
     * Caps both the first page of an album and each later page from loadMore.
     */
    private final int mPageSize = 99;
    IGalleryView mGalleryView;
    Context mContext;
    /**
     * The context must be an Activity, because selectedCategoryInner casts it to one; only
     * DataNotify gets the application context.
     */
    public GalleryPresenterImpl(Context context) {
        mContext = context;
        mDataNotify = new DataNotify(((Application)mContext.getApplicationContext()));
        mDataProvider = new GalleryDataProviderImpl(mContext);
    }

    private DataNotify mDataNotify;
    IGalleryDataProvider mDataProvider;

    @Override
    public void attachView(IGalleryView view) {
        mGalleryView = view;
        Uri[] uris = mDataProvider.getObsoverUri();
        for (int i = 0; i < uris.length; i ++){
            mDataNotify.registerChangeNotifier(uris[i], this);
        }
    }

    @Override
    public void detachView() {
        mGalleryView = null;
        Uri[] uris = mDataProvider.getObsoverUri();
        for (int i = 0; i < uris.length; i ++){
            mDataNotify.unRegisterChangeNotifier(uris[i], this);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadDefaultData(final boolean isChangeData) {
        // isChangeData is passed through as isNewAlbum: true replaces the shown list with the
        // first page, and false appends to it.
        new AsyncTask<Void, Integer, List<AlbumCatalog>>(){
            @Override
            protected List<AlbumCatalog> doInBackground(Void... params) {
                return mDataProvider.getMergeAlbumCatalog();
            }

            @Override
            protected void onPostExecute(List<AlbumCatalog> albums) {
                super.onPostExecute(albums);
                // The view may have been detached while the query ran, in which case the result is
                // discarded.
                if (mGalleryView == null){
                    return;
                }
                // With no albums, the list is cleared, the title is hidden and no filler rows are
                // shown.
                if (albums == null || albums.size() == 0){
                    // 没有任何图片
                    mGalleryView.reloadPhotoData(new ArrayList<AlbumMediaItem>());
                    mGalleryView.setTitleLayoutVisible(false);
                    mGalleryView.processPhotoFewUI(false, 0);
                    return;
                }
                AppLog.info( " loadDefaultData albumsize: "+ albums.size());
                mGalleryView.setBodyControllerAlbumData(albums);
                // 查询默认分类ID
                int bucketId = NewHomePreference.getDefaultAlbumId(mContext);
                // -1 is the value returned when no default has been saved.
                if (bucketId == -1){
                    loadDefaultAlbumNoId(albums, isChangeData);
                }else{
                    loadDefaultAlbumHasId(albums, bucketId, isChangeData);
                }
                AppLog.debug(" loadDefaultData end ");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // 默认分类ID未找到
    final void loadDefaultAlbumNoId(List<AlbumCatalog> albums, boolean isChangeData){
        boolean find = false;
        String systemAlbum = GAdapter.getSystemPhotoPath();
        for(int i = 0; i < albums.size(); i ++){
            AlbumCatalog ac = albums.get(i);
            // Albums without a cover path are skipped rather than matched.
            if (ac.getCoverPath() == null || !ac.getCoverPath().contains(systemAlbum)){
                continue;
            }
            find = true;
            NewHomePreference.setDefaultAlbumId(mContext, ac.getBucketId());
            mGalleryView.setDefaultAlbumName(ac);
            mGalleryView.setTitleLayoutVisible(true);
            selectedCategoryInner(ac, isChangeData);
            break;
        }
        if (albums.size() > 0){
            if (!find){
                mGalleryView.setDefaultAlbumName(albums.get(0));
                selectedCategoryInner(albums.get(0), isChangeData);
            }
            mGalleryView.setTitleLayoutVisible(true);
        }else {
            mGalleryView.setTitleLayoutVisible(false);
        }
    }

    // 默认分类ID存在，加载默认数据
    final void loadDefaultAlbumHasId(List<AlbumCatalog> albums, int bucketId, boolean isChangeData){
        boolean hasAlbumId = false;
        for(int i = 0; i < albums.size(); i ++) {
            AlbumCatalog ac = albums.get(i);
            if (bucketId != ac.getBucketId()){
                continue;
            }
            hasAlbumId =  true;

            selectedCategoryInner(ac, isChangeData);

            mGalleryView.setDefaultAlbumName(ac);
            mGalleryView.setTitleLayoutVisible(true);
            break;
        }
        if (!hasAlbumId){
            loadDefaultAlbumNoId(albums, isChangeData);
        }
    }

    /**
     * Total items in the current album, read by loadMore as the upper bound.
     */
    private int mNowAlbumCount;
    /**
     * Offset of the next page, that is, the number of items already handed to the view for
     * mNowAlbum.
     */
    private int mPrevCount;
    AlbumCatalog mNowAlbum;
    // 切换相册
    private void selectedCategoryInner(final AlbumCatalog ac, final boolean isNewAlbum){
        // Measured on the calling thread before the task starts, because it needs the Activity.
        final int minGridNu = HomeUtil.measureMinGridNum((Activity )mContext);
        new AsyncTask<Integer, Integer, List<AlbumMediaItem>>(){
            private int albumPhotoNum;
            @Override
            protected List<AlbumMediaItem> doInBackground(Integer... params) {
                boolean isVideo = ac.isVideoCategory();
                int photoNum;
                // Video albums take their size from the catalog entry, while photo albums are
                // counted with a query by bucket id.
                if (isVideo){
                    photoNum = ac.getCategoryItemCount();
                }else {
                    photoNum = mDataProvider.getPhotoNumInAlbum(ac.getBucketId());
                }
                AppLog.info( " selectedCategoryInner photoNum: "+ photoNum + ", minGridNu: " + minGridNu);

                albumPhotoNum = photoNum;
                // For example, 250 photos gives a first page of 99, and 40 photos gives a page of
                // 40.
                int loadPhotoCount =photoNum > mPageSize ? mPageSize : photoNum;
                return mDataProvider.getPagingQuery(ac.getBucketId(), 0, loadPhotoCount, isVideo);
            }
            @Override
            protected void onPostExecute(List<AlbumMediaItem> bean) {
                // State is reset before the empty and null-view checks, so even an empty result
                // makes mNowAlbum current and puts the offset back at 0.
                mNowAlbum = ac;
                mNowAlbumCount = albumPhotoNum;
                mPrevCount =0;
                if (bean == null || bean.size() == 0){
                    return;
                }
                if (mGalleryView == null){
                    return;
                }
                AppLog.info(" GalleryTag selectedCategoryInner isNewAlbum: " + isNewAlbum + "," + bean.size());
                if (isNewAlbum){
                    mGalleryView.reloadPhotoData(bean);
                }else {
                    mGalleryView.addPhotoData(bean);
                }
                mPrevCount = bean.size();
                // needNum < 3 shows no filler rows (needNum != 3 && <= 3 is just < 3). For
                // example, with minGridNu 12 and 5 items, needNum is 7 and needRow is 2; with 9
                // items, needNum is 3 and needRow is 1; with 10 items, there are no filler rows.
                int needNum = minGridNu - mNowAlbumCount;
                if (needNum != 3 && needNum <= 3){
                    mGalleryView.processPhotoFewUI(false, 0);
                    return;
                }
                // For a non-negative needNum, this is needNum divided by 3 rounded down.
                int needRow = (needNum - needNum % 3) / 3;
                mGalleryView.processPhotoFewUI(true, needRow);
                AppLog.info( " selectedCategoryInner needRow: " + needRow);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ac.getBucketId());
    }


    @Override
    public void selectedCategory(final AlbumCatalog categoryItem) {
        selectedCategoryInner(categoryItem, true);
    }

    @Override
    public void onPhotoItemEditClick(int index, Object tag) {
        // The tag must be an AlbumMediaItem, or the cast throws ClassCastException.
        AlbumMediaItem item = (AlbumMediaItem) tag;
        BestieApplication.getAppInstance()
                .startEdit(mContext, index, item.getFilePath(), 0, 1);
    }

    @Override
    public void onPhotoItemShareClick(int index, Object tag) {

    }

    @Override
    public void onPhotoItemDeleteClick(int index, Object tag) {
        AlbumMediaItem item = (AlbumMediaItem) tag;
        // The shown list is not updated here.
        mDataProvider.deleteSingleImage(item);
    }

    // 加载更多
    @Override
    public void loadMore() {
        // Stops a second page request while one is still loading; the flag is set in loadPage and
        // cleared in its onPostExecute.
        if (mLoadingData.get()) {
            AppLog.debug(" loadMore mLoadingData=true ");
            return;
        }
        final int start = mPrevCount;
        final int albumCount = mNowAlbumCount;
        AppLog.info(" loadMore start=" + start + ", albumCount=" + albumCount);

        // This also covers the state before any album is selected, when both values are 0.
        if (start >= albumCount) {
            AppLog.debug(" loadMore start >= albumCount ");
            return;
        }
        // For example, with 250 items and start 198, 198 + 99 exceeds 250, so only 52 are loaded.
        final int loadNum = start + mPageSize > albumCount ? (albumCount - start) : mPageSize;
        AppLog.info(" loadMore start=" + start + ", loadNum=" + loadNum);
        loadPage(mNowAlbum, start, loadNum);
    }

    final AtomicBoolean mLoadingData = new AtomicBoolean(false);
    private void loadPage(final AlbumCatalog catalog, final int start, final int loadNum){
        // Set before the task starts, so a loadMore call that comes while the page loads returns
        // at once.
        mLoadingData.set(true);
        new AsyncTask<Integer, Integer, List<AlbumMediaItem> >(){
            @Override
            protected List<AlbumMediaItem>  doInBackground(Integer... params) {
                // params[0] is the bucket id passed to executeOnExecutor.
                return mDataProvider.getPagingQuery(params[0], start, loadNum, catalog.isVideoCategory());
            }

            @Override
            protected void onPostExecute(List<AlbumMediaItem> bean) {

                // The offset advances by the rows actually returned, even with no view attached,
                // and null counts as 0. The flag is cleared either way so a later call can try
                // again.
                // A page from an album that is no longer shown is dropped.
                if (catalog != mNowAlbum){
                    mLoadingData.set(false);
                    return;
                }
                mPrevCount += bean == null ? 0 : bean.size();

                mLoadingData.set(false);
                if (mGalleryView == null || bean == null || bean.size() == 0){
                    return;
                }
                mGalleryView.addPhotoData(bean);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, catalog.getBucketId());
    }

    @Override
    public void dataChanged(final boolean isVideo) {
        AppLog.verbose(" GalleryTag dataChanged " + isVideo);
        loadDefaultData(true);
    }
}
