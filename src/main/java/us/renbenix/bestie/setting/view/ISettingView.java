/*
 * Settings screen contract that a presenter drives: toggling new-item markers, showing the app
 * version, loading, update and latest-version dialogs, and reporting network errors.
 */
package us.renbenix.bestie.setting.view;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.bean.UpdatePojo;

public interface ISettingView extends IView{

    public void showXiaoCNew();

    public void hideXiaoCNew();

    public void showUpdateNew();

    public void hideUpdateNew();

    public void setAppVersion(String appVersion);

    public void showLoadingDialog();

    public void hideLoadingDialog();

    public void showUpdateDialog(UpdatePojo pojo);

    public void showLatestDialog();

    public void onNetWorkError();
}
