package us.renbenix.bestie.setting.presenter;

import android.content.Context;

import com.google.gson.Gson;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.SettingProvider;
import us.renbenix.bestie.bean.UpdatePojo;
import us.renbenix.bestie.setting.view.ISettingView;
import us.renbenix.bestie.utils.AppUtils;
import us.renbenix.network.async.AsyncCallback;

/**
 * Settings presenter. attachView must run before any other call except the constructor, because
 * every method uses the view.
 */
public class SettingPresenterImpl implements ISettingPresenter {

    Context mContext;
    ISettingView mSettingView;
    SettingProvider mSettingProvider ;

    public SettingPresenterImpl(Context context){
        mContext = context;
        mSettingProvider = new SettingProvider(context);
    }

    @Override
    public void readFeedback() {
        BestieAppPreference.setFeedback(mContext, false);
        BestieAppPreference.setRichtext(mContext, false);
        mSettingView.hideXiaoCNew();
    }

    @Override
    public void readUpdate() {
        mSettingView.hideUpdateNew();
        checkUpdateWithNetwork();
    }

    @Override
    public void ignoreVersion(int versionCode) {
        BestieAppPreference.setUpdateIgnoreVersion(mContext, versionCode);
        BestieAppPreference.setUpdateIgnoreTime(mContext, System.currentTimeMillis());
        BestieAppPreference.setUpdateMobileTime(mContext, 0);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {
        checkXiaoC();
        checkUpdate();
        checkLocalVersion();

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(IView iView) {
        // The view must implement ISettingView, or this cast throws ClassCastException.
        mSettingView = (ISettingView)iView;
        create();
    }

    @Override
    public void detachView() {
        mSettingView = null;
    }

    private void checkXiaoC() {
        if (mSettingProvider.hasUnreadXiaoC()) {
            mSettingView.showXiaoCNew();
        } else {
            mSettingView.hideXiaoCNew();
        }
    }

    private void checkUpdate() {
        if (mSettingProvider.hasUnreadVersion()) {
            mSettingView.showUpdateNew();
        } else {
            mSettingView.hideUpdateNew();
        }
    }

    private void checkLocalVersion() {
        // The label is the version name with a V prefix, for example 1.2.0 becomes V1.2.0.
        mSettingView.setAppVersion("V" + AppUtils.getAppVersionName(mContext));
    }


    private void checkUpdateWithNetwork(){

        mSettingView.showLoadingDialog();

        mSettingProvider.queryNewVersion(new AsyncCallback<UpdatePojo>(){
            @Override
            public void onSuccess(UpdatePojo pojo) {

                // Hidden before branching, so every result path closes the dialog.
                mSettingView.hideLoadingDialog();

                // A null response, missing data or any status other than 200 all count as a
                // network failure.
                if (pojo == null || pojo.getData() == null
                        || Integer.valueOf(pojo.getStatus()) != 200) {
                    handleNetworkError();
                    return;
                }

                // An origin response is rewritten to the installed version, so the comparison
                // below leads to the latest-version dialog.
                if (pojo.getData().isOrigin()) {
                    pojo.getData().setVersionCode("" + AppUtils.getAppVersionCode(mContext));
                    pojo.getData().setVersionName(AppUtils.getAppVersionName(mContext));
                }

                int myVersion = AppUtils.getAppVersionCode(mContext);

                int newVersion = Integer.valueOf(pojo.getData().getVersionCode());

                // Only a strictly higher code counts as an update; an equal or lower code shows
                // the latest-version dialog.
                if (newVersion > myVersion) {
                    Gson gson = new Gson();
                    String json = gson.toJson(pojo);
                    // The whole response is cached as JSON, together with the new version code.
                    BestieAppPreference.setUpdateData(mContext, json);
                    BestieAppPreference.setUpdateNewVersion(mContext, newVersion);

                    mSettingView.showUpdateDialog(pojo);
                } else {
                    mSettingView.showLatestDialog();
                }
            }

            @Override
            public void onError(Exception e) {

                mSettingView.hideLoadingDialog();

                handleNetworkError();
            }
        });
    }

    // After a failed check, record the installed version as both the newest and the ignored one
    final void handleNetworkError() {
        int currentVersion = AppUtils.getAppVersionCode(mContext);
        BestieAppPreference.setUpdateIgnoreTime(mContext, System.currentTimeMillis());
        BestieAppPreference.setUpdateNewVersion(mContext, currentVersion);
        BestieAppPreference.setUpdateIgnoreVersion(mContext, currentVersion);

        mSettingView.onNetWorkError();
    }


}
