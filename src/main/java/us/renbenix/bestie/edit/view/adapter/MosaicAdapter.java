/*
 * Lists mosaic brush types as RecyclerView items. Each item shows a brush icon, a "new" tag, and a
 * selected state for the single position equal to mSelectPosition. A tap stores the tapped
 * position and calls the optional listener, while setSelectItem stores a position and redraws the
 * whole list. setMoasicData only swaps the list reference, so the adapter must be notified before
 * the change appears.
 */
package us.renbenix.bestie.edit.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.MosaicTypeBean;
import us.renbenix.bestie.edit.view.widget.MosaicView;
import us.renbenix.bestie.utils.FindViewById;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.ViewHolder> {
    public static final int DEFAULT_SELECT_POSITION = 0;
    Context mContext;
    List<MosaicTypeBean> mMoasicArray;

    int mSelectPosition = DEFAULT_SELECT_POSITION;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public MosaicAdapter(Context context, List<MosaicTypeBean> MoasicTypeBeens) {
        this.mContext = context;
        this.mMoasicArray = MoasicTypeBeens;
    }

    public void setMoasicData(List<MosaicTypeBean> MoasicTypeBeens) {
        this.mMoasicArray = MoasicTypeBeens;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MosaicTypeBean getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is outside 0 to
        // size-1.
        if (mMoasicArray != null && position >= 0 && position < mMoasicArray.size()) {
            return mMoasicArray.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_moasic_item, parent, false);
        ViewHolder holder = new ViewHolder(this, contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MosaicTypeBean effect = mMoasicArray.get(position);
        holder.mMoasicIcon.setImageResource(effect.getBrushIcon());
        holder.mMoasicIcon.setShowTag(effect.isBrushNew());
        // Only the item at mSelectPosition is shown selected, and every other bound item is
        // cleared. This matters because holders are reused.
        holder.setSelected(position == mSelectPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list gives 0, so binding never reads a missing list.
        if (mMoasicArray != null && !mMoasicArray.isEmpty()) {
            count = mMoasicArray.size();
        }
        return count;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setSelectItem(int position) {
        mSelectPosition = position;
        // Redrawing every item clears the highlight on the previously selected one.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MosaicView mMoasicIcon;

        final MosaicAdapter adapter;

        public ViewHolder(MosaicAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            mMoasicIcon = FindViewById.findViewById(itemView, R.id.edit_moasic_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unlike setSelectItem, this does not redraw anything, so the highlight moves only
            // when the items are bound again, for example after a call to setSelectItem.
            adapter.mSelectPosition = getPosition();
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(itemView, adapter.mSelectPosition);
            }
        }

        // 在Holder中设置选中『状态』
        public void setSelected(boolean isSelected) {
            mMoasicIcon.setSelected(isSelected);
        }
    }
}
