/*
 * Presenter for the video preview screen: it saves the previewed video to the media store, shares
 * it, or returns to the camera through the attached view. The view is set as an
 * IDynamicPreviewView on attach and nulled on detach, and most view calls are guarded against
 * null. Saving checks free storage for a timestamped path first, then inserts the video, logs a
 * statistics event, reports success and returns to the camera.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.bestie.appbase.PhotoStorage;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.domain.VideoPreviewData;
import us.renbenix.selfie.camera.util.PreviewUtil;
import us.renbenix.selfie.camera.view.IDynamicPreviewView;

public class DynamicPreviewPresenterImpl implements IDynamicPreviewPresenter{

    protected IDynamicPreviewView mPreviewView;

    private Context mContext;

    public DynamicPreviewPresenterImpl(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IView view) {
        // Throws ClassCastException if the view is not an IDynamicPreviewView.
        mPreviewView = (IDynamicPreviewView) view;
    }

    @Override
    public void detachView() {
        mPreviewView = null;
    }

    @Override
    public void cancelPreview() {
        if (mPreviewView != null) {
            mPreviewView.showCamera(null);
        }
    }

    @Override
    public void savePreview(VideoPreviewData videoPreviewData) {
        // This path only feeds the space check; the media store insert is given the preview data,
        // not this path.
        String videoFilePath = PreviewUtil.getVideoFilePath(System.currentTimeMillis());
        boolean isAvailable = PhotoStorage.hasAvailableForSavePic(videoFilePath);
        if (isAvailable) {
            boolean isSuccess = PreviewUtil.addVideoToMediaStore(mContext, videoPreviewData);
            // The event is logged whether or not the insert succeeded, and the user goes back to
            // the camera either way.
            SelfieStatis.event(mContext, "Selfie_2_20");

            if (mPreviewView != null) {
                if (isSuccess) {
                    mPreviewView.showSnackbar(mContext.getString(R.string.preview_save_success));
                }
                // 返回相机页面
                mPreviewView.showCamera(null);
            }
        } else {
            // Out of space: only a message is shown and the user stays on the preview.
            if (mPreviewView != null) {
                mPreviewView.showSnackbar(mContext.getString(R.string.insufficient_space_notsave));
            }
        }
    }

    @Override
    public void share(String videoPath) {
        mPreviewView.showShare(videoPath);
    }
}
