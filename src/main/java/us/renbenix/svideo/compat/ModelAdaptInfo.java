package us.renbenix.svideo.compat;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the per-model video settings (JSON): the model, optionally followed by "api" and
 * the SDK level, and the values that override the defaults for it.
 */
public class ModelAdaptInfo {
    public String model;
    public String color;
    public String codec;
    @SerializedName("no_video")
    public String noVideo;
    @SerializedName("read_pixels")
    public String readPixels;
}
