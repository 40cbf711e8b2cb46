package us.renbenix.selfie.camera.domain;

import us.renbenix.svideo.bean.VideoInfo;

/**
 * A recorded video on its way to the video preview, with the share texts of the sticker it was
 * recorded with (null without one).
 */
public class VideoPreviewData {
    private VideoInfo videoInfo;
    private String shareTitle;
    private String shareContent;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
