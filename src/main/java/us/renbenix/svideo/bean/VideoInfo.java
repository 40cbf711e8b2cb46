/*
 * Holds a recording's result as plain fields filled through setters; of them only the video path
 * is read back, through getVideoPath.
 */
package us.renbenix.svideo.bean;

/**
 * What a recording produced: its file and the video's size, rate and length.
 */
public class VideoInfo {
    private String videoPath;
    private int width;
    private int height;
    private int bitRate;
    private int rotation;
    private int frameCount;
    private long duration;
    /**
     * A float, so a rate such as 29.97 keeps its fraction, unlike the int fields.
     */
    private float fps;

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Named setPath rather than setVideoPath, yet it sets the same field getVideoPath returns.
     */
    public void setPath(String path) {
        this.videoPath = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * In ms.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFps(float fps) {
        this.fps = fps;
    }
}
