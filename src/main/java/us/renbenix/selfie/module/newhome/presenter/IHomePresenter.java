/*
 * Contract that HomePresenterImpl fulfils: view attach and detach, lifecycle hooks, style refresh,
 * startUpDiamond, and one handler per home-screen button or advert.
 */
package us.renbenix.selfie.module.newhome.presenter;

import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.selfie.module.newhome.view.IHomeView;

public interface IHomePresenter {
	void attachView(IHomeView view);
	void detachView();
	void onResume();
	void onPause();
	void startUpDiamond();
	void refreshStyle();
	void clickCamera();
	void clickBeautify();
	void clickDecals();
	void clickHot();
	void clickSetting();
	void clickAdvItem(AdvRecord record);
}
