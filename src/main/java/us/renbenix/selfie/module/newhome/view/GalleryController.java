/*
 * Binds album items to a HomeRecyclerView as a three-column grid. The GalleryAdapter is wrapped
 * with a header and an optional footer. When photos are few, the footer is sized so the list can
 * still scroll. onScroll follows the gallery title's position to switch the album-shown state, and
 * fires showPopList after autoScrool. The recycler view's tag holds a Boolean that autoScrool and
 * onScroll share. Call init first: the other methods use the fields it sets.
 */
package us.renbenix.selfie.module.newhome.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

import us.renbenix.bestie.utils.UIUtils;
import us.renbenix.camera360.selfie.R;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.module.newhome.adapter.GalleryAdapter;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;
import us.renbenix.selfie.module.newhome.util.GalleryUtil;
import us.renbenix.selfie.module.newhome.util.HomeUtil;
import us.renbenix.selfie.widget.GalleryPlaceLayout;
import us.renbenix.selfie.widget.HomeRecyclerView;
import us.renbenix.selfie.widget.HomeRecyclerView.ITopBarStateListener;
import us.renbenix.selfie.widget.recycler.CommonRecyclerView.ILoadMoreListener;
import us.renbenix.selfie.widget.recycler.CommonRecyclerView.onItemClickListener;
import us.renbenix.selfie.widget.recycler.SmartRecyclerAdapter;

/**
 * 画廊数据绑定 & 画廊数据滑动监听
 *
 */
public class GalleryController {

    private static final int TRIGGER_LIMIE_SURPLUSCOUNT = 15;
    private HomeRecyclerView mRecyclerView;
    private GalleryAdapter mGallerysAdapter;
    private SmartRecyclerAdapter mAdapterWapper;
    private View mGalleryTitleLayout;
    private IOnGalleryListener mOnGalleryListener;
    /**
     * The first processPhotoFewUI call skips scrolling back to position 1.
     */
    private boolean mFirstProcessFewUI = true;
    private GridLayoutManager mLayoutManager;

    public GalleryController(Context context) {

    }

