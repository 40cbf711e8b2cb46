/*
 * Feeds a RecyclerView of sticker category tabs from a list given to setData, drawing each tab's
 * icon, new badge and selection underline. Icons come from a fixed drawable for the data-type
 * category, from a file under the preset directory for preset categories, or from a remote URL
 * otherwise. Taps go to a StickersLayout category listener with the tapped Category and its index,
 * while the selected tab is an index held here and changed only through setSelectedPosition.
 */
package us.renbenix.selfie.camera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import us.renbenix.bestie.widget.ImageLoaderView;
import us.renbenix.common.log.AppLog;
import us.renbenix.selfie.camera.R;
import us.renbenix.selfie.camera.model.sticker.SkHelper;
import us.renbenix.selfie.camera.model.sticker.StickerPreset;
import us.renbenix.selfie.camera.model.sticker.domain.Category;
import us.renbenix.selfie.camera.widget.StickersLayout;

public class StickerCategoriesAdapter extends RecyclerView.Adapter<StickerCategoriesAdapter.ViewHolder> {

    private Context mContext;

    List<Category> mCategories;

    StickersLayout.ICategoryItemClickListener mCategoryItemClickListener;

    /**
     * Index of the highlighted tab; the first tab is selected until setSelectedPosition is called.
     */
    private int mSelectedPosition = 0;

    public StickerCategoriesAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View stickersItemView = LayoutInflater.from(mContext).inflate(R.layout.view_sticker_categories_item, parent, false);

        return new ViewHolder(stickersItemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category ca = mCategories.get(position);
        // The data-type category uses a built-in drawable, centred without scaling, and never
        // shows the red point; other categories scale their loaded icon to fit and show a default
        // image until it loads.
        if (ca.isDataType()) {
            holder.mIconImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIconImage.setImageResource(R.drawable.sticker_using);
            holder.mRedPointView.setVisibility(View.GONE);
        } else {
            holder.mRedPointView.setVisibility(ca.isNew() ? View.VISIBLE : View.GONE);

            holder.mIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.mIconImage.setDefaultImage(R.drawable.category_defaulticon);
            if (ca.isPresetType()) {
                String presetDir = SkHelper.getPresetDir(mContext);
                File iconFile = StickerPreset.getStickerCategoryIconFile(presetDir, ca.getCategoryId());
                String localIconUrl = iconFile.getAbsolutePath();
                holder.mIconImage.setImageUrl("file://" + localIconUrl);
            } else {
                holder.mIconImage.setImageUrl(ca.getCategoryIconUrl());
            }
        }

        boolean selected = mSelectedPosition == position;
        holder.setSelectedItem(selected);

        // The index is stored on the view at bind time so the shared click code can look up the
        // Category when tapped.
        holder.mItemView.setTag(R.id.category_itemview, position);

        holder.mItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.category_itemview);
                if (mCategoryItemClickListener != null) {
                    mCategoryItemClickListener.onItemClick(mCategories.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null and the adapter reports zero rows, so
        // onBindViewHolder never reads it.
        return mCategories != null ? mCategories.size() : 0;
    }

    /**
     * The list is kept by reference and no change notification is sent, so callers refresh the
     * view themselves.
     */
    public void setData(List<Category> categories) {
        mCategories = categories;
    }

    public void setCategoryItemClickListener(StickersLayout.ICategoryItemClickListener listener) {
        mCategoryItemClickListener = listener;

    }

    /**
     * Only stores the index; the old and new tabs change their highlight once they are rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }
    /**
     * Sets the given status on one category and redraws that row; an index past the end is only
     * logged, and nothing happens while no list is set.
     */
    public void updateCateogryStatus(int position,int reason) {
        if (mCategories != null) {
            if (position >= mCategories.size()) {
                AppLog.log(" updateCateogryStatus " + position);
            } else {
                Category category = mCategories.get(position);
                category.setStatus(reason);
                notifyItemChanged(position);
            }

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageLoaderView mIconImage;
        public View mRedPointView;
        public View mRedLineView;
        public View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView=itemView;
            mIconImage = (ImageLoaderView) itemView.findViewById(R.id.category_icon);
            mRedPointView = itemView.findViewById(R.id.category_redpoint);
            mRedLineView = itemView.findViewById(R.id.category_bottomline);
        }

        /**
         * Selection shows both as the view's selected state and as the visible bottom line; an
         * unselected tab hides the line.
         */
        public void setSelectedItem(boolean selected) {
            if (selected) {
                mItemView.setSelected(true);
                mRedLineView.setVisibility(View.VISIBLE);
            } else {
                mItemView.setSelected(false);
                mRedLineView.setVisibility(View.GONE);
            }
        }
    }
}
