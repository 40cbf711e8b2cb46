/*
 * Contract for the screen that previews a recorded clip, letting it be saved from
 * VideoPreviewData, shared by icon type, or dismissed.
 */
package us.renbenix.selfie.camera.presenter;

import us.renbenix.bestie.appbase.IPresenter;
import us.renbenix.selfie.camera.domain.VideoPreviewData;

public interface IDynamicPreviewPresenter extends IPresenter {
    void savePreview(VideoPreviewData data);

    void share(String shareIconType);

    void cancelPreview();
}
