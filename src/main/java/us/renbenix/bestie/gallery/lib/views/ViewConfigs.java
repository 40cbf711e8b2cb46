/*
 * Holds layout settings as plain public fields. AlbumPage reads the album grid's row counts, gaps,
 * bar heights, padding, placeholder color and sort-tag font sizes from Android resources. A
 * synchronized lazy getter builds it once and then caches it, so every caller shares one set of
 * values taken from the first caller's Context.
 */
package us.renbenix.bestie.gallery.lib.views;

import android.content.Context;
import android.content.res.Resources;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailLayoutSpec;
import us.renbenix.bestie.gallery.lib.views.render.ThumbnailRenderer;

public final class ViewConfigs {

    public ThumbnailLayoutSpec albumSetSpec;

    public int paddingLeft;

    public int paddingRight;

    public int paddingTop;

    public int paddingBottom;

    public static class AlbumPage {

        private static AlbumPage sInstance;

        /**
         * Synchronized so concurrent first calls create only one instance. Later calls ignore
         * their ctx, so a configuration change does not reload the values. The constructor reads
         * resources but keeps no reference to the Context.
         */
        public synchronized static AlbumPage get(Context ctx) {

            if (sInstance == null) sInstance = new AlbumPage(ctx);

            return sInstance;

        }

        public int placeholderColor;

        public int paddingLeft;

        public int paddingRight;

        public ThumbnailLayoutSpec albumSpec;

        public ThumbnailRenderer.SortTagSpec sortTagSpec;

        private AlbumPage(Context ctx) {

            final Resources resource = ctx.getResources();

            placeholderColor = resource.getColor(R.color.album_placeholder);

            albumSpec = new ThumbnailLayoutSpec();

            // Row counts for both orientations are read up front, so the one cached instance
            // serves either orientation.
            albumSpec.rowsLand = resource.getInteger(R.integer.pgalbum_rows_land);

            albumSpec.rowsPort = resource.getInteger(R.integer.pgalbum_rows_port);

            // getDimensionPixelSize converts the dimension to whole pixels for the device density,
            // rounding, and turns any nonzero size into at least 1 pixel.
            albumSpec.thumbnailGap = resource.getDimensionPixelSize(R.dimen.pgalbum_thumbnail_gap);

            albumSpec.labelHeight = resource
                    .getDimensionPixelSize(R.dimen.pgalbum_thumbnail_label_height);

            albumSpec.header_bar_height = resource
                    .getDimensionPixelSize(R.dimen.pgalbum_action_bar_height);

            albumSpec.footer_height = resource.getDimensionPixelSize(R.dimen.pgalbum_footer_height);

            paddingLeft = resource.getDimensionPixelSize(R.dimen.pgalbum_padding_left);

            paddingRight = resource.getDimensionPixelSize(R.dimen.pgalbum_padding_right);

            // Like the layout sizes above, the sort-tag font sizes and divider height are stored
            // as pixel values.
            sortTagSpec = new ThumbnailRenderer.SortTagSpec();

            sortTagSpec.yearFontSize = resource
                    .getDimensionPixelSize(R.dimen.pgalbum_thumbnail_year_font_size);

            sortTagSpec.labelFontSize = resource
                    .getDimensionPixelSize(R.dimen.pgalbum_thumbnail_label_font_size);

            sortTagSpec.dividerHeight = resource
                    .getDimensionPixelSize(R.dimen.pgalbum_thumbnail_divider_line_height);
        }
    }



}
