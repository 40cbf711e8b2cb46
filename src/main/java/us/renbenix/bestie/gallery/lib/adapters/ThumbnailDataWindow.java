/*
 * Builds an album sliding window for a fragment's grid, taking both the context and the loading
 * pool from the fragment's activity; only the label and year font sizes of the spec reach the
 * window.
 */
package us.renbenix.bestie.gallery.lib.adapters;

import us.renbenix.bestie.gallery.lib.PGAlbumApp;
import us.renbenix.bestie.gallery.lib.data.loader.ThumbnailDataLoader;
import us.renbenix.bestie.gallery.lib.fragment.PGBaseFragment;
import us.renbenix.bestie.gallery.lib.views.render.ThumbnailRenderer;
import us.renbenix.bestie.gallery.ui.AlbumSlidingWindow;

/**
 * The thumbnails and section labels in view of a fragment's grid; the fragment's activity hosts
 * the album data.
 */
public class ThumbnailDataWindow extends AlbumSlidingWindow {

    public interface DataListener extends AlbumSlidingWindow.Listener {
    }

    public ThumbnailDataWindow(PGBaseFragment fragment, ThumbnailDataLoader source, int cacheSize,
                               ThumbnailRenderer.SortTagSpec spec, int tagWidth, int labelHeight) {
        // The activity must implement PGAlbumApp, or this cast throws.
        super(fragment.getActivity(), ((PGAlbumApp) fragment.getActivity()).getAlbumThreadPool(), source,
                cacheSize, spec.labelFontSize, spec.yearFontSize);
    }
}
