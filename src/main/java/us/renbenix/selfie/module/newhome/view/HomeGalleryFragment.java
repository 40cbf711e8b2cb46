/*
 * Extends the home screen with a scrolling photo gallery. It inflates a root layout holding the
 * top bar and recycler view, and reuses initHomeComponent for the body and top bar. It then builds
 * a GalleryController over the recycler view and body, plus a GalleryPresenterImpl that loads
 * photos. The presenter sends album lists and photo item lists back through the IGalleryView
 * methods. Scroll, load-more, item-click and size events from the controller and layout go to the
 * presenter or the body controller. Each lifecycle call runs the home behaviour first and then the
 * gallery's.
 */
package us.renbenix.selfie.module.newhome.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.utils.L;

import java.util.List;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.newhome.model.bean.AlbumCatalog;
import us.renbenix.selfie.module.newhome.model.bean.AlbumMediaItem;
import us.renbenix.selfie.module.newhome.presenter.GalleryPresenterImpl;
import us.renbenix.selfie.module.newhome.presenter.IGalleryPresenter;
import us.renbenix.selfie.module.newhome.util.GalleryUtil;
import us.renbenix.selfie.module.newhome.util.HomeUtil;
import us.renbenix.selfie.widget.HomeLayout;
import us.renbenix.selfie.widget.HomeRecyclerView;
import us.renbenix.selfie.widget.recycler.CommonRecyclerView;

/**
 * 选择照片 Gallery页面
 *
 */
public class HomeGalleryFragment extends HomeFragment implements GalleryController.IOnGalleryListener, HomeBodyController.IBodyListener, IGalleryView, HomeLayout.ISizeChangedListener, HomeRecyclerView.ITopBarStateListener, CommonRecyclerView.ILoadMoreListener, CommonRecyclerView.onItemClickListener {
    GalleryController mGalleryController;
    private HomeRecyclerView mRecyclerView;
    private HomeLayout mHomeLayout;
    /**
     * True between onResume and onPause; onSizeChanged only reacts while it is set.
     */
    private boolean mResumed = false;
    private IGalleryPresenter mGalleryPresenter;
    /**
     * Last height recorded by onSizeChanged while resumed; starts at 0, so the first resumed
     * non-zero height counts as a change.
     */
    private int mPrevH;


    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BestieActivity activity = getActivity();
        HomeUtil.init(activity);
        GalleryUtil.init(activity);
        View mRoot = inflater.inflate(R.layout.fragment_home, null);
        View mHomeBody = inflater.inflate(R.layout.fragment_home_body, null);
        View mHomeTopBar = mRoot.findViewById(R.id.home_topbar_layout);
        // Consumes clicks on the top bar so they do not reach the views below it
        mHomeTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView = (HomeRecyclerView) mRoot.findViewById(R.id.home_recyclerview);
        mHomeLayout = (HomeLayout) mRoot.findViewById(R.id.home_container);
        // This call must come before the gallery controller is set up, because it assigns
        // mBodyContainer and mBodyController, which the following lines use.
        initHomeComponent(mHomeBody, mHomeTopBar);
        mHomeLayout.setSizeChangedListener(this);
        mGalleryController = new GalleryController(activity);
        mGalleryController.init(mRecyclerView, mBodyContainer);
        mGalleryController.setLoadMoreListener(this);
        mGalleryController.setTopBarStateListener(this);
        mGalleryController.setOnGalleryListener(this);
        mGalleryController.setOnItemClickListener(this);
        // This passes the gallery title listener declared below, not the home listener already
        // given through setClickListener, because this class's field hides the parent's field of
        // the same name.
        mBodyController.setGalleryTitleClickListener(mClickListener);
        mBodyController.setOnBodyListener(this);
        mGalleryPresenter = new GalleryPresenterImpl(activity);
        mGalleryPresenter.attachView(this);
        // The first load starts only after the controller, body listeners and presenter view are
        // all wired.
        mGalleryPresenter.loadDefaultData(false);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mGalleryPresenter != null) {
            mGalleryPresenter.onResume();
        }
        if (mBodyController != null) {
            mBodyController.SwitchBannerAdv();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        if (mGalleryPresenter != null) {
            mGalleryPresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The parent first releases the body controller, clears Glide memory and detaches the home
        // presenter; the gallery presenter and controller are torn down after that.
        super.onDestroy();
        if (mGalleryPresenter != null) {
            mGalleryPresenter.detachView();
        }
        mGalleryController.release(getActivity());
    }

    @Override
    public boolean handleBackPressed() {
        return super.handleBackPressed();
    }

    final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_gallery_titlelayout:
                    // Scrolls by the title's Y minus the top bar height, so a title at 600 with a
                    // 150 bar passes 450. The top bar state is then set true in both controllers.
                    mGalleryController.autoScrool(mBodyController.getGalleryTitleY() - HomeUtil.TopBarHeight);
                    mGalleryController.setTopBarState(true);
                    mBodyController.processTopBarLayoutVsb(true);
                    break;
            }
        }
    };

    @Override
    public void addPhotoData(List<AlbumMediaItem> item) {
        if (mGalleryController != null) {
            mGalleryController.addData(item);
        }
    }

    @Override
    public void onLoadMore() {
        mGalleryPresenter.loadMore();
    }

    @Override
    public void setBodyControllerAlbumData(List<AlbumCatalog> result) {
        mBodyController.setAlbumListData(result);
    }

    @Override
    public void setDefaultAlbumName(AlbumCatalog defaultAlbum) {
        mBodyController.setDefaultAlbumName(defaultAlbum);
    }

    @Override
    public void reloadPhotoData(List<AlbumMediaItem> item) {
        if (mGalleryController != null) {
            mGalleryController.reloadData(item);
        }
    }

    @Override
    public void setTitleLayoutVisible(boolean isVisible) {
        mGalleryController.setTitleVisible(isVisible);
    }

    @Override
    public void onTopBarState(boolean trigger) {
        mBodyController.processTopBarLayoutVsb(trigger);
    }

    @Override
    public void onTopAlbumState(boolean trigger) {
        mBodyController.showOrHideAlbum(trigger);
    }

    @Override
    public void onScroll() {
        mGalleryController.onScroll();
    }

    @Override
    public void showPopList() {
        mBodyController.showAlbumPopWindow();
    }

    @Override
    public void onItemClick(View v, int position, Object obj) {
        mGalleryPresenter.onPhotoItemEditClick(position, obj);
    }

    @Override
    public void processPhotoFewUI(boolean isFew, int size) {
        mGalleryController.processPhotoFewUI(isFew, size);
    }

    @Override
    public void loadData(AlbumCatalog catalog) {
        // Choosing an album in the body controller hands that catalog to the presenter to load.
        mGalleryPresenter.selectedCategory(catalog);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        L.d(" onSizeChanged " + h + "," + mPrevH + ", mResumed=" + mResumed);

        // While paused, sizes are ignored and mPrevH keeps its old value. A resumed call reruns
        // the scroll and footer checks only when the height differs: with mPrevH 1200 and h 1000
        // both checks run and 1000 is stored, and a repeated 1000 then does nothing.
        if (mResumed) {
            if (mPrevH != h) {
                mGalleryController.checkScrollToFirstPos();
                mGalleryController.checkMeasureFooterView();
            }
            mPrevH = h;
        }
    }
}
