/*
 * Media item that adds a duration and a resolution string to the fields inherited from
 * AlbumMediaItem, for entries in a video category.
 */
package us.renbenix.selfie.module.newhome.model.bean;

public class VideoItem extends AlbumMediaItem {
    private long videoDuring;
    private String videoResolution;

    public long getVideoDuring() {
        return videoDuring;
    }

    public void setVideoDuring(long videoDuring) {
        this.videoDuring = videoDuring;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }
}
