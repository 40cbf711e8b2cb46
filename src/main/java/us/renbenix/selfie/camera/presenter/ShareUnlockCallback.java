/*
 * After a successful share, unlocks the filter at the presenter's current effect position and
 * clears its lock in the view; failure and cancel do nothing. The position is read when the
 * callback fires, so a selection change in between unlocks the newly selected filter.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.bestie.appbase.filter.Filter;
import us.renbenix.bestie.appbase.filter.FilterProvider;
import us.renbenix.bestie.share.util.SharedUtil;

class ShareUnlockCallback implements SharedUtil.IShareAppCallback {
    final CameraPresenterImpl presenter;
    ShareUnlockCallback(CameraPresenterImpl cameraPresenterImpl) {
        presenter = cameraPresenterImpl;
    }

    @Override
    public void onShareSuccess(String s) {
        Filter filter = presenter.getSupportFilters().get(presenter.mCurrentEffectPosition);
        FilterProvider.unLock(presenter.mContext, filter.getKey());
        if (presenter.mCameraView != null) {
            presenter.mCameraView.hideLockIcon();
            presenter.mCameraView.updateFilterLockState(presenter.mCurrentEffectPosition, false);
        }
    }

    @Override
    public void onShareFail() {

    }

    @Override
    public void onShareCancel() {

    }
}
