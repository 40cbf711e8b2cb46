/*
 * Sticker camera presenter for the intent flow: the gallery action quits the camera through the
 * view instead, and a long press on the take button does nothing.
 */
package us.renbenix.selfie.camera.intent;

import android.content.Context;

import us.renbenix.selfie.camera.presenter.StickerCameraPresenterImpl;

public class IntentCameraPresenterImpl extends StickerCameraPresenterImpl {

    public IntentCameraPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void enterGallery() {
        mCameraView.quitCamera();
    }

    @Override
    public void longClickTakePic() {

    }
}
