/*
 * Lists lens entries as RecyclerView items and tracks one selected position. Position 0 is an
 * "origin" item drawn with fixed images, and each later position shows its entry's icon and its
 * value as a whole percentage. A tap stores the new position in the adapter, calls the optional
 * listener and then redraws every item so the old highlight clears. While binding, the adapter
 * remembers the holder showing the selected position, which lets updateEffectValue change the
 * percent text on screen without a rebind. updateFilterValue2Array writes the value into the list
 * entry so that later binds keep it.
 */
package us.renbenix.bestie.edit.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.view.widget.LensesView;
import us.renbenix.bestie.utils.FindViewById;
import us.renbenix.resource.bean.Lenses;

public class LensesAdapter extends RecyclerView.Adapter<LensesAdapter.ViewHolder> {
    /**
     * Position 0 is both the origin item and the selection in effect until another one is set.
     */
    public static final int DEFAULT_SELECT_POSITION = 0;
    Context mContext;
    List<Lenses> mEffectArray;

    int mSelectPosition = DEFAULT_SELECT_POSITION;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public LensesAdapter(Context context, List<Lenses> mEffectArray) {
        this.mContext = context;
        this.mEffectArray = mEffectArray;
    }

    public void setLensesData(List<Lenses> effectArray) {
        this.mEffectArray = effectArray;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * This only stores the position; nothing is redrawn until the next bind or notify call.
     */
    public void setSelectItemPosition(int position) {
        mSelectPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_lenses_item_effect, parent, false);
        ViewHolder holder = new ViewHolder(this, contentView);
        return holder;
    }

    /**
     * Holds the holder bound to the selected position, or null. RecyclerView reuses holders, so
     * this must be cleared when the holder is rebound to another position.
     */
    ViewHolder mSelectHolder;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position == DEFAULT_SELECT_POSITION) {
            handleOriginLenses(holder, position);
        } else {
            handleEffectLenses(holder, position);
        }

        // If the holder that was the selected one is rebound to another position, the reference is
        // dropped so updateEffectValue cannot write to an unrelated item.
        if (mSelectPosition == position) {
            mSelectHolder = holder;
        } else if (mSelectHolder == holder) {
            mSelectHolder = null;
        }
    }

    private void handleOriginLenses(ViewHolder holder, int position) {
        // The origin item never uses the selected state; it shows selection by switching to the
        // "click" image and background instead.
        if (mSelectPosition == DEFAULT_SELECT_POSITION) {
            holder.mEffectIcon.setImageResource(R.drawable.edit_lenses_icon_origin_click);
            holder.mEffectIcon.setBackgroundResource(R.drawable.edit_lenses_bg_origin_click);
            holder.mEffectIcon.setSelected(false);
        } else {
            holder.mEffectIcon.setImageResource(R.drawable.edit_lenses_icon_origin_normal);
            holder.mEffectIcon.setBackgroundResource(R.drawable.edit_lenses_bg_origin_normal);
            holder.mEffectIcon.setSelected(false);
        }
    }

    private void handleEffectLenses(ViewHolder holder, int position) {
        Lenses effect = mEffectArray.get(position);
        // The stored fraction is scaled and truncated toward zero, so 0.456 shows as "45" and 1.0
        // as "100".
        String value = "" + (int) (effect.getValue() * 100);
        holder.setSelected(mSelectPosition == position);

        holder.mEffectIcon.setSelectedText(value);
        holder.mEffectIcon.setImageResource(effect.getIcon());
        holder.mEffectIcon.setBackgroundResource(R.drawable.edit_lenses_bg);
    }

    public void updateEffectValue(String value) {
        if (mSelectHolder != null) {
            mSelectHolder.mEffectIcon.setSelectedText(value);
        }
    }

    /**
     * Positions at or past the list size are ignored. The list entry itself is changed, so later
     * binds show the new value. The value is a percentage, kept as the fraction that binds show
     * a hundredfold.
     */
    public void updateFilterValue2Array(int position, int value) {
        if (position < mEffectArray.size()) {
            Lenses lenses = mEffectArray.get(position);
            // Dividing by 100f keeps the fraction; with integer division, 45 would become 0.
            lenses.setValue(value / 100f);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mEffectArray != null && !mEffectArray.isEmpty()) {
            count = mEffectArray.size();
        }
        return count;
    }

    public Lenses getSelectItem() {
        // Needs a non-null list with mSelectPosition inside its range. Position 0 returns the
        // list's first entry, even though the origin item does not draw it.
        return mEffectArray.get(mSelectPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LensesView mEffectIcon;

        final LensesAdapter adapter;
        public ViewHolder(LensesAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            initFindViewById(itemView);
            itemView.setOnClickListener(this);
        }

        private void initFindViewById(View view) {
            mEffectIcon = FindViewById.findViewById(view, R.id.edit_lenses_icon);
        }

        @Override
        public void onClick(View v) {
            // The position is stored before the listener runs, so the listener can already read
            // the new selection through getSelectItem.
            adapter.mSelectPosition = getPosition();
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(itemView, adapter.mSelectPosition);
            }
            // A full redraw lets the previously selected item lose its highlight and points
            // mSelectHolder at the holder now showing the selection.
            adapter.notifyDataSetChanged();
        }

        // 在Holder中设置选中『状态』
        public void setSelected(boolean isSelected) {
            mEffectIcon.setSelected(isSelected);
        }
    }
}
