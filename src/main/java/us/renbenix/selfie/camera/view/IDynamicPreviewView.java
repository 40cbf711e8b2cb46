/*
 * Declares a video preview view on top of IView: it takes VideoPreviewData, shows the camera with
 * CameraData, shares a URL and shows snackbars.
 */
package us.renbenix.selfie.camera.view;

import us.renbenix.bestie.appbase.IView;
import us.renbenix.selfie.camera.domain.CameraData;
import us.renbenix.selfie.camera.domain.VideoPreviewData;

public interface IDynamicPreviewView extends IView {

    void setVideoPreviewData(VideoPreviewData data);

    void showCamera(CameraData config);

    void showShare(String url);

    void setGlobalViewController(CameraViewController viewController);

    void showSnackbar(String snackBarContent);
}
