/*
 * Lays out and draws a scrolling grid through a ThumbnailLayout, which holds the size, item count,
 * sections, scroll position and visible ranges. The view only forwards changes to the layout and
 * clamps the scroll position to [0, scroll limit]. The renderer goes to both the view and the
 * layout, so the layout can report visible range changes to it. Each render asks the renderer to
 * prepare, draws every visible section label and thumbnail shifted by the scroll position, and
 * invalidates again while any draw returns non-zero.
 */
package us.renbenix.bestie.gallery.lib.views;

import android.graphics.Rect;

import java.util.ArrayList;

import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailLayout;
import us.renbenix.bestie.gallery.ui.layout.BaseSlotLayout.SlotPos;

/**
 * A scrolling grid of thumbnails, in date sections when its layout has them: the layout places
 * them, the renderer draws each section label and thumbnail in view.
 */
public class ThumbnailView extends GLBaseView {

    /**
     * The layout calls onVisibleRangeChanged when the visible thumbnail range changes; render
     * calls prepareDrawing first in each frame, then the draw methods.
     */
    public interface Renderer {
        void prepareDrawing();

        void onVisibleRangeChanged(int visibleStart, int visibleEnd);

        void onVisibleTagRangeChanged(int visibleTagStart, int visibleTagEnd);

        void onThumbnailSizeChanged(int width, int height);

        /** Draws a section label in its band, height high; returns non-zero to be drawn again. */
        int renderSortTag(GLESCanvas canvas, int tagIndex, int pos, int height);

        /** Draws a thumbnail at 0, 0; returns non-zero to be drawn again. */
        int renderThumbnail(GLESCanvas canvas, int index, int pass, int width, int height);
    }

    /**
     * Owns the scroll position and visible ranges; this view keeps no scroll state of its own.
     */
    protected final ThumbnailLayout mLayout;
    protected Renderer mRenderer;
    /**
     * Reused for every thumbnail in a frame, so render allocates no Rect; its contents are only
     * valid until the next getThumbnailRect call.
     */
    private final Rect mTempRect = new Rect();

    public ThumbnailView(ThumbnailLayout layout) {
        mLayout = layout;
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
        // The layout needs the renderer too, because the layout is what reports visible range
        // changes.
        mLayout.setRenderer(renderer);
    }

    public void setThumbnailCount(int count) {
        mLayout.setThumbnailCount(count);
        // A new count can change the content length, so the current position is clamped again:
        // with the limit dropping to 300 and the scroll at 500, it becomes 300.
        setScrollPosition(mLayout.getScrollPosition());
    }

    public void setSortTags(ArrayList<SortTag> tags) {
        mLayout.setSortTags(tags);
    }

    public ArrayList<SortTag> getSortTags() {
        return mLayout.getSortTags();
    }

    /** The thumbnails' places, whose checked flags a selector sets. */
    public ArrayList<SlotPos> getThumbnailPos() {
        // A shallow copy, so callers can't add or remove the layout's entries, but the SlotPos
        // objects are shared, and a checked flag set on them reaches the layout.
        return new ArrayList<SlotPos>(mLayout.getThumbnailPos());
    }

    public int getScrollY() {
        return mLayout.getScrollPosition();
    }

    public void setScrollPosition(int position) {
        // min comes before max, so a limit of 0 always gives 0; -20 becomes 0, and 900 with a
        // limit of 600 becomes 600.
        mLayout.setScrollPosition(Math.max(0, Math.min(position, mLayout.getScrollLimit())));
        invalidate();
    }

    @Override
    public boolean isBegin() {
        // With a scroll limit of 0, both isBegin and isEnd are true.
        return getScrollY() <= 0;
    }

    @Override
    public boolean isEnd() {
        return getScrollY() >= mLayout.getScrollLimit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            mLayout.setSize(right - left, bottom - top);
            // A new height changes the scroll limit, so the position is clamped again.
            setScrollPosition(getScrollY());
        }
    }

    @Override
    public void render(GLESCanvas canvas) {
        // Without a renderer, nothing is drawn and no further frame is requested.
        if (mRenderer == null) {
            return;
        }
        mRenderer.prepareDrawing();
        boolean more = false;
        int scroll = getScrollY();
        ArrayList<SortTag> tags = mLayout.getSortTags();
        // The base layout gives a null tag list and an empty tag range, so this loop never reads
        // the list there.
        for (int i = mLayout.getVisibleTagStart(); i < mLayout.getVisibleTagEnd(); i++) {
            Rect pos = tags.get(i).pos;
            canvas.save(2);
            // Moves the label from content coordinates to view coordinates: a top of 1200 with a
            // scroll of 1000 draws at y 200.
            canvas.translate(pos.left, pos.top - scroll);
            more |= mRenderer.renderSortTag(canvas, i, pos.top, pos.height()) != 0;
            canvas.restore();
        }
        for (int i = mLayout.getVisibleStart(); i < mLayout.getVisibleEnd(); i++) {
            // The rect is filled in content coordinates; renderThumbnail subtracts the scroll.
            more |= renderThumbnail(canvas, i, mLayout.getThumbnailRect(i, mTempRect), scroll);
        }
        if (more) {
            invalidate();
        }
    }

    /**
     * Subclasses can override this to wrap each thumbnail in extra transforms. The pass is always
     * 0 here.
     */
    protected boolean renderThumbnail(GLESCanvas canvas, int index, Rect rect, int scroll) {
        canvas.save(2);
        canvas.translate(rect.left, rect.top - scroll);
        int result = mRenderer.renderThumbnail(canvas, index, 0, rect.width(), rect.height());
        canvas.restore();
        return result != 0;
    }
}
