package us.renbenix.bestie.gallery.lib.views.render;

public interface ThumbnailRenderer$ThumbnailFilter {
    boolean acceptThumbnail(int i);
}
