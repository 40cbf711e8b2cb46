package us.renbenix.bestie.gallery.lib.views.render;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.lib.adapters.ThumbnailDataWindow$DataListener;
import us.renbenix.bestie.gallery.lib.data.MediaSet$SortTag;

class ThumbnailRenderer$MyDataListener implements ThumbnailDataWindow$DataListener {
    final ThumbnailRenderer this$0;

    ThumbnailRenderer$MyDataListener(ThumbnailRenderer thumbnailRenderer) {
        this.this$0 = thumbnailRenderer;
    }

    public void onContentChanged() {
        this.this$0.mThumbnailView.invalidate();
    }

    public void onSizeChanged(int size, ArrayList<MediaSet$SortTag> pSortTagList) {
        this.this$0.mThumbnailView.setSortTags(pSortTagList);
        this.this$0.mThumbnailView.setThumbnailCount(size);
        this.this$0.mMediaSelector.setTagsAndSlotPos(this.this$0.mThumbnailView.getSortTags(), this.this$0.mThumbnailView.getThumbnailPos());
        if (size == 0) {
            this.this$0.mThumbnailView.invalidate();
        }
    }
}
