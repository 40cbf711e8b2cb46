/*
 * Renders a ThumbnailView's grid. Each cell gets its bitmap, or a flat placeholder while loading,
 * an optional audio badge and a pressed, highlight or selection frame. Each sort-tag header gets
 * its label plus either a select/unselect tag or a weekday/today label. setModel wraps the loader
 * in a ThumbnailDataWindow, which the view's visible-range callbacks steer and whose listener
 * pushes size and tag changes back into the view and the PhotoSelector. prepareDrawing caches the
 * selection mode for the frame, and setPressedIndex/setPressedUp drive the pressed state that
 * renderOverlay later clears.
 */
package us.renbenix.bestie.gallery.lib.views.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import us.renbenix.bestie.gallery.R;
import us.renbenix.bestie.gallery.data.MediaItem;
import us.renbenix.bestie.gallery.data.MediaSet;
import us.renbenix.bestie.gallery.data.Path;
import us.renbenix.bestie.gallery.lib.adapters.ThumbnailDataWindow;
import us.renbenix.bestie.gallery.lib.data.loader.ThumbnailDataLoader;
import us.renbenix.bestie.gallery.lib.fragment.PGBaseFragment;
import us.renbenix.bestie.gallery.lib.opengles.ColorTexture;
import us.renbenix.bestie.gallery.lib.opengles.GLESCanvas;
import us.renbenix.bestie.gallery.lib.opengles.StringTexture;
import us.renbenix.bestie.gallery.lib.opengles.Texture;
import us.renbenix.bestie.gallery.lib.views.ThumbnailView;
import us.renbenix.bestie.gallery.lib.views.ViewConfigs;
import us.renbenix.bestie.gallery.lib.views.layout.ThumbnailLayoutSpec;
import us.renbenix.bestie.gallery.ui.PhotoSelector;

public class ThumbnailRenderer extends AbstractThumbnailRender {
    private static final int CACHE_SIZE = 96;
    private static final boolean ENABLE_COLORFUL_DEFAULT_TEXTURE = true;
    private static final int FONT_COLOR_WEEK = -4867393;
    /**
     * Packed ARGB fill for the placeholder shown in cells whose bitmap is not loaded yet.
     */
    private static final int WAIT_LOADING_DEFAULT_COLOR = -6381665;
    private boolean mAnimatePressedUp;
    private ThumbnailDataLoader mData;
    private ThumbnailDataWindow mDataWindow;
    private boolean mInSelectionMode;
    private int mTagWidth;
    private ThumbnailFilter mThumbnailFilter;
    private Path mHighlightItemPath = null;
    /**
     * -1 means no cell is pressed.
     */
    private int mPressedIndex = -1;
    private final ColorTexture mWaitLoadingDefaultTexture;
    ThumbnailView mThumbnailView;
    PhotoSelector mMediaSelector;
    private PGBaseFragment mFragment;
    private int mAudioIconWith = 0;
    /**
     * Formatted as yyyyMMdd once at construction and compared with sort tag begin and end times to
     * pick the "today" label.
     */
    private String mTodayString;
    private StringTexture mTodayTexture;
    private StringTexture[] mWeeksTexture;
    protected final SortTagSpec mSortTagSpec;
    /**
     * Stays 0 in this class; horizontal offset of each sort tag's label texture.
     */
    private int mSortTagOffsetX = 0;

