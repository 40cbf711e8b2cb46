package us.renbenix.selfie.module.newhome.presenter;

import android.app.Activity;

import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.selfie.resource.IResourceInstallCallback;

class HomePresenterImpl$3 implements IResourceInstallCallback {
	final HomePresenterImpl this$0;

	HomePresenterImpl$3(HomePresenterImpl homepresenterimpl) {
		super();
		this$0 = homepresenterimpl;
	}

	@Override
	public void onInstallStart(int i) {
	}

	@Override
	public void onInstallFinish(int i, boolean flag) {
		// Opens the beautify gallery only when bits 4 and 1 are both set. Other ids are ignored.
		if ((i == 1 || i == 4) && this$0.checkBeautifyResourceReady()) {
			GalleryActivity.launch((Activity) this$0.mContext, 1, 1, null, null);
			this$0.statistics("Selfie_10_0", "美化");
			this$0.statisticsCustomSecond("Beatify_1_1",
					this$0.getStatisticsImgUrl(this$0.mCurrAdvBeautify));
		}
	}
}
