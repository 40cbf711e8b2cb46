/*
 * Reads the album grid's layout sizes from resources into a SlotView.Spec and an
 * AlbumSlotRenderer.SortTagSpec. Each class caches its instance behind a synchronized get. The
 * picker grid subclass reuses the same reading and swaps only the resource for its portrait row
 * count.
 */
package us.renbenix.bestie.gallery;

import android.content.Context;
import android.content.res.Resources;

import us.renbenix.bestie.gallery.ui.AlbumSlotRenderer;
import us.renbenix.bestie.gallery.ui.SlotView;

/**
 * The album page's grid sizes, read from resources once.
 */
public final class UIConfig {

    /** The grid of an album browsed. */
    public static class AlbumPage {
        /**
         * Built on the first get and kept from then on; later calls ignore their context and
         * return the same object.
         */
        private static AlbumPage sInstance;

        public final SlotView.Spec slotViewSpec = new SlotView.Spec();

        public final AlbumSlotRenderer.SortTagSpec sortTagSpec = new AlbumSlotRenderer.SortTagSpec();

        public static synchronized AlbumPage get(Context context) {
            if (sInstance == null) {
                // The portrait row count is passed in, so the subclass can supply its own resource
                // while every other value is read the same way.
                sInstance = new AlbumPage(context.getResources(), R.integer.pgalbum_rows_port);
            }
            return sInstance;
        }

        /**
         * Package-private, so instances come from get or from the subclass.
         */
        AlbumPage(Resources res, int rowsPortId) {
            slotViewSpec.rowsPort = res.getInteger(rowsPortId);
            slotViewSpec.rowsLand = res.getInteger(R.integer.pgalbum_rows_land);
            slotViewSpec.thumbnailGap = res.getDimensionPixelSize(R.dimen.pgalbum_thumbnail_gap);
            slotViewSpec.labelHeight = res.getDimensionPixelSize(R.dimen.pgalbum_thumbnail_label_height);
            // Not read from resources: the grid's header bar height is zero.
            slotViewSpec.header_bar_height = 0;
            slotViewSpec.footer_height = res.getDimensionPixelSize(R.dimen.pgalbum_footer_height);
            slotViewSpec.paddingLeft = res.getDimensionPixelSize(R.dimen.pgalbum_padding_left);
            slotViewSpec.paddingRight = res.getDimensionPixelSize(R.dimen.pgalbum_padding_right);
            sortTagSpec.dateFontSize = res.getDimensionPixelSize(R.dimen.pgalbum_thumbnail_label_font_size);
            sortTagSpec.yearFontSize = res.getDimensionPixelSize(R.dimen.pgalbum_thumbnail_year_font_size);
        }
    }

    /** The grid of an album a photo is picked from for the editor: larger thumbnails. */
    public static class PostAlbumPage extends AlbumPage {
        /**
         * Separate from AlbumPage's cached instance, so the two grids are cached apart and
         * AlbumPage.get never returns this one.
         */
        private static PostAlbumPage sInstance;

        public static synchronized PostAlbumPage get(Context context) {
            if (sInstance == null) {
                sInstance = new PostAlbumPage(context.getResources());
            }
            return sInstance;
        }

        private PostAlbumPage(Resources res) {
            super(res, R.integer.pgalbum_post_rows_port);
        }
    }
}
