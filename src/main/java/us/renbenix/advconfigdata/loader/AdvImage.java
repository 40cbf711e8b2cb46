package us.renbenix.advconfigdata.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of an ad's "imageData": its url, size, ratio ("9x16"), the zoom and quality variants
 * the server holds, and the url AdvLoader chose for this screen.
 */
class AdvImage {
    String imageUrl;
    int width;
    int height;
    String ratio;
    final List<String> zooms = new ArrayList<String>();
    final List<String> qualities = new ArrayList<String>();
    String selectedUrl;
}