    public ThumbnailRenderer(PGBaseFragment fragment, ThumbnailView thumbnailView, PhotoSelector selector, SortTagSpec pParamSortTagSpec) {
        super(fragment.getActivity());
        this.mFragment = fragment;
        this.mThumbnailView = thumbnailView;
        this.mMediaSelector = selector;
        this.mWaitLoadingDefaultTexture = new ColorTexture(WAIT_LOADING_DEFAULT_COLOR);
        this.mAudioIconWith = Math.round(fragment.getResources().getDimension(R.dimen.album_music_sign_height));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        this.mSortTagSpec = pParamSortTagSpec;
        // One paint for the today and weekday labels, sized from the sort tag spec.
        TextPaint pain = new TextPaint();
        pain.setTextSize((float) this.mSortTagSpec.labelFontSize);
        pain.setAntiAlias(true);
        pain.setColor(FONT_COLOR_WEEK);
        pain.setFilterBitmap(true);
        this.mTodayTexture = StringTexture.newInstance(fragment.getActivity().getString(R.string.this_day), pain);
        String[] weeks = fragment.getActivity().getResources().getStringArray(R.array.pgcommon_week);
        this.mWeeksTexture = new StringTexture[weeks.length];
        for (int i = 0; i < weeks.length; i++) {
            this.mWeeksTexture[i] = StringTexture.newInstance(weeks[i], pain);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.mTodayString = formatter.format(new Date());
    }

    /**
     * Detaches the old window's listener and zeroes the view's count before replacing it; a null
     * loader only detaches, leaving no window while mData keeps the previous loader.
     */
    public void setModel(ThumbnailDataLoader dataLoader) {
        if (this.mDataWindow != null) {
            this.mDataWindow.setListener(null);
            this.mThumbnailView.setThumbnailCount(0);
            this.mDataWindow = null;
        }
        if (dataLoader != null) {
            DisplayMetrics dm = new DisplayMetrics();
            this.mFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            ThumbnailLayoutSpec pLyoutSpec = ViewConfigs.AlbumPage.get(this.mFragment.getActivity()).albumSpec;
            ViewConfigs.AlbumPage pi = ViewConfigs.AlbumPage.get(this.mFragment.getActivity());
            // Tag width is the screen width minus page padding, capped by screen height: 1080x1920
            // with 16+16 padding gives min(1048, 1920) = 1048.
            this.mTagWidth = Math.min(dm.widthPixels - (pi.paddingRight + pi.paddingLeft), dm.heightPixels);
            this.mDataWindow = new ThumbnailDataWindow(this.mFragment, dataLoader, 96, this.mSortTagSpec, this.mTagWidth, pLyoutSpec.labelHeight);
            this.mDataWindow.setListener(new MyDataListener(this));
            // Initial count comes straight from the loader; later changes arrive through
            // MyDataListener.onSizeChanged.
            this.mThumbnailView.setThumbnailCount(dataLoader.size());
            this.mData = dataLoader;
        }
    }

    public void setHighlightItemPath(Path path) {
        // Reference comparison, so only a different Path object triggers a redraw.
        if (this.mHighlightItemPath != path) {
            this.mHighlightItemPath = path;
            this.mThumbnailView.invalidate();
        }
    }

    public void setThumbnailFilter(ThumbnailFilter filter) {
        this.mThumbnailFilter = filter;
    }

    public void prepareDrawing() {
        // Read once per frame so every cell and tag in that frame agrees on the mode.
        this.mInSelectionMode = this.mMediaSelector.inSelectionMode();
    }

    public void onVisibleRangeChanged(int visibleStart, int visibleEnd) {
        if (this.mDataWindow != null) {
            this.mDataWindow.setActiveWindow(visibleStart, visibleEnd);
        }
    }

    public void onVisibleTagRangeChanged(int visibleTagStart, int visibleTagEnd) {
        if (this.mDataWindow != null) {
            this.mDataWindow.setActiveTagWindow(visibleTagStart, visibleTagEnd);
        }
    }

    public void onThumbnailSizeChanged(int width, int height) {
    }

    /**
     * Canvas translations made here are not undone before returning; the return value is always 0.
     */
    public int renderSortTag(GLESCanvas canvas, int tagIndex, int pos, int slotWidth) {
        MediaSet.SortTag sorttag;
        if (this.mDataWindow != null) {
            ThumbnailDataWindow.SortTagEntry entry = this.mDataWindow.getSortTagEntry(tagIndex);
            if (entry != null) {
                Texture textTexture = entry.bitmapTexture;
                sorttag = this.mDataWindow.getSortTag(tagIndex);
                if (textTexture != null) {
                    if (sorttag.isYearTag) {
                        // Year tags are centered horizontally by the tag width and pushed down a
                        // quarter of the slot; view width 1080 with tag width 1048 shifts x by 16.
                        canvas.translate((this.mThumbnailView.getWidth() - this.mTagWidth) / 2, slotWidth / 4);
                    }
                    int textTextureHeight = textTexture.getHeight();
                    // Vertically centered in slotWidth, which serves as the tag row's height here.
                    textTexture.draw(canvas, this.mSortTagOffsetX, (slotWidth - textTextureHeight) / 2);
                }
                // Year tags skip this block, so its translations start from the tag row's own
                // origin.
                if (!sorttag.isYearTag) {
                    if (this.mInSelectionMode) {
                        if (sorttag.checked) {
                            // Right-aligns the tag against the view's edge and centers it
                            // vertically in the row.
                            canvas.translate(this.mThumbnailView.getWidth() - this.mTagChecked.getWidth(), (slotWidth - this.mTagChecked.getHeight()) / 2);
                            drawCheckedBox(canvas);
                        } else {
                            canvas.translate(this.mThumbnailView.getWidth() - this.mTagUnChecked.getWidth(), (slotWidth - this.mTagUnChecked.getHeight()) / 2);
                            drawUncheckedBox(canvas);
                        }
                    } else {
                        StringTexture weekTexture = getRelateWeekTexture(sorttag);
                        if (weekTexture != null) {
                            // The weekday label is right-aligned, but its y comes from the tag's
                            // drawBeginPos rather than centering.
                            canvas.translate(this.mThumbnailView.getWidth() - weekTexture.getWidth(), sorttag.drawBeginPos);
                            weekTexture.draw(canvas, 0, 0);
                        }
                    }
                }
            }
        }
        return 0;
    }

    public int renderThumbnail(GLESCanvas canvas, int index, int pass, int width, int height) {
        // A filter that rejects the index leaves the cell blank.
        if (this.mThumbnailFilter != null && !this.mThumbnailFilter.acceptThumbnail(index)) {
            return 0;
        }
        // Needs setModel to have installed a data window first; there is no null check on
        // mDataWindow here.
        ThumbnailDataWindow.AlbumEntry entry = this.mDataWindow.get(index);
        if (entry == null) {
            return 0;
        }
        Texture content = entry.bitmapTexture;
        if (content == null) {
            // One shared placeholder is resized to the current cell on every use.
            content = this.mWaitLoadingDefaultTexture;
            if (content instanceof ColorTexture) {
                ((ColorTexture) content).setSize(width, height);
            }
        }
        drawContent(canvas, content, width, height, entry.rotation);
        // The audio badge depends on the loader's item, not on the window entry.
        if (this.mData != null) {
            MediaItem item = this.mData.get(index);
            if (item != null && item.hasAudio()) {
                renderExpand(canvas, width, height);
            }
        }
        // renderOverlay returns 2 instead of 0 for a cell in the pressed-up state.
        return renderOverlay(canvas, index, entry, width, height);
    }

    protected int renderExpand(GLESCanvas canvas, int width, int height) {
        canvas.save(2);
        // Offset is 6/5 of the icon size: icon 40 gives offset 48, leaving an 8 px margin from the
        // bottom-right corner.
        int offset = (this.mAudioIconWith * 6) / 5;
        canvas.translate(width - offset, height - offset);
        drawPhotoSound(canvas, this.mAudioIconWith, this.mAudioIconWith);
        canvas.restore();
        return 0;
    }

    /**
     * Empty hook; subclasses draw the audio icon into the already translated canvas.
     */
    protected void drawPhotoSound(GLESCanvas canvas, int width, int height) {
    }

    private int renderOverlay(GLESCanvas canvas, int index, ThumbnailDataWindow.AlbumEntry entry, int width, int height) {
        // Priority: pressed first, then highlighted path, then selection state; outside selection
        // mode with no press or highlight, no frame is drawn.
        if (this.mPressedIndex == index) {
            if (this.mAnimatePressedUp) {
                // With the base implementation returning true, the pressed state clears on the
                // first pass after setPressedUp, and that pass draws no frame for the cell.
                if (isPressedUpFrameFinished()) {
                    this.mAnimatePressedUp = false;
                    this.mPressedIndex = -1;
                }
                return 2;
            } else {
                drawPressedFrame(canvas, width, height);
            }
        } else if (entry.path != null && this.mHighlightItemPath == entry.path) {
            drawSelectedFrame(canvas, width, height);
        } else if (this.mInSelectionMode) {
            if (this.mMediaSelector.isItemSelected(entry.path, index)) {
                drawSelectedFrame(canvas, width, height);
            } else {
                drawPreSelectedFrame(canvas, width, height);
            }
        }
        return 0;
    }

    public void setPressedIndex(int index) {
        if (this.mPressedIndex != index) {
            this.mPressedIndex = index;
            this.mThumbnailView.invalidate();
        }
    }

    public void setPressedUp() {
        // No-op when nothing is pressed.
        if (this.mPressedIndex != -1) {
            this.mAnimatePressedUp = true;
            this.mThumbnailView.invalidate();
        }
    }

    public void resume() {
        // Like pause, needs a data window from setModel.
        this.mDataWindow.resume();
    }

    public void pause() {
        this.mDataWindow.pause();
    }

    private StringTexture getRelateWeekTexture(MediaSet.SortTag pSortTag) {
        StringTexture stWeek = null;
        // Today only when the tag spans a single day whose begin time equals the stored yyyyMMdd
        // string.
        boolean isToday = (this.mTodayString == null || !this.mTodayString.equals(pSortTag.beginTime) || !pSortTag.beginTime.equals(pSortTag.endTime)) ? false : true;
        if (isToday) {
            return this.mTodayTexture;
        }
        if (pSortTag.week == null || pSortTag.week.length() <= 0) {
            return stWeek;
        }
        try {
            // Only one-character week values are used; the digit is taken modulo the array length,
            // so "7" with seven entries picks index 0, and a non-digit fails parsing and yields
            // null.
            if (pSortTag.week.length() != 1) {
                return stWeek;
            }
            return this.mWeeksTexture[Integer.parseInt(pSortTag.week) % this.mWeeksTexture.length];
        } catch (Exception e) {
            return stWeek;
        }
    }

    static class MyDataListener implements ThumbnailDataWindow.DataListener {
        final ThumbnailRenderer this$0;

        MyDataListener(ThumbnailRenderer thumbnailRenderer) {
            this.this$0 = thumbnailRenderer;
        }

        public void onContentChanged() {
            this.this$0.mThumbnailView.invalidate();
        }

        /**
         * The view's tags and count are set first, so the selector receives tag and slot positions
         * computed from the new data.
         */
        public void onSizeChanged(int size, ArrayList<MediaSet.SortTag> pSortTagList) {
            this.this$0.mThumbnailView.setSortTags(pSortTagList);
            this.this$0.mThumbnailView.setThumbnailCount(size);
            this.this$0.mMediaSelector.setTagsAndSlotPos(this.this$0.mThumbnailView.getSortTags(), this.this$0.mThumbnailView.getThumbnailPos());
            // Only the empty case asks for an explicit redraw here.
            if (size == 0) {
                this.this$0.mThumbnailView.invalidate();
            }
        }
    }

    /**
     * labelFontSize sizes the today and weekday labels in this class.
     */
    public static class SortTagSpec {
        public int dividerHeight;
        public int labelFontSize;
        public int yearFontSize;
    }

    /**
     * Returning false leaves that thumbnail undrawn.
     */
    public interface ThumbnailFilter {
        boolean acceptThumbnail(int i);
    }
}
