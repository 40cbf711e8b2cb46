package us.renbenix.bestie.appbase.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.renbenix.bestie.appbase.widget.FilterIconView;
import us.renbenix.bestie.bappbase.R;

/**
 * The filter strip: one item per filter with its icon, opacity value, name and lock badge.
 * mSelectPosition marks the one highlighted item; each position fades in the first time it is
 * shown after clearAnimatorPositions.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    protected Context mContext;
    protected List<Filter> mEffectArray;
    protected int mSelectPosition = 0;
    /** The holder last bound at the selected position; updateFilterValue writes to it. */
    protected ViewHolder mSelectItem;
    private OnItemClickListener mOnItemClickListener;
    private final Set<Integer> mAnimatorPositions = new HashSet<Integer>();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FilterAdapter(Context context, List<Filter> filterList) {
        mContext = context;
        mEffectArray = filterList;
    }

    public void setFilterData(List<Filter> filterList) {
        mEffectArray = filterList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Only records the index; the highlight moves once the caller notifies.
     */
    public void setSelectItemPosition(int position) {
        mSelectPosition = position;
    }

    public int getItemLayoutRes() {
        return R.layout.layout_filter_item;
    }

    protected boolean isFilterLocked(Context ctx, Filter filter) {
        return FilterProvider.isLocked(ctx, filter.getKey());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutRes(), parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Filter filter = mEffectArray.get(position);
        holder.mLockIcon.setVisibility(isFilterLocked(mContext, filter) ? View.VISIBLE : View.GONE);
        holder.mEffectIcon.setImageResource(filter.getPicture());
        holder.mEffectIcon.setText(filter.getValue() + "");
        holder.mEffectIcon.setCover(filter.isCover());
        holder.mEffectName.setText(filter.getName());
        holder.setSelected(false);
        if (position == mSelectPosition) {
            mSelectItem = holder;
            mSelectItem.setSelected(true);
        }
        if (mAnimatorPositions.add(position)) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in));
        }
    }

    @Override
    public int getItemCount() {
        return mEffectArray == null ? 0 : mEffectArray.size();
    }

    /**
     * Shows the value on the selected item without a rebind.
     */
    public void updateFilterValue(String value) {
        if (mSelectItem != null) {
            mSelectItem.mEffectIcon.setText(value);
        }
    }

    /**
     * Stores the value in the filter itself, so later binds show it.
     */
    public void updateFilterValue2Array(int position, int value) {
        if (mEffectArray != null && position < mEffectArray.size()) {
            mEffectArray.get(position).setValue(value);
        }
    }

    /**
     * Rebinds the item, whose lock badge then follows the stored lock state.
     */
    public void updateFilterLockState(int position, boolean isLock) {
        notifyItemChanged(position);
    }

    public void clearAnimatorPositions() {
        mAnimatorPositions.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FilterIconView mEffectIcon;
        public View mLockIcon;
        public TextView mEffectName;
        final FilterAdapter adapter;

        public ViewHolder(FilterAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            mEffectIcon = (FilterIconView) itemView.findViewById(R.id.filter_item_icon);
            mLockIcon = itemView.findViewById(R.id.filter_item_lock);
            mEffectName = (TextView) itemView.findViewById(R.id.filter_item_name);
            itemView.setOnClickListener(this);
        }

        /**
         * Selects the clicked item before the listener runs, then rebinds all items.
         */
        @Override
        public void onClick(View v) {
            adapter.mSelectPosition = getAdapterPosition();
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(itemView, adapter.mSelectPosition);
            }
            adapter.notifyDataSetChanged();
        }

        public void setSelected(boolean isSelected) {
            mEffectIcon.setSelected(isSelected);
            mEffectName.setSelected(isSelected);
        }
    }
}
