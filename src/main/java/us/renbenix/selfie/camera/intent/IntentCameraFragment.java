/*
 * Adapts the sticker camera screen for the intent flow: the gallery entry is turned off, the
 * presenter is the intent variant, and toHome has an empty body, so a call does nothing.
 */
package us.renbenix.selfie.camera.intent;

import android.content.Context;
import android.view.LayoutInflater;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.selfie.camera.presenter.ICameraPresenter;
import us.renbenix.selfie.camera.view.StickerCameraFragment;

public class IntentCameraFragment extends StickerCameraFragment {

    @Override
    protected void initUIAndComponent(LayoutInflater inflater, Context context) {
        super.initUIAndComponent(inflater, context);
        mCameraBottomBar.disableGalleryEntry();
    }

    @Override
    protected ICameraPresenter createCameraPresenter(Context context) {
        return new IntentCameraPresenterImpl(context);
    }

    @Override
    public void showOrHideScreenTakeButton(boolean show) {
        boolean disableTouch = !CameraPreference.isTouchTakePicEnable(getActivity());
        // A call with show=true always reaches the superclass, and so does show=false when
        // touch-to-take is enabled; with it disabled, show=false is dropped and the button stays
        // as it is.
        if (show || !disableTouch) {
            super.showOrHideScreenTakeButton(show);
        }
    }

    @Override
    public void toHome() {

    }
}
