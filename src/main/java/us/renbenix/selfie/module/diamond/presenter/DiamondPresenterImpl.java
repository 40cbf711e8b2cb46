/*
 * Connects a diamond screen view to the stored diamond data. updateDiamond pushes the count from
 * DiamondModel into the view. shareApp starts an app share, and a successful share may award
 * diamonds. The view is set in attachView and cleared in detachView, so each call that touches
 * mDiamondView needs an attached view; before attach or after detach it is null. Awards are
 * limited by comparing the current time against the timestamp from DiamondModel.getDiamondShare.
 */
package us.renbenix.selfie.module.diamond.presenter;

import android.content.Context;

import us.renbenix.bestie.appbase.DiamondModel;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.share.util.SharedUtil;
import us.renbenix.bestie.share.util.SharedUtil.IShareAppCallback;
import us.renbenix.network.NetworkUtils;
import us.renbenix.selfie.module.diamond.view.IDiamondView;

public class DiamondPresenterImpl implements IDiamondPresenter {
    IDiamondView mDiamondView;
    private Context mContext;

    public DiamondPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void updateDiamond() {
        mDiamondView.setDiamondNum(DiamondModel.getDiamond(mContext));
    }

    @Override
    public void shareApp() {
        // Without a network the share is not attempted, and the view shows its no-network notice
        // instead.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            SharedUtil.shareApp(mContext, new IShareAppCallback() {
                @Override
                public void onShareSuccess(String appName) {
                    shareSuccessAfter(appName);
                }

                // Failure and cancel award nothing and leave the view as it is.
                @Override
                public void onShareFail() {

                }

                @Override
                public void onShareCancel() {

                }
            });

        } else {
            mDiamondView.showNoNetwork();
        }
    }

    @Override
    public void enableBtn(boolean isEnable) {
        mDiamondView.enableGetDiamond(isEnable);
    }

    /**
     * Awards only when more than 12 hours have passed since the stored share time, where
     * 12*60*60*1000 = 43,200,000 ms. A share 13 hours after the stored time awards diamonds,
     * disables the get button and logs an event tagged with the app name. A share 11 hours after
     * does nothing.
     */
    final void shareSuccessAfter(String appName) {
        long time = System.currentTimeMillis() - DiamondModel.getDiamondShare(mContext);
        if (time > 12 * 60 * 60 * 1000) {
            DiamondModel.shareDiamond(mContext);
            mDiamondView.enableGetDiamond(false);
            SelfieStatis.event(mContext, "Selfie_12_4", appName);
        }
    }

    @Override
    public void attachView(IView view) {
        mDiamondView = (IDiamondView) view;
    }

    @Override
    public void detachView() {
        mDiamondView = null;
    }

}
