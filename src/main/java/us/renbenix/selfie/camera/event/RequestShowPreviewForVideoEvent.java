/*
 * Carries a VideoPreviewData by reference, null until setVideoPreviewData is called, and holds no
 * other state.
 */
package us.renbenix.selfie.camera.event;

import us.renbenix.selfie.camera.domain.VideoPreviewData;

public class RequestShowPreviewForVideoEvent {
    private VideoPreviewData mVideoPreviewData;

    public VideoPreviewData getVideoPreviewData() {
        return mVideoPreviewData;
    }

    public void setVideoPreviewData(VideoPreviewData mVideoPreviewData) {
        this.mVideoPreviewData = mVideoPreviewData;
    }
}