    /**
     * 初始化 画廊
     */
    public void init(HomeRecyclerView recyclerView, View headerView) {
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
            // onScroll casts this tag to Boolean, so it must be set before scroll callbacks.
            // autoScrool sets it to true and onScroll clears it.
            mRecyclerView.setTag(false);

            // headerView must be non-null. onScroll and setTitleVisible use this title layout.
            mGalleryTitleLayout = headerView.findViewById(R.id.home_gallery_titlelayout);

            Context context = recyclerView.getContext();

            mLayoutManager = new GridLayoutManager(context, GalleryUtil.Colums,
                    GridLayoutManager.VERTICAL, false);
            mLayoutManager.setSmoothScrollbarEnabled(false);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setTriggerLimitSurplusCount(TRIGGER_LIMIE_SURPLUSCOUNT);
            recyclerView.setPageSize(HomeUtil.PAGE_SIZE);

            mGallerysAdapter = new GalleryAdapter(context, Glide.with(context));
            // The recycler view shows the wrapper, so data changes must also notify it.
            mAdapterWapper = new SmartRecyclerAdapter(mGallerysAdapter);
            mAdapterWapper.setHeaderView(headerView);
            recyclerView.setAdapter(mAdapterWapper);
        }
    }

    // 照片较少时用尾部占位填充,否则移除尾部
    public void processPhotoFewUI(boolean isFewPhoto, int photosSize) {

        // Every later call scrolls to position 1 before the footer changes.
        if (!mFirstProcessFewUI) {
            mLayoutManager.scrollToPosition(1);
        }
        mFirstProcessFewUI = false;

        if (isFewPhoto) {
            calcAndRefreshFooterViewHeight(photosSize);
        } else {
            // The footer is removed both as a child of the recycler view and from the wrapper.
            if (mAdapterWapper.hasFooter()) {
                mRecyclerView.removeView(mAdapterWapper.getFooterView());
                mAdapterWapper.removeFooterView();
            }
        }
    }

    /**
     * Worked example: a 1920 screen less a 150 top bar and a 120 title leaves 1650. With
     * ItemHeight 312, 1650 % 312 = 90. Three rows give 2*312 + 90 = 714, and with Padding 18 the
     * offset is 678. photosSize is a row count here.
     */
    private void calcAndRefreshFooterViewHeight(int photosSize) {
        // 最后一页的实际高度
        int lastPageHeight = (getScreenHeight() - HomeUtil.TopBarHeight -
                HomeUtil.GalleryTitleHeight) % GalleryUtil.ItemHeight;
        // 画廊部分实际高度
        int galleryHeight = (photosSize - 1) * GalleryUtil.ItemHeight + lastPageHeight;
        int offset = galleryHeight - GalleryUtil.Padding * 2;
        View footer = mAdapterWapper.getFooterView();
        // A footer is reused when one exists, and inflated only otherwise. It is reset unless its
        // measured height already equals offset, and an unmeasured footer reports 0.
        if (footer == null || offset != footer.getMeasuredHeight()) {
            GalleryPlaceLayout footerView;
            if(footer != null) {
                footerView = (GalleryPlaceLayout) footer;
            } else {
                footerView = (GalleryPlaceLayout) View.inflate(mRecyclerView.getContext(),
                        R.layout.layout_gallery_footer, null);
            }
            footerView.setPlaceHolderHeight(offset);
            mAdapterWapper.setFooterView(footerView);
        }
    }

    private int getScreenHeight() {
        // The context must be an Activity, or the cast throws. This returns the full display
        // height, not the view's height.
        Activity context = (Activity) mRecyclerView.getContext();
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public void addData(List<AlbumMediaItem> dataList) {
        if (mGallerysAdapter != null) {
            // reloadData notifies only the wrapper, but addData notifies both adapters.
            mGallerysAdapter.addData(dataList);
            mGallerysAdapter.notifyDataSetChanged();
            mAdapterWapper.notifyDataSetChanged();
        }
    }

    public void reloadData(List<AlbumMediaItem> dataList) {
        if (mGallerysAdapter != null) {
            mGallerysAdapter.reloadData(dataList);
            mAdapterWapper.notifyDataSetChanged();
        }
    }
    
    public void release(Context context){
        if(mGallerysAdapter != null){
            mGallerysAdapter.clear();
        }
    }

    /**
     * These setters need init to have run with a non-null recycler view.
     */
    public void setLoadMoreListener(ILoadMoreListener listener) {
        mRecyclerView.setLoadMoreListener(listener);
    }

    public void setTopBarStateListener(ITopBarStateListener listener) {
        mRecyclerView.setTopBarStateListener(listener);
    }

    /**
     * 画廊点击画中画监听
     */
    public void setOnGalleryListener(IOnGalleryListener l) {
       mOnGalleryListener = l;
    }

    /**
     * 画廊上得点击监听器
     * @param listener
     */
    public void setOnItemClickListener(onItemClickListener listener){
        mGallerysAdapter.setOnItemClickListener(listener);
    }

    public void autoScrool(int offset) {
        mRecyclerView.smoothScrollBy(0, offset);
        // The true flag makes the next onScroll past the title threshold call showPopList once.
        mRecyclerView.setTag(true);
        AppLog.log(" autoScrool " + offset);
    }

    public void onScroll() {
        if (mGalleryTitleLayout != null) {
            int[] location = new int[2];
            mGalleryTitleLayout.getLocationInWindow(location);
            // The title counts as reached when its window y is within 50 dp of the top, or above
            // it. For example, y 120 with a 150 px tolerance gives -30.
            int tolerance = UIUtils.getUtil().dpToPixel(50);
            int curY = location[1] - tolerance;

            // 检查滚动位置
            if (!mRecyclerView.getAlbumIsShow() && (curY < 0|| curY == 0)) {
                if ((Boolean) mRecyclerView.getTag() && mOnGalleryListener != null) {
                    mOnGalleryListener.showPopList();
                    mRecyclerView.setTag(false);
                }
                mRecyclerView.onTopAlbumStateCallback(true);
                mRecyclerView.setAlbumShowState(true);
            } else if (mRecyclerView.getAlbumIsShow() && (location[1] - tolerance > 0)) {
                mRecyclerView.onTopAlbumStateCallback(false);
                mRecyclerView.setAlbumShowState(false);
            }
        }
    }
    

    public void setTopBarState(boolean flag) {
        mRecyclerView.setTopBarState(flag);
    }

    /**
     * 设置画廊标题是否可见
     * @param v
     */
    public void setTitleVisible(boolean v){
        mGalleryTitleLayout.setVisibility(v ? View.VISIBLE : View.GONE);
    }
    /**
     * 画廊点击画中画监听
     */
    public interface IOnGalleryListener {
        void showPopList();
    }
    
    public void checkMeasureFooterView(){
        if(mAdapterWapper.hasFooter()){
            int screenHeight = getScreenHeight();
            // 一个页面多少item
            int items = HomeUtil.measureMinGridNum(screenHeight);
            // Example: 18 cells per screen and 7 items leave 11. Rounding down to whole rows gives
            // 9, so 3 rows are passed on.
            int footerItemCount = items - mGallerysAdapter.getItemCount();
            footerItemCount -= footerItemCount % GalleryUtil.Colums; // 停留在最后一行
            int photosSize = footerItemCount / GalleryUtil.Colums;
            calcAndRefreshFooterViewHeight(photosSize);
        }
    }
    
    public void checkScrollToFirstPos(){
        if(mAdapterWapper.hasFooter()){
            // 展示到第一个item
            mLayoutManager.scrollToPositionWithOffset(1, GalleryUtil.ItemHeight);
        }
    }
}
