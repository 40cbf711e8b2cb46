package us.renbenix.bestie.gallery.lib.views.render;

public class ThumbnailRenderer$SortTagSpec {
    public int dividerHeight;
    public int labelFontSize;
    public int yearFontSize;
}
