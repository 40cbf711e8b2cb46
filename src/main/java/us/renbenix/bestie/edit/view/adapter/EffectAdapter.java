/*
 * Shows a list of Effect entries as RecyclerView items, each with an icon, a name and a "new"
 * badge, and reports taps to an optional listener. Each ViewHolder keeps a reference to its
 * adapter and reads the adapter's listener when a click happens, so a listener set after the items
 * were created is still used. The adapter stores the list reference it is given rather than a copy
 * of it.
 */
package us.renbenix.bestie.edit.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.Effect;
import us.renbenix.bestie.utils.FindViewById;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {
    Context mContext;
    List<Effect> mEffectArray;

    private static final int VIEW_TYPE_AUTO_BEAUTY = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public EffectAdapter(Context context, List<Effect> effectArray) {
        this.mContext = context;
        this.mEffectArray = effectArray;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Position 0 gets its own view type, separate from the default type that the base class
     * returns for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_AUTO_BEAUTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_effect_item, parent, false);
        ViewHolder holder = new ViewHolder(this, contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Effect effect = mEffectArray.get(position);
        // The picture and name are read from the entry on every bind, so a rebind after the entry
        // changes shows the new values.
        holder.mEditEffectIcon.setImageResource(effect.getPicture());
        holder.mEditEffectName.setText(effect.getName());
        // GONE rather than INVISIBLE, so an entry without the badge also gives up the badge's
        // space in the item layout.
        holder.mEditEffectNew.setVisibility(effect.isNew() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so onBindViewHolder is never asked for an item and never
        // reads a missing list.
        int count = 0;
        if (mEffectArray != null && !mEffectArray.isEmpty()) {
            count = mEffectArray.size();
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mEditEffectIcon;
        TextView mEditEffectName;
        ImageView mEditEffectNew;
        final EffectAdapter adapter;

        public ViewHolder(EffectAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            initFindViewById(itemView);
            // The whole item view takes clicks, not just the icon.
            itemView.setOnClickListener(this);
        }

        private void initFindViewById(View view) {
            mEditEffectIcon = FindViewById.findViewById(view, R.id.edit_effect_icon);
            mEditEffectName = FindViewById.findViewById(view, R.id.edit_effect_name);
            mEditEffectNew = FindViewById.findViewById(view, R.id.edit_effect_new);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing; otherwise the listener gets the item view
            // and the holder's current position.
            if (adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(itemView, getPosition());
            }
        }
    }
}
