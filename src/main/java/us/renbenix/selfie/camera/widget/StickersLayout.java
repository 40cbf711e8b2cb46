/*
 * Builds two RecyclerViews in code: a horizontal category row that wraps its height, and a
 * five-column sticker grid inside a StickersRefreshLayout that takes the remaining height. The
 * public methods pass data, selections, statuses and listeners straight on to the two adapters or
 * to the refresh layout. The data and selection setters call notifyDataSetChanged here, while the
 * status updaters call only the adapters' own update methods.
 */
package us.renbenix.selfie.camera.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import us.renbenix.selfie.camera.adapter.StickerCategoriesAdapter;
import us.renbenix.selfie.camera.adapter.StickersAdapter;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.model.sticker.domain.Sticker;

/**
 * The sticker panel of the camera's bottom bar: a row of categories over the stickers of the
 * chosen one, which can be pulled down to fetch the sticker list again.
 */
public class StickersLayout extends LinearLayout {

    public interface ICategoryItemClickListener {
        void onItemClick(Category category, int position);
    }

    public interface IStickerItemClickListener {
        void onItemClick(Sticker sticker, int position);
    }

    /**
     * Span count of the sticker grid, so each row holds five stickers.
     */
    private static final int STICKER_COLUMNS = 5;

    private final StickerCategoriesAdapter mCategoriesAdapter;
    private final StickersAdapter mStickersAdapter;
    private final StickersRefreshLayout mRefreshLayout;

    public StickersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView categories = new RecyclerView(context);
        categories.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mCategoriesAdapter = new StickerCategoriesAdapter(context);
        categories.setAdapter(mCategoriesAdapter);
        addView(categories, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView stickers = new RecyclerView(context);
        stickers.setLayoutManager(new GridLayoutManager(context, STICKER_COLUMNS));
        mStickersAdapter = new StickersAdapter(context);
        stickers.setAdapter(mStickersAdapter);
        mRefreshLayout = new StickersRefreshLayout(context);
        // The sticker list is the refresh layout's only child, which SwipeRefreshLayout uses to
        // tell whether a pull should start a refresh.
        mRefreshLayout.addView(stickers, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the refresh layout all the vertical space left under the
        // category row.
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCategoryItemClickListener(ICategoryItemClickListener listener) {
        mCategoriesAdapter.setCategoryItemClickListener(listener);
    }

    public void setStickerItemClickListener(IStickerItemClickListener listener) {
        mStickersAdapter.setStickerItemClickListener(listener);
    }

    public void setOnRefreshListener(StickersRefreshLayout.IRefreshStickerListener listener) {
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void hideRefresh() {
        // Stops the spinner; the owner calls it when the fetch started by the refresh listener's
        // onRefresh ends.
        mRefreshLayout.setRefreshing(false);
    }

    public void setCategories(List<Category> categories) {
        mCategoriesAdapter.setData(categories);
        mCategoriesAdapter.notifyDataSetChanged();
    }

    public void setCateogrySelectPosition(int position) {
        mCategoriesAdapter.setSelectedPosition(position);
        // A full rebind lets both the previously selected and the newly selected category redraw.
        mCategoriesAdapter.notifyDataSetChanged();
    }

    public void updateCategoryStatus(int position, int status) {
        mCategoriesAdapter.updateCateogryStatus(position, status);
    }

    public void setStickers(List<Sticker> stickers) {
        mStickersAdapter.setData(stickers);
        mStickersAdapter.notifyDataSetChanged();
    }

    /**
     * @param position the sticker's position in the list shown
     */
    public void setSelectedStickerId(String stickerId, int position) {
        mStickersAdapter.setSelectedStickerId(stickerId);
        // A full rebind, so any sticker shown as selected before is rebound along with the new
        // one.
        mStickersAdapter.notifyDataSetChanged();
    }

    public void updateStickerDownStatus(int position, int downStatus) {
        // Passed on with no notify here, so redrawing the changed item is left to the adapter.
        mStickersAdapter.updateDownStatus(position, downStatus);
    }

    public void updateStickerStatusAndDownStatus(int position, int status, int downStatus) {
        mStickersAdapter.updateSkStatusAndDownStatus(position, status, downStatus);
    }
}
