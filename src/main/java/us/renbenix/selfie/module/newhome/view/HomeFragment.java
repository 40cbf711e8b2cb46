/*
 * Builds the home screen body and links a presenter to a body controller: the fragment inflates
 * the body, creates HomePresenterImpl and HomeBodyController, and forwards each tapped view id or
 * ad record to the presenter. The presenter sends style and ad data back through the IHomeView
 * methods, which pass them on to the body controller. Lifecycle calls go to the presenter. Glide's
 * memory category is lowered on setup, and Glide's memory is cleared on destroy. initHomeComponent
 * is the setup step that subclasses reuse with their own body and top bar views.
 */
package us.renbenix.selfie.module.newhome.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;

import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.appbase.moduleview.BaseModuleView;
import us.renbenix.camera360.selfie.R;
import us.renbenix.selfie.module.newhome.adv.InterfaceAdvItemClick;
import us.renbenix.selfie.module.newhome.domain.HomeStyle;
import us.renbenix.selfie.module.newhome.presenter.HomePresenterImpl;
import us.renbenix.selfie.module.newhome.presenter.IHomePresenter;

public class HomeFragment extends BaseModuleView implements InterfaceAdvItemClick, IHomeView {

    protected HomeBodyController mBodyController;
    protected View mBodyContainer;

    IHomePresenter mHomePresenter;


    /**
     * Routes taps by view id, and ignores any id not listed. Code in this class, including
     * initHomeComponent, uses this field even from a subclass that declares its own listener with
     * the same name.
     */
    protected final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_topbar_more:
                    mHomePresenter.clickSetting();
                    // Opening settings also closes any open album pop window.
                    mBodyController.hideAlbumPopWindow();
                    break;
                case R.id.home_fun1_camera://进入相机界面
                case R.id.home_topbar_camera:
                    mHomePresenter.clickCamera();
                    break;
                case R.id.home_fun2_beautify:
                    mHomePresenter.clickBeautify();
                    break;
                case R.id.home_fun4_hot:
                    mHomePresenter.clickHot();
                    break;
                case R.id.home_fun3_decals:
                    mHomePresenter.clickDecals();
                    break;
            }
        }
    };

    @Override
    protected View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View homeView = inflater.inflate(R.layout.fragment_home_body_v1, null);
        // This layout has no separate top bar view, so null is passed for it.
        initHomeComponent(homeView, null);
        return homeView;
    }

    /**
     * Order matters: the presenter is attached before the body controller is built, and
     * startUpDiamond runs last, so a callback into updateHomeStyle or updateAdvData finds
     * mBodyController set.
     */
    protected void initHomeComponent(View bodyView, View topbarView) {
        Glide.get(getActivity()).setMemoryCategory(MemoryCategory.LOW);
        mBodyContainer = bodyView;
        BestieActivity activity = getActivity();
        mHomePresenter = new HomePresenterImpl(activity);
        mHomePresenter.attachView(this);
        mBodyController = new HomeBodyController(bodyView, topbarView);
        mBodyController.setClickListener(mClickListener);
        mBodyController.SetClickAdvItem(this);
        mHomePresenter.startUpDiamond();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is only created in initHomeComponent, so lifecycle calls that come before
        // the view exists are skipped.
        if (mHomePresenter != null) {
            mHomePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomePresenter != null) {
            mHomePresenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBodyController.release();
        Glide.get(getActivity()).clearMemory();
        if (mHomePresenter != null) {
            mHomePresenter.detachView();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Back first closes an open album pop window and reports the press as handled; only when
        // no pop window is open does the base class handle it.
        if (mBodyController != null && mBodyController.isPopLinearVisible()) {
            mBodyController.hideAlbumPopWindow();
            return true;
        } else {
            return super.handleBackPressed();
        }
    }

    @Override
    public void updateHomeStyle(HomeStyle style) {
        mBodyController.updateHomeStyle(style);
    }

    @Override
    public void updateAdvData(AdvRecord record, boolean isStyle) {
        // isStyle picks where the record goes: true updates the body's style, false updates its
        // banner.
        if (isStyle) {
            mBodyController.UpdateStyle(record);
        } else {
            mBodyController.UpdateBannerData(record);
        }
    }

    @Override
    public void OnClick(AdvRecord item) {
        mHomePresenter.clickAdvItem(item);
    }
}
