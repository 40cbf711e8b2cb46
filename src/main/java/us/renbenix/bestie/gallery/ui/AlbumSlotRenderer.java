/*
 * Binds an AlbumDataLoader through an AlbumSlidingWindow made in setModel, and forwards the grid's
 * visible item and tag ranges to it, so thumbnails are decoded for what is in view. In each frame,
 * prepareDrawing reads the selection mode once. Then renderThumbnail draws the entry's texture, or
 * the waiting texture, with an overlay frame, and renderSortTag draws labels with check boxes in
 * selection mode. setPressedIndex marks a slot and setPressedUp starts its fade; frames are
 * requested until the fade ends. resume and pause use the window without a null check, so they
 * need a model set first.
 */
package us.renbenix.bestie.gallery.ui;

import us.renbenix.bestie.gallery.AlbumActivity;
import us.renbenix.bestie.gallery.AlbumDataLoader;
import us.renbenix.bestie.gallery.data.MediaSet.SortTag;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.Texture;

/**
 * Draws the album page's slots, their thumbnails with the pressed and selected frames, and the
 * date section labels, with a check box at each label in selection mode.
 */
public class AlbumSlotRenderer extends AbstractSlotRenderer {
    /**
     * Passed as the window's cacheSize: with 150 visible slots, only the first 96 get entries and
     * are drawn.
     */
    private static final int CACHE_SIZE = 96;

    public static class SortTagSpec {
        public int dateFontSize;
        public int yearFontSize;
    }

    /** Which slots are drawn; null draws all. */
    public interface SlotFilter {
        /**
         * Returning false leaves the slot undrawn.
         */
        boolean acceptSlot(int index);
    }

    private final AlbumActivity mActivity;
    private final SlotView mSlotView;
    private final PhotoSelector mSelector;
    private final SortTagSpec mSortTagSpec;
    private AlbumSlidingWindow mDataWindow;
    private SlotFilter mSlotFilter;
    /**
     * -1 means no slot is pressed.
     */
    private int mPressedIndex = -1;
    private boolean mAnimatePressedUp;
    /**
     * Read once per frame in prepareDrawing, so all slots and labels in a frame agree.
     */
    private boolean mInSelectionMode;

    public AlbumSlotRenderer(AlbumActivity activity, SlotView slotView, PhotoSelector selector, SortTagSpec sortTagSpec) {
        super(activity);
        mActivity = activity;
        mSlotView = slotView;
        mSelector = selector;
        mSortTagSpec = sortTagSpec;
    }

    public void setModel(AlbumDataLoader model, AlbumSlidingWindow.Listener listener) {
        if (mDataWindow != null) {
            mDataWindow.setListener(null);
            // Detaches the old window and empties the grid before any new model is bound.
            mSlotView.setSlotCount(0);
            mDataWindow = null;
        }
        if (model != null) {
            mDataWindow = new AlbumSlidingWindow(mActivity, mActivity.getAlbumThreadPool(), model, CACHE_SIZE,
                    mSortTagSpec.dateFontSize, mSortTagSpec.yearFontSize);
            mDataWindow.setListener(listener);
            mSlotView.setSlotCount(model.size());
        }
    }

    public void setSlotFilter(SlotFilter slotFilter) {
        mSlotFilter = slotFilter;
    }

    public void setPressedIndex(int index) {
        if (mPressedIndex != index) {
            mPressedIndex = index;
            // Redraws only when the pressed slot changes.
            mSlotView.invalidate();
        }
    }

    /** The pressed slot's frame fades out. */
    public void setPressedUp() {
        // With nothing pressed, there is no fade to run.
        if (mPressedIndex != -1) {
            mAnimatePressedUp = true;
            mSlotView.invalidate();
        }
    }

    public void resume() {
        mDataWindow.resume();
    }

    public void pause() {
        mDataWindow.pause();
    }

    @Override
    public void prepareDrawing() {
        mInSelectionMode = mSelector.inSelectionMode();
    }

    @Override
    public void onVisibleRangeChanged(int visibleStart, int visibleEnd) {
        if (mDataWindow != null) {
            mDataWindow.setActiveWindow(visibleStart, visibleEnd);
        }
    }

    @Override
    public void onVisibleSlotRangeChanged(int visibleStart, int visibleEnd) {
        // SlotView's name for the same range callback.
        onVisibleRangeChanged(visibleStart, visibleEnd);
    }

    @Override
    public void onVisibleTagRangeChanged(int visibleTagStart, int visibleTagEnd) {
        if (mDataWindow != null) {
            mDataWindow.setActiveTagWindow(visibleTagStart, visibleTagEnd);
        }
    }

    @Override
    public void onThumbnailSizeChanged(int width, int height) {
    }

    @Override
    public void onSlotSizeChanged(int width, int height) {
    }

    @Override
    public int renderSortTag(GLESCanvas canvas, int tagIndex, int pos, int height) {
        // The window is null until a model is set, and then nothing is drawn.
        AlbumSlidingWindow.SortTagEntry entry = mDataWindow == null ? null : mDataWindow.getSortTagEntry(tagIndex);
        if (entry == null) {
            return 0;
        }
        Texture label = entry.bitmapTexture;
        // The label is centred in its band: a height of 60 with a 24-high label draws at y 18.
        label.draw(canvas, 0, (height - label.getHeight()) / 2);
        SortTag tag = mDataWindow.getSortTag(tagIndex);
        if (mInSelectionMode && !tag.isYearTag) {
            int box = mTagDrawableChecked.getHeight();
            // Moves to the right edge of the view, centred in the band. ThumbnailView restores the
            // canvas after this call, so the move is not undone here.
            canvas.translate(mSlotView.getWidth() - box, (height - box) / 2);
            if (tag.checked) {
                drawCheckedBox(canvas, box, box);
            } else {
                drawUncheckedBox(canvas, box, box);
            }
        }
        // Labels never ask for another frame.
        return 0;
    }

    @Override
    public int renderThumbnail(GLESCanvas canvas, int index, int pass, int width, int height) {
        if (mSlotFilter != null && !mSlotFilter.acceptSlot(index)) {
            return 0;
        }
        AlbumSlidingWindow.AlbumEntry entry = mDataWindow == null ? null : mDataWindow.get(index);
        // There is no entry outside the window's capped range or for a null item.
        if (entry == null) {
            return 0;
        }
        Texture content = entry.bitmapTexture;
        if (content == null) {
            // The placeholder shows until the decode lands and the window's listener triggers a
            // redraw.
            content = mWaitLoadingTexture;
        }
        drawContent(canvas, content, width, height, entry.rotation, 0);
        // The overlay decides the return value: 1 only while a pressed slot fades.
        return renderOverlay(canvas, index, entry, width, height);
    }

    private int renderOverlay(GLESCanvas canvas, int index, AlbumSlidingWindow.AlbumEntry entry, int width, int height) {
        if (mPressedIndex == index) {
            if (mAnimatePressedUp) {
                drawPressedUpFrame(canvas, width, height);
                if (isPressedUpFrameFinished()) {
                    // The return of 1 still requests one more frame, in which the slot is drawn
                    // without the pressed frame.
                    mAnimatePressedUp = false;
                    mPressedIndex = -1;
                }
                return 1;
            }
            // A pressed slot shows the pressed frame even in selection mode.
            drawPressedFrame(canvas, width, height);
        } else if (mInSelectionMode) {
            // The selector is asked by both path and index.
            if (mSelector.isItemSelected(entry.path, index)) {
                drawSelectedFrame(canvas, width, height);
            } else {
                drawPreSelectedFrame(canvas, width, height);
            }
        }
        return 0;
    }
}
