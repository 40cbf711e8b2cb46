package us.renbenix.selfie.module.newhome.presenter;

import android.app.Activity;

import us.renbenix.selfie.camera.CameraActivity;
import us.renbenix.selfie.resource.IResourceInstallCallback;

class HomePresenterImpl$2 implements IResourceInstallCallback {
	final HomePresenterImpl this$0;

	HomePresenterImpl$2(HomePresenterImpl homepresenterimpl) {
		super();
		this$0 = homepresenterimpl;
	}

	@Override
	public void onInstallStart(int i) {
	}

	@Override
	public void onInstallFinish(int i, boolean flag) {
		// Launches only after both camera bits are set. A finish event for another id does
		// nothing.
		if ((i == 8 || i == 2) && this$0.checkCameraResourceReady()) {
			Activity activity = (Activity) this$0.mContext;
			CameraActivity.launch(activity);
			// This matches clickCamera: the home activity is closed after the camera opens.
			activity.finish();
			this$0.statistics("Selfie_10_0", "拍照");
			this$0.statisticsCustomSecond("Home_1_1", this$0.getStatisticsImgUrl(this$0.mCurrAdvCamera));
		}
	}
}
