/*
 * Preview presenter for the intent flow that saves to a time-named file in the effect directory
 * and passes the saved path straight to the preview view.
 */
package us.renbenix.selfie.camera.intent;

import android.content.Context;

import us.renbenix.selfie.camera.presenter.PreviewPresenterImpl;

public class IntentPreviewPresenterImpl extends PreviewPresenterImpl {

    public IntentPreviewPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected String getPhotoSavePath() {
        return mEffImgHandle.getExifTmpPath();
    }

    @Override
    protected void savePreviewSuccess(String path) {
        // With no attached view the result is dropped.
        if (mPreviewView != null) {
            mPreviewView.savePreviewSucceed(path);
        }
    }

}
