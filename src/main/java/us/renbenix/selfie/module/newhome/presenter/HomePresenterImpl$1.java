package us.renbenix.selfie.module.newhome.presenter;

import android.app.Activity;

import us.renbenix.bestie.gallery.GalleryActivity;
import us.renbenix.selfie.resource.IResourceInstallCallback;

/**
 * One-shot sticker launcher. It reacts only to resource 1 and ignores the success flag.
 */
class HomePresenterImpl$1 implements IResourceInstallCallback {
	final HomePresenterImpl this$0;

	HomePresenterImpl$1(HomePresenterImpl homepresenterimpl) {
		super();
		this$0 = homepresenterimpl;
	}

	@Override
	public void onInstallStart(int i) {
	}

	@Override
	public void onInstallFinish(int i, boolean flag) {
		// Other resource ids finishing, and any later calls, do nothing.
		if (i == 1) {
			GalleryActivity.launch((Activity) this$0.mContext,
					3, 1, null, null);
			this$0.statistics("Selfie_10_0", "逗趣贴纸");
			this$0.statisticsCustomSecond("Sticker_1_1",
					this$0.getStatisticsImgUrl(this$0.mCurrAdvDecals));
		}
	}
}
