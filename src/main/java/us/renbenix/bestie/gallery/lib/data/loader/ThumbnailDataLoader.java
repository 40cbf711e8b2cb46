package us.renbenix.bestie.gallery.lib.data.loader;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;

/**
 * The items of an album as a thumbnail grid sees them: loaded around the window in view.
 */
public interface ThumbnailDataLoader {

    interface DataListener {
        void onContentChanged(int index);

        void onSizeChanged(int size, ArrayList<SortTag> tags);
    }

    int size();

    /** The item, or null while it is not loaded. */
    MediaItem get(int index);

    void setActiveWindow(int start, int end);

    void setDataListener(DataListener listener);
}
