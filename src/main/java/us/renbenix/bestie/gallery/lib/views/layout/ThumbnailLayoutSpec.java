/*
 * Holds the layout settings the thumbnail layouts read: column counts per orientation, gap, label,
 * header and footer sizes.
 */
package us.renbenix.bestie.gallery.lib.views.layout;

public class ThumbnailLayoutSpec {
    public int placeholderColor = 0xff000000;
    public boolean labelOverLay = false;
    public int labelHeight = 0;
    public int rowsLand = -1;
    public int rowsPort = -1;
    public int thumbnailGap = -1;
    public int header_bar_height = -1;
    public int footer_height = -1;
}
